/*
 * Pairs an abstract BindsModule, which exposes HeroPowerViewModel as a ViewModel, with KeyModule,
 * whose provide() returns the constant true; private constructors block instantiation.
 */
package com.daltanor.audio.ui.product.dashboard.components.hero.common.power;

import androidx.lifecycle.ViewModel;

public final class HeroPowerViewModel_HiltModules {
  private HeroPowerViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(HeroPowerViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
