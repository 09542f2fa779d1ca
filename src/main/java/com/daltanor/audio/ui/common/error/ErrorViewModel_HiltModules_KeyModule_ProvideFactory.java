/*
 * Serves KeyModule's constant true as a Provider, through one shared instance that keeps no state.
 */
package com.daltanor.audio.ui.common.error;

import dagger.internal.Provider;

public final class ErrorViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    // Boxes the primitive result into Boolean to match the Provider return type.
    return provide();
  }

  public static ErrorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ErrorViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * The JVM creates INSTANCE once, on first access to InstanceHolder, and class initialization
     * makes that thread-safe.
     */
    static final ErrorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ErrorViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
