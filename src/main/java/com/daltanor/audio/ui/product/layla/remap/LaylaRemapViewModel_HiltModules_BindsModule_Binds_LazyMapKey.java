/*
 * Holds the remap view model's fully qualified class name as a string key.
 */
package com.daltanor.audio.ui.product.layla.remap;

public final class LaylaRemapViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.layla.remap.LaylaRemapViewModel";

  static LaylaRemapViewModel keepFieldType;
}
