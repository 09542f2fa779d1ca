/*
 * Holds V2MicEqViewModel's fully qualified name as a string, beside a field whose declared type is
 * that class.
 */
package com.daltanor.audio.ui.product.micequalizer.v2;

public final class V2MicEqViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.micequalizer.v2.V2MicEqViewModel";

  @SuppressWarnings("unused")
  static V2MicEqViewModel keepFieldType;
}
