/*
 * Property reference for the int value field of MetadataFlags. get boxes the field, and set stores
 * the intValue of any Number it is given, so generic property code can read and write flags
 * through this one INSTANCE.
 */
package unnamed;

public final class FlagsPropertyReference extends MutablePropertyReference1Impl {
    public static final FlagsPropertyReference INSTANCE = new FlagsPropertyReference(MetadataFlags.class, "flags", "getFlags$kotlin_metadata()I", 0);

    @Override
    public final Object get(final Object receiver) {
        return ((MetadataFlags)receiver).value;
    }

    @Override
    public final void set(final Object receiver, final Object value) {
        ((MetadataFlags)receiver).value = ((Number) value).intValue();
    }

    public FlagsPropertyReference(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
