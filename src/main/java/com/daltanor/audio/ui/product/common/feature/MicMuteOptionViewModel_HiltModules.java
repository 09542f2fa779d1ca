/*
 * Declares the Hilt modules for MicMuteOptionViewModel: BindsModule binds it as a ViewModel, and
 * KeyModule.provide always returns true; private constructors keep both from being instantiated
 * outside.
 */
package com.daltanor.audio.ui.product.common.feature;

import androidx.lifecycle.ViewModel;

public final class MicMuteOptionViewModel_HiltModules {

    public static abstract class BindsModule {
        public abstract ViewModel binds(MicMuteOptionViewModel micMuteOptionViewModel);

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

    private MicMuteOptionViewModel_HiltModules() {
    }
}
