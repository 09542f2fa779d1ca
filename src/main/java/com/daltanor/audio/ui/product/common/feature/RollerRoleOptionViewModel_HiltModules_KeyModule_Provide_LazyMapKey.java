package com.daltanor.audio.ui.product.common.feature;

/**
 * Lazy map key for the key module entry; the string must match the qualified class name.
 */
public final class RollerRoleOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps the view model type referenced alongside its lazy class key.
  static RollerRoleOptionViewModel keepFieldType;

  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.common.feature.RollerRoleOptionViewModel";

}
