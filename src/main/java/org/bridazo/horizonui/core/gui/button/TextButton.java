/*
 * Renders a button as plain text, either left-aligned with padding or centred, and leaves clicking
 * and narration to Button.
 */
package org.bridazo.horizonui.core.gui.button;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

import org.bridazo.horizonui.utils.ModUtils;

/** A button drawn as its label alone, brighter when hovered; the screen draws any background. */
public class TextButton extends Button {
    private static final int TEXT_COLOR = 0xFFB0B0B0;
    private static final int HOVER_TEXT_COLOR = 0xFFFFFFFF;
    private static final int LEFT_PADDING = 8;
    /**
     * Set per instance; any value other than CENTER is laid out as LEFT.
     */
    private final TextAlign align;

    public TextButton(int x, int y, int width, int height, Component message, OnPress onPress, TextAlign align) {
        super(x, y, width, height, message, onPress, DEFAULT_NARRATION);
        this.align = align;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        Font font = ModUtils.getMinecraft().font;
        String text = getMessage().getString();
        // Centring splits the leftover width. A 200-wide button at x 100 with 60-pixel text puts
        // the text at 170, and integer division drops an odd pixel.
        int textX = align == TextAlign.CENTER ? getX() + (getWidth() - font.width(text)) / 2 : getX() + LEFT_PADDING;
        // Vertical centring uses the font's line height: a 20-high button with lineHeight 9 draws
        // the text at y + 5.
        int textY = getY() + (getHeight() - font.lineHeight) / 2;
        graphics.drawString(font, text, textX, textY, isHovered() ? HOVER_TEXT_COLOR : TEXT_COLOR, false);
    }

    public enum TextAlign {
        LEFT, CENTER
    }
}
