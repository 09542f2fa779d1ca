/*
 * Exposes the modifier flags of a reflected function, including whether it suspends.
 */
package unnamed;

public interface FunctionModifiers extends ReflectFunction, Transform {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
