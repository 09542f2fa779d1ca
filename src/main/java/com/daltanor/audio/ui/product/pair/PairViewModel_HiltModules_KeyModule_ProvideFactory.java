/*
 * Supplies the constant from KeyModule.provide() through one shared factory. create() returns the
 * instance held by InstanceHolder, which the JVM builds once on first access. get() boxes the
 * boolean into a Boolean on each call.
 */
package com.daltanor.audio.ui.product.pair;

import dagger.internal.Provider;

public final class PairViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PairViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PairViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final PairViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PairViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
