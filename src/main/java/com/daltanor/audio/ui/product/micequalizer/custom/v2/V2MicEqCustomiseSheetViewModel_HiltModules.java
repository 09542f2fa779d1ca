/*
 * Hilt binding pair for V2MicEqCustomiseSheetViewModel: BindsModule maps it to the ViewModel type
 * through an abstract method, and KeyModule.provide returns the constant true.
 */
package com.daltanor.audio.ui.product.micequalizer.custom.v2;

import androidx.lifecycle.ViewModel;

public final class V2MicEqCustomiseSheetViewModel_HiltModules {
  private V2MicEqCustomiseSheetViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(V2MicEqCustomiseSheetViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
