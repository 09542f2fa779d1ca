package com.daltanor.audio.ui.product.common.feature;

/**
 * Lazy map key for the key module entry; renaming the view model requires changing this string.
 */
public final class QuickSettingOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps the view model type referenced alongside its lazy class key.
  static QuickSettingOptionViewModel keepFieldType;

  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.common.feature.QuickSettingOptionViewModel";

}
