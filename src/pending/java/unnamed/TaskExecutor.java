/*
 * Runs a named task, given as a Function1, with a ContinuationFrame, and returns an Object.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface TaskExecutor {
    Object execute(String str, Function1 function1, ContinuationFrame continuation);
}
