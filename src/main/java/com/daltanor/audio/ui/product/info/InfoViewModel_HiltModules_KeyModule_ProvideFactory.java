/*
 * Wraps InfoViewModel's KeyModule value as a Provider; get boxes the result of KeyModule.provide,
 * so it always returns true.
 */
package com.daltanor.audio.ui.product.info;

import dagger.internal.Provider;

public final class InfoViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InfoViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Created on first access to INSTANCE, and class initialization runs once, so create always
   * returns the same object.
   */
  public static final class InstanceHolder {
    static final InfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InfoViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
