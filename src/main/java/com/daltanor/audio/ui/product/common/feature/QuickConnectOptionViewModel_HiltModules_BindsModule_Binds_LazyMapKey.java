package com.daltanor.audio.ui.product.common.feature;

/**
 * Lazy map key for the binds entry; the name must equal the view model class's qualified name.
 */
public final class QuickConnectOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps the view model type referenced alongside its lazy class key.
  static QuickConnectOptionViewModel keepFieldType;

  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.common.feature.QuickConnectOptionViewModel";

}
