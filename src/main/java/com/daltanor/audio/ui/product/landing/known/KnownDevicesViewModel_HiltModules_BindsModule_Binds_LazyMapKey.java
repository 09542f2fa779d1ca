/*
 * Holds the known-devices view model's fully qualified class name as a string key.
 */
package com.daltanor.audio.ui.product.landing.known;

public final class KnownDevicesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.landing.known.KnownDevicesViewModel";

  static KnownDevicesViewModel keepFieldType;
}
