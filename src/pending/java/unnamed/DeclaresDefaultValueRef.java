/*
 * Wraps DefaultValueDeclaration.declaresDefaultValue as a one-argument function object. invoke
 * casts its argument and returns the boolean result boxed as an Object.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class DeclaresDefaultValueRef extends FunctionReferenceBase implements Function1 {
    public static final DeclaresDefaultValueRef INSTANCE = new DeclaresDefaultValueRef(1, DefaultValueDeclaration.class, "declaresDefaultValue", "declaresDefaultValue()Z", 0);

    public DeclaresDefaultValueRef(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object o) {
        DefaultValueDeclaration defaultValueDeclaration = (DefaultValueDeclaration) o;
        // getClass() throws NullPointerException for a null argument, before declaresDefaultValue
        // is called.
        defaultValueDeclaration.getClass();
        return defaultValueDeclaration.declaresDefaultValue();
    }
}
