/*
 * Serializes strings by handing them straight to the encoder and reads them straight back from the
 * decoder; the shared instance and a primitive string descriptor are built when the class loads.
 */
package unnamed;

public final class StringSerializer implements SerializerDescriptor {
    public static final StringSerializer INSTANCE;
    public static final PrimitiveTypeDescriptor descriptor;

    static {
        INSTANCE = new StringSerializer();
        PrimitiveTypeDescriptor stringDescriptor = new PrimitiveTypeDescriptor("kotlin.String", PrimitiveTypeKind.STRING);
        descriptor = stringDescriptor;
    }

    @Override
    public final Object deserialize(DataDecoder decoder) {
        return decoder.decodeString();
    }

    @Override
    public final DataDescriptor getDescriptor() {
        return StringSerializer.descriptor;
    }

    @Override
    public final void serialize(DataEncoder encoder, Object value) {
        // A value that is not a String fails this cast with a ClassCastException.
        String s = (String)value;
        encoder.encodeString(s);
    }
}
