/*
 * Holds the same class-name string as the BindsModule key holder, and both must follow any rename
 * or move of the view model.
 */
package com.daltanor.audio.ui.product.layla.supporteddevices;

public final class LaylaSupportedDeviceListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String lazyClassKeyName = "com.daltanor.audio.ui.product.layla.supporteddevices.LaylaSupportedDeviceListViewModel";

    /**
     * Keeps the view model type referenced.
     */
    static LaylaSupportedDeviceListViewModel keepFieldType;
}
