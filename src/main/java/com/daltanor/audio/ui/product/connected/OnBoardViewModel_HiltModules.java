/*
 * Groups two holders for OnBoardViewModel: an abstract ViewModel binding and a key module
 * returning a fixed flag.
 */
package com.daltanor.audio.ui.product.connected;

import androidx.lifecycle.ViewModel;

public final class OnBoardViewModel_HiltModules {
  private OnBoardViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the view model to its ViewModel type.
     */
    public abstract ViewModel binds(OnBoardViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always true; it takes no input and reads no state.
     */
    public static boolean provide() {
      return true;
    }
  }
}
