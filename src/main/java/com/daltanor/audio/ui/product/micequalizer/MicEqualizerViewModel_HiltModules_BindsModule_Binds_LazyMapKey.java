/*
 * Stores the view model's fully qualified class name as a string, which must follow any rename or
 * move of the class.
 */
package com.daltanor.audio.ui.product.micequalizer;

public final class MicEqualizerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "com.daltanor.audio.ui.product.micequalizer.MicEqualizerViewModel";

    /**
     * Keeps the view model type referenced.
     */
    static MicEqualizerViewModel keepFieldType;
}
