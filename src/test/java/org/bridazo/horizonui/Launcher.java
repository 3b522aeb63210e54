/*
 * Test helper that starts the client through Main and acts on its open screen. It finds widgets by
 * label, clicks them through Main.handle, and renders one frame into an image to collect the text
 * that was drawn.
 */
package org.bridazo.horizonui;

import java.awt.image.BufferedImage;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.main.Main;

/** Drives the stand-in launcher as a player types into it. */
public final class Launcher {
    /**
     * Replaced by each drawnText call, and tests read pixels from it after that call.
     */
    public static BufferedImage frame;

    public static Minecraft start(String... args) throws Exception {
        Main.start(args);
        return Minecraft.getInstance();
    }

    /** Clicks where the widget is drawn when nothing is scrolled. */
    public static void click(String label) throws Exception {
        // Takes the first child whose label starts with the text, so a short label can match a
        // longer one; throws NoSuchElementException when none matches.
        AbstractWidget widget = Minecraft.getInstance().screen.children().stream().filter(w -> w.getMessage().getString().startsWith(label)).findFirst().orElseThrow();
        // Clicks one pixel inside the top-left corner: a widget at 327,168 is clicked at 328,169.
        Main.handle("click " + (widget.getX() + 1) + " " + (widget.getY() + 1));
    }

    /** The text drawn by one frame of the open screen, which is kept in frame. */
    public static List<String> drawnText() {
        GuiGraphics graphics = new GuiGraphics(frame = new BufferedImage(Minecraft.WIDTH, Minecraft.HEIGHT, BufferedImage.TYPE_INT_ARGB));
        Minecraft.getInstance().screen.render(graphics, 0, 0, 0);
        return graphics.drawnStrings;
    }

    public static List<String> labels() {
        return Minecraft.getInstance().screen.children().stream().map(w -> w.getMessage().getString()).toList();
    }
}
