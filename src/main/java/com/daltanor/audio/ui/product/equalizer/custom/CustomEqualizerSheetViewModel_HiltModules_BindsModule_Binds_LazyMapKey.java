/*
 * Stores CustomEqualizerSheetViewModel's fully qualified class name as a string, next to a field
 * typed to that class.
 */
package com.daltanor.audio.ui.product.equalizer.custom;

public final class CustomEqualizerSheetViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CustomEqualizerSheetViewModel keepFieldType;

  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.equalizer.custom.CustomEqualizerSheetViewModel";
}
