/*
 * Holds two nested modules for the sidetone view model: an abstract bind that types it as a
 * ViewModel, and a key module that returns true.
 */
package com.daltanor.audio.ui.product.common.feature;

import androidx.lifecycle.ViewModel;

public final class MicSidetoneOptionViewModel_HiltModules {
  private MicSidetoneOptionViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MicSidetoneOptionViewModel viewmodel);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
