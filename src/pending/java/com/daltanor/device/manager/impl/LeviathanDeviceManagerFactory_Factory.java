package com.daltanor.device.manager.impl;

import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * Provider that builds a LeviathanDeviceManagerFactory with its no-argument constructor and then
 * fills its fourteen fields through the static setters of the members injector.
 */
public final class LeviathanDeviceManagerFactory_Factory implements Provider2 {
  /**
   * Stored providers are wrapped anew for each get call, so separate instances never share a lazy
   * handle.
   */
  private final Provider2 contextProvider;

  private final Provider2 cloudDeviceDiskCacheProvider;

  private final Provider2 knownDevicesDiskCacheProvider;

  private final Provider2 chromaConfigDiskCacheProvider;

  private final Provider2 chromaColorListDiskCacheProvider;

  private final Provider2 chromaModeHelperProvider;

  private final Provider2 colorUtilsProvider;

  private final Provider2 textUtilsProvider;

  private final Provider2 navigatorRepositoryProvider;

  private final Provider2 cfuUpdateManagerProvider;

  private final Provider2 currentChromaEffectDiskCacheProvider;

  private final Provider2 analyticsHelperProvider;

  private final Provider2 coroutineScopesProvider;

  private final Provider2 extraConfigProviderFactoryProvider;

  /**
   * Private; use create. The parameter order here is the contract with create and with get.
   */
  private LeviathanDeviceManagerFactory_Factory(Provider2 contextProvider,
      Provider2 cloudDeviceDiskCacheProvider,
      Provider2 knownDevicesDiskCacheProvider,
      Provider2 chromaConfigDiskCacheProvider,
      Provider2 chromaColorListDiskCacheProvider,
      Provider2 chromaModeHelperProvider,
      Provider2 colorUtilsProvider, Provider2 textUtilsProvider,
      Provider2 navigatorRepositoryProvider,
      Provider2 cfuUpdateManagerProvider,
      Provider2 currentChromaEffectDiskCacheProvider,
      Provider2 analyticsHelperProvider,
      Provider2 coroutineScopesProvider,
      Provider2 extraConfigProviderFactoryProvider) {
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

  /**
   * Each call returns a new, fully injected instance. Nothing is cached, so scoping, if any, must
   * come from whoever holds this provider.
   */
  @Override
  public LeviathanDeviceManagerFactory get() {
    LeviathanDeviceManagerFactory instance = newInstance();
    // Fields are set right after construction, so code that runs inside the constructor cannot yet
    // see them.
    LeviathanDeviceManagerFactory_MembersInjector.injectContext(instance, DependencyProvider.lazy(contextProvider));
    LeviathanDeviceManagerFactory_MembersInjector.injectCloudDeviceDiskCache(instance, DependencyProvider.lazy(cloudDeviceDiskCacheProvider));
    LeviathanDeviceManagerFactory_MembersInjector.injectKnownDevicesDiskCache(instance, DependencyProvider.lazy(knownDevicesDiskCacheProvider));
    LeviathanDeviceManagerFactory_MembersInjector.injectChromaConfigDiskCache(instance, DependencyProvider.lazy(chromaConfigDiskCacheProvider));
    LeviathanDeviceManagerFactory_MembersInjector.injectChromaColorListDiskCache(instance, DependencyProvider.lazy(chromaColorListDiskCacheProvider));
    LeviathanDeviceManagerFactory_MembersInjector.injectChromaModeHelper(instance, DependencyProvider.lazy(chromaModeHelperProvider));
    LeviathanDeviceManagerFactory_MembersInjector.injectColorUtils(instance, DependencyProvider.lazy(colorUtilsProvider));
    LeviathanDeviceManagerFactory_MembersInjector.injectTextUtils(instance, DependencyProvider.lazy(textUtilsProvider));
    LeviathanDeviceManagerFactory_MembersInjector.injectNavigatorRepository(instance, DependencyProvider.lazy(navigatorRepositoryProvider));
    LeviathanDeviceManagerFactory_MembersInjector.injectCfuUpdateManager(instance, DependencyProvider.lazy(cfuUpdateManagerProvider));
    LeviathanDeviceManagerFactory_MembersInjector.injectCurrentChromaEffectDiskCache(instance, DependencyProvider.lazy(currentChromaEffectDiskCacheProvider));
    LeviathanDeviceManagerFactory_MembersInjector.injectAnalyticsHelper(instance, DependencyProvider.lazy(analyticsHelperProvider));
    LeviathanDeviceManagerFactory_MembersInjector.injectCoroutineScopes(instance, DependencyProvider.lazy(coroutineScopesProvider));
    LeviathanDeviceManagerFactory_MembersInjector.injectExtraConfigProviderFactory(instance, DependencyProvider.lazy(extraConfigProviderFactoryProvider));
    // By this point every one of the fourteen fields is set; if a field is added to the members
    // injector, a matching line must be added here as well.
    return instance;
  }

  /**
   * All fourteen arguments share the type Provider2, so the compiler cannot catch swapped
   * positions; keep the order the same as in the constructor.
   */
  public static LeviathanDeviceManagerFactory_Factory create(Provider2 contextProvider,
      Provider2 cloudDeviceDiskCacheProvider,
      Provider2 knownDevicesDiskCacheProvider,
      Provider2 chromaConfigDiskCacheProvider,
      Provider2 chromaColorListDiskCacheProvider,
      Provider2 chromaModeHelperProvider,
      Provider2 colorUtilsProvider, Provider2 textUtilsProvider,
      Provider2 navigatorRepositoryProvider,
      Provider2 cfuUpdateManagerProvider,
      Provider2 currentChromaEffectDiskCacheProvider,
      Provider2 analyticsHelperProvider,
      Provider2 coroutineScopesProvider,
      Provider2 extraConfigProviderFactoryProvider) {
    return new LeviathanDeviceManagerFactory_Factory(contextProvider, cloudDeviceDiskCacheProvider, knownDevicesDiskCacheProvider, chromaConfigDiskCacheProvider, chromaColorListDiskCacheProvider, chromaModeHelperProvider, colorUtilsProvider, textUtilsProvider, navigatorRepositoryProvider, cfuUpdateManagerProvider, currentChromaEffectDiskCacheProvider, analyticsHelperProvider, coroutineScopesProvider, extraConfigProviderFactoryProvider);
  }

  /**
   * Builds the instance with no fields set; callers must inject the members before using it.
   */
  public static LeviathanDeviceManagerFactory newInstance() {
    return new LeviathanDeviceManagerFactory();
  }
}
