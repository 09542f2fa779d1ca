package com.daltanor.audio.ui.product.csfeedback;

/**
 * The static field keeps a typed reference to the view model class.
 */
public final class CSFeedbackListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CSFeedbackListViewModel keepFieldType;

  // Class name used as the lazy map key for the view model binding.
  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.csfeedback.CSFeedbackListViewModel";
}
