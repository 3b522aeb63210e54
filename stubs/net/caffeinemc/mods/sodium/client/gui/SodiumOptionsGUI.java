// Stand-in for Sodium's options screen (stubs/): empty; Escape goes back to the title screen.
package net.caffeinemc.mods.sodium.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class SodiumOptionsGUI extends Screen {
    private SodiumOptionsGUI() {
        super(Component.literal("Sodium Options"));
    }

    public static Screen createScreen(Screen prevScreen) {
        // Ignores prevScreen, which Sodium's screen returns to on close.
        return new SodiumOptionsGUI();
    }
}
