/*
 * Wraps the one-argument constructor that takes a Field as a function object. The shared INSTANCE
 * turns each Field it receives into a new FieldAccessor.
 */
package unnamed;

import java.lang.reflect.Field;

import kotlin.jvm.functions.Function1;

public final class FieldFactory extends CallableReferenceBase implements Function1 {

    public static final FieldFactory INSTANCE = new FieldFactory(1, FieldAccessor.class, "<init>", "<init>(Ljava/lang/reflect/Field;)V", 0);

    @Override
    public Object invoke(Object value) {
        // Any argument that is not a Field fails this cast with ClassCastException.
        Field field = (Field) value;
        return new FieldAccessor(field);
    }

    public FieldFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
