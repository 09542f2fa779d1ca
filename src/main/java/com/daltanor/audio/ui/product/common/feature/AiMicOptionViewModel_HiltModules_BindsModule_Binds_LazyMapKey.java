/*
 * Stores the view model's fully qualified class name as a string key, alongside a field of that
 * type.
 */
package com.daltanor.audio.ui.product.common.feature;

public final class AiMicOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static AiMicOptionViewModel keepFieldType;
    public static String lazyClassKeyName = "com.daltanor.audio.ui.product.common.feature.AiMicOptionViewModel";
}
