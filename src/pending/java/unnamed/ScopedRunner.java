/*
 * A closeable that runs a two-argument block with a stop flag and continuation.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface ScopedRunner extends AutoCloseable {
   Object runScoped(boolean stop, Function2 block, Continuation cont);
}
