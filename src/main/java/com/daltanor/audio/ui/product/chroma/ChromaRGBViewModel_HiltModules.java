/*
 * Groups two modules for ChromaRGBViewModel: BindsModule exposes it under the ViewModel type, and
 * KeyModule.provide returns true, read through
 * ChromaRGBViewModel_HiltModules_KeyModule_ProvideFactory.
 */
package com.daltanor.audio.ui.product.chroma;

import androidx.lifecycle.ViewModel;

public final class ChromaRGBViewModel_HiltModules {
  private ChromaRGBViewModel_HiltModules() {}

  /**
   * Binds ChromaRGBViewModel under the ViewModel type for keyed lookup.
   */
  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(ChromaRGBViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
