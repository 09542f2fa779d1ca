/*
 * Groups two Hilt modules for V2EqCustomiseSheetViewModel: KeyModule's provide() always yields
 * true, and BindsModule declares the view model bound as a ViewModel.
 */
package com.daltanor.audio.ui.product.equalizer.v2.viewmodel;

import androidx.lifecycle.ViewModel;

public final class V2EqCustomiseSheetViewModel_HiltModules {
  private V2EqCustomiseSheetViewModel_HiltModules() {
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

    public abstract ViewModel binds(V2EqCustomiseSheetViewModel vm);
  }
}
