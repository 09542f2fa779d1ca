package com.daltanor.audio.ui.product.chroma;

import unnamed.ViewModelBase;

public final class ChromaRGBViewModel_HiltModules {
  private ChromaRGBViewModel_HiltModules() {}

  /**
   * Binds ChromaRGBViewModel under the ViewModelBase type for keyed lookup.
   */
  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModelBase binds(ChromaRGBViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    /**
     * Always true; only its presence matters.
     */
    public static boolean provide() {
      return true;
    }
  }
}
