/*
 * Holds Hilt modules for V2EqMainViewModel: KeyModule's provide() always returns true, and
 * BindsModule declares the view model bound as a ViewModel.
 */
package com.daltanor.audio.ui.product.equalizer.v2.viewmodel;

import androidx.lifecycle.ViewModel;

public final class V2EqMainViewModel_HiltModules {
  private V2EqMainViewModel_HiltModules() {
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

    public abstract ViewModel binds(V2EqMainViewModel vm);
  }
}
