/*
 * Owns the socket of one exchange. Use it in try-with-resources so the socket is closed even when
 * the exchange fails.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.net.Socket;

/** The socket of one HTTP exchange; closing it closes the socket. */
public final class SocketConnection implements Closeable {
    public final Socket socket;

    public SocketConnection(Socket socket) {
        this.socket = socket;
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
