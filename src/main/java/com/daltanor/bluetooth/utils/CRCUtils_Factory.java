/*
 * Supplies CRCUtils objects, which have no dependencies. The factory itself is one shared instance
 * from InstanceHolder, but each get call constructs a new CRCUtils.
 */
package com.daltanor.bluetooth.utils;

import dagger.internal.Provider;

public final class CRCUtils_Factory implements Provider {
    @Override
    public CRCUtils get() {
        return newInstance();
    }

    public static CRCUtils_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CRCUtils newInstance() {
        return new CRCUtils();
    }

    public static final class InstanceHolder {
        static final CRCUtils_Factory INSTANCE = new CRCUtils_Factory();

        private InstanceHolder() {}
    }
}
