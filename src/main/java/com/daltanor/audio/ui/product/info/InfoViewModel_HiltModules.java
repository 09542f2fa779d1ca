/*
 * Holds two nested classes for InfoViewModel: BindsModule's abstract binds takes it as a
 * ViewModel, and KeyModule.provide returns true on every call.
 */
package com.daltanor.audio.ui.product.info;

import androidx.lifecycle.ViewModel;

public final class InfoViewModel_HiltModules {
  private InfoViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(InfoViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
