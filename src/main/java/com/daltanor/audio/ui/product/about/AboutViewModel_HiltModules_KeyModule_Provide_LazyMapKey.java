/*
 * Holds AboutViewModel's fully qualified class name as a string key, next to a field of that type.
 */
package com.daltanor.audio.ui.product.about;

public final class AboutViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.about.AboutViewModel";

  static AboutViewModel keepFieldType;
}
