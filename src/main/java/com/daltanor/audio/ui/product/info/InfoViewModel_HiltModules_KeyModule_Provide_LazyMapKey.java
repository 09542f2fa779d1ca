/*
 * Keeps a field of type InfoViewModel together with that class's fully qualified name as a string.
 */
package com.daltanor.audio.ui.product.info;

public final class InfoViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static InfoViewModel keepFieldType;
  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.info.InfoViewModel";
}
