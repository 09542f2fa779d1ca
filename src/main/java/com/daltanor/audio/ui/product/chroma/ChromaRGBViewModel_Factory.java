/*
 * Builds ChromaRGBViewModel objects for Dagger from four dependency providers. create passes them
 * to the private constructor, which keeps them. Each get wraps every provider in DoubleCheck.lazy
 * and hands the four Lazy handles to newInstance, which calls the ChromaRGBViewModel constructor.
 * Dependencies are resolved only when the view model first reads each Lazy, not while it is being
 * built.
 */
package com.daltanor.audio.ui.product.chroma;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ChromaRGBViewModel_Factory implements Provider {
  private final Provider deviceManagerFactoryProvider;

  private final Provider coroutineScopesProvider;

  private final Provider chromaColorListDiskCacheProvider;

  private final Provider realmChromaColorListMapperProvider;

  /**
   * All parameters are Provider, so their order must match create and newInstance or values land
   * in the wrong slot without a compile error.
   */
  private ChromaRGBViewModel_Factory(
      Provider deviceManagerFactoryProvider,
      Provider coroutineScopesProvider,
      Provider chromaColorListDiskCacheProvider,
      Provider realmChromaColorListMapperProvider) {
    this.deviceManagerFactoryProvider = deviceManagerFactoryProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.chromaColorListDiskCacheProvider = chromaColorListDiskCacheProvider;
    this.realmChromaColorListMapperProvider = realmChromaColorListMapperProvider;
  }

  @Override
  public ChromaRGBViewModel get() {
    // New wrappers on every call, so each view model caches its own values and each handle asks
    // its provider at most once.
    return newInstance(DoubleCheck.lazy(deviceManagerFactoryProvider),
        DoubleCheck.lazy(coroutineScopesProvider),
        DoubleCheck.lazy(chromaColorListDiskCacheProvider),
        DoubleCheck.lazy(realmChromaColorListMapperProvider));
  }

  public static ChromaRGBViewModel_Factory create(
      Provider deviceManagerFactoryProvider,
      Provider coroutineScopesProvider,
      Provider chromaColorListDiskCacheProvider,
      Provider realmChromaColorListMapperProvider) {
    return new ChromaRGBViewModel_Factory(deviceManagerFactoryProvider, coroutineScopesProvider, chromaColorListDiskCacheProvider, realmChromaColorListMapperProvider);
  }

  /**
   * Usable without a factory instance when the caller already holds Lazy handles; the order
   * matches the view model constructor.
   */
  public static ChromaRGBViewModel newInstance(
      Lazy deviceManagerFactory,
      Lazy coroutineScopes,
      Lazy chromaColorListDiskCache,
      Lazy realmChromaColorListMapper) {
    return new ChromaRGBViewModel(deviceManagerFactory, coroutineScopes, chromaColorListDiskCache, realmChromaColorListMapper);
  }
}
