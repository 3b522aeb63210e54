/*
 * Stores one path string in a static field, replaced on each call.
 */
package org.bridazo.horizonui.utils;

public class MappingUtils {
    private static String filePath;

    /** Records the loader's mapping resource path. */
    public static void setFilePath(String path) {
        filePath = path;
    }
}
