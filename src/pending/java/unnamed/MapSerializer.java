/*
 * Serializes a MapEncoder as a map from strings to elements. Both directions first check the
 * encoder or decoder through ColorMath, then hand off to a map serializer built from
 * StringSerializer and ElementSerializer; decoding wraps the resulting map in a new MapEncoder.
 */
package unnamed;

import java.util.Map;

public final class MapSerializer implements KSerializer {
    public static final MapSerializer INSTANCE = new MapSerializer();
    /**
     * One shared descriptor, returned as-is by getDescriptor.
     */
    public static final MapDescriptor descriptor = MapDescriptor.INSTANCE;

    @Override
    public final Object deserialize(DataDecoder decoder) {
        ColorMath.verifyDecoder(decoder);
        return new MapEncoder((Map) MapSerializers.mapSerializer(StringSerializer.INSTANCE, ElementSerializer.INSTANCE).deserialize(decoder));
    }

    @Override
    public final DataDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(DataEncoder encoder, Object obj) {
        MapEncoder mapEncoder = (MapEncoder) obj;
        ColorMath.verifyEncoder(encoder);
        MapSerializers.mapSerializer(StringSerializer.INSTANCE, ElementSerializer.INSTANCE).serialize(encoder, mapEncoder);
    }
}
