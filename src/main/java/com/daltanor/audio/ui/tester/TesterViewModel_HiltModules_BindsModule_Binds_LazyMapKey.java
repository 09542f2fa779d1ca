package com.daltanor.audio.ui.tester;

/**
 * Stores TesterViewModel's fully qualified name as a string beside a static field of that type.
 */
public final class TesterViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static TesterViewModel keepFieldType;

  public static String lazyClassKeyName = "com.daltanor.audio.ui.tester.TesterViewModel";
}
