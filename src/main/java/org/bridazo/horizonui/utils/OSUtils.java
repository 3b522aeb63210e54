/*
 * Parses the running Java specification version into a float once, when the class loads.
 */
package org.bridazo.horizonui.utils;

public class OSUtils {
    /** "1.8" gives 1.8, "21" gives 21. */
    public static final float JAVA_SPEC = Float.parseFloat(System.getProperty("java.specification.version"));
}
