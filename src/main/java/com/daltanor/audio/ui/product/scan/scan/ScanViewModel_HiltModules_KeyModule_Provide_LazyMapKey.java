/*
 * Holds the same key name string as the binds key class, next to a field of type ScanViewModel.
 */
package com.daltanor.audio.ui.product.scan.scan;

public final class ScanViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static ScanViewModel keepFieldType;

    public static String lazyClassKeyName = "com.daltanor.audio.ui.product.scan.scan.ScanViewModel";
}
