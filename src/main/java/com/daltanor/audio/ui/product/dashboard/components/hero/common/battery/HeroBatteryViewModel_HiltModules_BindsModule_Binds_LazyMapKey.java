/*
 * Links the HeroBatteryViewModel type to its fully qualified class name, which is stored as a
 * public string key.
 */
package com.daltanor.audio.ui.product.dashboard.components.hero.common.battery;

public final class HeroBatteryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static HeroBatteryViewModel keepFieldType;

    public static String lazyClassKeyName = "com.daltanor.audio.ui.product.dashboard.components.hero.common.battery.HeroBatteryViewModel";
}
