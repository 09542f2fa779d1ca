/*
 * Holds shared WrappedDescriptor constants, one for each of the eight BasicTypeKind primitive
 * kinds, from boolean through double.
 */
package unnamed;

public abstract class PrimitiveTypes {

    public static final WrappedDescriptor booleanType = new WrappedDescriptor(BasicTypeKind.BOOLEAN);
    public static final WrappedDescriptor charType = new WrappedDescriptor(BasicTypeKind.CHAR);
    public static final WrappedDescriptor byteType = new WrappedDescriptor(BasicTypeKind.BYTE);
    public static final WrappedDescriptor shortType = new WrappedDescriptor(BasicTypeKind.SHORT);

    public static final WrappedDescriptor intType = new WrappedDescriptor(BasicTypeKind.INT);
    public static final WrappedDescriptor floatType = new WrappedDescriptor(BasicTypeKind.FLOAT);

    public static final WrappedDescriptor longType = new WrappedDescriptor(BasicTypeKind.LONG);
    public static final WrappedDescriptor doubleType = new WrappedDescriptor(BasicTypeKind.DOUBLE);

    /**
     * The text form is whatever ConfigFlagSource.descriptorOf returns for this instance.
     */
    @Override
    public final String toString() {
        return ConfigFlagSource.descriptorOf(this);
    }
}
