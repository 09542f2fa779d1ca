/*
 * A depth counter used as a Closeable: close decrements depth and reports through ErrorLogger when
 * depth is already zero or below.
 */
package unnamed;

import java.io.Closeable;

public final class RecursionDepth implements Closeable {

    public static final IndexedSupplier depthLock = new IndexedSupplier(12);

    public int depth = 0;

    @Override
    public final void close() {
        if (this.depth > 0) {
            this.depth--;
        } else {
            ErrorLogger.report("Mismatched calls to RecursionDepth (possible error in core library)");
        }
    }
}
