/*
 * Stores the view model's fully qualified class name as a string key, so the string must be
 * changed by hand whenever that class is renamed or moved.
 */
package com.daltanor.audio.ui.product.layla.supporteddevices;

public final class LaylaSupportedDeviceListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "com.daltanor.audio.ui.product.layla.supporteddevices.LaylaSupportedDeviceListViewModel";

    /**
     * Keeps the view model type referenced.
     */
    static LaylaSupportedDeviceListViewModel keepFieldType;
}
