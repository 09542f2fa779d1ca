package com.daltanor.audio.ui.product.dashboard.components.hero.common.camera;

import androidx.lifecycle.ViewModel;

/**
 * Groups two holders with private constructors: BindsModule declares HeroCameraViewModel as a
 * ViewModel through an abstract method, and KeyModule.provide() returns the constant true.
 */
public final class HeroCameraViewModel_HiltModules {
  private HeroCameraViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(HeroCameraViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
