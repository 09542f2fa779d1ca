package com.daltanor.audio.ui.product.dashboard.layla;

import dagger.internal.Provider;

/**
 * Presents KeyModule.provide() as a Provider: get() boxes the constant true into a Boolean, and
 * create() gives every caller the same factory instance.
 */
public final class LaylaDashboardViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LaylaDashboardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LaylaDashboardViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * This holder's class initialization, triggered on the first create(), is what constructs
   * INSTANCE.
   */
  public static final class InstanceHolder {
    static final LaylaDashboardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LaylaDashboardViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
