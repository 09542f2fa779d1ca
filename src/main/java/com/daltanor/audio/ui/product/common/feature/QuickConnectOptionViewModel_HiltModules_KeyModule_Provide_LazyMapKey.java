package com.daltanor.audio.ui.product.common.feature;

/**
 * Lazy map key for the key module entry; keep it in step with the class name.
 */
public final class QuickConnectOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps the view model type referenced alongside its lazy class key.
  static QuickConnectOptionViewModel keepFieldType;

  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.common.feature.QuickConnectOptionViewModel";

}
