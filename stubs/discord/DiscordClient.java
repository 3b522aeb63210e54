// Stand-in for the Discord desktop client (stubs/): listens on its local IPC socket and prints each frame it receives.
package discord;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.channels.Channels;
import java.nio.channels.ServerSocketChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class DiscordClient {
    public static void main(String[] args) throws IOException {
        String dir = System.getenv("XDG_RUNTIME_DIR") != null ? System.getenv("XDG_RUNTIME_DIR")
                : System.getenv("TMPDIR") != null ? System.getenv("TMPDIR") : "/tmp";
        Path socket = Path.of(dir, "discord-ipc-0");
        Files.deleteIfExists(socket);
        try (ServerSocketChannel server = ServerSocketChannel.open(StandardProtocolFamily.UNIX)) {
            server.bind(UnixDomainSocketAddress.of(socket));
            System.out.println("Listening on " + socket);
            while (true) {
                // Connections are served one at a time and only read and printed, whereas Discord
                // answers a handshake with a READY dispatch.
                try (DataInputStream in = new DataInputStream(Channels.newInputStream(server.accept()))) {
                    System.out.println("Connection opened");
                    while (true) {
                        int opcode = Integer.reverseBytes(in.readInt());
                        byte[] json = new byte[Integer.reverseBytes(in.readInt())];
                        in.readFully(json);
                        System.out.println("op " + opcode + ": " + new String(json, StandardCharsets.UTF_8));
                    }
                } catch (EOFException closed) {
                    System.out.println("Connection closed");
                }
            }
        }
    }
}
