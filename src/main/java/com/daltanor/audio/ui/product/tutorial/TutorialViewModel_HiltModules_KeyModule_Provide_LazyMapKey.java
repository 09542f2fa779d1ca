/*
 * Stores TutorialViewModel's fully qualified name as a string, together with a static field typed
 * with that class.
 */
package com.daltanor.audio.ui.product.tutorial;

public final class TutorialViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.tutorial.TutorialViewModel";

  static TutorialViewModel keepFieldType;
}
