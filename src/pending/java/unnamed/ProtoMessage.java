/*
 * Message type whose single default instance is registered with SavedStateHolder when the class
 * loads. newMessageByType maps a request code to schema info, a fresh instance, a builder, the
 * default instance or a shared parser. findField looks keys up in fieldMap and falls back to the
 * caller's default.
 */
package unnamed;

public final class ProtoMessage extends SavedStateHolder {

    private static volatile MessageParser PARSER;

    private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();

    private FieldMap fieldMap = FieldMap.EMPTY;

    static {
        SavedStateHolder.register(ProtoMessage.class, DEFAULT_INSTANCE);
    }

    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object newMessageByType(int originalType) {
        // Codes are 1-based: code 7 maps to case 6, the parser. A code with no case, such as 2,
        // reaches throw null and raises NullPointerException.
        int type = originalType - 1;
        switch (type) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[2];
                objects[0] = "";
                objects[1] = FieldInfo.INFO;
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ProtoMessage();
            case 4:
                return new DefaultInstanceBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile field creates at most one
                // ReflectionParser and lets later calls skip the lock.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ReflectionParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
        throw null;
    }

    public final FieldDescriptor findField(String fieldNumber, FieldDescriptor defaultField) {
        // Throws NullPointerException for a null key before the map is consulted.
        fieldNumber.getClass();
        FieldDescriptor foundField = (FieldDescriptor) fieldMap.get(fieldNumber);
        return foundField != null ? foundField : defaultField;
    }

    public final FieldMap makeFieldsImmutable() {
        FieldMap current = this.fieldMap;
        // An unfrozen map is replaced by current.copy() and that replacement is returned; a frozen
        // map is returned as is.
        if (!current.isFrozen) {
            this.fieldMap = current.copy();
        }
        return this.fieldMap;
    }

}
