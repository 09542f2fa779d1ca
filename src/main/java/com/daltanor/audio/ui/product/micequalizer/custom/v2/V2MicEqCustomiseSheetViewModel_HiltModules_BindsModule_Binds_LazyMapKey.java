/*
 * A string with V2MicEqCustomiseSheetViewModel's fully qualified name, paired with a static field
 * whose declared type is that class.
 */
package com.daltanor.audio.ui.product.micequalizer.custom.v2;

public final class V2MicEqCustomiseSheetViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.micequalizer.custom.v2.V2MicEqCustomiseSheetViewModel";

  @SuppressWarnings("unused")
  static V2MicEqCustomiseSheetViewModel keepFieldType;
}
