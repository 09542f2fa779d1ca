/*
 * Supplies the injection plumbing for MainActivity. A lazily built ActivityComponentManager is the
 * shared state that every other method reaches through getComponentManager. Injection is hooked to
 * the moment the activity gets its context and runs at most once per instance. The default
 * view-model factory is routed through Hilt, and the saved-state holder is set up after onCreate
 * and cleared on destroy. inject casts this to MainActivity, so MainActivity is the only subclass
 * for which injection succeeds.
 */
package com.daltanor.audio.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import androidx.activity.ComponentActivity;


public abstract class Hilt_MainActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the unlocked null check in getComponentManager sees a fully built manager that
     * another thread wrote.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * Each constructor creates the lock before _initHiltInternal runs, so it exists before
     * anything can call getComponentManager.
     */
    private final Object componentManagerLock;
    private boolean injected = false;

    public GeneratedComponentManager<Object> componentManager() {
        return getComponentManager();
    }

    public final ActivityComponentManager getComponentManager() {
        // This is double-checked locking. The outer check skips the lock once the manager exists,
        // and the inner check stops two threads that both saw null from each building one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public Hilt_MainActivity() {
        this.componentManagerLock = new Object();
        _initHiltInternal();
    }

    public Hilt_MainActivity(int topActivityLayoutId) {
        super(topActivityLayoutId);
        this.componentManagerLock = new Object();
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // The listener fires once the activity has a context, which on ComponentActivity is before
        // onCreate, so dependencies are already set when onCreate runs.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_MainActivity.this.inject();
            }
        });
    }

    public void inject() {
        // A second call, whether from the listener or from a direct call, finds injected already
        // true and does nothing.
        if (!this.injected) {
            this.injected = true;
            ((MainActivity_GeneratedInjector) generatedComponent()).injectMainActivity((MainActivity) this);
        }
    }

    /**
     * Wraps the platform default factory in Hilt's activity factory, so injected view models come
     * from the component and other view models fall back to the wrapped factory.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolders();
    }

    private void initSavedStateHandleHolders() {
        SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
    // Extras are set only when isInvalid reports that the holder needs them, so a holder that is
    // already set up is left unchanged.
    if (holder.isInvalid()) {
      holder.setExtras(getDefaultViewModelCreationExtras());
    }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drop the saved state held for this activity once it is destroyed.
        getComponentManager().getSavedStateHandleHolder().clear();
    }
}
