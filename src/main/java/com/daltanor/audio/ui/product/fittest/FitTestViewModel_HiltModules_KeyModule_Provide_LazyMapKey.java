/*
 * Pairs a static field typed as the view model with that class's fully qualified name as a string.
 */
package com.daltanor.audio.ui.product.fittest;

public final class FitTestViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static FitTestViewModel keepFieldType;
  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.fittest.FitTestViewModel";
}
