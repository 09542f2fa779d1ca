/*
 * Exposes KeyModule's constant true as a Dagger provider through one shared object. create always
 * returns that object, and get boxes the static provide result.
 */
package com.daltanor.audio.ui.product.remote;

import dagger.internal.Provider;

public final class RemoteViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
    public static RemoteViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return RemoteViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return provide();
    }

    /**
     * INSTANCE is built when InstanceHolder first loads, which happens on the first create() call.
     */
    public static final class InstanceHolder {
        static final RemoteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RemoteViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
