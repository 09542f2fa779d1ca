/*
 * Wraps KeyModule.provide as a Dagger Provider of Boolean. get boxes the value through
 * Boolean.valueOf, which returns the cached Boolean.TRUE, and create returns one shared instance
 * rather than a new one.
 */
package com.daltanor.audio.ui.product.micequalizer.custom.v2;

import dagger.internal.Provider;

public final class V2MicEqCustomiseSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return Boolean.valueOf(provide());
  }

  public static V2MicEqCustomiseSheetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return V2MicEqCustomiseSheetViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialization builds INSTANCE once, on first access to this holder.
   */
  public static final class InstanceHolder {
    static final V2MicEqCustomiseSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new V2MicEqCustomiseSheetViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
