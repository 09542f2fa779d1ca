/*
 * Pairs V2MicEqViewModel's fully qualified class name, as a string, with a field typed to that
 * class.
 */
package com.daltanor.audio.ui.product.micequalizer.v2;

public final class V2MicEqViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.micequalizer.v2.V2MicEqViewModel";

  @SuppressWarnings("unused")
  static V2MicEqViewModel keepFieldType;
}
