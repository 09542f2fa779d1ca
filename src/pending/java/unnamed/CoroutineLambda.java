/*
 * Final subclass that passes a two-argument Kotlin function to its base unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class CoroutineLambda extends SuspendLambdaBase {
    public CoroutineLambda(Function2 function2) {
        super(function2);
    }
}
