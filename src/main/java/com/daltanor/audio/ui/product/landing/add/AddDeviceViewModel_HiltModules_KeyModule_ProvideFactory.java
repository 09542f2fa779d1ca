/*
 * create hands out one shared instance, and the static provide forwards to KeyModule.provide, so
 * get always returns true.
 */
package com.daltanor.audio.ui.product.landing.add;

import dagger.internal.Provider;

/**
 * Wraps the key module's boolean as a Provider returning Boolean.
 */
public final class AddDeviceViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddDeviceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddDeviceViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Keeping INSTANCE in a nested class delays its creation until create first reads it, and class
   * initialization makes sure that happens only once.
   */
  public static final class InstanceHolder {
    static final AddDeviceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddDeviceViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
