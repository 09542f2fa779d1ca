/*
 * Descriptor that must list its child serializers and by default reports no type-parameter
 * serializers.
 */
package unnamed;

public interface Serializer extends SerializerDescriptor {
    SerializerDescriptor[] childSerializers();

    default SerializerDescriptor[] typeParametersSerializers() {
        return FotaHost.NO_SERIALIZERS;
    }
}
