/*
 * Supplies TimberUtils objects with no dependencies; create() returns the single factory held in
 * InstanceHolder, and get() calls newInstance to construct a new TimberUtils each time.
 */
package com.daltanor.common.utils;

import dagger.internal.Provider;

public final class TimberUtils_Factory implements Provider {
    @Override
    public TimberUtils get() {
        return newInstance();
    }

    public static TimberUtils_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static TimberUtils newInstance() {
        return new TimberUtils();
    }

    public static final class InstanceHolder {
        static final TimberUtils_Factory INSTANCE = new TimberUtils_Factory();

        private InstanceHolder() {}
    }
}
