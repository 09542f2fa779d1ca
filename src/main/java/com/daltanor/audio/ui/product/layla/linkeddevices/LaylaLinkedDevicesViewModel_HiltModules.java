package com.daltanor.audio.ui.product.layla.linkeddevices;

import androidx.lifecycle.ViewModel;

public final class LaylaLinkedDevicesViewModel_HiltModules {
  private LaylaLinkedDevicesViewModel_HiltModules() {
  }

  /**
   * Never instantiated. binds declares the mapping of this view model to a ViewModel.
   */
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(LaylaLinkedDevicesViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Constant true. The value itself is not meaningful beyond being present.
     */
    public static boolean provide() {
      return true;
    }
  }
}
