/*
 * Holds the binding pieces for PermissionPrimerViewModel: an abstract bind to the ViewModel type
 * and a key flag that always returns true.
 */
package com.daltanor.audio.ui.common.primer;

import androidx.lifecycle.ViewModel;

public final class PermissionPrimerViewModel_HiltModules {
  private PermissionPrimerViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(PermissionPrimerViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
