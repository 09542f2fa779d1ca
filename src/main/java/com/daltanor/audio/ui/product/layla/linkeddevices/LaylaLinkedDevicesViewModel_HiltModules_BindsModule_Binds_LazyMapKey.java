/*
 * Holds the linked-devices view model's fully qualified class name as a string key for its binds
 * declaration.
 */
package com.daltanor.audio.ui.product.layla.linkeddevices;

public final class LaylaLinkedDevicesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.layla.linkeddevices.LaylaLinkedDevicesViewModel";

  static LaylaLinkedDevicesViewModel keepFieldType;
}
