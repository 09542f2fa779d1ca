/*
 * Supplies VersionMapper objects, which need no dependencies; create() returns one shared factory,
 * while get() and newInstance build a new VersionMapper on each call.
 */
package com.daltanor.common.data.mapper;

import dagger.internal.Provider;

public final class VersionMapper_Factory implements Provider {
    @Override
    public VersionMapper get() {
        return newInstance();
    }

    public static VersionMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static VersionMapper newInstance() {
        return new VersionMapper();
    }

    /**
     * Holds the shared factory, which the JVM creates once, on the first call to create().
     */
    public static final class InstanceHolder {
        static final VersionMapper_Factory INSTANCE = new VersionMapper_Factory();

        private InstanceHolder() {}
    }
}
