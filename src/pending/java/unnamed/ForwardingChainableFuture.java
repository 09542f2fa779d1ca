/*
 * Adapts a ListenableFuture to ChainableFuture by forwarding result retrieval, completion queries,
 * cancellation, listener registration and toString to the wrapped future. It keeps no state
 * besides that reference.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ForwardingChainableFuture extends ChainableFuture {
	public final ListenableFuture delegate;

	@Override
	public final Object get(final long timeout, final TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
		// Timeout, interruption and execution failures propagate from the delegate unchanged.
		return this.delegate.get(timeout, unit);
	}

	public ForwardingChainableFuture(final ListenableFuture delegate) {
		this.delegate = delegate;
	}

	@Override
	public final void addListener(final Runnable runnable, final Executor executor) {
		this.delegate.addListener(runnable, executor);
	}

	@Override
	public final boolean cancel(final boolean b) {
		// b is passed on as the delegate's mayInterruptIfRunning flag.
		return this.delegate.cancel(b);
	}

	@Override
	public final Object get() throws InterruptedException, ExecutionException {
		return this.delegate.get();
	}

	@Override
	public final boolean isCancelled() {
		return this.delegate.isCancelled();
	}

	@Override
	public final boolean isDone() {
		return this.delegate.isDone();
	}

	@Override
	public final String toString() {
		return this.delegate.toString();
	}
}
