/*
 * Type reference for the function kind, with one shared instance named "Function".
 */
package unnamed;

public final class FunctionType extends TypeReference {
    public static final FunctionType FUNCTION = new FunctionType(KindRegistry.FUNCTION_KIND, "Function");

    public FunctionType(Kind kind, String str) {
        super(kind, str);
    }
}
