/*
 * Keeps the fully qualified name of MicCustomEqualizerViewModel as a string, next to a field
 * declared with that class as its type.
 */
package com.daltanor.audio.ui.product.micequalizer.custom;

public final class MicCustomEqualizerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.micequalizer.custom.MicCustomEqualizerViewModel";

  @SuppressWarnings("unused")
  static MicCustomEqualizerViewModel keepFieldType;
}
