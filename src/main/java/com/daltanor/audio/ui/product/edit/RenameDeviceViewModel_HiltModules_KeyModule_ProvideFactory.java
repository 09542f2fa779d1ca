/*
 * Supplies the KeyModule boolean through one shared Provider: create hands back the holder's
 * single instance, and get boxes the static provide result, which forwards to KeyModule.
 */
package com.daltanor.audio.ui.product.edit;

import dagger.internal.Provider;

public final class RenameDeviceViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RenameDeviceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RenameDeviceViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialised on first access, so INSTANCE is created when create is first
   * called.
   */
  public static final class InstanceHolder {
    static final RenameDeviceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RenameDeviceViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
