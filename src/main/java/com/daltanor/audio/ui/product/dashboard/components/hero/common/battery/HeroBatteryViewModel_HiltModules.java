/*
 * Groups the binds and key module holders for HeroBatteryViewModel. The outer class and both
 * nested classes have private constructors, so none of them can be instantiated from outside.
 */
package com.daltanor.audio.ui.product.dashboard.components.hero.common.battery;

import androidx.lifecycle.ViewModel;

public final class HeroBatteryViewModel_HiltModules {
    private HeroBatteryViewModel_HiltModules() {
    }

    public abstract static class BindsModule {
        private BindsModule() {
        }

        /**
         * Registers HeroBatteryViewModel under the ViewModel map.
         */
        public abstract ViewModel binds(HeroBatteryViewModel viewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        /**
         * Returns true unconditionally, and this is the value the KeyModule_ProvideFactory
         * supplies through get.
         */
        public static boolean provide() {
            return true;
        }
    }
}
