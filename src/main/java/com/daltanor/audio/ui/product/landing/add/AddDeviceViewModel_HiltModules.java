/*
 * Two nested classes for AddDeviceViewModel: BindsModule's abstract binds returns it as a
 * ViewModel, and KeyModule.provide returns true with no inputs.
 */
package com.daltanor.audio.ui.product.landing.add;

import androidx.lifecycle.ViewModel;

public final class AddDeviceViewModel_HiltModules {
  private AddDeviceViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AddDeviceViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
