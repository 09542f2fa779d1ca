/*
 * Keeps PermissionViewModel's fully qualified name as a string, which must follow any move or
 * rename of the class.
 */
package com.daltanor.audio.ui.common;

public final class PermissionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PermissionViewModel keepFieldType;

  public static String lazyClassKeyName = "com.daltanor.audio.ui.common.PermissionViewModel";
}
