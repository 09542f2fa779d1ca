/*
 * Records V2TutorialViewModel's fully qualified name as a string, next to a static field typed
 * with that class.
 */
package com.daltanor.audio.ui.product.tutorial.v2;

public final class V2TutorialViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.tutorial.v2.V2TutorialViewModel";

  static V2TutorialViewModel keepFieldType;
}
