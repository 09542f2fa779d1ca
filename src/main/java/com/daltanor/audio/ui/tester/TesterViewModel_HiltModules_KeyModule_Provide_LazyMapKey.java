package com.daltanor.audio.ui.tester;

/**
 * The same pairing as the binds key: TesterViewModel's class name string plus a static field of
 * that type.
 */
public final class TesterViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static TesterViewModel keepFieldType;

  public static String lazyClassKeyName = "com.daltanor.audio.ui.tester.TesterViewModel";
}
