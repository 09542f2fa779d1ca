/*
 * Produces ApiKeyInterceptor objects for dagger. create holds a provider of ApiKeyManager, and
 * each get call asks it for a manager and passes that to newInstance, which builds a new
 * interceptor on every call.
 */
package com.daltanor.stt.security;

import dagger.internal.Provider;

public final class ApiKeyInterceptor_Factory implements Provider {
    private final Provider apiKeyManagerProvider;

    private ApiKeyInterceptor_Factory(Provider provider2) {
        this.apiKeyManagerProvider = provider2;
    }

    public static ApiKeyInterceptor_Factory create(Provider provider2) {
        return new ApiKeyInterceptor_Factory(provider2);
    }

    public static ApiKeyInterceptor newInstance(ApiKeyManager apiKeyManager) {
        return new ApiKeyInterceptor(apiKeyManager);
    }

    @Override
    public ApiKeyInterceptor get() {
        return newInstance((ApiKeyManager) this.apiKeyManagerProvider.get());
    }
}
