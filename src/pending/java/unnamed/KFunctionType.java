/*
 * Shared descriptor for the KFunction type under the FUNCTION category, created once when the
 * class loads.
 */
package unnamed;

public final class KFunctionType extends TypeDescriptor {
    public static final KFunctionType INSTANCE = new KFunctionType(KindRegistry.FUNCTION, "KFunction");

    public KFunctionType(TypeCategory category, String name) {
        super(category, name);
    }
}
