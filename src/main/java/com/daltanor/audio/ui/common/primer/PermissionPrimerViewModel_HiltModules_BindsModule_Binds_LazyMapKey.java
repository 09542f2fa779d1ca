/*
 * Holds PermissionPrimerViewModel's fully qualified class name as a string key for the BindsModule
 * binding.
 */
package com.daltanor.audio.ui.common.primer;

public final class PermissionPrimerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.daltanor.audio.ui.common.primer.PermissionPrimerViewModel";

  static PermissionPrimerViewModel keepFieldType;
}
