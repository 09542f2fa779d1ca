/*
 * Keeps the view model's fully qualified class name as a string alongside a field of its type.
 */
package com.daltanor.audio.ui.product.fittest;

public final class FitTestViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static FitTestViewModel keepFieldType;
  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.fittest.FitTestViewModel";
}
