/*
 * Holds the same class-name string as the BindsModule key holder; the two must always change
 * together.
 */
package com.daltanor.audio.ui.product.micequalizer;

public final class MicEqualizerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String lazyClassKeyName = "com.daltanor.audio.ui.product.micequalizer.MicEqualizerViewModel";

    /**
     * Keeps the view model type referenced.
     */
    static MicEqualizerViewModel keepFieldType;
}
