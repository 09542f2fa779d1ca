/*
 * Base for loaders that cache their last result in mData: starting delivers the cache at once and
 * runs loadInBackground only when there is no cache or the content changed. deliverResult swaps
 * the cache, forwards results only while started, and releases replaced or late data through
 * releaseResources. registerObserver, unregisterObserver and releaseResources do nothing unless a
 * subclass overrides them.
 */
package com.tallavik.android.ui.loaders;

import android.content.AsyncTaskLoader;
import android.content.Context;

public abstract class BaseTaskLoader<T>  extends AsyncTaskLoader<T> {
    protected T mData;
    /**
     * True from forceLoad in onStartLoading until the next result reaches deliverResult here.
     */
    private boolean isLoading;
    public boolean isLoading() {
        return isLoading;
    }
    public BaseTaskLoader(Context context) {
        super(context);
    }

    @Override
    public void onCanceled(T data) {
        super.onCanceled(data);
        if (data != null) {
            releaseResources(data);
        }
    }

    @Override
    public void onStopLoading() {
        super.onStopLoading();
        cancelLoad();
    }

    @Override
    public void onReset() {
        super.onReset();
        onStopLoading();
        unregisterObserver();
        if (mData != null) {
            releaseResources(mData);
            mData = null;
        }
        super.onReset();
    }

    @Override
    public void onStartLoading() {
        if (mData != null) {
            deliverResult(mData);
        }
        registerObserver();
        if (takeContentChanged() || mData == null) {
            isLoading = true;
            forceLoad();
        }
    }

    public void registerObserver() {
        return;
    }

    public void unregisterObserver() {
        return;
    }

    public void releaseResources(T data) {
        return;
    }

    @Override
    public void deliverResult(T object) {
        if (isReset()) {
            if (object != null) releaseResources(object);
            return;
        }
        T oldData = mData;
        mData = object;

        if (isStarted()) {
            super.deliverResult(object);
        }
        // The identity check keeps an object that is delivered twice from being released while it
        // is still cached.
        if (oldData != null && oldData != object) {
            releaseResources(oldData);
        }
        isLoading = false;
    }

    @Override
    public abstract T loadInBackground();
}
