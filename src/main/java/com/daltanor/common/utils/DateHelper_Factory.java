/*
 * Supplies DateHelper objects without dependencies: create() returns the one factory kept in
 * InstanceHolder, and each get() delegates to newInstance to construct a new DateHelper.
 */
package com.daltanor.common.utils;

import dagger.internal.Provider;

public final class DateHelper_Factory implements Provider {
    @Override
    public DateHelper get() {
        return newInstance();
    }

    public static DateHelper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DateHelper newInstance() {
        return new DateHelper();
    }

    public static final class InstanceHolder {
        static final DateHelper_Factory INSTANCE = new DateHelper_Factory();

        private InstanceHolder() {}
    }
}
