/*
 * Supplies MultiVersionMapper objects: get() asks the wrapped provider for a VersionMapper and
 * passes it to newInstance, so each call builds a new mapper around whatever instance that
 * provider returns.
 */
package com.daltanor.common.data.mapper;

import dagger.internal.Provider;

public final class MultiVersionMapper_Factory implements Provider {
    /**
     * Queried on every get(), so whether mappers share one VersionMapper depends only on what this
     * provider returns.
     */
    private final Provider versionMapperProvider;

    private MultiVersionMapper_Factory(Provider versionMapperProvider) {
        this.versionMapperProvider = versionMapperProvider;
    }

    @Override
    public MultiVersionMapper get() {
        return newInstance((VersionMapper) versionMapperProvider.get());
    }

    public static MultiVersionMapper_Factory create(Provider versionMapperProvider) {
        return new MultiVersionMapper_Factory(versionMapperProvider);
    }

    public static MultiVersionMapper newInstance(VersionMapper versionMapper) {
        return new MultiVersionMapper(versionMapper);
    }
}
