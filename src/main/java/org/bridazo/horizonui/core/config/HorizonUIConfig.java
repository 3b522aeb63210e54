/*
 * Reads and writes two settings as a Java properties file. load fills the static fields and falls
 * back to defaults for absent keys or an unreadable file. save writes the fields back, creating
 * the config folder first.
 */
package org.bridazo.horizonui.core.config;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.bridazo.horizonui.core.Constants;
import org.bridazo.horizonui.utils.ModUtils;

/** The mod's settings, in config/horizonui.properties under the game directory. */
public final class HorizonUIConfig {
    public static boolean discordRpc = true;
    /** Discord application id; while empty, Rich Presence stays off. */
    public static String discordClientId = "";

    /**
     * Needs the Minecraft instance to exist, since the path hangs off its gameDirectory.
     */
    private static Path file() {
        return ModUtils.getMinecraft().gameDirectory.toPath().resolve("config/horizonui.properties");
    }

    public static void load() {
        Path file = file();
        // Starts empty, so a missing or unreadable file leaves every key at the default given to
        // getProperty below.
        Properties properties = new Properties();
        if (Files.isRegularFile(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                properties.load(reader);
            } catch (IOException ex) {
                Constants.LOG.error("HorizonUI > Failed to read %1$s", file, ex);
            }
        }
        // parseBoolean is true only for case-insensitive "true", so a value such as "yes" turns
        // presence off.
        discordRpc = Boolean.parseBoolean(properties.getProperty("discordRpc", "true"));
        discordClientId = properties.getProperty("discordClientId", "");
    }

    public static void save() {
        Path file = file();
        Properties properties = new Properties();
        properties.setProperty("discordRpc", String.valueOf(discordRpc));
        properties.setProperty("discordClientId", discordClientId);
        // Failures are logged, not thrown, and the fields keep their values either way.
        try {
            Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file)) {
                properties.store(writer, "HorizonUI");
            }
        } catch (IOException ex) {
            Constants.LOG.error("HorizonUI > Failed to write %1$s", file, ex);
        }
    }
}
