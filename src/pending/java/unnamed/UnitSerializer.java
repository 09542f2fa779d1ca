/*
 * Serializes kotlin.Unit through an ObjectSerializer; reading always gives back the Unit
 * singleton.
 */
package unnamed;

import kotlin.Unit;

public final class UnitSerializer implements SerializerDescriptor {

    public static final UnitSerializer INSTANCE = new UnitSerializer();

    public final ObjectSerializer delegate = new ObjectSerializer("kotlin.Unit", Unit.INSTANCE);

    @Override
    public final Object deserialize(DataDecoder decoder) {
        // The delegate still reads from the decoder so the input is consumed; its result is
        // discarded.
        delegate.deserialize(decoder);
        return Unit.INSTANCE;
    }

    @Override
    public final DataDescriptor getDescriptor() {
        return delegate.getDescriptor();
    }

    @Override
    public final void serialize(DataEncoder encoder, Object o) {
        Unit value = (Unit) o;
        // getClass() throws NullPointerException for a null value before the delegate is reached.
        value.getClass();
        delegate.serialize(encoder, value);
    }
}
