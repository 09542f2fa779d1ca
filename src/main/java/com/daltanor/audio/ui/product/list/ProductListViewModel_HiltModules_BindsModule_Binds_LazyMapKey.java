/*
 * Stores the view model's fully qualified class name as a string, so the string must follow any
 * rename or move.
 */
package com.daltanor.audio.ui.product.list;

public final class ProductListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "com.daltanor.audio.ui.product.list.ProductListViewModel";

    /**
     * Keeps the view model type referenced.
     */
    static ProductListViewModel keepFieldType;
}
