/*
 * Exposes KeyModule.provide, which returns true, as a Provider<Boolean>. The create method hands
 * back the single instance held in InstanceHolder, and get and provide both yield the same
 * constant.
 */
package com.daltanor.audio.ui.product.csfeedback.product;

import dagger.internal.Provider;

public final class CSFeedbackProductViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CSFeedbackProductViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CSFeedbackProductViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * A nested holder class, so INSTANCE is built on the first call to create through the JVM's lazy
   * class initialization.
   */
  public static final class InstanceHolder {
    static final CSFeedbackProductViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CSFeedbackProductViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
