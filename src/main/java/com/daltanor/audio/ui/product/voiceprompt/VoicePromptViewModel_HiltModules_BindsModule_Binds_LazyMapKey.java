/*
 * Stores the voice prompt view model's class name as a string key, and keepFieldType keeps that
 * class referenced.
 */
package com.daltanor.audio.ui.product.voiceprompt;

public final class VoicePromptViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.voiceprompt.VoicePromptViewModel";

  static VoicePromptViewModel keepFieldType;
}
