/*
 * Serves KeyModule's constant true as a provider. get() boxes the value that provide() obtains
 * from V2TutorialViewModel_HiltModules.KeyModule.provide().
 */
package com.daltanor.audio.ui.product.tutorial.v2;

import dagger.internal.Provider;

public final class V2TutorialViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static V2TutorialViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return V2TutorialViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder builds INSTANCE on its first initialization, so every create() call shares
   * that single object.
   */
  public static final class InstanceHolder {
    static final V2TutorialViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new V2TutorialViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
