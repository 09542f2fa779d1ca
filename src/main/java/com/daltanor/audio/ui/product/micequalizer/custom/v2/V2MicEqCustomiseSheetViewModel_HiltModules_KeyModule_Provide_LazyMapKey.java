/*
 * Stores the fully qualified name of V2MicEqCustomiseSheetViewModel as a string, beside a field
 * typed to that class.
 */
package com.daltanor.audio.ui.product.micequalizer.custom.v2;

public final class V2MicEqCustomiseSheetViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.micequalizer.custom.v2.V2MicEqCustomiseSheetViewModel";

  @SuppressWarnings("unused")
  static V2MicEqCustomiseSheetViewModel keepFieldType;
}
