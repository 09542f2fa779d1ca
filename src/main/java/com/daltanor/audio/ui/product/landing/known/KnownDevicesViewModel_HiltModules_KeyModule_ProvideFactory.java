/*
 * Supplies KeyModule.provide's constant true, boxed to Boolean by get(), through one shared,
 * stateless factory instance.
 */
package com.daltanor.audio.ui.product.landing.known;

import dagger.internal.Provider;

public final class KnownDevicesViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static KnownDevicesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return KnownDevicesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built on the holder's first access, so JVM class initialization creates it lazily
   * and thread-safely.
   */
  public static final class InstanceHolder {
    static final KnownDevicesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new KnownDevicesViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
