/*
 * Base activity that connects ChromaRGBActivity to Hilt. Both constructors register a
 * context-available listener that calls inject, which takes the component from a lazily built
 * ActivityComponentManager and injects this activity once. View models come from the default
 * factory wrapped by DefaultViewModelFactories. The saved-state holder gets default creation
 * extras in onCreate and is cleared in onDestroy.
 */
package com.daltanor.audio.ui.product.chroma;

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


public abstract class Hilt_ChromaRGBActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
/**
 * volatile, so the unlocked first check in componentHolder sees a fully built manager even when
 * another thread created it.
 */
private volatile ActivityComponentManager componentManager;

private final Object componentManagerLock = new Object();

/**
 * Makes repeated context callbacks inject only the first time.
 */
private boolean injected = false;

public Hilt_ChromaRGBActivity(int contentLayoutId) {
  super(contentLayoutId);
  _initHiltInternal();
}

public GeneratedComponentManager<Object> componentManager() {
  return componentHolder();
}

public Hilt_ChromaRGBActivity() {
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

// Lazily creates the component holder with double-checked locking.
public final ActivityComponentManager componentHolder() {
  if (componentManager == null) {
    synchronized (componentManagerLock) {
      if (componentManager == null) {
        componentManager = createComponentManager();
      }
    }
  }

  return componentManager;
}

public ActivityComponentManager createComponentManager() {
  return new ActivityComponentManager(this);
}

@Override
public final Object generatedComponent() {
  return componentHolder().generatedComponent();
}

@Override
public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
  return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
}

public void inject() {
  // The flag is set before injecting, so a reentrant or failed call is not retried; the cast of
  // this requires the concrete class to be ChromaRGBActivity.
  if (!injected) {
    injected = true;
    ((ChromaRGBActivity_GeneratedInjector) generatedComponent()).injectChromaRGBActivity((ChromaRGBActivity) this);
  }
}

@Override
public void onCreate(Bundle savedInstanceState) {
  // The context-available listener fires during super.onCreate, so injection has already run when
  // the holder is read below.
  super.onCreate(savedInstanceState);
  initSavedStateHandleHolders();
}

private void initSavedStateHandleHolders() {
  SavedStateHandleHolder holder = componentHolder().getSavedStateHandleHolder();
  if (holder.isInvalid()) {
    holder.setExtras(getDefaultViewModelCreationExtras());
  }
}

@Override
public void onDestroy() {
  super.onDestroy();
  // Clears the saved-state holder, so no view-model state outlives the activity.
  componentHolder().getSavedStateHandleHolder().clear();
}
}
