/*
 * Supplies the KeyModule boolean through one shared Provider: create returns the single instance
 * made by the nested holder, and get boxes the static provide result, which forwards to
 * CustomEqualizerSheetViewModel_HiltModules.KeyModule.
 */
package com.daltanor.audio.ui.product.equalizer.custom;

import dagger.internal.Provider;

public final class CustomEqualizerSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CustomEqualizerSheetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CustomEqualizerSheetViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialised on first access, so INSTANCE is built when create is first called
   * and then reused by each later call.
   */
  public static final class InstanceHolder {
    static final CustomEqualizerSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CustomEqualizerSheetViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
