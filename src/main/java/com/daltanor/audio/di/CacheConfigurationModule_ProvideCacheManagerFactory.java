/*
 * get() resolves the CoroutineScopes provider before the image loader provider, then forwards both
 * through the static method to the module's provideCacheManager(). That method refuses a null
 * CacheManager. CacheManager is used without an import, so Java resolves it from this package. The
 * factory holds no CacheManager itself, so each request reaches the module again.
 */
package com.daltanor.audio.di;

import com.daltanor.common.di.CoroutineScopes;

import dagger.internal.Preconditions;
import coil.ImageLoader;
import dagger.internal.Provider;

/**
 * Builds the CacheManager from the shared CoroutineScopes and the image loader provider, typed
 * here as ImageLoader.
 */
public final class CacheConfigurationModule_ProvideCacheManagerFactory implements Provider {
  private final CacheConfigurationModule module;

  private final Provider<CoroutineScopes> coroutineScopesProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  /**
   * Only stores the module and the two providers. The image loader is not requested until get()
   * runs, so constructing the factory does not build one.
   */
  private CacheConfigurationModule_ProvideCacheManagerFactory(CacheConfigurationModule module,
      Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.module = module;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public CacheManager get() {
    return provideCacheManager(module, coroutineScopesProvider.get(), imageLoaderProvider.get());
  }

  public static CacheConfigurationModule_ProvideCacheManagerFactory create(
      CacheConfigurationModule module, Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new CacheConfigurationModule_ProvideCacheManagerFactory(module, coroutineScopesProvider, imageLoaderProvider);
  }

  public static CacheManager provideCacheManager(CacheConfigurationModule instance,
      CoroutineScopes coroutineScopes, ImageLoader imageLoader) {
    CacheManager manager = instance.provideCacheManager(coroutineScopes, imageLoader);
    // Throws a NullPointerException if the module yields null, so the cache manager handed to
    // consumers is never null.
    Preconditions.checkNotNullFromComponent(manager);
    return manager;
  }
}
