package com.daltanor.commonbluetooth.base;

import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * A screen's presenter. It holds its view weakly, so a destroyed screen is not kept alive by work
 * still running; the hosting BaseActivity forwards its lifecycle here.
 */
public abstract class BasePresenter<T extends BaseView> {
    /** One thread for all presenters' background work, so device commands run one at a time. */
    protected static final Executor singleThreadExectuor = Executors.newSingleThreadExecutor();

    private WeakReference<T> viewReference;

    public BasePresenter(T view) {
        this.viewReference = new WeakReference<>(view);
    }

    /** The view, or null once it is gone. */
    public T view() {
        return viewReference.get();
    }

    /** Hands a shared presenter the screen that now shows it. */
    public void setView(T view) {
        this.viewReference = new WeakReference<>(view);
    }

    public Context getContext() {
        T view = view();
        return view != null ? view.getContext() : null;
    }

    /** Called first from the host's onCreate. */
    public void optionalOnCreate(Intent intent) {
    }

    /** Called once from the host's onCreate, after optionalOnCreate, with the starting intent. */
    public void onInit(Intent intent) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
