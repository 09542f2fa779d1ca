/*
 * Exposes KeyModule.provide through the Provider interface: the static provide delegates to the
 * module's constant true, and get returns that value boxed as a Boolean.
 */
package com.daltanor.audio.ui.product.common.feature;

import dagger.internal.Provider;

public final class AudioModeOptionViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {

    /**
     * The holder class delays creating the single shared instance until create first touches it,
     * through the JVM's lazy class initialization.
     */
    public static final class InstanceHolder {
        static final AudioModeOptionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AudioModeOptionViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static AudioModeOptionViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return AudioModeOptionViewModel_HiltModules.KeyModule.provide();
    }

    @Override 
    public Boolean get() {
        return Boolean.valueOf(provide());
    }
}
