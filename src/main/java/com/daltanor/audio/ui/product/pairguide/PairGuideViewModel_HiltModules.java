/*
 * Holds two module holders for PairGuideViewModel: KeyModule.provide() always returns true, and
 * the abstract BindsModule.binds() exposes a PairGuideViewModel as an androidx ViewModel.
 */
package com.daltanor.audio.ui.product.pairguide;

import androidx.lifecycle.ViewModel;

public final class PairGuideViewModel_HiltModules {
  private PairGuideViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PairGuideViewModel vm);
  }
}
