/*
 * Holds the same class-name string as the BindsModule key holder; both must change together.
 */
package com.daltanor.audio.ui.product.list;

public final class ProductListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String lazyClassKeyName = "com.daltanor.audio.ui.product.list.ProductListViewModel";

    /**
     * Keeps the view model type referenced.
     */
    static ProductListViewModel keepFieldType;
}
