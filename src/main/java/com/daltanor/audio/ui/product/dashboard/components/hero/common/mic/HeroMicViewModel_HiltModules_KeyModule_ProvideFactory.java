package com.daltanor.audio.ui.product.dashboard.components.hero.common.mic;

import dagger.internal.Provider;

/**
 * Adapts KeyModule.provide() to Provider: get() returns its true value boxed as Boolean, and
 * create() returns one shared instance rather than building a new one.
 */
public final class HeroMicViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HeroMicViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HeroMicViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The shared instance is created during this holder's class initialization, which the JVM runs
   * on first access from create().
   */
  public static final class InstanceHolder {
    static final HeroMicViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HeroMicViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
