package com.daltanor.audio.ui.product.about;

import unnamed.ViewModelBase;

public final class AboutViewModel_HiltModules {
  private AboutViewModel_HiltModules() {}

  /**
   * Binds AboutViewModel to the ViewModelBase type so it can be looked up under its class key.
   */
  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModelBase binds(AboutViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    /**
     * Always true; the value itself carries no data.
     */
    public static boolean provide() {
      return true;
    }
  }
}
