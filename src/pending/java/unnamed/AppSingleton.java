/*
 * Creates one process-wide AppSingleton on first use by double-checked locking. Because instance
 * is volatile, the fast path without the lock sees only a fully built object.
 */
package unnamed;

public final class AppSingleton extends Alignment3 {
    public static volatile AppSingleton instance;
    public static final DelegatingExecutor defaultConfig = new DelegatingExecutor(0);
    public final BufferPool bufferPool = new BufferPool();

    public static AppSingleton getInstance() {
        if (instance != null) {
            return instance;
        }
        // The second null check inside the lock stops two threads that both saw null from creating
        // two instances.
        synchronized (AppSingleton.class) {
            if (instance == null) {
                instance = new AppSingleton();
            }
        }
        return instance;
    }
}
