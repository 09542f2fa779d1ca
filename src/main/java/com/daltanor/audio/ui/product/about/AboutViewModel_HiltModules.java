package com.daltanor.audio.ui.product.about;

import androidx.lifecycle.ViewModel;

public final class AboutViewModel_HiltModules {
  private AboutViewModel_HiltModules() {}

  /**
   * Binds AboutViewModel to the ViewModel type so it can be looked up under its class key.
   */
  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(AboutViewModel vm);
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
