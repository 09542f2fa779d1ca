/*
 * Serializes ULong as an inline long, under a primitive descriptor named kotlin.ULong of LongKind.
 */
package unnamed;

public final class ULongSerializer implements SerializerDescriptor {

    public static final ULongSerializer INSTANCE = new ULongSerializer();

    public static final PrimitiveDescriptor descriptor = ListBuilders.primitiveDescriptor("kotlin.ULong", LongKind.INSTANCE);

    @Override
    public final Object deserialize(DataDecoder decoder) {
        // The 64 bits travel as a signed long: the largest ULong goes out as -1 and is wrapped
        // back unchanged.
        long decodeLong = decoder.decodeInline(descriptor).decodeLong();
        return new ULong(decodeLong);
    }

    @Override
    public final DataDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(DataEncoder encoder, Object value) {
        // Casting a value of another type throws ClassCastException before anything is encoded.
        long data = ((ULong) value).data;
        encoder.encodeInline(descriptor).encodeLong(data);
    }
}
