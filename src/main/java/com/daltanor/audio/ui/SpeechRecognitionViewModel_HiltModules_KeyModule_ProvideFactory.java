/*
 * Exposes KeyModule's constant true as a Provider through one shared instance.
 */
package com.daltanor.audio.ui;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SpeechRecognitionViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  // Boxes the boolean from provide into a Boolean on each call.
  @Override
  public Boolean get() {
    return provide();
  }

  public static SpeechRecognitionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SpeechRecognitionViewModel_HiltModules.KeyModule.provide();
  }

  // Uses the holder idiom: INSTANCE is built when create first touches InstanceHolder, and class
  // initialization ensures it is built only once across threads.
  public static final class InstanceHolder {
    static final SpeechRecognitionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SpeechRecognitionViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
