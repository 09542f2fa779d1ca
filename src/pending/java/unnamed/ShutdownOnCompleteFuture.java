/*
 * bn1 decorator that forwards y and z to a delegate, then shuts down the ThreadPoolExecutor after
 * either call.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public final class ShutdownOnCompleteFuture
extends bn1 {
    public final bn1 delegate;
    public final ThreadPoolExecutor executor;

    public ShutdownOnCompleteFuture(bn1 delegate, ThreadPoolExecutor threadPoolExecutor) {
        this.delegate = delegate;
        this.executor = threadPoolExecutor;
    }

    @Override
    public final void y(Throwable throwable) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        // shutdown sits in finally, so the executor stops even when the delegate throws, and the
        // exception still propagates. shutdown lets queued tasks finish but refuses new ones.
        try {
            this.delegate.y(throwable);
            return;
        }
        finally {
            threadPoolExecutor.shutdown();
        }
    }

    @Override
    public final void z(dh9 result) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            this.delegate.z(result);
            return;
        }
        finally {
            threadPoolExecutor.shutdown();
        }
    }
}
