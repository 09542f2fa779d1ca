/*
 * Records V2EqMainViewModel's fully qualified class name as a string key, beside a field of that
 * type.
 */
package com.daltanor.audio.ui.product.equalizer.v2.viewmodel;

public final class V2EqMainViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqMainViewModel";
    static V2EqMainViewModel keepFieldType;
}
