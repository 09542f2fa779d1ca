/*
 * Exposes KeyModule.provide as a Dagger Provider: get boxes the always-true result, and create
 * returns a single shared instance.
 */
package com.daltanor.audio.ui.product.micequalizer.v2;

import dagger.internal.Provider;

public final class V2MicEqViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return Boolean.valueOf(provide());
  }

  public static V2MicEqViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return V2MicEqViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes INSTANCE lazily and only once, on first access, so create needs no
   * synchronization.
   */
  public static final class InstanceHolder {
    static final V2MicEqViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new V2MicEqViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
