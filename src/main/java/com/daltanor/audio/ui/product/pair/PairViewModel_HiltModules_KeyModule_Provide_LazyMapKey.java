/*
 * Repeats the PairViewModel string key for the KeyModule binding, and must stay equal to that
 * class's fully qualified name.
 */
package com.daltanor.audio.ui.product.pair;

public final class PairViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PairViewModel keepFieldType;

  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.pair.PairViewModel";
}
