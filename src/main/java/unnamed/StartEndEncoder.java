/*
 * Writes a TimeWindow as two fields, startMs tagged as proto field 1 and endMs as field 2. The
 * field keys are built once in the static initializer and shared by the single INSTANCE. encode
 * casts both arguments, so obj must be a TimeWindow and the context an EncoderContext.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

/** Encodes the start and end timestamps of a {@link TimeWindow}. */
public final class StartEndEncoder implements ValueEncoder {

    public static final StartEndEncoder INSTANCE = new StartEndEncoder();

    public static final FieldKey START_MS_KEY;
    public static final FieldKey END_MS_KEY;

    static {
        // The number given to ProtoFieldValue is the field's proto tag, so changing 1 or 2 changes
        // how the encoded fields are identified.
        HashMap startProperties = CommonUtil.annotationMap(ProtoField.class, new ProtoFieldValue(1));
        START_MS_KEY = new FieldKey("startMs", CommonUtil.unmodifiable(startProperties));
        HashMap endProperties = CommonUtil.annotationMap(ProtoField.class, new ProtoFieldValue(2));
        END_MS_KEY = new FieldKey("endMs", CommonUtil.unmodifiable(endProperties));
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) throws IOException {
        TimeWindow timeWindow = (TimeWindow) obj;
        EncoderContext context = (EncoderContext) objectEncoderContext;
        context.add(START_MS_KEY, timeWindow.startMs);
        context.add(END_MS_KEY, timeWindow.endMs);
    }
}
