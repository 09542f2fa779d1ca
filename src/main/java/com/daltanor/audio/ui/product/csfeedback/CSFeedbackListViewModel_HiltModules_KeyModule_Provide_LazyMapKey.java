/*
 * Holds CSFeedbackListViewModel's full class name as a string key, beside a field typed with it.
 */
package com.daltanor.audio.ui.product.csfeedback;

public final class CSFeedbackListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static CSFeedbackListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.csfeedback.CSFeedbackListViewModel";
}
