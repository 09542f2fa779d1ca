/*
 * Function0 that returns the captured javaType; every branch, default included, returns that same
 * Type, so kind never changes the result.
 */
package unnamed;

import java.lang.reflect.Type;

import kotlin.jvm.functions.Function0;

public final class TypeSupplier implements Function0 {

    public final int kind;
    public final Type javaType;

    public TypeSupplier(int kind, Type type) {
        this.kind = kind;
        this.javaType = type;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.javaType;
            case 1:
                return this.javaType;
            case 2:
                return this.javaType;
            default:
                return this.javaType;

        }
    }
}
