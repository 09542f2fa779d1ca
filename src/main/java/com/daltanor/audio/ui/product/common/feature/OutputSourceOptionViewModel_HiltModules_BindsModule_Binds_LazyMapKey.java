package com.daltanor.audio.ui.product.common.feature;

/**
 * Lazy map key for the binds entry; renaming the view model class requires updating this string.
 */
public final class OutputSourceOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps the view model type referenced alongside its lazy class key.
  static OutputSourceOptionViewModel keepFieldType;

  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.common.feature.OutputSourceOptionViewModel";

}
