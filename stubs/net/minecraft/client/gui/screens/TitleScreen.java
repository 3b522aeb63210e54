// Stand-in for Minecraft's own title screen (stubs/): the screen the game opens first and when no other is open.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen {
    /**
     * No buttons, unlike Minecraft's title screen.
     */
    public TitleScreen() {
        super(Component.translatable("narrator.screen.title"));
    }
}
