/*
 * Chooses where a task runs by variant: 0 submits it to the executor of the app singleton's buffer
 * pool, and any other value runs it at once on the calling thread.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DelegatingExecutor implements Executor {
    public final int variant;

    public DelegatingExecutor(int variant) {
        this.variant = variant;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.variant) {
            case 0:
                AppSingleton.getInstance().bufferPool.executor.execute(runnable);
                return;
            default:
                runnable.run();
                return;
        }
    }
}
