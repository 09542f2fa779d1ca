/*
 * A one-argument function whose behavior is chosen by the arity field. Arity 0 gives a
 * ContextElement's simple class name, 1 and 2 keep only the low 32 bits of a PackedValue, and any
 * other value returns TRUE.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class MultiFunctionMapper extends FunctionBase implements Function1 {
    public static final MultiFunctionMapper DEFAULT_INSTANCE = new MultiFunctionMapper(1, 0);
    public final int arity;

    public MultiFunctionMapper(int i, int i2) {
        super(i);
        this.arity = i2;
    }

    /**
     * The ScopeHandle argument is not stored. Arity is fixed at 3, which selects the default
     * branch.
     */
    public MultiFunctionMapper(ScopeHandle scopeHandle) {
        super(1);
        this.arity = 3;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.arity) {
            case 0:
                ContextElement element = (ContextElement) obj;
                // getClass() throws NullPointerException here, so a null argument fails instead of
                // returning a name.
                element.getClass();
                return element.getClass().getSimpleName();
            case 1:
                // The high half is zeroed and the low half kept. For example, value
                // 0x0000000500000007 becomes 0x7.
                return new PackedValue(((long) 0) << 32 | (((int) (((PackedValue) obj).value & 4294967295L)) & 4294967295L));
            case 2:
                return new PackedValue(((long) 0) << 32 | (((int) (((PackedValue) obj).value & 4294967295L)) & 4294967295L));
            default:
                ((FilterItem) obj).getClass();
                return Boolean.TRUE;
        }
    }
}
