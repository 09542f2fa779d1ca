package com.daltanor.audio.ui.tester;

import dagger.internal.Provider;

/**
 * Wraps KeyModule.provide as a provider, and get boxes its true result into a Boolean. create
 * always returns the one instance in InstanceHolder, which is built when that nested class is
 * first loaded.
 */
public final class TesterViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TesterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TesterViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final TesterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TesterViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
