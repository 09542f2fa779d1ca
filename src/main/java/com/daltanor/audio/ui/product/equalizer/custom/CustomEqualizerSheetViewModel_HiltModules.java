/*
 * Groups two modules for CustomEqualizerSheetViewModel: BindsModule declares binds to expose the
 * sheet view model as a ViewModel, and KeyModule returns a constant true.
 */
package com.daltanor.audio.ui.product.equalizer.custom;

import androidx.lifecycle.ViewModel;

public final class CustomEqualizerSheetViewModel_HiltModules {
  private CustomEqualizerSheetViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(CustomEqualizerSheetViewModel viewModel);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
