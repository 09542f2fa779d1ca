/*
 * Exposes KeyModule.provide as a Provider: the static provide forwards to the module's constant
 * true, and get returns that value boxed as a Boolean.
 */
package com.daltanor.audio.ui.product.common.feature;

import dagger.internal.Provider;

public final class LightingOptionViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {

    /**
     * The holder defers building the one shared instance until create first reads it, relying on
     * the JVM's lazy class initialization.
     */
    public static final class InstanceHolder {
        static final LightingOptionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LightingOptionViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static LightingOptionViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return LightingOptionViewModel_HiltModules.KeyModule.provide();
    }

    @Override 
    public Boolean get() {
        return Boolean.valueOf(provide());
    }
}
