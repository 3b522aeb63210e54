/*
 * Builds a centred column of five text buttons for singleplayer, multiplayer, the loader's mod
 * list, the mod's options and quit. Each opened screen gets this one as its parent. The screen
 * paints the mod's background and adds a footer with the version, loader and mod count.
 */
package org.bridazo.horizonui.core.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;
import org.bridazo.horizonui.core.Constants;
import org.bridazo.horizonui.core.background.BackgroundBuilder;
import org.bridazo.horizonui.core.gui.button.TextButton;
import org.bridazo.horizonui.core.gui.screens.options.OptionsScreen;

/** The mod's title screen, opened in place of the vanilla one. */
public class TitleScreen extends Screen {
    private static final int FOOTER_COLOR = 0xFFAAAAAA;

    public TitleScreen() {
        super(Component.translatable("narrator.screen.title"));
    }

    @Override
    protected void init() {
        int x = width / 2 - 100;
        // The buttons are 200 wide and 24 apart. On 854x480, x is 327 and the buttons' tops run
        // from y 168 to 264.
        int y = height / 4 + 48;
        assert minecraft != null;
        addButton("menu.singleplayer", x, y, btn -> minecraft.setScreen(new SelectWorldScreen(this)));
        addButton("menu.multiplayer", x, y + 24, btn -> minecraft.setScreen(new JoinMultiplayerScreen(this)));
        // Needs MOD_SCREEN_SUPPLIER to be set by the loader by the time this button is clicked.
        addButton("fml.menu.mods", x, y + 48, btn -> minecraft.setScreen(Constants.MOD_SCREEN_SUPPLIER.apply(this)));
        addButton("menu.options", x, y + 72, btn -> minecraft.setScreen(new OptionsScreen(this)));
        addButton("menu.quit", x, y + 96, btn -> minecraft.stop());
    }

    private void addButton(String key, int x, int y, Button.OnPress onPress) {
        addRenderableWidget(new TextButton(x, y, 200, 20, Component.translatable(key), onPress, TextButton.TextAlign.CENTER));
    }

    @Override
    public void renderBackground(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        // Leaves out super, so only the mod's texture is painted behind the widgets.
        BackgroundBuilder.render(graphics, width, height);
    }

    @Override
    public void render(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        super.render(graphics, mouseX, mouseY, delta);
        // Built every frame, so MOD_COUNT_SUPPLIER is called on each render and must be set.
        String footer = "HorizonUI v1.0.0-beta.4 | " + Constants.GAME_LOADER + " | " + Constants.MOD_COUNT_SUPPLIER.get() + " mods loaded";
        // Drawn after super.render so it lies over everything else, 4 pixels in from the
        // bottom-left corner.
        graphics.drawString(font, footer, 4, height - font.lineHeight - 4, FOOTER_COLOR, false);
    }
}
