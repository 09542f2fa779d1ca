/*
 * Stores the view model's fully qualified class name as a string key, alongside a field typed with
 * that class.
 */
package com.daltanor.audio.ui.product.common.feature;

public final class MicMuteOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static MicMuteOptionViewModel keepFieldType;
    public static String lazyClassKeyName = "com.daltanor.audio.ui.product.common.feature.MicMuteOptionViewModel";
}
