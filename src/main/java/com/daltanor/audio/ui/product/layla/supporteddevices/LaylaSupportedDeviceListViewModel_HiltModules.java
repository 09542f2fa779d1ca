/*
 * Holds two nested holders for the view model: KeyModule returns a constant flag and BindsModule
 * declares the view model as a ViewModel. The private constructors stop instances from being made
 * outside this file.
 */
package com.daltanor.audio.ui.product.layla.supporteddevices;

import androidx.lifecycle.ViewModel;

public final class LaylaSupportedDeviceListViewModel_HiltModules {
    private LaylaSupportedDeviceListViewModel_HiltModules() {
    }

    public static final class KeyModule {
        public static boolean provide() {
            return true;
        }

        private KeyModule() {
        }
    }

    public abstract static class BindsModule {
        public abstract ViewModel binds(LaylaSupportedDeviceListViewModel param);

        private BindsModule() {
        }
    }
}
