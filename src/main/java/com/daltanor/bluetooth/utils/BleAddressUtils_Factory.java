/*
 * Supplies BleAddressUtils objects, which take no constructor arguments. create always returns the
 * single factory held in InstanceHolder, and get builds a new BleAddressUtils on every call
 * instead of caching one.
 */
package com.daltanor.bluetooth.utils;

import dagger.internal.Provider;

public final class BleAddressUtils_Factory implements Provider {
    @Override
    public BleAddressUtils get() {
        return newInstance();
    }

    public static BleAddressUtils_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static BleAddressUtils newInstance() {
        return new BleAddressUtils();
    }

    public static final class InstanceHolder {
        static final BleAddressUtils_Factory INSTANCE = new BleAddressUtils_Factory();

        private InstanceHolder() {}
    }
}
