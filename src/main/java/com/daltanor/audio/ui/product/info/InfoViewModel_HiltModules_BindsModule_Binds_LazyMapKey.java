/*
 * Stores InfoViewModel's fully qualified name as a string next to a field of its type.
 */
package com.daltanor.audio.ui.product.info;

public final class InfoViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static InfoViewModel keepFieldType;
  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.info.InfoViewModel";
}
