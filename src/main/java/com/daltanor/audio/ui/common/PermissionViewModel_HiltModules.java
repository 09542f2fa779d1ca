/*
 * Groups the two Hilt modules for PermissionViewModel: one offers it as a ViewModel, and the other
 * supplies a constant true.
 */
package com.daltanor.audio.ui.common;

import androidx.lifecycle.ViewModel;

public final class PermissionViewModel_HiltModules {
  private PermissionViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PermissionViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns true in every case and takes no input.
     */
    public static boolean provide() {
      return true;
    }
  }
}
