/*
 * Drives the mod's options screen in one shared client. Every sidebar category must render its
 * header and options, and toggles must change the game's Options. Category buttons must open
 * vanilla screens, scrolling must keep clicks on what is drawn, and a Sodium entry must appear
 * only when Sodium is in the mod list.
 */
package org.bridazo.horizonui.core.gui.screens.options;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.caffeinemc.mods.sodium.client.gui.SodiumOptionsGUI;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.screens.options.LanguageSelectScreen;
import net.minecraft.client.gui.screens.options.controls.ControlsScreen;
import net.minecraft.client.gui.screens.packs.PackSelectionScreen;
import net.minecraft.client.main.Main;
import net.minecraft.world.entity.player.PlayerModelPart;
import net.neoforged.fml.ModList;
import org.bridazo.horizonui.Launcher;
import org.bridazo.horizonui.core.gui.screens.TitleScreen;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OptionsScreenTest {
    @TempDir
    static Path gameDir;
    static Minecraft minecraft;
    static Options options;

    @BeforeAll
    static void start() throws Exception {
        minecraft = Launcher.start("--gameDir", gameDir.toString());
        options = minecraft.options;
    }

    @BeforeEach
    void openOptions() throws Exception {
        // Each test starts on the options screen, reached from the title screen, so Done and
        // Escape lead back there.
        minecraft.setScreen(null);
        Launcher.click("Options...");
    }

    @Test
    void categoriesLoadTheirOptionsAndButtonsWork() throws Exception {
        // Each label is matched by prefix through Launcher.click, so each must pick out its own
        // sidebar button first among the children.
        for (String category : List.of("Video Settings", "Controls", "Language", "Chat Settings", "Resource Packs",
                "Accessibility", "Skin Customization", "Music & Sounds", "Online Settings")) {
            Launcher.click(category);
            assertTrue(Collections.frequency(Launcher.drawnText(), category) >= 2, "in the sidebar and the header");
            assertEquals(0xFF14141A, Launcher.frame.getRGB(850, 470), "the content backdrop is not drawn over");
            assertTrue(Launcher.labels().size() > 10, "options after the ten sidebar buttons");
        }
        Launcher.click("Accessibility");
        // Options here are labelled by their option key, and one click must leave showSubtitles
        // on.
        Launcher.click("showSubtitles");
        assertTrue(options.showSubtitles().get());
        Launcher.click("Skin Customization");
        // Hat toggles only the hat part; the cape check confirms that other parts stay enabled.
        Launcher.click("Hat: ON");
        assertFalse(options.isModelPartEnabled(PlayerModelPart.HAT));
        assertTrue(options.isModelPartEnabled(PlayerModelPart.CAPE));

        // These three categories each hold a button that opens a vanilla screen, and Escape from
        // that screen must come back to the options screen.
        Map<String, Class<?>> opened = Map.of("Controls", ControlsScreen.class, "Language", LanguageSelectScreen.class, "Resource Packs", PackSelectionScreen.class);
        for (var category : opened.entrySet()) {
            Launcher.click(category.getKey());
            // The first ten children are the sidebar buttons, so index 10 is the category's first
            // option.
            Launcher.click(Launcher.labels().get(10));
            assertInstanceOf(category.getValue(), minecraft.screen);
            Main.handle("esc");
            assertInstanceOf(OptionsScreen.class, minecraft.screen);
        }
        // Opening and leaving the pack screen must not change the selected packs.
        assertEquals(List.of("vanilla"), options.resourcePacks);

        Launcher.click("Done");
        assertInstanceOf(TitleScreen.class, minecraft.screen);
        Launcher.click("Options...");
        Main.handle("esc");
        assertInstanceOf(TitleScreen.class, minecraft.screen);
    }

    @Test
    void scrolledContentIsClickedWhereDrawnAndScrollStaysInRange() throws Exception {
        // Video Settings: content 876 high in 416 visible, so the offset runs from 0 to 460.
        Main.handle("scroll 500 200 -3.33");
        // Five frames are drawn between scrolling and clicking, so the click is checked against
        // what has actually been rendered.
        for (int frame = 0; frame < 5; frame++) {
            Launcher.drawnText();
        }
        // VSync's top is 498 - 99 = 399, so y 418 falls inside it, and entity shadows must stay
        // untouched.
        Main.handle("click 500 418");
        assertFalse(options.enableVsync().get(), "VSync is drawn at 498 - 99, through 418");
        assertTrue(options.entityShadows().get());

        // A scroll far past the end must clamp at the maximum offset of 460, which is 876 minus
        // 416.
        Main.handle("scroll 500 200 -100");
        // With the offset at 460, the autosave indicator's top is 826 - 460 = 366, so y 370 hits
        // it.
        Main.handle("click 500 370");
        assertFalse(options.showAutosaveIndicator().get(), "Autosave Indicator is drawn at 826 - 460");
        // Scrolling far back must clamp at 0 rather than go negative, so y 260 hits Smooth
        // Lighting.
        Main.handle("scroll 500 200 100");
        Main.handle("click 500 260");
        assertFalse(options.ambientOcclusion().get(), "Smooth Lighting is drawn unscrolled at 256");
    }

    @Test
    void scrolledSidebarIsClickedWhereDrawnAndDoneStaysFixed() throws Exception {
        // 240 high: the sidebar's list band is 158 high for 250, so it scrolls by at most 92.
        minecraft.screen.init(minecraft, Minecraft.WIDTH, 240);
        // A -10 scroll overshoots, so the offset must stop at its limit.
        Main.handle("scroll 50 100 -10");
        // Online Settings' top becomes 256 - 92 = 164, so y 170 hits it, and its options appear
        // among the labels.
        Main.handle("click 50 170");
        assertTrue(Launcher.labels().contains("realmsNotifications: ON"), "Online Settings is drawn at 256 - 92");
        // Done lies outside the scrolled band, so y 220 still hits it after the sidebar has
        // scrolled.
        Main.handle("click 50 220");
        assertInstanceOf(TitleScreen.class, minecraft.screen);
    }

    @Test
    void sodiumEntryOnlyWhenSodiumIsLoaded() throws Exception {
        assertFalse(Launcher.labels().contains("└── Open Sodium Screen"));
        // Adding the id to the mod list is enough for the options screen, rebuilt below, to show
        // the entry second among its children.
        ModList.get().getMods().add("sodium");
        minecraft.setScreen(null);
        Launcher.click("Options...");
        assertEquals("└── Open Sodium Screen", Launcher.labels().get(1));
        Launcher.click("└── Open Sodium Screen");
        assertInstanceOf(SodiumOptionsGUI.class, minecraft.screen);
        // Removed again because the client and the mod list are shared with the other tests.
        ModList.get().getMods().remove("sodium");
    }
}
