/*
 * Adapts one set of consumer callbacks to two targets chosen by kind. Kind 0 forwards to a
 * ResultForwarder acting as a data source, and any other kind forwards to a ConnectableProducer,
 * passing itself so the producer can tell which delegate called. Calls to the producer sit between
 * Tracing.isTracing() calls in try/finally, and onCancellation relies on the producer's
 * activeDelegate matching this instance.
 */
package unnamed;

import android.util.Pair;

import java.io.Closeable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public final class ConsumerDelegate extends FetchContext {
    /**
     * Chooses the target at each callback; it must match the runtime type of delegate, or the
     * casts fail.
     */
    public final int kind;
    public final Object delegate;

    @Override
    public final void onProgressUpdate(float f) {
        int n = this.kind;
        Object object = this.delegate;
        switch (n) {
            default: {
                try {
                    Tracing.isTracing();
                    ((ConnectableProducer)object).onProgressUpdate(this, f);
                } finally {
                    Tracing.isTracing();
                }
                return;
            }
            case 0: {
                DataSourceBase source = (ResultForwarder)object;
                boolean updated;
                synchronized (source) {
                    boolean closed = source.closed;
                    updated = false;
                    // Progress is stored only while the source is open and in progress, and only
                    // if it does not go backwards: with progress 0.5, an update of 0.3 is dropped,
                    // while 0.5 or 0.7 is stored.
                    if (!closed && source.status == DataSourceStatus.IN_PROGRESS && !(f < source.progress)) {
                        source.progress = f;
                        updated = true;
                    }
                }
                // Subscribers are notified outside the lock, each on its own executor, and only
                // when the progress was stored.
                if (updated) {
                    for (Pair pair : (ConcurrentLinkedQueue<Pair>) source.subscribers) {
                        DataSubscriber first = (DataSubscriber) pair.first;
                        ((Executor) pair.second).execute(new NotifyRunnable(1, source, first));
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void onNewResult(int n, Object object) {
        int n2 = this.kind;
        Object object2 = this.delegate;
        switch (n2) {
            default: {
                Closeable closeable = (Closeable)object;
                try {
                    Tracing.isTracing();
                    ((ConnectableProducer)object2).onNewResult(this, closeable, n);
                } finally {
                    Tracing.isTracing();
                }
                return;
            }
            case 0: {
                ResultForwarder resultForwarder = (ResultForwarder)object2;
                ProducerResult request = resultForwarder.request;
                switch (resultForwarder.kind) {
                    default: {
                        resultForwarder.forward(object, n, request);
                        return;
                    }
                    case 0: {
                        // A forwarder of kind 0 receives CloseableReference.cloneOrNull of the
                        // incoming reference; other kinds receive the object unchanged, and n
                        // passes through as the status.
                        resultForwarder.forward(CloseableReference.cloneOrNull((CloseableReference)object), n, request);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public final void onFailure(Throwable throwable) {
        int n = this.kind;
        Object object = this.delegate;
        switch (n) {
            default: {
                try {
                    Tracing.isTracing();
                    ((ConnectableProducer)object).onFailure(this, throwable);
                } finally {
                    Tracing.isTracing();
                }
                return;
            }
            case 0: {
                ResultForwarder resultForwarder = (ResultForwarder)object;
                ProducerContext request = resultForwarder.request;
                // The request listener hears of the failure only when setFailure reports that it
                // took effect.
                if (resultForwarder.setFailure(throwable, request.extras)) {
                    resultForwarder.requestListener.onRequestFailure(request, throwable);
                }
                return;
            }
        }
    }

    @Override
    public final void onCancellation() {
        int n = this.kind;
        Object object = this.delegate;
        switch (n) {
            default: {
                try {
                    Tracing.isTracing();
                    ConnectableProducer producer = (ConnectableProducer)object;
                    // A delegate that is no longer the producer's active one returns early, so it
                    // cannot clear state belonging to a later delegate.
                    synchronized (producer) {
                        if (producer.activeDelegate != this) {
                            return;
                        }
                        producer.activeDelegate = null;
                        producer.pending = null;
                        // Under the lock the pending value is dropped and the held resource closed
                        // and cleared; the state goes back to UNSET after the lock is released.
                        ConnectableProducer.closeResource(producer.resource);
                        producer.resource = null;
                    }
                    producer.setState(ConnectionState.UNSET);
                } finally {
                    Tracing.isTracing();
                }
                return;
            }
            case 0: {
                DataSourceBase source = (ResultForwarder)object;
                synchronized (source) {
                    // On the data source side, cancellation closes the current result quietly
                    // while holding the source lock.
                    Closeables.closeQuietly(source.getResult());
                }
                return;
            }
        }
    }

    /**
     * Kind 0 needs a ResultForwarder as object; any other value needs a ConnectableProducer.
     */
    public ConsumerDelegate(int n, Object object) {
        this.kind = n;
        this.delegate = object;
    }
}
