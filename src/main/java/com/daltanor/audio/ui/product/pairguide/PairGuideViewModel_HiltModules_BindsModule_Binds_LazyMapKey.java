/*
 * Stores PairGuideViewModel's fully qualified name as a string key, which must follow any rename
 * or move.
 */
package com.daltanor.audio.ui.product.pairguide;

public final class PairGuideViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PairGuideViewModel keepFieldType;

  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.pairguide.PairGuideViewModel";
}
