/*
 * Exposes KeyModule's constant true as a provider. create always returns the one shared instance
 * from InstanceHolder, and get boxes provide's result into a Boolean.
 */
package com.daltanor.audio.ui.product.voiceprompt;

import dagger.internal.Provider;

public final class VoicePromptViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VoicePromptViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VoicePromptViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class builds the singleton only when create first touches it, and JVM class
   * initialization makes that a one-time step.
   */
  public static final class InstanceHolder {
    static final VoicePromptViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VoicePromptViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
