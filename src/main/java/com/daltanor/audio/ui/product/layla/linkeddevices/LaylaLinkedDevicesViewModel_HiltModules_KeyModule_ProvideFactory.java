/*
 * Returns KeyModule.provide's constant true, boxed to Boolean by get(), through a single shared
 * factory instance that holds no state.
 */
package com.daltanor.audio.ui.product.layla.linkeddevices;

import dagger.internal.Provider;

public final class LaylaLinkedDevicesViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LaylaLinkedDevicesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LaylaLinkedDevicesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built on the holder's first use, relying on JVM class initialization for lazy,
   * thread-safe creation.
   */
  public static final class InstanceHolder {
    static final LaylaLinkedDevicesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LaylaLinkedDevicesViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
