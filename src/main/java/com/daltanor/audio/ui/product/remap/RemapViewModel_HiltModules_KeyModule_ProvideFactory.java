/*
 * Supplies the constant from KeyModule.provide() through one shared factory. create() returns the
 * instance held by InstanceHolder, which the JVM builds once on first access. get() boxes the
 * boolean into a Boolean on each call.
 */
package com.daltanor.audio.ui.product.remap;

import dagger.internal.Provider;

public final class RemapViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RemapViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RemapViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final RemapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RemapViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
