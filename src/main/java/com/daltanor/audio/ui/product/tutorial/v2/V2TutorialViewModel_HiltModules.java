/*
 * Groups two holders for V2TutorialViewModel: BindsModule exposes it as a ViewModel, and KeyModule
 * returns true. Every constructor here is private.
 */
package com.daltanor.audio.ui.product.tutorial.v2;

import androidx.lifecycle.ViewModel;

public final class V2TutorialViewModel_HiltModules {
  private V2TutorialViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(V2TutorialViewModel viewModel);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
