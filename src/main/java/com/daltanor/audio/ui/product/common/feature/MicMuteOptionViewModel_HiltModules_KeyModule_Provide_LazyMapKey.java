package com.daltanor.audio.ui.product.common.feature;

/**
 * Lazy map key for this view model; the name string must match the class's fully qualified name
 * exactly.
 */
public final class MicMuteOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps the view model type referenced alongside its lazy class key.
  static MicMuteOptionViewModel keepFieldType;

  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.common.feature.MicMuteOptionViewModel";

}
