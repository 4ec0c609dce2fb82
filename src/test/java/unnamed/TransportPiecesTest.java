package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import org.junit.Test;

public class TransportPiecesTest {

    private static TransportContext context(byte[] extras) {
        return TransportContext.newBuilder().setBackendName("cct").setExtras(extras).build();
    }

    @Test
    public void transportContextBuiltThroughBuilder() {
        TransportContext c = context(new byte[] {1, 2});
        assertEquals(EventPriority.DEFAULT, c.priority);
        assertEquals("TransportContext(cct, DEFAULT, AQI=)", c.toString());
        assertEquals("TransportContext(cct, DEFAULT, )", context(null).toString());
    }

    @Test
    public void equalityFollowsExtrasContent() {
        TransportContext a = context(new byte[] {1, 2});
        TransportContext same = context(new byte[] {1, 2});
        assertEquals(a, same);
        assertEquals(a.hashCode(), same.hashCode());
        assertNotEquals(a, context(new byte[] {1, 3}));
        assertNotEquals(a, context(null));
        assertEquals(context(null), context(null));
        assertNotEquals(a, TransportContext.newBuilder().setBackendName("cct")
                .setExtras(new byte[] {1, 2}).setPriority(EventPriority.HIGHEST).build());
    }

    @Test
    public void startEndEncoderWritesFieldsOneAndTwo() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StartEndEncoder.INSTANCE.encode(new TimeWindow(1000, 2500), new EncoderContext(out));
        assertArrayEquals(new byte[] {0x08, (byte) 0xE8, 0x07, 0x10, (byte) 0xC4, 0x13}, out.toByteArray());
    }

    @Test
    public void sessionConfigDispatchAndDefaults() {
        SessionConfigProto fresh = (SessionConfigProto) new SessionConfigProto().dispatchMethod(4);
        SessionConfigProto byDefault = (SessionConfigProto) fresh.dispatchMethod(6);
        assertNotSame(fresh, byDefault);
        assertSame(byDefault, LiteMessage.defaultInstances.get(SessionConfigProto.class));
        assertEquals((byte) 1, fresh.dispatchMethod(1));
        assertSame(byDefault, ((MessageInfo) fresh.dispatchMethod(3)).defaultInstance);
        MessageBuilder builder = (MessageBuilder) fresh.dispatchMethod(5);
        assertTrue(builder instanceof SessionConfigBuilder);
        assertNotSame(byDefault, builder.build());
        assertSame(fresh.dispatchMethod(7), byDefault.dispatchMethod(7));
        assertEquals(1, fresh.getMode());
        assertEquals(1, fresh.getFormat());
    }

    @Test
    public void logContextAppendsFields() {
        StringBuilder sb = new StringBuilder("msg");
        LogContextBuilder b = new LogContextBuilder(sb);
        b.appendField(3, "count");
        b.appendField("id 7", "user");
        b.appendField(null, "flag");
        assertEquals("msg [CONTEXT count=3 user=\"id 7\" flag=true", sb.toString());
    }

    @Test
    public void logContextQuotingAndEscaping() {
        StringBuilder sb = new StringBuilder("two\nlines");
        new LogContextBuilder(sb).appendField("a\"b\\c\td\ne\rf\u0001g", "k");
        assertEquals("two\nlines\n[CONTEXT k=\"a\\\"b\\\\c\\td\\ne\\rf\uFFFDg\"", sb.toString());

        String longText = "x".repeat(1001);
        StringBuilder longSb = new StringBuilder(longText);
        new LogContextBuilder(longSb).appendField(true, "ok");
        assertEquals(longText + "\n[CONTEXT ok=true", longSb.toString());

        StringBuilder empty = new StringBuilder();
        new LogContextBuilder(empty).appendField(1.5, "d");
        assertEquals("[CONTEXT d=1.5", empty.toString());
    }
}
