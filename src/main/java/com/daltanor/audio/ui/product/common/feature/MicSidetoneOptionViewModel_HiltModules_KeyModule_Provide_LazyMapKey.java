package com.daltanor.audio.ui.product.common.feature;

/**
 * Lazy map key for the key module entry; keep the string equal to the view model class name.
 */
public final class MicSidetoneOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps the view model type referenced alongside its lazy class key.
  static MicSidetoneOptionViewModel keepFieldType;

  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.common.feature.MicSidetoneOptionViewModel";

}
