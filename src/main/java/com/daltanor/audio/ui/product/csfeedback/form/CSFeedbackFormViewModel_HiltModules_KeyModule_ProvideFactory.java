/*
 * Supplies the constant true from KeyModule.provide as a Dagger provider, through one shared
 * instance.
 */
package com.daltanor.audio.ui.product.csfeedback.form;

import dagger.internal.Provider;

public final class CSFeedbackFormViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CSFeedbackFormViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CSFeedbackFormViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM creates INSTANCE once, on the first create call, and class initialization makes that
   * creation thread-safe.
   */
  public static final class InstanceHolder {
    static final CSFeedbackFormViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CSFeedbackFormViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
