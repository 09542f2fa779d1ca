/*
 * Keeps the view model's fully qualified class name as a string key, next to a field typed with
 * that class.
 */
package com.daltanor.audio.ui.product.common.feature;

public final class AiMicOptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static AiMicOptionViewModel keepFieldType;
    public static String lazyClassKeyName = "com.daltanor.audio.ui.product.common.feature.AiMicOptionViewModel";
}
