/*
 * Stores DfuViewModel's fully qualified class name as a string, next to a field typed to that
 * class.
 */
package com.daltanor.audio.ui.product.dfu;

public final class DfuViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DfuViewModel keepFieldType;

  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.dfu.DfuViewModel";
}
