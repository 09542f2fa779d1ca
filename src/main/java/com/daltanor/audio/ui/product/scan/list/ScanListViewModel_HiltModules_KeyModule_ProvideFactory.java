/*
 * Exposes KeyModule's constant true as a Dagger provider through one shared object. create always
 * returns that object, and get boxes the static provide result.
 */
package com.daltanor.audio.ui.product.scan.list;

import dagger.internal.Provider;

public final class ScanListViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
    public static ScanListViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return ScanListViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return provide();
    }

    /**
     * INSTANCE is built when InstanceHolder first loads, which happens on the first create() call.
     */
    public static final class InstanceHolder {
        static final ScanListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScanListViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
