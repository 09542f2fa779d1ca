/*
 * Keeps TutorialViewModel's fully qualified name as a string, beside a static field typed with
 * that class.
 */
package com.daltanor.audio.ui.product.tutorial;

public final class TutorialViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.tutorial.TutorialViewModel";

  static TutorialViewModel keepFieldType;
}
