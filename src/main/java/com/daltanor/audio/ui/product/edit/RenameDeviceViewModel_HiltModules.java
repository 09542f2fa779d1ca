/*
 * Groups two modules for RenameDeviceViewModel: BindsModule declares binds to expose it as a
 * ViewModel, and KeyModule returns a constant true.
 */
package com.daltanor.audio.ui.product.edit;

import androidx.lifecycle.ViewModel;

public final class RenameDeviceViewModel_HiltModules {
  private RenameDeviceViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(RenameDeviceViewModel viewModel);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
