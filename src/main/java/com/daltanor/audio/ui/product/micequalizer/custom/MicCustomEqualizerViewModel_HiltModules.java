/*
 * Declares the Hilt binding pair for MicCustomEqualizerViewModel: BindsModule exposes it as a
 * ViewModel, and KeyModule.provide always returns true. Neither nested class can be instantiated
 * from outside.
 */
package com.daltanor.audio.ui.product.micequalizer.custom;

import androidx.lifecycle.ViewModel;

public final class MicCustomEqualizerViewModel_HiltModules {
  private MicCustomEqualizerViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(MicCustomEqualizerViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
