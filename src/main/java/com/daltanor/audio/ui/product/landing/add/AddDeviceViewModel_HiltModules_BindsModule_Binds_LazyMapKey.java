/*
 * Records AddDeviceViewModel's fully qualified class name as a string beside a field typed as that
 * class.
 */
package com.daltanor.audio.ui.product.landing.add;

public final class AddDeviceViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AddDeviceViewModel keepFieldType;
  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.landing.add.AddDeviceViewModel";
}
