/*
 * Edits the Discord presence setting. The toggle writes HorizonUIConfig.discordRpc at once, while
 * the file and the connection change only when the screen closes.
 */
package org.bridazo.horizonui.core.config.screen;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.bridazo.horizonui.core.config.HorizonUIConfig;
import org.bridazo.horizonui.core.rpc.DiscordRpc;

public class ConfigScreen extends Screen {
    private final Screen parent;

    public ConfigScreen(Screen parent) {
        super(Component.literal("HorizonUI Config"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Positions come from the screen size; on a 480-high screen the toggle's top is at y 216
        // and Done's at 244.
        addRenderableWidget(CycleButton.onOffBuilder(HorizonUIConfig.discordRpc).create(width / 2 - 100, height / 2 - 24, 200, 20,
                Component.literal("Discord Rich Presence"), (button, enabled) -> HorizonUIConfig.discordRpc = enabled));
        addRenderableWidget(Button.builder(Component.translatable("gui.done"), button -> onClose())
                .bounds(width / 2 - 100, height / 2 + 4, 200, 20)
                .build());
    }

    /** Done and Escape save the config, turn the presence on or off to match, and return to the parent. */
    @Override
    public void onClose() {
        HorizonUIConfig.save();
        // start returns early when already connected and shutdown when not, so closing repeatedly
        // never opens or closes twice.
        if (HorizonUIConfig.discordRpc) {
            DiscordRpc.start();
        } else {
            DiscordRpc.shutdown();
        }
        assert minecraft != null;
        minecraft.setScreen(parent);
    }
}
