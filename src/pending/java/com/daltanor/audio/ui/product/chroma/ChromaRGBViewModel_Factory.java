package com.daltanor.audio.ui.product.chroma;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * Builds ChromaRGBViewModel from four providers, each wrapped lazily on every get.
 */
public final class ChromaRGBViewModel_Factory implements Provider2 {
  private final Provider2 deviceManagerFactoryProvider;

  private final Provider2 coroutineScopesProvider;

  private final Provider2 chromaColorListDiskCacheProvider;

  private final Provider2 realmChromaColorListMapperProvider;

  /**
   * All parameters are Provider2, so their order must match create and newInstance or values land
   * in the wrong slot without a compile error.
   */
  private ChromaRGBViewModel_Factory(
      Provider2 deviceManagerFactoryProvider,
      Provider2 coroutineScopesProvider,
      Provider2 chromaColorListDiskCacheProvider,
      Provider2 realmChromaColorListMapperProvider) {
    this.deviceManagerFactoryProvider = deviceManagerFactoryProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.chromaColorListDiskCacheProvider = chromaColorListDiskCacheProvider;
    this.realmChromaColorListMapperProvider = realmChromaColorListMapperProvider;
  }

  @Override
  public ChromaRGBViewModel get() {
    // A new view model and new lazy wrappers are created per call; nothing is fetched until first
    // use.
    return newInstance(DependencyProvider.lazy(deviceManagerFactoryProvider),
        DependencyProvider.lazy(coroutineScopesProvider),
        DependencyProvider.lazy(chromaColorListDiskCacheProvider),
        DependencyProvider.lazy(realmChromaColorListMapperProvider));
  }

  public static ChromaRGBViewModel_Factory create(
      Provider2 deviceManagerFactoryProvider,
      Provider2 coroutineScopesProvider,
      Provider2 chromaColorListDiskCacheProvider,
      Provider2 realmChromaColorListMapperProvider) {
    return new ChromaRGBViewModel_Factory(deviceManagerFactoryProvider, coroutineScopesProvider, chromaColorListDiskCacheProvider, realmChromaColorListMapperProvider);
  }

  /**
   * Direct construction path for callers that already hold wrapped dependencies.
   */
  public static ChromaRGBViewModel newInstance(
      Dependency deviceManagerFactory,
      Dependency coroutineScopes,
      Dependency chromaColorListDiskCache,
      Dependency realmChromaColorListMapper) {
    return new ChromaRGBViewModel(deviceManagerFactory, coroutineScopes, chromaColorListDiskCache, realmChromaColorListMapper);
  }
}
