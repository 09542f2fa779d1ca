/*
 * Groups the two nested module holders for CSFeedbackProductViewModel, and the private
 * constructors keep all three classes from being instantiated here.
 */
package com.daltanor.audio.ui.product.csfeedback.product;

import androidx.lifecycle.ViewModel;

public final class CSFeedbackProductViewModel_HiltModules {
  private CSFeedbackProductViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model into the ViewModel map.
     */
    public abstract ViewModel binds(CSFeedbackProductViewModel viewModel);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true, and KeyModule_ProvideFactory exposes this constant as a
     * Provider<Boolean>.
     */
    public static boolean provide() {
      return true;
    }
  }
}
