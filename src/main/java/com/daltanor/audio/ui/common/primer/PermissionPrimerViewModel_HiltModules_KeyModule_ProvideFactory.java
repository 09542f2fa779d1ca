/*
 * Serves KeyModule's constant true through one shared Provider instance; it keeps no state, so
 * that one instance serves every caller.
 */
package com.daltanor.audio.ui.common.primer;

import dagger.internal.Provider;

public final class PermissionPrimerViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    // Boxes the primitive true into Boolean on each call.
    return provide();
  }

  public static PermissionPrimerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PermissionPrimerViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Created once by the JVM on first access to InstanceHolder, which class initialization makes
     * thread-safe.
     */
    static final PermissionPrimerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PermissionPrimerViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
