/*
 * create always returns the one shared instance, and get boxes the result of KeyModule.provide, so
 * it always yields true.
 */
package com.daltanor.audio.ui.product.fittest;

import dagger.internal.Provider;

/**
 * Supplies the key module's boolean value through Provider.
 */
public final class FitTestViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FitTestViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FitTestViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Built on first use of INSTANCE; JVM class initialization makes the creation happen once, even
   * across threads.
   */
  public static final class InstanceHolder {
    static final FitTestViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FitTestViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
