/*
 * Supplies NavigatorRepositoryImpl objects, which need no dependencies: create() hands back a
 * single shared factory held in InstanceHolder, and get() delegates to newInstance, which
 * constructs a new repository on each call.
 */
package com.daltanor.common.data.repository.navigation;

import dagger.internal.Provider;

public final class NavigatorRepositoryImpl_Factory implements Provider {
    @Override
    public NavigatorRepositoryImpl get() {
        return newInstance();
    }

    public static NavigatorRepositoryImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static NavigatorRepositoryImpl newInstance() {
        return new NavigatorRepositoryImpl();
    }

    public static final class InstanceHolder {
        static final NavigatorRepositoryImpl_Factory INSTANCE = new NavigatorRepositoryImpl_Factory();

        private InstanceHolder() {}
    }
}
