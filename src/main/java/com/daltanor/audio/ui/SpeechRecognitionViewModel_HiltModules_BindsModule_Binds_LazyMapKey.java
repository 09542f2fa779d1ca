/*
 * Keeps SpeechRecognitionViewModel's fully qualified name as a string key, and keepFieldType is
 * never assigned here.
 */
package com.daltanor.audio.ui;

public final class SpeechRecognitionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SpeechRecognitionViewModel keepFieldType;

  public static String lazyClassKeyName = "com.daltanor.audio.ui.SpeechRecognitionViewModel";
}
