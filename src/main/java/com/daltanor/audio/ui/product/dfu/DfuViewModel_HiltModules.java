/*
 * Groups two modules for DfuViewModel: BindsModule declares binds to expose a DfuViewModel as a
 * ViewModel, and KeyModule supplies a constant true.
 */
package com.daltanor.audio.ui.product.dfu;

import androidx.lifecycle.ViewModel;

public final class DfuViewModel_HiltModules {
  private DfuViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(DfuViewModel viewModel);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
