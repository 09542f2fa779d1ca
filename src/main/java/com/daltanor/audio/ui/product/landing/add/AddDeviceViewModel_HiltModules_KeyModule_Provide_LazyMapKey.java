/*
 * Ties a field typed as AddDeviceViewModel to that class's fully qualified name, stored as a
 * string.
 */
package com.daltanor.audio.ui.product.landing.add;

public final class AddDeviceViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AddDeviceViewModel keepFieldType;
  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.landing.add.AddDeviceViewModel";
}
