/*
 * Hands out KeyModule.provide's true value as a Boolean through one shared factory object.
 */
package com.daltanor.audio.ui.product.layla.remap;

import dagger.internal.Provider;

public final class LaylaRemapViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LaylaRemapViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LaylaRemapViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: INSTANCE is created on the first call to create, under JVM class-initialization
   * locking.
   */
  public static final class InstanceHolder {
    static final LaylaRemapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LaylaRemapViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
