/*
 * Holds the same fully qualified class-name string, paired with the key module's provide binding.
 */
package com.daltanor.audio.ui.product.landing.known;

public final class KnownDevicesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.landing.known.KnownDevicesViewModel";

  static KnownDevicesViewModel keepFieldType;
}
