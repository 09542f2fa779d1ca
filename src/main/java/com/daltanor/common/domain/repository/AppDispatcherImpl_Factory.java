/*
 * Supplies AppDispatcherImpl objects without dependencies; create() returns the one factory stored
 * in InstanceHolder, which the JVM initializes on first access, while get() builds a new
 * dispatcher each time.
 */
package com.daltanor.common.domain.repository;

import dagger.internal.Provider;

public final class AppDispatcherImpl_Factory implements Provider {
    @Override
    public AppDispatcherImpl get() {
        return newInstance();
    }

    public static AppDispatcherImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static AppDispatcherImpl newInstance() {
        return new AppDispatcherImpl();
    }

    public static final class InstanceHolder {
        static final AppDispatcherImpl_Factory INSTANCE = new AppDispatcherImpl_Factory();

        private InstanceHolder() {}
    }
}
