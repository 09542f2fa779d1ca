/*
 * Stores the view model's fully qualified class name as a string key, beside a field of that type.
 */
package com.daltanor.audio.ui.product.common.feature;

public final class AncOptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static AncOptionViewModel keepFieldType;
    public static String lazyClassKeyName = "com.daltanor.audio.ui.product.common.feature.AncOptionViewModel";
}
