/*
 * Keeps LaylaDashboardViewModel's fully qualified name as a literal that renames will not update.
 */
package com.daltanor.audio.ui.product.dashboard.layla;

public final class LaylaDashboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.dashboard.layla.LaylaDashboardViewModel";

  static LaylaDashboardViewModel keepFieldType;
}
