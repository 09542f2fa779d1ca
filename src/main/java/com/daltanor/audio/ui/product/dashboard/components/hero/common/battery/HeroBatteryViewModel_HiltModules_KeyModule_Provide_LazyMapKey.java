/*
 * Stores the fully qualified HeroBatteryViewModel class name as a string key alongside a field
 * declared with that view model type.
 */
package com.daltanor.audio.ui.product.dashboard.components.hero.common.battery;

public final class HeroBatteryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static HeroBatteryViewModel keepFieldType;

    public static String lazyClassKeyName = "com.daltanor.audio.ui.product.dashboard.components.hero.common.battery.HeroBatteryViewModel";
}
