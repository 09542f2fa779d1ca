/*
 * Stores EqualizerViewModel's fully qualified class name as a string, next to a field typed to
 * that class.
 */
package com.daltanor.audio.ui.product.equalizer;

public final class EqualizerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static EqualizerViewModel keepFieldType;

  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.equalizer.EqualizerViewModel";
}
