/*
 * Single shared type reference named KSuspendFunction, built with the function kind from
 * KindRegistry.
 */
package unnamed;

public final class KSuspendFunctionClass extends TypeReference {
    public static final KSuspendFunctionClass INSTANCE = new KSuspendFunctionClass(KindRegistry.functionKind, "KSuspendFunction");

    public KSuspendFunctionClass(Kind kind, String str) {
        super(kind, str);
    }
}
