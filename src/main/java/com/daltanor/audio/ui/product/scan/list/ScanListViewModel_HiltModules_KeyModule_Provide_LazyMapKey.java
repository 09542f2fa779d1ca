/*
 * Holds the same key name string as the binds key class, next to a field of type
 * ScanListViewModel.
 */
package com.daltanor.audio.ui.product.scan.list;

public final class ScanListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static ScanListViewModel keepFieldType;

    public static String lazyClassKeyName = "com.daltanor.audio.ui.product.scan.list.ScanListViewModel";
}
