/*
 * Holds the binds and key module classes for DashboardViewModel, and the private constructors keep
 * all three from being created here.
 */
package com.daltanor.audio.ui.product.dashboard;

import androidx.lifecycle.ViewModel;

public final class DashboardViewModel_HiltModules {
  private DashboardViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(DashboardViewModel viewModel);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns the constant true, with no inputs or state.
     */
    public static boolean provide() {
      return true;
    }
  }
}
