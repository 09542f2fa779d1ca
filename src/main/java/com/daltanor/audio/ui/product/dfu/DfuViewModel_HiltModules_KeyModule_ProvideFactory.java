/*
 * Supplies the KeyModule boolean through one shared Provider: create returns the holder's single
 * instance, and get boxes the result of the static provide, which forwards to KeyModule.
 */
package com.daltanor.audio.ui.product.dfu;

import dagger.internal.Provider;

public final class DfuViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DfuViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DfuViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialised only on first access, so INSTANCE is built when create is
   * first called.
   */
  public static final class InstanceHolder {
    static final DfuViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DfuViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
