/*
 * Ties the CSFeedbackProductViewModel type to its fully qualified class name, which is held as a
 * string key.
 */
package com.daltanor.audio.ui.product.csfeedback.product;

public final class CSFeedbackProductViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CSFeedbackProductViewModel keepFieldType;

  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.csfeedback.product.CSFeedbackProductViewModel";
}
