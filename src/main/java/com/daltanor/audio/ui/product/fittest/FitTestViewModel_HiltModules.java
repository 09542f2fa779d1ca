/*
 * Holds two nested classes for FitTestViewModel: BindsModule's abstract binds takes it as a
 * ViewModel, and KeyModule.provide always returns true.
 */
package com.daltanor.audio.ui.product.fittest;

import androidx.lifecycle.ViewModel;

public final class FitTestViewModel_HiltModules {
  private FitTestViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(FitTestViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
