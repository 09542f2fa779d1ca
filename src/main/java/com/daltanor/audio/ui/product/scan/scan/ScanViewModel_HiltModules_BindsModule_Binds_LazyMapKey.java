/*
 * Holds ScanViewModel's fully qualified name as a key string, next to a field of that type.
 */
package com.daltanor.audio.ui.product.scan.scan;

public final class ScanViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static ScanViewModel keepFieldType;

    public static String lazyClassKeyName = "com.daltanor.audio.ui.product.scan.scan.ScanViewModel";
}
