/*
 * Holds one shared ComposeLambdaRef wrapping DefaultContentLambda.INSTANCE, built at class
 * initialization.
 */
package unnamed;

public abstract class ConstantHolder {
    public static final ComposeLambdaRef DEFAULT;

    static {
        DEFAULT = new ComposeLambdaRef(127448943, false, DefaultContentLambda.INSTANCE);
    }
}
