// Stand-in for Minecraft's texture manager (stubs/): textures loaded from assets/ on first use, until released.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, BufferedImage> textures = new HashMap<>();

    /**
     * Here this gives a cached BufferedImage read from the classpath, where Minecraft's getTexture
     * returns an AbstractTexture set up for rendering.
     */
    public BufferedImage getTexture(ResourceLocation location) {
        return textures.computeIfAbsent(location, key -> {
            try (InputStream in = TextureManager.class.getResourceAsStream("/assets/" + key.namespace() + "/" + key.path())) {
                return ImageIO.read(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    public void release(ResourceLocation location) {
        textures.remove(location);
    }

    public Set<ResourceLocation> loaded() {
        return textures.keySet();
    }
}
