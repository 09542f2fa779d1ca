/*
 * Groups two holders for TutorialViewModel: BindsModule exposes it as a ViewModel, and KeyModule
 * returns constant true. Every constructor here is private.
 */
package com.daltanor.audio.ui.product.tutorial;

import androidx.lifecycle.ViewModel;

public final class TutorialViewModel_HiltModules {
  private TutorialViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(TutorialViewModel viewModel);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
