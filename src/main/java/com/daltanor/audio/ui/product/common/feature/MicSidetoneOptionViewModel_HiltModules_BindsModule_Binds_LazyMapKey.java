package com.daltanor.audio.ui.product.common.feature;

/**
 * Lazy map key for the binds entry; the string must match the view model class name exactly.
 */
public final class MicSidetoneOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps the view model type referenced alongside its lazy class key.
  static MicSidetoneOptionViewModel keepFieldType;

  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.common.feature.MicSidetoneOptionViewModel";

}
