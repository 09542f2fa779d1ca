/*
 * Declares the Hilt modules for HsAudioOptionViewModel: BindsModule binds it as a ViewModel, and
 * KeyModule.provide always returns true; neither class can be instantiated from outside.
 */
package com.daltanor.audio.ui.product.common.feature;

import androidx.lifecycle.ViewModel;

public final class HsAudioOptionViewModel_HiltModules {

    public static abstract class BindsModule {
        public abstract ViewModel binds(HsAudioOptionViewModel hsAudioOptionViewModel);

        private BindsModule() {
        }
    }

    public static final class KeyModule {
        public static boolean provide() {
            return true;
        }

        private KeyModule() {
        }
    }

    private HsAudioOptionViewModel_HiltModules() {
    }
}
