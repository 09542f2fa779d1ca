/*
 * Collects AutoCloseable resources in insertion order under a lock. A resource added after the
 * registry is marked closed is closed immediately instead of being stored.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import kotlin.Unit;

public final class CloseableRegistry {
    public final Lock lock;
    public volatile boolean closed;
    public final LinkedHashMap keyedCloseables;
    public final LinkedHashSet closeables;

    public CloseableRegistry() {
        super();
        this.lock =new Lock(14);
        keyedCloseables = new LinkedHashMap();
        this.closeables = new LinkedHashSet();
    }

    /**
     * Null is ignored, and close failures go to Assertions.report instead of propagating to the
     * caller.
     */
    public static void closeQuietly(AutoCloseable closeable) {
        if (closeable != null) {
            try {
                CloseHelper.closeResource(closeable);
            } catch (Exception e) {
               Assertions.report(e);
            }
        }
    }

    public final void addCloseable(AutoCloseable closeable)  {
        // closed is volatile, so a flag set on another thread is seen here without taking the
        // lock.
        if (this.closed) {
           closeQuietly(closeable);
        } else {
            synchronized (this.lock) {
                this.closeables.add(closeable);
                Unit unit = Unit.INSTANCE;
            }
        }
    }

}
