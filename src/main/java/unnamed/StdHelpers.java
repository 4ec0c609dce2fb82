/*
 * Copies with InputStream.transferTo, which reads to the end of the stream and closes neither
 * stream. readBytes holds the whole content in memory.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StdHelpers {
    private StdHelpers() {
    }

    public static long copyTo(InputStream in, OutputStream out) throws IOException {
        return in.transferTo(out);
    }

    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copyTo(in, out);
        return out.toByteArray();
    }
}
