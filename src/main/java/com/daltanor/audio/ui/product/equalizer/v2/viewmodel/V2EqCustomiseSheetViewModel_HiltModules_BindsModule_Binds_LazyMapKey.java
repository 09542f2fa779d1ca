/*
 * Keeps the fully qualified class name of V2EqCustomiseSheetViewModel as a string key, beside a
 * field of that type.
 */
package com.daltanor.audio.ui.product.equalizer.v2.viewmodel;

public final class V2EqCustomiseSheetViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqCustomiseSheetViewModel";
    static V2EqCustomiseSheetViewModel keepFieldType;
}
