/*
 * Bridges an upstream publisher to a downstream subscriber, keeping only the most recent value. It
 * requests unbounded items from upstream and stores each one in latest, overwriting any value not
 * yet sent. Downstream demand is tracked in requested. drain, serialized by the inherited
 * AtomicInteger counter, sends the held value while demand remains and delivers completion or
 * error. onNext, onComplete, onError, request and cancel all funnel into this loop or into its
 * counter.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class LatestValueSubscriber extends AtomicInteger implements Subscriber, Subscription {
    public final Subscriber downstream;
    public Throwable error;
    /**
     * Both terminal flags are volatile so that drain, running on another thread, sees them without
     * locking.
     */
    public volatile boolean cancelled;
    public volatile boolean done;
    public final AtomicLong requested;
    /**
     * Holds at most one undelivered value: if two items arrive before a drain can send the first,
     * only the second reaches downstream.
     */
    public final AtomicReference latest;
    public Subscription upstream;

    public LatestValueSubscriber(Subscriber downstream) {
        this.requested = new AtomicLong();
        this.latest = new AtomicReference();
        this.downstream = downstream;
    }

    @Override
    public void cancel() {
        if (!this.cancelled) {
            this.cancelled = true;
            this.upstream.cancel();
            // The counter is bumped so that a running drain sees the cancel, and the held value is
            // cleared here only when no drain is active.
            if (getAndIncrement() == 0) {
                this.latest.lazySet(null);
            }
        }
    }

    @Override
    public void onComplete() {
        this.done = true;
        drain();
    }

    @Override
    public void onError(Throwable throwable) {
        this.error = throwable;
        this.done = true;
        drain();
    }

    @Override
    public void onNext(Object obj) {
        this.latest.lazySet(obj);
        drain();
    }

    @Override
    public void onSubscribe(Subscription subscription) {
        if (SubscriptionValidator.validate(this.upstream, subscription)) {
            this.upstream = subscription;
            this.downstream.onSubscribe(this);
            // Unbounded demand upstream is what lets every item overwrite latest, instead of
            // waiting for downstream demand.
            subscription.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void request(long j) {
        if (SubscriptionValidator.validate(j)) {
            ViewUtils.addCapped(this.requested, j);
            drain();
        }
    }

    public final boolean checkTerminated(boolean isDone, boolean empty, Subscriber subscriber, AtomicReference atomicReference) {
        if (this.cancelled) {
            atomicReference.lazySet(null);
            return true;
        }
        // An error is sent at once and drops any pending value; normal completion waits until the
        // held value has been sent.
        if (isDone) {
            Throwable th = this.error;
            if (th != null) {
                atomicReference.lazySet(null);
                subscriber.onError(th);
                return true;
            }
            if (empty) {
                subscriber.onComplete();
                return true;
            }
        }
        return false;
    }

    public final void drain() {
        boolean empty;
        // Only the caller that moves the counter from 0 runs the loop; other callers just add to
        // the counter, so that work is picked up as a missed pass.
        if (getAndIncrement() == 0) {
            Subscriber subscriber = this.downstream;
            AtomicLong atomicLong = this.requested;
            AtomicReference atomicReference = this.latest;
            int missed = 1;
            do {
                long emitted = 0;
                while (true) {
                    long requestedCount = atomicLong.get();
                    if (emitted == requestedCount) {
                        break;
                    }
                    boolean isDone = this.done;
                    // getAndSet takes the value and leaves null behind, so each value is sent at
                    // most once.
                    Object value = atomicReference.getAndSet(null);
                    if (value == null) {
                        empty = true;
                    } else {
                        empty = false;
                    }
                    if (checkTerminated(isDone, empty, subscriber, atomicReference)) {
                        return;
                    }
                    if (empty) {
                        break;
                    }
                    subscriber.onNext(value);
                    emitted++;
                }
                // When demand is used up, termination is still checked, so completion or error
                // reaches downstream even with no demand left.
                if (emitted == atomicLong.get()) {
                    boolean isDone = this.done;
                    if (checkTerminated(isDone, atomicReference.get() == null, subscriber, atomicReference)) {
                        return;
                    }
                }
                if (emitted != 0) {
                    ViewUtils.subtractCapped(atomicLong, emitted);
                }
                // If other calls arrived during this pass, the counter stays nonzero and the loop
                // runs again; otherwise the loop exits.
                missed = addAndGet(-missed);
            } while (missed != 0);
        }
    }
}
