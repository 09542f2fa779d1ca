/*
 * Exposes the quick setting key module's value as a provider: get boxes the result of the static
 * provide, which is always true, and create returns one shared instance.
 */
package com.daltanor.audio.ui.product.common.feature;

import dagger.internal.Provider;

public final class QuickSettingOptionViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static QuickSettingOptionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return QuickSettingOptionViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Created once, when create first loads the holder class.
     */
    static final QuickSettingOptionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QuickSettingOptionViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
