package com.daltanor.stt.security;

import unnamed.Provider2;

/**
 * Each get() yields a new ApiKeyInterceptor around whatever ApiKeyManager the provider returns at
 * that moment.
 */
public final class ApiKeyInterceptor_Factory implements Provider2 {
    private final Provider2 apiKeyManagerProvider;

    private ApiKeyInterceptor_Factory(Provider2 provider2) {
        this.apiKeyManagerProvider = provider2;
    }

    public static ApiKeyInterceptor_Factory create(Provider2 provider2) {
        return new ApiKeyInterceptor_Factory(provider2);
    }

    /**
     * Static constructor path for callers holding an ApiKeyManager directly.
     */
    public static ApiKeyInterceptor newInstance(ApiKeyManager apiKeyManager) {
        return new ApiKeyInterceptor(apiKeyManager);
    }

    @Override
    public ApiKeyInterceptor get() {
        return newInstance((ApiKeyManager) this.apiKeyManagerProvider.get());
    }
}
