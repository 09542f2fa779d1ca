/*
 * Supplies LocaleUtils objects with no dependencies; create() returns a single factory that the
 * JVM creates lazily in InstanceHolder, and get() builds a new LocaleUtils on each call.
 */
package com.daltanor.common.utils;

import dagger.internal.Provider;

public final class LocaleUtils_Factory implements Provider {
    @Override
    public LocaleUtils get() {
        return newInstance();
    }

    public static LocaleUtils_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static LocaleUtils newInstance() {
        return new LocaleUtils();
    }

    public static final class InstanceHolder {
        static final LocaleUtils_Factory INSTANCE = new LocaleUtils_Factory();

        private InstanceHolder() {}
    }
}
