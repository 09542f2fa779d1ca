/*
 * Supplies V4ProtocolUtils objects, which have no dependencies. create hands back the one factory
 * kept in InstanceHolder, initialized on first use, and get returns a new V4ProtocolUtils each
 * time.
 */
package com.daltanor.bluetooth.utils;

import dagger.internal.Provider;

public final class V4ProtocolUtils_Factory implements Provider {
    @Override
    public V4ProtocolUtils get() {
        return newInstance();
    }

    public static V4ProtocolUtils_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static V4ProtocolUtils newInstance() {
        return new V4ProtocolUtils();
    }

    public static final class InstanceHolder {
        static final V4ProtocolUtils_Factory INSTANCE = new V4ProtocolUtils_Factory();

        private InstanceHolder() {}
    }
}
