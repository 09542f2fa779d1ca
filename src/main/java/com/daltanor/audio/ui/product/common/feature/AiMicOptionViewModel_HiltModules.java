/*
 * Declares the Hilt modules for AiMicOptionViewModel: the abstract BindsModule binds it as a
 * ViewModel, and KeyModule.provide always returns true; private constructors keep both from being
 * instantiated outside.
 */
package com.daltanor.audio.ui.product.common.feature;

import androidx.lifecycle.ViewModel;

public final class AiMicOptionViewModel_HiltModules {

    public static abstract class BindsModule {
        public abstract ViewModel binds(AiMicOptionViewModel aiMicOptionViewModel);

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

    private AiMicOptionViewModel_HiltModules() {
    }
}
