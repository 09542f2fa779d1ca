/*
 * Repeats the RemapViewModel string key for the KeyModule binding, and must stay equal to that
 * class's fully qualified name.
 */
package com.daltanor.audio.ui.product.remap;

public final class RemapViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static RemapViewModel keepFieldType;

  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.remap.RemapViewModel";
}
