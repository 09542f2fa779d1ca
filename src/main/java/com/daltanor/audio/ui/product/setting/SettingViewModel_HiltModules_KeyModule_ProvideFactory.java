/*
 * Serves KeyModule's constant true as a provider. get() and the static provide() both delegate to
 * SettingViewModel_HiltModules.KeyModule.provide().
 */
package com.daltanor.audio.ui.product.setting;

import dagger.internal.Provider;

public final class SettingViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SettingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SettingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built once, when this holder is first initialized, so every create() returns that
   * same object.
   */
  public static final class InstanceHolder {
    static final SettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
