/*
 * Exposes the key module's boolean as a provider: get boxes the result of the static provide,
 * which only delegates, and create returns one shared instance.
 */
package com.daltanor.audio.ui.product.common.feature;

import dagger.internal.Provider;

public final class MicMuteOptionViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MicMuteOptionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MicMuteOptionViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Built when create first touches the holder class.
     */
    static final MicMuteOptionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MicMuteOptionViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
