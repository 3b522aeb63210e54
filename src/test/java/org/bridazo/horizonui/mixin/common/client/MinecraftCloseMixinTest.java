/*
 * Starts the game while DiscordRpcTest's listener plays the part of Discord, then closes it.
 * Closing must set the closing flag, empty the texture manager, and send the presence close frame
 * before the socket ends.
 */
package org.bridazo.horizonui.mixin.common.client;

import static org.bridazo.horizonui.core.rpc.DiscordRpcTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.DataInputStream;
import java.nio.channels.ServerSocketChannel;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import org.bridazo.horizonui.core.Constants;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MinecraftCloseMixinTest {
    @Test
    void gameCloseShutsDownBackgroundAndPresence(@TempDir Path gameDir) throws Exception {
        try (ServerSocketChannel server = listen()) {
            DataInputStream discord = startGame(gameDir, server);
            // Drains the handshake and activity frames, so the next read is the close frame.
            read(discord);
            read(discord);
            Minecraft minecraft = Minecraft.getInstance();
            // Some texture is loaded by now, so the empty check after close shows that closing
            // released it.
            assertFalse(minecraft.getTextureManager().loaded().isEmpty());

            Main.close();
            assertTrue(Constants.IS_GAME_CLOSING);
            assertTrue(minecraft.getTextureManager().loaded().isEmpty());
            assertEquals("2 {}", read(discord));
            assertEquals(-1, discord.read());
        }
    }
}
