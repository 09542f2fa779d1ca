/*
 * Keeps the fully qualified DashboardViewModel class name as a string key beside a field of that
 * type.
 */
package com.daltanor.audio.ui.product.dashboard;

public final class DashboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static DashboardViewModel keepFieldType;

    public static String lazyClassKeyName = "com.daltanor.audio.ui.product.dashboard.DashboardViewModel";
}
