/*
 * Records MainViewModel's fully qualified name as a string, which must change if the class is
 * moved or renamed.
 */
package com.daltanor.audio.ui;

public final class MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MainViewModel keepFieldType;

  public static String lazyClassKeyName = "com.daltanor.audio.ui.MainViewModel";
}
