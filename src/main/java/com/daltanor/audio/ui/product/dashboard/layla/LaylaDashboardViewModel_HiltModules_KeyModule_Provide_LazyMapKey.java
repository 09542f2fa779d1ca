package com.daltanor.audio.ui.product.dashboard.layla;

/**
 * Repeats the Binds key class's LaylaDashboardViewModel name, as text that does not follow
 * renames.
 */
public final class LaylaDashboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.dashboard.layla.LaylaDashboardViewModel";

  static LaylaDashboardViewModel keepFieldType;
}
