/*
 * Adapts an EventObserver source to a Reactive Streams Subscriber: each event is forwarded
 * unchanged, and the bridge itself serves as the Subscription, with cancel disposing the upstream
 * resource.
 */
package unnamed;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class SubscriptionBridge implements EventObserver, Subscription {
    public DisposableResource disposable;
    public final Subscriber downstream;

    @Override
    public final void cancel() {
        this.disposable.dispose();
    }

    /**
     * Requested amounts are not tracked; onNext forwards each item as it arrives.
     */
    @Override
    public final void request(long j) {
    }

    public SubscriptionBridge(Subscriber subscriber) {
        this.downstream = subscriber;
    }

    @Override
    public final void onSubscribe(DisposableResource disposable) {
        // Stored before downstream.onSubscribe so that a cancel made inside that call reaches the
        // disposable.
        this.disposable = disposable;
        this.downstream.onSubscribe(this);
    }

    @Override
    public final void onComplete() {
        this.downstream.onComplete();
    }

    @Override
    public final void onError(Throwable th) {
        this.downstream.onError(th);
    }

    @Override
    public final void onNext(Object obj) {
        this.downstream.onNext(obj);
    }
}
