/*
 * Groups two holders for SettingViewModel: BindsModule exposes the view model as a ViewModel, and
 * KeyModule returns a constant true. Every constructor here is private.
 */
package com.daltanor.audio.ui.product.setting;

import androidx.lifecycle.ViewModel;

public final class SettingViewModel_HiltModules {
  private SettingViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SettingViewModel viewModel);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
