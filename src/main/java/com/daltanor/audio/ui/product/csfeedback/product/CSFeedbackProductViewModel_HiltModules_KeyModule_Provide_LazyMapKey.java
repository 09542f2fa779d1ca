/*
 * Holds the fully qualified CSFeedbackProductViewModel class name as a string key, next to a field
 * typed as that view model.
 */
package com.daltanor.audio.ui.product.csfeedback.product;

public final class CSFeedbackProductViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static CSFeedbackProductViewModel keepFieldType;

  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.csfeedback.product.CSFeedbackProductViewModel";
}
