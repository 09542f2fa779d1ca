package com.daltanor.audio.ui.product.layla.remap;

/**
 * The same class-name string key, here tied to the key module's provide binding.
 */
public final class LaylaRemapViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.layla.remap.LaylaRemapViewModel";

  static LaylaRemapViewModel keepFieldType;
}
