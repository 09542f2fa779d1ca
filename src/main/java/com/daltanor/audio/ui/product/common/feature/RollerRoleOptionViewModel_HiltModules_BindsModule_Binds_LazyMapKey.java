package com.daltanor.audio.ui.product.common.feature;

/**
 * Lazy map key for the binds entry; keep the string equal to the class name.
 */
public final class RollerRoleOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps the view model type referenced alongside its lazy class key.
  static RollerRoleOptionViewModel keepFieldType;

  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.common.feature.RollerRoleOptionViewModel";

}
