/*
 * Supplies the KeyModule value through Dagger's Provider interface. get boxes the result of
 * provide, which forwards to KeyModule.provide and so is always true. create hands out one shared
 * instance.
 */
package com.daltanor.audio.ui.product.micequalizer.custom;

import dagger.internal.Provider;

public final class MicCustomEqualizerViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return Boolean.valueOf(provide());
  }

  public static MicCustomEqualizerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MicCustomEqualizerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM builds INSTANCE once, on first use of this class, so create needs no
   * locking.
   */
  public static final class InstanceHolder {
    static final MicCustomEqualizerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MicCustomEqualizerViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
