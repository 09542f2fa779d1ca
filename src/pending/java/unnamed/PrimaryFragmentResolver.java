/*
 * Resolves a constant's type to the module's built-in Any type, made nullable; the constant value
 * itself is kept by the base class.
 */
package unnamed;

public final class PrimaryFragmentResolver extends ConstantValueBase {
    public PrimaryFragmentResolver(Object value) {
        super(value);
    }

    @Override // unnamed.ConstantValueBase
    public final ResolvedType resolvePrimaryFragment(ModuleRef module) {
        // getClass() makes a null module fail at once with a NullPointerException.
        module.getClass();
        SimpleTypeRef type = module.getBuiltIns().getAnyType().withNullability(true);
        if (type == null) {
            // A null type is reported with code 50, and then throw null raises a
            // NullPointerException.
            NullReporter.report(50);
            throw null;
        }
        return type;
    }
}
