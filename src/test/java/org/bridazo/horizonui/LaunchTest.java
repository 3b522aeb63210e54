/*
 * Starts one client in a temporary game directory for all tests and checks what the mod sets up on
 * NeoForge: the loader hooks, the config screen factory, the title screen replacement, and that
 * screen's buttons, footer and background.
 */
package org.bridazo.horizonui;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.client.main.Main;
import net.neoforged.fml.ModList;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.client.gui.ModListScreen;
import org.bridazo.horizonui.core.Constants;
import org.bridazo.horizonui.core.config.screen.ConfigScreen;
import org.bridazo.horizonui.core.gui.screens.TitleScreen;
import org.bridazo.horizonui.core.gui.screens.options.OptionsScreen;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LaunchTest {
    @TempDir
    static Path gameDir;
    /**
     * Shared by every test, so each test resets screen state itself before acting.
     */
    static Minecraft minecraft;

    @BeforeAll
    static void start() throws Exception {
        minecraft = Launcher.start("--gameDir", gameDir.toString());
    }

    @Test
    void modLoadSetsUpTheClient() {
        assertEquals("neoforge", Constants.GAME_LOADER);
        // Three mods load here, and the mod count hook must report the same number.
        assertEquals(List.of("minecraft", "neoforge", "horizonui"), ModList.get().getMods());
        assertEquals(3, Constants.MOD_COUNT_SUPPLIER.get());
        IConfigScreenFactory factory = ModLoadingContext.get().getExtensionPoint("horizonui", IConfigScreenFactory.class).orElseThrow();
        assertInstanceOf(ConfigScreen.class, factory.createScreen(minecraft, minecraft.screen));
    }

    @Test
    void vanillaTitleScreenIsReplacedWheneverItOpens() {
        assertInstanceOf(TitleScreen.class, minecraft.screen);
        // Opening the vanilla title screen directly still ends on the mod's screen, as does
        // opening no screen.
        minecraft.setScreen(new net.minecraft.client.gui.screens.TitleScreen());
        assertInstanceOf(TitleScreen.class, minecraft.screen);
        minecraft.setScreen(null);
        assertInstanceOf(TitleScreen.class, minecraft.screen);
    }

    @Test
    void titleScreenButtonsOpenTheirScreensAndFooterNamesLoader() throws Exception {
        // setScreen(null) lands on the mod's title screen, which gives a known starting point.
        minecraft.setScreen(null);
        assertEquals(List.of("Singleplayer", "Multiplayer", "Mods", "Options...", "Quit Game"), Launcher.labels());
        assertTrue(Launcher.drawnText().contains("HorizonUI v1.0.0-beta.4 | neoforge | 3 mods loaded"));
        // Launcher.frame holds the frame rendered by the drawnText call on the line before.
        assertEquals(0xFF161822, Launcher.frame.getRGB(2, 2), "the mod's background is not drawn over");

        // Listed in the order of the first four labels; each is clicked by its label, checked,
        // then closed with Escape back to the title screen.
        List<Class<?>> opened = List.of(SelectWorldScreen.class, JoinMultiplayerScreen.class, ModListScreen.class, OptionsScreen.class);
        for (int i = 0; i < opened.size(); i++) {
            Launcher.click(Launcher.labels().get(i));
            assertInstanceOf(opened.get(i), minecraft.screen);
            Main.handle("esc");
            assertInstanceOf(TitleScreen.class, minecraft.screen);
        }
        // Quit stops the client, so no step can follow it in this test.
        Launcher.click("Quit Game");
        assertFalse(minecraft.isRunning());
    }
}
