/*
 * Wraps KeyModule.provide as a Provider<Boolean> that always yields true. The create method
 * returns the one shared INSTANCE from InstanceHolder rather than a new factory, and get delegates
 * to provide.
 */
package com.daltanor.audio.ui.product.dashboard.components.hero.common.battery;

import dagger.internal.Provider;

public final class HeroBatteryViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HeroBatteryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HeroBatteryViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Defers building INSTANCE until create first reads it, relying on the JVM's class
   * initialization for one-time setup.
   */
  public static final class InstanceHolder {
    static final HeroBatteryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HeroBatteryViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
