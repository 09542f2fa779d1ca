/*
 * Async transform that chains listenable futures, with behavior chosen by variant and three
 * untyped captured objects whose real types depend on it. Variant 0 compares the states of two
 * pending requests and either completes at once with the input or chains the next request on the
 * coordinator's serial executor. Variants 1 and 2 attach a step to an existing node's future on a
 * given executor.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class FutureChainFunction implements AsyncTransform {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    public FutureChainFunction(Object first, Object second, Object third, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final ListenableFuture apply(Object input) throws ExecutionException {
        switch(this.variant) {
            case 0: {
                FutureCoordinator coordinator = (FutureCoordinator)this.first;
                PendingRequest current = (PendingRequest)this.second;
                PendingRequest next = (PendingRequest)this.third;
                ListenableFuture future;
                // When both states are equal, the input comes back in an already-completed future
                // and no step is scheduled.
                if(FutureSupport.stateOf(current).equals(FutureSupport.stateOf(next))) {
                    future = FutureSupport.completed(input);
                } else {
                    ChainStep step = new ChainStep(2, coordinator, next);
                    int depth = TraceState.depth;
                    TraceContext context = TraceContexts.current();
                    // The outer ChainStep pairs the trace context taken at this point with the
                    // inner step that refers to the coordinator and next request.
                    future = FutureSupport.chain(next, new ChainStep(3, context, step), (SerialExecutor)coordinator.executor);
                    // Waits until any current holder releases the lock.
                    synchronized(coordinator.lock) {
                    }
                }
                return future;
            }
            case 1: {
                return ((ChainNode)this.first).future.then(((ChainStep)this.second), ((Executor)this.third));
            }
            default: {
                // Void has no instances, so the cast passes only for null; any other input throws
                // ClassCastException.
                Void ignored = (Void)input;
                ChainLink link = (ChainLink)this.first;
                ChainStep step = (ChainStep)this.second;
                Executor executor = (Executor)this.third;
                return link.node.future.then(step, executor);
            }
        }
    }
}
