/*
 * Pairs a string holding the view model's fully qualified class name with a field typed to that
 * class.
 */
package com.daltanor.audio.ui.product.micequalizer.custom;

public final class MicCustomEqualizerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.micequalizer.custom.MicCustomEqualizerViewModel";

  @SuppressWarnings("unused")
  static MicCustomEqualizerViewModel keepFieldType;
}
