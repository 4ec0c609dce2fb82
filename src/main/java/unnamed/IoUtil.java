package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;

/**
 * Reads a Reader to its end into a String.
 */
public final class IoUtil {
    private IoUtil() {
    }

    public static String readText(Reader reader) throws IOException {
        StringWriter out = new StringWriter();
        // transferTo copies everything that is left and leaves the reader open, so the caller must
        // close it.
        reader.transferTo(out);
        return out.toString();
    }
}
