package com.daltanor.audiocompanion.presenters;

import com.daltanor.commonbluetooth.base.BasePresenter;
import com.daltanor.commonbluetooth.base.BaseView;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.daltanor.audiocompanion.manager.RazerDeviceManager;
import com.daltanor.audiocompanion.model.devices.AudioDevice;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.JobKt;

/**
 * Base presenter whose coroutines share one job, so cancelling that job stops all of them.
 */
public class AudioBasePresenter<T extends BaseView> extends BasePresenter<T> {
    private final CoroutineScope scope;
    /** Posts delayed and repeated work (polls, batched writes) to the main thread. */
    protected final Handler delayedHandler = new Handler(Looper.getMainLooper());

    public AudioBasePresenter(T view) {
        super(view);
        // The executor comes from the base presenter, so every subclass shares one thread and its
        // work runs in order.
        Executor executor = singleThreadExectuor;
        // Coroutines of this presenter run on the shared single-thread executor
        this.scope = CoroutineScopeKt.CoroutineScope(ExecutorsKt.from(executor).plus(JobKt.Job(null)));
    }

    public final CoroutineScope getScope() {
        return this.scope;
    }

    /** The app's settings, or null once the screen is gone. */
    protected SharedPreferences getPrefs() {
        Context context = getContext();
        return context == null ? null : PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Logs an analytics event; like the app's other analytics calls, a failure is ignored. */
    protected void firebaseEvent(String name, Bundle params) {
        try {
            Context context = getContext();
            if (context != null) {
                FirebaseAnalytics.getInstance(context).logEvent(name, params);
            }
        } catch (Exception e) {
            // analytics failures are ignored
        }
    }

    /** The headset the screens work on: the device manager's primary. */
    protected AudioDevice getCurrentDevice() {
        return RazerDeviceManager.getInstance().getPrimary();
    }
}
