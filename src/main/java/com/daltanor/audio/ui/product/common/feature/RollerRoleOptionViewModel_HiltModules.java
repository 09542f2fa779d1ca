/*
 * Holds two nested modules for the roller role view model: an abstract bind that types it as a
 * ViewModel, and a key module that returns true.
 */
package com.daltanor.audio.ui.product.common.feature;

import androidx.lifecycle.ViewModel;

public final class RollerRoleOptionViewModel_HiltModules {
  private RollerRoleOptionViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(RollerRoleOptionViewModel viewmodel);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
