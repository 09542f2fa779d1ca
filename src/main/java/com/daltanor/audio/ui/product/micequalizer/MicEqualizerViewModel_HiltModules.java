/*
 * Holds two nested holders for the view model: KeyModule returns a constant flag and BindsModule
 * declares the view model as a ViewModel. Private constructors stop any instances outside this
 * file.
 */
package com.daltanor.audio.ui.product.micequalizer;

import androidx.lifecycle.ViewModel;

public final class MicEqualizerViewModel_HiltModules {
    private MicEqualizerViewModel_HiltModules() {
    }

    public static final class KeyModule {
        public static boolean provide() {
            return true;
        }

        private KeyModule() {
        }
    }

    public abstract static class BindsModule {
        public abstract ViewModel binds(MicEqualizerViewModel param);

        private BindsModule() {
        }
    }
}
