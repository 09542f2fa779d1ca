/*
 * Serves KeyModule's constant true as a provider. get() boxes the value that provide() takes from
 * TutorialViewModel_HiltModules.KeyModule.provide().
 */
package com.daltanor.audio.ui.product.tutorial;

import dagger.internal.Provider;

public final class TutorialViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TutorialViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TutorialViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created when this holder is first initialized, so every create() call returns that
   * same object.
   */
  public static final class InstanceHolder {
    static final TutorialViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TutorialViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
