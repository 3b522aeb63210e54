/*
 * Keeps at most one IPC connection in a static channel. start finds a socket, then sends the
 * handshake and a main-menu activity. shutdown sends a close frame and drops the channel. Both are
 * synchronized, so concurrent callers always see a single channel.
 */
package org.bridazo.horizonui.core.rpc;

import java.io.IOException;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.Instant;
import java.util.UUID;

import org.bridazo.horizonui.core.Constants;
import org.bridazo.horizonui.core.config.HorizonUIConfig;

/**
 * Discord Rich Presence over the Discord client's local IPC socket. Each frame is a little-endian
 * opcode and length, then UTF-8 JSON: 0 handshake, 1 command, 2 close.
 */
public final class DiscordRpc {
    private static SocketChannel channel;

    public static synchronized void start() {
        String clientId = HorizonUIConfig.discordClientId;
        // Already connected, or no application id: nothing to do, so start can be called
        // repeatedly.
        if (channel != null || clientId.isEmpty()) return;

        // Looks in XDG_RUNTIME_DIR, else TMPDIR, else /tmp, and only Unix domain sockets are
        // tried.
        String dir = System.getenv().getOrDefault("XDG_RUNTIME_DIR", System.getenv().getOrDefault("TMPDIR", "/tmp"));
        // Tries discord-ipc-0 through discord-ipc-9 and keeps the first one that accepts.
        for (int i = 0; i < 10 && channel == null; i++) {
            try {
                channel = SocketChannel.open(UnixDomainSocketAddress.of(Path.of(dir, "discord-ipc-" + i)));
            } catch (IOException ignored) {
                // No Discord client listens on this one.
            }
        }
        if (channel == null) {
            Constants.LOG.info("HorizonUI > Discord is not running, Rich Presence is off");
            return;
        }

        try {
            // The handshake must precede any command. The activity's pid and start second are
            // taken now, so elapsed time counts from this call.
            send(0, "{\"v\":1,\"client_id\":\"" + clientId + "\"}");
            send(1, "{\"cmd\":\"SET_ACTIVITY\",\"args\":{\"pid\":" + ProcessHandle.current().pid()
                    + ",\"activity\":{\"details\":\"In the main menu\",\"timestamps\":{\"start\":" + Instant.now().getEpochSecond()
                    + "}}},\"nonce\":\"" + UUID.randomUUID() + "\"}");
        } catch (IOException ex) {
            Constants.LOG.error("HorizonUI > Discord Rich Presence failed", ex);
            // Closes and clears the channel, so a later start can try again.
            shutdown();
        }
    }

    public static synchronized void shutdown() {
        if (channel == null) return;
        // try-with-resources closes the socket even when the close frame fails to send.
        try (SocketChannel open = channel) {
            send(2, "{}");
        } catch (IOException ignored) {
            // The connection is dropped either way.
        }
        channel = null;
    }

    private static void send(int opcode, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        // 8 header bytes, then the body. For example, "{}" makes a 10-byte frame: opcode 2, length
        // 2, then the two bytes.
        ByteBuffer frame = ByteBuffer.allocate(8 + body.length).order(ByteOrder.LITTLE_ENDIAN);
        frame.putInt(opcode).putInt(body.length).put(body).flip();
        // One write may send only part of the buffer, so it loops until the buffer is drained.
        while (frame.hasRemaining()) {
            channel.write(frame);
        }
    }
}
