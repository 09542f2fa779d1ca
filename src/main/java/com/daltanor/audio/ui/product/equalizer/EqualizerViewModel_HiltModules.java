/*
 * Groups two modules for EqualizerViewModel: BindsModule declares binds to expose it as a
 * ViewModel, and KeyModule returns a constant true.
 */
package com.daltanor.audio.ui.product.equalizer;

import androidx.lifecycle.ViewModel;

public final class EqualizerViewModel_HiltModules {
  private EqualizerViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(EqualizerViewModel viewModel);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
