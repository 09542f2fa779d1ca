/*
 * Declares the Hilt modules for LightingOptionViewModel: BindsModule binds it as a ViewModel, and
 * KeyModule.provide always returns true; neither class can be instantiated from outside.
 */
package com.daltanor.audio.ui.product.common.feature;

import androidx.lifecycle.ViewModel;

public final class LightingOptionViewModel_HiltModules {

    public static abstract class BindsModule {
        public abstract ViewModel binds(LightingOptionViewModel lightingOptionViewModel);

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

    private LightingOptionViewModel_HiltModules() {
    }
}
