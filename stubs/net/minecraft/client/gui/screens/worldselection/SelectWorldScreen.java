// Stand-in for Minecraft's world list (stubs/): empty; Escape goes back to the title screen.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class SelectWorldScreen extends Screen {
    public SelectWorldScreen(Screen lastScreen) {
        // lastScreen is dropped; Minecraft's returns to it.
        super(Component.literal("Select World"));
    }
}
