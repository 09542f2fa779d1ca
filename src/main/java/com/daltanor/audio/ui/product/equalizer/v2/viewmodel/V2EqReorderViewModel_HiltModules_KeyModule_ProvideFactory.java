/*
 * Exposes KeyModule.provide() through a Provider, using one shared factory instance.
 */
package com.daltanor.audio.ui.product.equalizer.v2.viewmodel;

import dagger.internal.Provider;

public final class V2EqReorderViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  /**
   * Autoboxes the constant true from provide() into a Boolean for Provider callers.
   */
  @Override
  public Boolean get() {
    return provide();
  }

  public static V2EqReorderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return V2EqReorderViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initialises this holder on first access, which create() triggers, so there is a single
   * INSTANCE.
   */
  public static final class InstanceHolder {
    static final V2EqReorderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new V2EqReorderViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
