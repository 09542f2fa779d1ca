/*
 * Stores RenameDeviceViewModel's fully qualified class name as a string, next to a field typed to
 * that class.
 */
package com.daltanor.audio.ui.product.edit;

public final class RenameDeviceViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static RenameDeviceViewModel keepFieldType;

  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.edit.RenameDeviceViewModel";
}
