package com.daltanor.audio.ui.product.chroma;

import android.content.Context;
import android.os.Bundle;

import unnamed.ActivityComponentHolder;
import unnamed.BaseActivity;
import unnamed.ChannelFactory;
import unnamed.ComponentProvider;
import unnamed.ContextAvailableListener;
import unnamed.ViewModelFactory;
import unnamed.ViewModelLifecycle;

/**
 * Base activity that owns the component holder and performs field injection once a context is
 * available.
 */
public abstract class Hilt_ChromaRGBActivity extends BaseActivity implements ComponentProvider {
private volatile ActivityComponentHolder componentManager;

private final Object componentManagerLock = new Object();

/**
 * Guards against injecting twice if the context listener fires more than once.
 */
private boolean injected = false;

public Hilt_ChromaRGBActivity(int contentLayoutId) {
  super(contentLayoutId);
  _initHiltInternal();
}

public ComponentProvider componentManager() {
  return componentHolder();
}

public Hilt_ChromaRGBActivity() {
  _initHiltInternal();
}

/**
 * Injection is tied to context availability, so fields are not set yet while the constructor runs.
 */
private void _initHiltInternal() {
  addOnContextAvailableListener(new ContextAvailableListener() {
    @Override
    public void onContextAvailable(Context context) {
      inject();
    }
  });
}

// Lazily creates the component holder with double-checked locking.
public final ActivityComponentHolder componentHolder() {
  // componentManager is volatile so the unlocked first check sees a fully built holder; the second
  // check under the lock stops two threads from each creating one.
  if (componentManager == null) {
    synchronized (componentManagerLock) {
      if (componentManager == null) {
        componentManager = createComponentManager();
      }
    }
  }

  return componentManager;
}

public ActivityComponentHolder createComponentManager() {
  return new ActivityComponentHolder(this);
}

@Override
public final Object generatedComponent() {
  return componentHolder().generatedComponent();
}

@Override
public ViewModelFactory getDefaultViewModelProviderFactory() {
  // Wraps the default factory so view models for this activity come from the component.
  return ChannelFactory.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
}

public void inject() {
  // The flag is set before injecting, so a repeated call never injects again, even if the first
  // one threw.
  if (!injected) {
    injected = true;
    ((ChromaRGBActivity_GeneratedInjector) generatedComponent()).injectChromaRGBActivity((ChromaRGBActivity) this);
  }
}

@Override
public void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  // Runs after super.onCreate so the holder is set up once the base activity has initialised.
  initSavedStateHandleHolders();
}

private void initSavedStateHandleHolders() {
  componentHolder().initSavedStateHandleHolder();
}

@Override
public void onDestroy() {
  super.onDestroy();
  ViewModelLifecycle viewModelLifecycle = componentHolder().viewModelLifecycle;
  // The lifecycle may be absent; only clear its state when one exists.
  if (viewModelLifecycle != null) {
    viewModelLifecycle.state = null;
  }
}
}
