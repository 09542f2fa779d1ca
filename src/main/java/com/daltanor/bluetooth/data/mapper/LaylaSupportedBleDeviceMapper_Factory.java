/*
 * Creates LaylaSupportedBleDeviceMapper objects, which need no dependencies, so one shared factory
 * instance is enough. create returns that instance, while get still builds a new mapper on each
 * call.
 */
package com.daltanor.bluetooth.data.mapper;

import dagger.internal.Provider;

public final class LaylaSupportedBleDeviceMapper_Factory implements Provider {
    @Override
    public LaylaSupportedBleDeviceMapper get() {
        return newInstance();
    }

    public static LaylaSupportedBleDeviceMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static LaylaSupportedBleDeviceMapper newInstance() {
        return new LaylaSupportedBleDeviceMapper();
    }

    public static final class InstanceHolder {
        /**
         * Initialized when InstanceHolder is first used, which is the first create call.
         */
        static final LaylaSupportedBleDeviceMapper_Factory INSTANCE =
                new LaylaSupportedBleDeviceMapper_Factory();

        private InstanceHolder() {}
    }
}
