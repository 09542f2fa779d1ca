/*
 * Pairs the DashboardViewModel type with its fully qualified class name, kept as a public string
 * key.
 */
package com.daltanor.audio.ui.product.dashboard;

public final class DashboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static DashboardViewModel keepFieldType;

    public static String lazyClassKeyName = "com.daltanor.audio.ui.product.dashboard.DashboardViewModel";
}
