/*
 * Runs one client in a temporary game directory. It checks that the config screen opens from the
 * mod list and by command, returns to its parent, and saves on Done, and that the properties file
 * round-trips and falls back to defaults.
 */
package org.bridazo.horizonui.core.config;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.neoforged.neoforge.client.gui.ModListScreen;
import org.bridazo.horizonui.Launcher;
import org.bridazo.horizonui.core.config.screen.ConfigScreen;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigScreenTest {
    @TempDir
    static Path gameDir;
    static Minecraft minecraft;
    /**
     * The file HorizonUIConfig reads and writes, under this test's game directory.
     */
    static Path file;

    @BeforeAll
    static void start() throws Exception {
        minecraft = Launcher.start("--gameDir", gameDir.toString());
        file = gameDir.resolve("config/horizonui.properties");
    }

    @Test
    void modListConfigButtonOpensConfigScreenWhoseDoneSaves() throws Exception {
        minecraft.setScreen(null);
        Launcher.click("Mods");
        Launcher.click("Config");
        assertInstanceOf(ConfigScreen.class, minecraft.screen);
        // Clicking the ON toggle flips the field to false, and Done then saves that value.
        Launcher.click("Discord Rich Presence: ON");
        Launcher.click("Done");
        // Done returns to the mod list, the screen the config screen was opened over.
        assertInstanceOf(ModListScreen.class, minecraft.screen);
        assertTrue(Files.readAllLines(file).contains("discordRpc=false"));
    }

    @Test
    void commandOpensConfigScreenOverTheCurrentScreen() throws Exception {
        minecraft.setScreen(null);
        Launcher.click("Options...");
        Screen options = minecraft.screen;
        Main.handle("chat /nosuchcommand");
        assertSame(options, minecraft.screen);
        // The command runs with the options screen open, so that screen becomes the parent that
        // Escape returns to.
        Main.handle("chat /horizonui");
        assertInstanceOf(ConfigScreen.class, minecraft.screen);
        Main.handle("esc");
        assertSame(options, minecraft.screen);
    }

    @Test
    void configIsReadBackAndDefaultsWithoutAFile() throws Exception {
        // The fields are saved, reset to defaults, then loaded, so the asserted values can only
        // come from the file.
        HorizonUIConfig.discordRpc = false;
        HorizonUIConfig.discordClientId = "1234";
        HorizonUIConfig.save();
        HorizonUIConfig.discordRpc = true;
        HorizonUIConfig.discordClientId = "";
        HorizonUIConfig.load();
        assertFalse(HorizonUIConfig.discordRpc);
        assertEquals("1234", HorizonUIConfig.discordClientId);

        // With no file, load must restore the defaults, true and empty, rather than keep the
        // values loaded before.
        Files.delete(file);
        HorizonUIConfig.load();
        assertTrue(HorizonUIConfig.discordRpc);
        assertEquals("", HorizonUIConfig.discordClientId);
    }
}
