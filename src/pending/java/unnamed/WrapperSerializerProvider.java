/*
 * serializer() returns the same shared WrapperSerializer instance on every call.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class WrapperSerializerProvider {

    @NotNull
    public final SerializerDescriptor serializer() {
        return WrapperSerializer.INSTANCE;
    }
}
