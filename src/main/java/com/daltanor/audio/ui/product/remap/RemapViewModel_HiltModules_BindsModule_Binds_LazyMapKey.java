/*
 * Stores RemapViewModel's fully qualified name as a string key, which must follow any rename or
 * move.
 */
package com.daltanor.audio.ui.product.remap;

public final class RemapViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static RemapViewModel keepFieldType;

  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.remap.RemapViewModel";
}
