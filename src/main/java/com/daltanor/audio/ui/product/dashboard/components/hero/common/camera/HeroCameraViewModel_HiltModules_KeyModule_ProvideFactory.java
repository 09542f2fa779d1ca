/*
 * Exposes KeyModule.provide() through the Provider interface: get() boxes its constant true into a
 * Boolean, and create() hands every caller the same shared instance.
 */
package com.daltanor.audio.ui.product.dashboard.components.hero.common.camera;

import dagger.internal.Provider;

public final class HeroCameraViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HeroCameraViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HeroCameraViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder, and so builds INSTANCE, only when create() first touches it.
   */
  public static final class InstanceHolder {
    static final HeroCameraViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HeroCameraViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
