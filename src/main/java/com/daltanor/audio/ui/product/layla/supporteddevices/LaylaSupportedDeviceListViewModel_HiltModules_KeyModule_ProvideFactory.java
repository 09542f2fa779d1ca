/*
 * Exposes KeyModule's constant true through the Provider interface, using one shared factory
 * instance.
 */
package com.daltanor.audio.ui.product.layla.supporteddevices;

import dagger.internal.Provider;

public final class LaylaSupportedDeviceListViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
    public static LaylaSupportedDeviceListViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return LaylaSupportedDeviceListViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return LaylaSupportedDeviceListViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        // Autoboxing turns the true result into the shared Boolean.TRUE object.
        return provide();
    }

    /**
     * The holder class is initialised on first access to INSTANCE, so the single instance is built
     * lazily and the JVM's class initialisation makes that thread-safe.
     */
    public static final class InstanceHolder {
        static final LaylaSupportedDeviceListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LaylaSupportedDeviceListViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
