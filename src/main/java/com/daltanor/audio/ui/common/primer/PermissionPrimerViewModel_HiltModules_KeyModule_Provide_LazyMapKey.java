/*
 * Holds PermissionPrimerViewModel's fully qualified class name as the string key for the KeyModule
 * binding.
 */
package com.daltanor.audio.ui.common.primer;

public final class PermissionPrimerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.daltanor.audio.ui.common.primer.PermissionPrimerViewModel";

  static PermissionPrimerViewModel keepFieldType;
}
