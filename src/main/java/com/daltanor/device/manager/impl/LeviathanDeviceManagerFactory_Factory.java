/*
 * Builds LeviathanDeviceManagerFactory objects. get calls the no-argument constructor, then sets
 * fourteen dependency fields through the static inject methods of
 * LeviathanDeviceManagerFactory_MembersInjector, each given a new DoubleCheck.lazy around the
 * matching Provider held here. Nothing is cached in this class, so every get call returns a new
 * object with its own set of Lazy wrappers. The fields are set only after construction, so the
 * target's constructor cannot rely on any of them.
 */
package com.daltanor.device.manager.impl;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class LeviathanDeviceManagerFactory_Factory implements Provider {
  /**
   * Stored unresolved; get wraps it in DoubleCheck.lazy on each call, so no dependency is fetched
   * while the object is being built.
   */
  private final Provider contextProvider;

  private final Provider cloudDeviceDiskCacheProvider;

  private final Provider knownDevicesDiskCacheProvider;

  private final Provider chromaConfigDiskCacheProvider;

  private final Provider chromaColorListDiskCacheProvider;

  private final Provider chromaModeHelperProvider;

  private final Provider colorUtilsProvider;

  private final Provider textUtilsProvider;

  private final Provider navigatorRepositoryProvider;

  private final Provider cfuUpdateManagerProvider;

  private final Provider currentChromaEffectDiskCacheProvider;

  private final Provider analyticsHelperProvider;

  private final Provider coroutineScopesProvider;

  private final Provider extraConfigProviderFactoryProvider;

  /**
   * Private, so callers go through create; it only stores the fourteen Providers and calls none of
   * them.
   */
  private LeviathanDeviceManagerFactory_Factory(Provider contextProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider chromaConfigDiskCacheProvider,
      Provider chromaColorListDiskCacheProvider,
      Provider chromaModeHelperProvider,
      Provider colorUtilsProvider, Provider textUtilsProvider,
      Provider navigatorRepositoryProvider,
      Provider cfuUpdateManagerProvider,
      Provider currentChromaEffectDiskCacheProvider,
      Provider analyticsHelperProvider,
      Provider coroutineScopesProvider,
      Provider extraConfigProviderFactoryProvider) {
    this.contextProvider = contextProvider;
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.chromaConfigDiskCacheProvider = chromaConfigDiskCacheProvider;
    this.chromaColorListDiskCacheProvider = chromaColorListDiskCacheProvider;
    this.chromaModeHelperProvider = chromaModeHelperProvider;
    this.colorUtilsProvider = colorUtilsProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.cfuUpdateManagerProvider = cfuUpdateManagerProvider;
    this.currentChromaEffectDiskCacheProvider = currentChromaEffectDiskCacheProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.extraConfigProviderFactoryProvider = extraConfigProviderFactoryProvider;
  }

  @Override
  public LeviathanDeviceManagerFactory get() {
    // newInstance runs first, so every injected field is still null while the target's constructor
    // runs. The inject calls that follow are what set those fields.
    LeviathanDeviceManagerFactory instance = newInstance();
    // Each Lazy calls its Provider at most once, on its first get, and returns that same value on
    // later calls.
    LeviathanDeviceManagerFactory_MembersInjector.injectContext(instance, DoubleCheck.lazy(contextProvider));
    LeviathanDeviceManagerFactory_MembersInjector.injectCloudDeviceDiskCache(instance, DoubleCheck.lazy(cloudDeviceDiskCacheProvider));
    LeviathanDeviceManagerFactory_MembersInjector.injectKnownDevicesDiskCache(instance, DoubleCheck.lazy(knownDevicesDiskCacheProvider));
    LeviathanDeviceManagerFactory_MembersInjector.injectChromaConfigDiskCache(instance, DoubleCheck.lazy(chromaConfigDiskCacheProvider));
    LeviathanDeviceManagerFactory_MembersInjector.injectChromaColorListDiskCache(instance, DoubleCheck.lazy(chromaColorListDiskCacheProvider));
    LeviathanDeviceManagerFactory_MembersInjector.injectChromaModeHelper(instance, DoubleCheck.lazy(chromaModeHelperProvider));
    LeviathanDeviceManagerFactory_MembersInjector.injectColorUtils(instance, DoubleCheck.lazy(colorUtilsProvider));
    LeviathanDeviceManagerFactory_MembersInjector.injectTextUtils(instance, DoubleCheck.lazy(textUtilsProvider));
    LeviathanDeviceManagerFactory_MembersInjector.injectNavigatorRepository(instance, DoubleCheck.lazy(navigatorRepositoryProvider));
    LeviathanDeviceManagerFactory_MembersInjector.injectCfuUpdateManager(instance, DoubleCheck.lazy(cfuUpdateManagerProvider));
    LeviathanDeviceManagerFactory_MembersInjector.injectCurrentChromaEffectDiskCache(instance, DoubleCheck.lazy(currentChromaEffectDiskCacheProvider));
    LeviathanDeviceManagerFactory_MembersInjector.injectAnalyticsHelper(instance, DoubleCheck.lazy(analyticsHelperProvider));
    LeviathanDeviceManagerFactory_MembersInjector.injectCoroutineScopes(instance, DoubleCheck.lazy(coroutineScopesProvider));
    // The inject calls are independent field writes, so their order does not matter. Any call left
    // out would leave that field null in the returned object.
    LeviathanDeviceManagerFactory_MembersInjector.injectExtraConfigProviderFactory(instance, DoubleCheck.lazy(extraConfigProviderFactoryProvider));
    return instance;
  }

  /**
   * All fourteen arguments share the type Provider, so the compiler cannot catch swapped
   * positions; keep the order the same as in the constructor.
   */
  public static LeviathanDeviceManagerFactory_Factory create(Provider contextProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider chromaConfigDiskCacheProvider,
      Provider chromaColorListDiskCacheProvider,
      Provider chromaModeHelperProvider,
      Provider colorUtilsProvider, Provider textUtilsProvider,
      Provider navigatorRepositoryProvider,
      Provider cfuUpdateManagerProvider,
      Provider currentChromaEffectDiskCacheProvider,
      Provider analyticsHelperProvider,
      Provider coroutineScopesProvider,
      Provider extraConfigProviderFactoryProvider) {
    // Only stores the Providers; none is called, so this can run before the dependencies exist.
    return new LeviathanDeviceManagerFactory_Factory(contextProvider, cloudDeviceDiskCacheProvider, knownDevicesDiskCacheProvider, chromaConfigDiskCacheProvider, chromaColorListDiskCacheProvider, chromaModeHelperProvider, colorUtilsProvider, textUtilsProvider, navigatorRepositoryProvider, cfuUpdateManagerProvider, currentChromaEffectDiskCacheProvider, analyticsHelperProvider, coroutineScopesProvider, extraConfigProviderFactoryProvider);
  }

  /**
   * Builds the object with no dependency fields set. get relies on it and then injects each field,
   * but a direct caller gets an object whose dependency fields are all still null.
   */
  public static LeviathanDeviceManagerFactory newInstance() {
    return new LeviathanDeviceManagerFactory();
  }
}
