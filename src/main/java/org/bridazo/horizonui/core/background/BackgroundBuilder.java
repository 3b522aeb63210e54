/*
 * Draws one fixed texture over the whole screen and frees it at shutdown. The static drawn flag
 * records whether render ever used the texture, so shutdown releases it only after a draw and only
 * once until the next draw.
 */
package org.bridazo.horizonui.core.background;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

import org.bridazo.horizonui.core.Constants;
import org.bridazo.horizonui.utils.ModUtils;

public final class BackgroundBuilder {
    private static final ResourceLocation BACKGROUND = ResourceLocation.fromNamespaceAndPath("horizonui", "textures/gui/background.png");
    private static boolean drawn;

    /** Stretches the background over the screen; nothing is drawn once the game is closing. */
    public static void render(GuiGraphics graphics, int width, int height) {
        if (Constants.IS_GAME_CLOSING) return;
        // Texture size equals the drawn size, so the whole image is scaled to the screen; on
        // 854x480 all 854x480 texels map from the full texture.
        graphics.blit(BACKGROUND, 0, 0, 0, 0, width, height, width, height);
        drawn = true;
    }

    /** Releases the texture, if it was ever drawn. */
    public static void shutdown() {
        if (drawn) {
            ModUtils.getMinecraft().getTextureManager().release(BACKGROUND);
            drawn = false;
        }
    }
}
