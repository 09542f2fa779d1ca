/*
 * Groups two holders for CSFeedbackListViewModel: an abstract ViewModel binding and a key module
 * returning a fixed flag.
 */
package com.daltanor.audio.ui.product.csfeedback;

import androidx.lifecycle.ViewModel;

public final class CSFeedbackListViewModel_HiltModules {
  private CSFeedbackListViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the view model under the ViewModel type.
     */
    public abstract ViewModel binds(CSFeedbackListViewModel vm);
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
