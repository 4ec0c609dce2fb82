/*
 * Writes protobuf fields to the stream as varints. Each add looks up the field number in the key's
 * ProtoField property, writes the tag and then the value, and returns itself so calls can be
 * chained.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/** Writes the fields it is given to a stream as protobuf, each tagged with its field number. */
public final class EncoderContext {
    public final OutputStream out;

    public EncoderContext(OutputStream out) {
        this.out = out;
    }

    public EncoderContext add(FieldKey key, long value) throws IOException {
        int number = ((ProtoField) key.properties.get(ProtoField.class)).tag();
        // Shifting by 3 leaves wire type 0 (varint) in the low bits, so field 1 gives the tag byte
        // 0x08.
        writeVarint((long) number << 3);
        writeVarint(value);
        return this;
    }

    private void writeVarint(long value) throws IOException {
        // Writes seven bits per byte, low bits first, with the high bit set while more bytes
        // follow: 300 writes 0xAC and then 0x02. The unsigned shift makes a negative value end
        // after ten bytes.
        while ((value & ~0x7FL) != 0) {
            out.write((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
    }
}
