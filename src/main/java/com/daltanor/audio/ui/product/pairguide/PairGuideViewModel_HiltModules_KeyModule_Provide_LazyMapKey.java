/*
 * Repeats the PairGuideViewModel string key for the KeyModule binding, and must stay equal to that
 * class's fully qualified name.
 */
package com.daltanor.audio.ui.product.pairguide;

public final class PairGuideViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PairGuideViewModel keepFieldType;

  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.pairguide.PairGuideViewModel";
}
