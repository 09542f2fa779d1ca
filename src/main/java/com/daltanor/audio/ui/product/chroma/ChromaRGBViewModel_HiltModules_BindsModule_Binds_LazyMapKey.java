/*
 * Keeps ChromaRGBViewModel's fully qualified class name as a string key, beside a field of that
 * type.
 */
package com.daltanor.audio.ui.product.chroma;

public final class ChromaRGBViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.chroma.ChromaRGBViewModel";

  static ChromaRGBViewModel keepFieldType;
}
