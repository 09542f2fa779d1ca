package com.daltanor.audio.ui.product.landing.known;

import androidx.lifecycle.ViewModel;

public final class KnownDevicesViewModel_HiltModules {
  private KnownDevicesViewModel_HiltModules() {
  }

  /**
   * Abstract with a private constructor, so it is never instantiated. binds only declares that the
   * view model is bound as a ViewModel.
   */
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(KnownDevicesViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always true. The key module's value carries no data.
     */
    public static boolean provide() {
      return true;
    }
  }
}
