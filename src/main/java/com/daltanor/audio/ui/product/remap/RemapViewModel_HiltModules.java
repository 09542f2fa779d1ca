/*
 * Holds two module holders for RemapViewModel: KeyModule.provide() always returns true, and the
 * abstract BindsModule.binds() exposes a RemapViewModel as an androidx ViewModel.
 */
package com.daltanor.audio.ui.product.remap;

import androidx.lifecycle.ViewModel;

public final class RemapViewModel_HiltModules {
  private RemapViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(RemapViewModel vm);
  }
}
