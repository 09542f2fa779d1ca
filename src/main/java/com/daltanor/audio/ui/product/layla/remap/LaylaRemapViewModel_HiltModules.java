/*
 * Holds two nested modules for the remap view model: an abstract binds declaration mapping it to
 * ViewModel, and a key module whose provide always returns true.
 */
package com.daltanor.audio.ui.product.layla.remap;

import androidx.lifecycle.ViewModel;

public final class LaylaRemapViewModel_HiltModules {
  private LaylaRemapViewModel_HiltModules() {
  }

  /**
   * Never instantiated. binds declares this view model as a ViewModel.
   */
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(LaylaRemapViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
