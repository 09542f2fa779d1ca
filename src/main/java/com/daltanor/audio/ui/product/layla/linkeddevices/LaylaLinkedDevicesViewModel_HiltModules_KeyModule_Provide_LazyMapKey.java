/*
 * Holds the same class-name string as the binds key class, paired with the key module's provide
 * binding.
 */
package com.daltanor.audio.ui.product.layla.linkeddevices;

public final class LaylaLinkedDevicesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.daltanor.audio.ui.product.layla.linkeddevices.LaylaLinkedDevicesViewModel";

  static LaylaLinkedDevicesViewModel keepFieldType;
}
