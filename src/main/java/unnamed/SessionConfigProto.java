/*
 * Protocol buffer lite message with two enum fields and a shared default instance registered when
 * the class loads. Its framework hooks are served by dispatchMethod.
 */
package unnamed;

public final class SessionConfigProto extends LiteMessage {
    private int bitField0;
    private int mode;
    private int format;

    private static final SessionConfigProto DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    static {
        SessionConfigProto defaultInstance = new SessionConfigProto();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessage.registerDefaultInstance(SessionConfigProto.class, defaultInstance);
    }

    /**
     * Converts the stored number through EnumNumbers.forWireValue and reports 1 whenever that
     * conversion yields 0.
     */
    public final int getMode() {
        int value = EnumNumbers.forWireValue(this.mode);

        int mode;
        if (value == 0) {
            mode = 1;
        } else {
            mode = value;
        }

        return mode;
    }

    /**
     * Uses the same conversion and default as getMode.
     */
    public final int getFormat() {
        int value = EnumNumbers.forWireValue(this.format);

        int format;
        if (value == 0) {
            format = 1;
        } else {
            format = value;
        }

        return format;
    }

    @Override
    public final Object dispatchMethod(int method) {
        // The argument is shifted down by one. Inputs 1 and 3 to 7 return a marker byte, message
        // info, a new instance, a builder, the default instance or the parser; any other input
        // throws NullPointerException.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                String empty = "";
                Object[] objects = new Object[]{empty, empty, EnumVerifiers.DEFAULT_VERIFIER, empty, EnumVerifiers.DEFAULT_VERIFIER};
                return new MessageInfo(DEFAULT_INSTANCE, empty, objects);
            case 3:
                return new SessionConfigProto();
            case 4:
                return new SessionConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the class creates one parser, and the volatile field
                // publishes it to other threads.
                MessageParser parser = PARSER;
                if (parser == null) {
                    SessionConfigProto defaultInstance = DEFAULT_INSTANCE;
                    synchronized (SessionConfigProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser(defaultInstance);
                            PARSER = parser;
                        }
                    }

                    return parser;
                }

                return parser;
        }
    }
}
