/*
 * Groups two holders for CSFeedbackFormViewModel: an abstract ViewModel binding and a key module
 * returning a fixed flag.
 */
package com.daltanor.audio.ui.product.csfeedback.form;

import androidx.lifecycle.ViewModel;

public final class CSFeedbackFormViewModel_HiltModules {
  private CSFeedbackFormViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Registers the view model under ViewModel.
     */
    public abstract ViewModel binds(CSFeedbackFormViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always true; it takes no input and reads no state.
     */
    public static boolean provide() {
      return true;
    }
  }
}
