/*
 * Hilt binding pair for V2MicEqViewModel: BindsModule binds it as a ViewModel, and
 * KeyModule.provide reports true unconditionally.
 */
package com.daltanor.audio.ui.product.micequalizer.v2;

import androidx.lifecycle.ViewModel;

public final class V2MicEqViewModel_HiltModules {
  private V2MicEqViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(V2MicEqViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
