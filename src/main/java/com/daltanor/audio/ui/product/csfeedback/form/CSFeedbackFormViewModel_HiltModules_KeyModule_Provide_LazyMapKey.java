/*
 * Holds CSFeedbackFormViewModel's full class name as a string key, beside a field typed with that
 * class.
 */
package com.daltanor.audio.ui.product.csfeedback.form;

public final class CSFeedbackFormViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static CSFeedbackFormViewModel keepFieldType;

  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.csfeedback.form.CSFeedbackFormViewModel";
}
