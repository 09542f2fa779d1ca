/*
 * Groups two nested holders for ErrorViewModel: BindsModule exposes it as a ViewModel and
 * KeyModule supplies its key flag.
 */
package com.daltanor.audio.ui.common.error;

import androidx.lifecycle.ViewModel;

public final class ErrorViewModel_HiltModules {
  private ErrorViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(ErrorViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
