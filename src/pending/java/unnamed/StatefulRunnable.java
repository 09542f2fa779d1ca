/*
 * Runs one result-producing job at most once, tracked by an atomic state, and reports the outcome
 * to a listener and then to a consumer. The constructor reports the start. run then moves the
 * state from created to running and on to finished or failed, and cancel works only while the job
 * has not started. Subclasses supply getResult and releaseResult and may override getExtraMap.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class StatefulRunnable implements Runnable {
    public final FetchContext consumer;
    public final ImageUri listener;
    public final ProducerContext request;
    public final String requestId;
    // 0 = created, 1 = running, 2 = cancelled, 3 = finished, 4 = failed
    public final AtomicInteger state;

    public abstract Object getResult() throws IOException;

    public abstract void releaseResult(Object object);

    /**
     * Default gives no extras; overrides receive the successful result.
     */
    public Map getExtraMap(Object object) {
        return null;
    }

    public void onSuccess(Object object) {
        ImageUri imageUri = this.listener;
        ProducerContext producerContext = this.request;
        String string = this.requestId;
        Map extraMap;
        // Extras are computed only when the listener asks for them for this request id.
        if (imageUri.requiresExtraMap(producerContext, string)) {
            extraMap = this.getExtraMap(object);
        } else {
            extraMap = null;
        }
        imageUri.onProducerSuccess(producerContext, string, extraMap);
        this.consumer.notifyNewResult(1, object);
    }

    public void onFailure(Exception exception) {
        ImageUri imageUri = this.listener;
        ProducerContext producerContext = this.request;
        String string = this.requestId;
        // The answer is not used here; failure reports a null extra map and cancellation none.
        imageUri.requiresExtraMap(producerContext, string);
        imageUri.onProducerFailure(producerContext, string, (Throwable)exception, null);
        this.consumer.notifyFailure(exception);
    }

    public void onCancellation() {
        ImageUri imageUri = this.listener;
        ProducerContext producerContext = this.request;
        String string = this.requestId;
        imageUri.requiresExtraMap(producerContext, string);
        imageUri.onProducerCancellation(producerContext, string);
        this.consumer.notifyFinished();
    }

    /**
     * Only the created state can be cancelled; once run has begun, cancel does nothing.
     */
    public final void cancel() {
        AtomicInteger atomicInteger = this.state;
        boolean bl = atomicInteger.compareAndSet(0, 2);
        if (bl) {
            this.onCancellation();
        }
    }

    @Override
    public final void run() {
        Object object;
        AtomicInteger atomicInteger = this.state;
        // If cancel or another run got there first, this returns without calling getResult.
        boolean bl = atomicInteger.compareAndSet(0, 1);
        if (!bl) {
            return;
        }
        try {
            object = this.getResult();
        }
        catch (Exception exception) {
            atomicInteger.set(4);
            this.onFailure(exception);
            return;
        }
        atomicInteger.set(3);
        try {
            this.onSuccess(object);
        } finally {
            // The result is released even if onSuccess throws; on failure there is no result to
            // release.
            this.releaseResult(object);
        }
    }

    public StatefulRunnable(FetchContext fetchContext, ImageUri imageUri, ProducerContext producerContext, String string) {
        super();
        this.state = new AtomicInteger(0);
        this.consumer = fetchContext;
        this.listener = imageUri;
        this.request = producerContext;
        this.requestId = string;
        // The listener hears of the start during construction, before run can be called.
        imageUri.onProducerStart(producerContext, string);
    }
}
