package com.daltanor.common.data.mapper;

import unnamed.Provider2;

/**
 * Supplies MultiVersionMapper instances wrapped around whatever VersionMapper the injected
 * provider yields.
 */
public final class MultiVersionMapper_Factory implements Provider2 {
    private final Provider2 versionMapperProvider;

    private MultiVersionMapper_Factory(Provider2 versionMapperProvider) {
        this.versionMapperProvider = versionMapperProvider;
    }

    @Override
    public MultiVersionMapper get() {
        // The provider is asked on every call, so each MultiVersionMapper receives the
        // VersionMapper that provider hands out at that moment.
        return newInstance((VersionMapper) versionMapperProvider.get());
    }

    public static MultiVersionMapper_Factory create(Provider2 versionMapperProvider) {
        return new MultiVersionMapper_Factory(versionMapperProvider);
    }

    public static MultiVersionMapper newInstance(VersionMapper versionMapper) {
        return new MultiVersionMapper(versionMapper);
    }
}
