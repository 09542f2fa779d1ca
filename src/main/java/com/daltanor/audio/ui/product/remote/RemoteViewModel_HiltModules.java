/*
 * Pairs a provider of a constant flag with an abstract binding that exposes RemoteViewModel as a
 * plain ViewModel.
 */
package com.daltanor.audio.ui.product.remote;

import androidx.lifecycle.ViewModel;

public final class RemoteViewModel_HiltModules {
    private RemoteViewModel_HiltModules() {
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }

    public abstract static class BindsModule {
        private BindsModule() {
        }

        /**
         * Has no body, so its signature alone defines the binding.
         */
        public abstract ViewModel binds(RemoteViewModel vm);
    }
}
