/*
 * Base application class that creates the singleton component on first use and injects AudioApp's
 * fields once, before Application.onCreate runs. componentManager hands the component to Hilt's
 * lookups, and the injected flag stops a second injection.
 */
package com.daltanor.audio.app;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_AudioApp extends Application implements GeneratedComponentManagerHolder {
  /**
   * ApplicationComponentManager calls this supplier when the component is first requested, passing
   * the application itself into the context module.
   */
  private final ApplicationComponentManager componentManager =  new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerAudioApp_HiltComponents_SingletonC.builder().applicationContextModule(new  ApplicationContextModule( Hilt_AudioApp.this)).build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private boolean injected = false;

  public void hiltInternalInject() {
    // The flag turns repeated calls into no-ops, so fields are set once even if a subclass also
    // calls this method.
    if (!injected) {
      injected = true;
      ((AudioApp_GeneratedInjector) generatedComponent()).injectAudioApp( (AudioApp) this);
    }
  }

   @Override
   public void onCreate() {
     // Injection runs before super.onCreate so that injected fields are ready for any code that
     // runs there.
     hiltInternalInject();
     super.onCreate();
   }
}
