package com.daltanor.audio.ui.product.chroma;

import dagger.internal.Provider;

/**
 * Dagger provider of the Boolean true: get and the static provide forward to
 * ChromaRGBViewModel_HiltModules.KeyModule.provide, and create returns the one instance held in
 * InstanceHolder.
 */
public final class ChromaRGBViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    // provide yields a primitive boolean, autoboxed to Boolean on return.
    return provide();
  }

  public static ChromaRGBViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChromaRGBViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final ChromaRGBViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChromaRGBViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
