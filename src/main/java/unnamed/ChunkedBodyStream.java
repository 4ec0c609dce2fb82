/*
 * Reads an HTTP chunked body from the underlying stream and tracks how many bytes remain in the
 * current chunk. When none remain, it reads the next size line. A size of 0 consumes trailer lines
 * up to the blank line and marks the stream ended, after which every read returns -1. No single
 * read crosses a chunk boundary.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/** Decodes a chunked HTTP body: hex sizes (extensions ignored), data, then trailers after the last chunk. */
public final class ChunkedBodyStream extends InputStream {
    public final InputStream in;
    public long chunkRemaining;
    public boolean ended;

    public ChunkedBodyStream(InputStream in) {
        this.in = in;
    }

    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        // The single-byte read goes through the array read; the mask turns byte 0xFF into 255
        // rather than -1, which would mean end of stream.
        return read(one, 0, 1) == -1 ? -1 : one[0] & 0xff;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (ended) {
            return -1;
        }
        if (chunkRemaining == 0) {
            String line = SocketHttpDataSource.readLine(in);
            if (line == null) {
                throw new EOFException("Missing chunk size");
            }
            int semicolon = line.indexOf(';');
            try {
                // Example: the line "1a;name=x" gives 26 bytes, because the extension after the
                // semicolon is dropped before hex parsing.
                chunkRemaining = Long.parseLong((semicolon < 0 ? line : line.substring(0, semicolon)).trim(), 16);
            } catch (NumberFormatException exception) {
                throw new IOException("Invalid chunk size: " + line, exception);
            }
            if (chunkRemaining == 0) {
                String trailer;
                do {
                    trailer = SocketHttpDataSource.readLine(in);
                } while (trailer != null && !trailer.isEmpty());
                ended = true;
                return -1;
            }
        }
        // Capped at the chunk's remainder, so the CRLF after the chunk's data is never returned as
        // body bytes.
        int read = in.read(buffer, offset, (int) Math.min(length, chunkRemaining));
        if (read == -1) {
            throw new EOFException("Unexpected end of chunk");
        }
        chunkRemaining -= read;
        if (chunkRemaining == 0) {
            // Consumes the line end after the chunk's data, so the next read starts at a size
            // line.
            SocketHttpDataSource.readLine(in);
        }
        return read;
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
