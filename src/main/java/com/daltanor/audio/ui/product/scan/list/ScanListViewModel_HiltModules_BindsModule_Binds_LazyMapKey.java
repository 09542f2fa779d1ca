/*
 * Holds ScanListViewModel's fully qualified name as a key string, next to a field of that type.
 */
package com.daltanor.audio.ui.product.scan.list;

public final class ScanListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static ScanListViewModel keepFieldType;

    public static String lazyClassKeyName = "com.daltanor.audio.ui.product.scan.list.ScanListViewModel";
}
