/*
 * Supplies the constant true from KeyModule.provide as a Dagger provider, through one shared
 * instance.
 */
package com.daltanor.audio.ui.product.connected;

import dagger.internal.Provider;

public final class OnBoardViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OnBoardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OnBoardViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM creates INSTANCE once, on the first create call, and class initialization makes that
   * thread-safe.
   */
  public static final class InstanceHolder {
    static final OnBoardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnBoardViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
