/*
 * Base activity that connects SplashActivity to Hilt's dependency graph. Both constructors
 * register a context-available listener that calls inject. inject casts the activity component to
 * SplashActivity_GeneratedInjector and fills SplashActivity's fields at most once. One lazily
 * created ActivityComponentManager is shared by injection, onCreate's saved-state setup,
 * onDestroy's clearing of that holder, and generatedComponent. The default ViewModel factory is
 * replaced by Hilt's activity factory, which wraps the superclass one.
 */
package com.daltanor.audio.ui.splash;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import androidx.appcompat.app.AppCompatActivity;


public abstract class Hilt_SplashActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile, so the unsynchronized null check in componentManagerInstance sees a fully built
   * manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject so that fields are assigned on the first call only.
   */
  private boolean injected = false;

  public Hilt_SplashActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInstance().generatedComponent();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public GeneratedComponentManager<Object> componentManager() {
    return componentManagerInstance();
  }

  public final ActivityComponentManager componentManagerInstance() {
    // Double-checked locking: the lock is taken only while the manager is still null, and the
    // inner check stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public Hilt_SplashActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Runs after super.onCreate, so the creation extras read from
    // getDefaultViewModelCreationExtras are available.
    initSavedStateHandleHolders();
  }

  private void initSavedStateHandleHolders() {
    SavedStateHandleHolder holder = componentManagerInstance().getSavedStateHandleHolder();
    // Extras are set only while the holder reports invalid, so a holder that is already set up
    // keeps the extras it has.
    if (holder.isInvalid()) {
      holder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clear the saved-state holder's reference once the activity is destroyed
    componentManagerInstance().getSavedStateHandleHolder().clear();
  }

  public void inject() {
    // The flag is set before injecting, so repeated context callbacks do nothing, and a failure
    // during injection is not retried.
    if (!injected) {
      injected = true;
      ((SplashActivity_GeneratedInjector) generatedComponent()).injectSplashActivity((SplashActivity) this);
    }
  }
}
