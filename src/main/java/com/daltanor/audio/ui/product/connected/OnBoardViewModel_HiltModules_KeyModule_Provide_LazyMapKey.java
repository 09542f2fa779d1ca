/*
 * Holds OnBoardViewModel's full class name as a string key, beside a field typed with it.
 */
package com.daltanor.audio.ui.product.connected;

public final class OnBoardViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static OnBoardViewModel keepFieldType;

  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.connected.OnBoardViewModel";
}
