// Stand-in for Minecraft's GuiGraphics (stubs/): draws onto an image, so the launcher can save a screenshot, and keeps the text it drew.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public final List<String> drawnStrings = new ArrayList<>();
    private final Graphics2D graphics;
    private final PoseStack pose = new PoseStack();

    public GuiGraphics(BufferedImage image) {
        graphics = image.createGraphics();
        graphics.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 10));
    }

    public PoseStack pose() {
        return pose;
    }

    private int x(int x) {
        // Only an offset read from pose.x() and pose.y() is applied, where Minecraft transforms by
        // the whole pose matrix.
        return (int) (x + pose.x());
    }

    private int y(int y) {
        return (int) (y + pose.y());
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(x(minX), y(minY), maxX - minX, maxY - minY);
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        drawnStrings.add(text);
        graphics.setColor(new Color(color, true));
        // dropShadow is ignored here, unlike in Minecraft.
        graphics.drawString(text, x(x), y(y) + 8);
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.getString(), x, y, color, dropShadow);
    }

    /** Stretches the whole texture over the area; the one caller draws all of it. */
    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        graphics.drawImage(Minecraft.getInstance().getTextureManager().getTexture(texture), x(x), y(y), width, height, null);
    }

    public void enableScissor(int minX, int minY, int maxX, int maxY) {
        graphics.setClip(minX, minY, maxX - minX, maxY - minY);
    }

    public void disableScissor() {
        // Clears any clip, where Minecraft pops its scissor stack and restores an enclosing
        // scissor.
        graphics.setClip(null);
    }
}
