/*
 * Stores PairViewModel's fully qualified name as a string key, which must follow any rename or
 * move.
 */
package com.daltanor.audio.ui.product.pair;

public final class PairViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PairViewModel keepFieldType;

  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.pair.PairViewModel";
}
