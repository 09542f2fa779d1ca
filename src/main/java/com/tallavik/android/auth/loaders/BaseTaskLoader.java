package com.tallavik.android.auth.loaders;

import android.content.AsyncTaskLoader;
import android.content.Context;

public abstract class BaseTaskLoader<T> extends AsyncTaskLoader<T> {
    public BaseTaskLoader(Context context) {
        super(context);
    }

    /**
     * A reset loader keeps nothing, so data arriving after reset is released at once instead of
     * cached.
     */
    public void deliverResult(T data) {
        if (isReset()) {
            if (data != null) {
                releaseResources(data);
            }
        } else {

            T oldData = mData;
            mData = data;

            // The result is cached even while stopped so that the next onStartLoading can
            // redeliver it without reloading.
            if (isStarted()) {
                super.deliverResult(data);
            }

            // Release the previous data only after the new data has been delivered.
            if (oldData != null && oldData != data) {
                releaseResources(oldData);
            }

            // Cleared only on the non-reset path; isLoading stays true if a load finishes after
            // reset.
            isLoading = false;
        }
    }

    private boolean isLoading;

    public boolean isLoading() {
        return isLoading;
    }

    protected T mData;
    @Override
    public abstract T loadInBackground();

    @Override
    public void onCanceled(T data) {
        super.onCanceled(data);
        if (data != null) {
            releaseResources(data);
        }
    }


    @Override
    public void onReset() {
        super.onReset();
        // Cancels any running load before the cached data is released, so no in-flight result can
        // outlive the reset.
        onStopLoading();
        unregisterObserver();
        if (mData != null) {
            releaseResources(mData);
            this.mData = null;
        }
        super.onReset();
    }

    /**
     * Subclasses should override this method to unregister data observers, receivers, etc.
     */
    public void unregisterObserver() {

    }

    /**
     * Hook for subclasses to free what a result holds; does nothing by default. Called for
     * replaced, cancelled and reset data.
     */
    public void releaseResources(T data) {

    }

    /** Subclasses yet to be constructed should override this method to register data observers, receivers, etc.*/
    public void registerObserver() {


    }



    /**
     * This will be called by the Loader manager at appropriate times Based on the data held and whether new data
     * submitted -Load needs to be called on this Loader When no data is held or update is forced or it would make sense
     * to act on user reload request.
     */
    @Override
    public void onStartLoading() {
        // Cached data is handed back immediately; a reload below only happens if content changed
        // or nothing is cached.
        if ( mData != null) {
            deliverResult(mData);
        }
            // Called on every start, so an override must tolerate being registered more than once.
            registerObserver();

        // takeContentChanged clears the pending-change flag, so each change forces only one
        // reload.
        if (takeContentChanged() || mData == null) {
            // If the dataset is inserted or modified or our loader has no data held Force construction of data
            isLoading = true;
            forceLoad();
        }
    }

    /**
     * This will be used when the activity pauses or un-registers it's listener, Loader can receive reset.
     */
    @Override
    public void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        super.onStopLoading();
        cancelLoad();
    }


}
