/*
 * A serializer that only reports its single element serializer as a child. Deserializing,
 * serializing and asking for a descriptor each throw IllegalStateException("unsupported").
 */
package unnamed;

public final class UnsupportedSerializer implements Serializer {

    public final KSerializer elementSerializer;

    public UnsupportedSerializer(KSerializer elementSerializer) {
        this.elementSerializer = elementSerializer;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Builds a new one-element array on each call.
        return new KSerializer[]{this.elementSerializer};
    }

    @Override
    public final Object deserialize(DataDecoder decoder) {
        throw new IllegalStateException("unsupported");
    }

    @Override
    public final SerializerDescriptor getDescriptor() {
        throw new IllegalStateException("unsupported");
    }

    @Override
    public final void serialize(DataEncoder encoder, Object obj) {
        throw new IllegalStateException("unsupported");
    }
}
