/*
 * Holds two nested holders for the view model: KeyModule returns a constant flag and BindsModule
 * declares the view model as a ViewModel. Private constructors stop any instances outside this
 * file.
 */
package com.daltanor.audio.ui.product.list;

import androidx.lifecycle.ViewModel;

public final class ProductListViewModel_HiltModules {
    private ProductListViewModel_HiltModules() {
    }

    public static final class KeyModule {
        public static boolean provide() {
            return true;
        }

        private KeyModule() {
        }
    }

    public abstract static class BindsModule {
        public abstract ViewModel binds(ProductListViewModel param);

        private BindsModule() {
        }
    }
}
