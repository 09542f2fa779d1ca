/*
 * Records V2EqReorderViewModel's fully qualified class name as a string key, beside a field of
 * that type.
 */
package com.daltanor.audio.ui.product.equalizer.v2.viewmodel;

public final class V2EqReorderViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String lazyClassKeyName = "com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqReorderViewModel";
    static V2EqReorderViewModel keepFieldType;
}
