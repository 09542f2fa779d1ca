/*
 * Supplies ColorUtils objects with no dependencies; create() returns a single shared factory from
 * InstanceHolder, and get() constructs a new ColorUtils through newInstance on each call.
 */
package com.daltanor.common.utils;

import dagger.internal.Provider;

public final class ColorUtils_Factory implements Provider {
    @Override
    public ColorUtils get() {
        return newInstance();
    }

    public static ColorUtils_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ColorUtils newInstance() {
        return new ColorUtils();
    }

    public static final class InstanceHolder {
        static final ColorUtils_Factory INSTANCE = new ColorUtils_Factory();

        private InstanceHolder() {}
    }
}
