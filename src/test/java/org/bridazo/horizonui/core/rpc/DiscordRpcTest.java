/*
 * Plays the Discord side of the IPC socket. listen binds the first socket name the mod tries, read
 * decodes one frame, and startGame writes an application id into the config before launch so
 * presence starts at boot. The tests check the handshake and activity on start, the close frame
 * when presence is turned off, a reconnect when it is turned back on, and a retry after Discord
 * was absent.
 */
package org.bridazo.horizonui.core.rpc;

import static org.junit.jupiter.api.Assertions.*;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.channels.Channels;
import java.nio.channels.ServerSocketChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;
import org.bridazo.horizonui.Launcher;
import org.bridazo.horizonui.core.config.HorizonUIConfig;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class DiscordRpcTest {
    /** Stands where Discord listens: surefire points XDG_RUNTIME_DIR at target/. */
    public static ServerSocketChannel listen() throws IOException {
        Path socket = Path.of(System.getenv("XDG_RUNTIME_DIR"), "discord-ipc-0");
        // A leftover socket file would make bind fail, so it is removed first.
        Files.deleteIfExists(socket);
        return ServerSocketChannel.open(StandardProtocolFamily.UNIX).bind(UnixDomainSocketAddress.of(socket));
    }

    public static DataInputStream accept(ServerSocketChannel server) throws IOException {
        return new DataInputStream(Channels.newInputStream(server.accept()));
    }

    /** The next frame, as its opcode and JSON. */
    public static String read(DataInputStream discord) throws IOException {
        // Frames are little-endian and DataInputStream reads big-endian, so each int is
        // byte-reversed: opcode 2 arrives as bytes 02 00 00 00.
        int opcode = Integer.reverseBytes(discord.readInt());
        byte[] json = new byte[Integer.reverseBytes(discord.readInt())];
        discord.readFully(json);
        return opcode + " " + new String(json, StandardCharsets.UTF_8);
    }

    /** Starts the game with an application id in its config, while Discord listens. */
    public static DataInputStream startGame(Path gameDir, ServerSocketChannel server) throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        // Only the id is written, so discordRpc loads as its default, true.
        Files.writeString(gameDir.resolve("config/horizonui.properties"), "discordClientId=1234\n");
        Launcher.start("--gameDir", gameDir.toString());
        // Blocks until the game connects, which start does during launch.
        return accept(server);
    }

    @Test
    void presenceStartsWithTheGameAndFollowsTheConfigScreen(@TempDir Path gameDir) throws Exception {
        try (ServerSocketChannel server = listen()) {
            DataInputStream discord = startGame(gameDir, server);
            assertEquals("0 {\"v\":1,\"client_id\":\"1234\"}", read(discord));
            String activity = read(discord);
            assertTrue(activity.startsWith("1 {\"cmd\":\"SET_ACTIVITY\"") && activity.contains("\"details\":\"In the main menu\""), activity);

            Main.handle("chat /horizonui");
            Launcher.click("Discord Rich Presence: ON");
            Launcher.click("Done");
            // Turning presence off sends the close frame and then closes the socket, so the stream
            // ends with -1.
            assertEquals("2 {}", read(discord));
            assertEquals(-1, discord.read());

            Main.handle("chat /horizonui");
            Launcher.click("Discord Rich Presence: OFF");
            Launcher.click("Done");
            // Turning it back on opens a new connection, seen as a fresh accept that starts with a
            // handshake.
            assertTrue(read(accept(server)).startsWith("0 "));
            // Shut down so the static channel does not carry over into other tests.
            DiscordRpc.shutdown();
        }
    }

    @Test
    void noDiscordRunningLeavesPresenceOffUntilStartedAgain() throws Exception {
        HorizonUIConfig.discordClientId = "1234";
        Files.deleteIfExists(Path.of(System.getenv("XDG_RUNTIME_DIR"), "discord-ipc-0"));
        // With nothing listening, start logs and leaves the channel null, so the second start
        // tries again.
        DiscordRpc.start();
        try (ServerSocketChannel server = listen()) {
            DiscordRpc.start();
            assertTrue(read(accept(server)).startsWith("0 "));
            DiscordRpc.shutdown();
        }
    }
}
