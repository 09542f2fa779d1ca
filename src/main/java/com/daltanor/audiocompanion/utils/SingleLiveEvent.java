/*
 * LiveData that delivers each set value at most once. setValue raises a pending flag, and every
 * observer is wrapped so that the first delivery clears it. Later deliveries of the same value are
 * dropped, such as the redelivery to an observer that subscribes again.
 */
package com.daltanor.audiocompanion.utils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;


import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleLiveEvent<T> extends MutableLiveData<T> {
    private final AtomicBoolean mPending = new AtomicBoolean(false);

    /**
     * Fires the event with a null value when there is no payload.
     */
    public final void call() {
        setValue(null);
    }

    // Delivers the value only once per setValue call
    private static final void dispatchIfPending(SingleLiveEvent singleLiveEvent, Observer observer, Object value) {
        // compareAndSet lets exactly one observer through per setValue; with two observers, only
        // the first one notified gets the value.
        if (singleLiveEvent.mPending.compareAndSet(true, false)) {
            observer.onChanged(value);
        }
    }

    @Override // androidx.lifecycle.LiveData
    public void observe(LifecycleOwner lifecycleOwner, Observer<? super T> observer) {
        SingleLiveEvent<T> singleLiveEvent = this;
        super.observe(lifecycleOwner, value -> dispatchIfPending(singleLiveEvent, observer, value));
    }

    @Override // androidx.lifecycle.MutableLiveData
    public void setValue(T value) {
        // The flag must be raised before super.setValue, because that call dispatches to active
        // observers synchronously.
        this.mPending.set(true);
        super.setValue(value);
    }
}
