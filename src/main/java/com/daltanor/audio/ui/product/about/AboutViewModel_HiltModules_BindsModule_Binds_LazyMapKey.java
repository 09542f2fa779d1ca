/*
 * Keeps AboutViewModel's fully qualified class name as a string key, beside a field of that type.
 */
package com.daltanor.audio.ui.product.about;

public final class AboutViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.about.AboutViewModel";

  static AboutViewModel keepFieldType;
}
