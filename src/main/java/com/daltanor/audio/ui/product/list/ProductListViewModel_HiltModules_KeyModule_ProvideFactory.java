/*
 * Exposes KeyModule's constant true through the Provider interface from one shared factory
 * instance.
 */
package com.daltanor.audio.ui.product.list;

import dagger.internal.Provider;

public final class ProductListViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
    public static ProductListViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return ProductListViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return ProductListViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        // Autoboxing turns the true result into the shared Boolean.TRUE object.
        return provide();
    }

    /**
     * Loaded on first access to INSTANCE, so the single instance is created lazily and the JVM's
     * class initialisation makes that thread-safe.
     */
    public static final class InstanceHolder {
        static final ProductListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductListViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
