/*
 * Reflective property handle for the integer flags field of FlagsHolder. One shared instance reads
 * the field boxed and writes it back.
 */
package unnamed;

public final class FlagsProperty extends MutablePropertyRef {

    public static final FlagsProperty flagsProperty = new FlagsProperty(FlagsHolder.class, "flags", "getFlags$kotlin_metadata()I", 0);

    @Override
    public final Object get(Object obj) {
        return Integer.valueOf(((FlagsHolder) obj).flags);
    }

    /**
     * Accepts any Number and stores its intValue, so a Double 3.9 is written as 3.
     */
    @Override
    public final void set(Object obj, Object obj2) {
        ((FlagsHolder) obj).flags = ((Number) obj2).intValue();
    }

    public FlagsProperty(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
