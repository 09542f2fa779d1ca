package com.daltanor.audio.ui.product.connected;

/**
 * The field below keeps the view model type referenced from this key class.
 */
public final class OnBoardViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static OnBoardViewModel keepFieldType;

  // Class name used as the lazy map key for the view model binding.
  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.connected.OnBoardViewModel";
}
