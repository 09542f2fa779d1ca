/*
 * Holds two nested modules for the quick connect view model: an abstract bind that types it as a
 * ViewModel, and a key module that returns true.
 */
package com.daltanor.audio.ui.product.common.feature;

import androidx.lifecycle.ViewModel;

public final class QuickConnectOptionViewModel_HiltModules {
  private QuickConnectOptionViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(QuickConnectOptionViewModel viewmodel);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
