/*
 * Holds two module holders for PairViewModel: KeyModule.provide() always returns true, and the
 * abstract BindsModule.binds() exposes a PairViewModel as an androidx ViewModel.
 */
package com.daltanor.audio.ui.product.pair;

import androidx.lifecycle.ViewModel;

public final class PairViewModel_HiltModules {
  private PairViewModel_HiltModules() {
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

    public abstract ViewModel binds(PairViewModel vm);
  }
}
