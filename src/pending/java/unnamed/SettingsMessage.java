/*
 * Message type with one shared default instance, registered when the class loads. dynamicMethod
 * takes an operation number and returns one of these: a byte flag, message schema info, a new
 * instance, a builder, the default instance, or the parser.
 */
package unnamed;

public final class SettingsMessage extends MessageLiteBase {

    private int bitField;
    private boolean enabled;
    private ByteStringValue byteString = ByteStringValue.EMPTY;
    private String label = "";
    private boolean flagOne;
    private boolean flagTwo;
    private NestedSettings nested;
    private ProtoList listOne = ProtoArrayList.EMPTY;
    /**
     * listTwo starts out as the same empty list object as listOne.
     */
    private ProtoList listTwo = listOne;
    private ProtoIntList mapField = ProtoIntArrayList.EMPTY;
    private SettingsPolicy policy;
    private static final SettingsMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        DEFAULT_INSTANCE = new SettingsMessage();
        MessageLiteBase.registerDefaultInstance(SettingsMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Subtracting 1 maps method 1 to case 0. Method 2 and any unlisted number fall through to
        // throw null, which raises NullPointerException.
        switch (method - 1) {
            case 0:
                return (byte) 1;

            case 2:
                Object[] objects = {"", "", "", "", "", "", "", SettingType.internalGetVerifier(), "", "", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);

            case 3:
                return new SettingsMessage();

            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            case 6:
                // Double-checked locking creates the parser at most once; PARSER is volatile so
                // other threads see a fully built parser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (SettingsMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
        throw null;
    }
}
