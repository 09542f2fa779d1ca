package com.daltanor.audio.ui.product.common.feature;

/**
 * Lazy map key for the key module entry; the string must track the view model's fully qualified
 * name.
 */
public final class OutputSourceOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps the view model type referenced alongside its lazy class key.
  static OutputSourceOptionViewModel keepFieldType;

  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.common.feature.OutputSourceOptionViewModel";

}
