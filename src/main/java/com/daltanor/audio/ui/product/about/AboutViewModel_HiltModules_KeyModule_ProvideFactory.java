/*
 * Acts as a Dagger provider of the Boolean true: get and the static provide both forward to
 * AboutViewModel_HiltModules.KeyModule.provide, and create returns one instance from
 * InstanceHolder.
 */
package com.daltanor.audio.ui.product.about;

import dagger.internal.Provider;

public final class AboutViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    // The primitive boolean from provide is autoboxed to Boolean here.
    return provide();
  }

  public static AboutViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AboutViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final AboutViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AboutViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
