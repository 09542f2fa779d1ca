/*
 * Holds the same key name string as the binds key class, next to a field of type RemoteViewModel.
 */
package com.daltanor.audio.ui.product.remote;

public final class RemoteViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static RemoteViewModel keepFieldType;

    public static String lazyClassKeyName = "com.daltanor.audio.ui.product.remote.RemoteViewModel";
}
