/*
 * Holds RemoteViewModel's fully qualified name as a key string, next to a field of that type.
 */
package com.daltanor.audio.ui.product.remote;

public final class RemoteViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static RemoteViewModel keepFieldType;

    public static String lazyClassKeyName = "com.daltanor.audio.ui.product.remote.RemoteViewModel";
}
