package com.daltanor.audio.ui.product.csfeedback.form;

/**
 * The static field retains a reference to the view model type for this key class.
 */
public final class CSFeedbackFormViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CSFeedbackFormViewModel keepFieldType;

  // Class name used as the lazy map key for the view model binding.
  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.csfeedback.form.CSFeedbackFormViewModel";
}
