/*
 * Same string key as the binds key, keeping the voice prompt view model class referenced through
 * keepFieldType.
 */
package com.daltanor.audio.ui.product.voiceprompt;

public final class VoicePromptViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.voiceprompt.VoicePromptViewModel";

  static VoicePromptViewModel keepFieldType;
}
