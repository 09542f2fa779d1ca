package com.daltanor.audio.di;

import com.daltanor.common.di.CoroutineScopes;

import unnamed.Modifier2;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds the CacheManager from the shared CoroutineScopes and the image loader provider, typed
 * here as Modifier2.
 */
public final class CacheConfigurationModule_ProvideCacheManagerFactory implements Provider {
  private final CacheConfigurationModule module;

  private final Provider<CoroutineScopes> coroutineScopesProvider;

  private final Provider<Modifier2> imageLoaderProvider;

  private CacheConfigurationModule_ProvideCacheManagerFactory(CacheConfigurationModule module,
      Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<Modifier2> imageLoaderProvider) {
    this.module = module;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public CacheManager get() {
    // Both dependencies are resolved per get(), scopes first, before the module is invoked.
    return provideCacheManager(module, coroutineScopesProvider.get(), imageLoaderProvider.get());
  }

  public static CacheConfigurationModule_ProvideCacheManagerFactory create(
      CacheConfigurationModule module, Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<Modifier2> imageLoaderProvider) {
    return new CacheConfigurationModule_ProvideCacheManagerFactory(module, coroutineScopesProvider, imageLoaderProvider);
  }

  /**
   * The module receives the image loader unchanged; a null CacheManager result fails at
   * checkNotNull instead of reaching consumers.
   */
  public static CacheManager provideCacheManager(CacheConfigurationModule instance,
      CoroutineScopes coroutineScopes, Modifier2 imageLoader) {
    CacheManager manager = instance.provideCacheManager(coroutineScopes, imageLoader);
    Preconditions.checkNotNull(manager);
    return manager;
  }
}
