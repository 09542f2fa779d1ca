/*
 * Holds two nested modules for the output source view model: an abstract bind that types it as a
 * ViewModel, and a key module that returns true.
 */
package com.daltanor.audio.ui.product.common.feature;

import androidx.lifecycle.ViewModel;

public final class OutputSourceOptionViewModel_HiltModules {
  private OutputSourceOptionViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(OutputSourceOptionViewModel viewmodel);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
