/*
 * Supplies the two hooks a CatchingFuture calls for an asynchronous fallback: applyFunction passes
 * the throwable to the stored AsyncFallbackFunction to get a replacement future, and setValue
 * makes this future follow that replacement's outcome.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

public final class AsyncFunctionFuture extends CatchingFuture {
    @Override
    public final Object applyFunction(Throwable th, Object obj) throws IOException, ExecutionException {
        AsyncFallbackFunction fallbackFunction = (AsyncFallbackFunction) obj;
        ListenableFuture listenableFutureApply = fallbackFunction.apply(th);
        // A null future cannot be followed, so the check fails here with a message naming the
        // fallback.
        Checks.checkNotNull(listenableFutureApply, "AsyncFunction.apply returned null instead of a Future. Did you mean to return immediateFuture(null)? %s", fallbackFunction);
        return listenableFutureApply;
    }

    @Override
    public final void setValue(Object obj) {
        setFuture((ListenableFuture) obj);
    }

    public AsyncFunctionFuture(ListenableFuture listenableFuture, Class cls, Object obj) {
        super(listenableFuture, cls, obj);
    }
}
