package com.daltanor.device.manager.impl;

import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * Builds a fresh LaylaDeviceManagerFactory on every get() call and fills its fields through the
 * static helpers of LaylaDeviceManagerFactory_MembersInjector, so no injector instance is needed.
 * It never caches, so two calls give two separate objects.
 */
public final class LaylaDeviceManagerFactory_Factory implements Provider2 {
  private final Provider2 contextProvider;

  private final Provider2 cloudDeviceDiskCacheProvider;

  private final Provider2 pairingHelperProvider;

  private final Provider2 textUtilsProvider;

  private final Provider2 navigatorRepositoryProvider;

  private final Provider2 laylaManifestMemCacheProvider;

  private final Provider2 laylaRemapDiskCacheProvider;

  private final Provider2 dataRepositoryProvider;

  private final Provider2 localeUtilsProvider;

  private final Provider2 laylaScanRepositoryProvider;

  private final Provider2 cfuUpdateManagerProvider;

  private final Provider2 coroutineScopesProvider;

  private final Provider2 extraConfigProviderFactoryProvider;

  /**
   * All thirteen parameters share the type Provider2, so the compiler cannot catch two swapped
   * arguments; the order must match create and the order of the inject calls in get().
   */
  private LaylaDeviceManagerFactory_Factory(Provider2 contextProvider,
      Provider2 cloudDeviceDiskCacheProvider,
      Provider2 pairingHelperProvider, Provider2 textUtilsProvider,
      Provider2 navigatorRepositoryProvider,
      Provider2 laylaManifestMemCacheProvider,
      Provider2 laylaRemapDiskCacheProvider,
      Provider2 dataRepositoryProvider,
      Provider2 localeUtilsProvider,
      Provider2 laylaScanRepositoryProvider,
      Provider2 cfuUpdateManagerProvider,
      Provider2 coroutineScopesProvider,
      Provider2 extraConfigProviderFactoryProvider) {
    this.contextProvider = contextProvider;
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.pairingHelperProvider = pairingHelperProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.laylaManifestMemCacheProvider = laylaManifestMemCacheProvider;
    this.laylaRemapDiskCacheProvider = laylaRemapDiskCacheProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.localeUtilsProvider = localeUtilsProvider;
    this.laylaScanRepositoryProvider = laylaScanRepositoryProvider;
    this.cfuUpdateManagerProvider = cfuUpdateManagerProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.extraConfigProviderFactoryProvider = extraConfigProviderFactoryProvider;
  }

  public static LaylaDeviceManagerFactory_Factory create(Provider2 contextProvider,
      Provider2 cloudDeviceDiskCacheProvider,
      Provider2 pairingHelperProvider, Provider2 textUtilsProvider,
      Provider2 navigatorRepositoryProvider,
      Provider2 laylaManifestMemCacheProvider,
      Provider2 laylaRemapDiskCacheProvider,
      Provider2 dataRepositoryProvider,
      Provider2 localeUtilsProvider,
      Provider2 laylaScanRepositoryProvider,
      Provider2 cfuUpdateManagerProvider,
      Provider2 coroutineScopesProvider,
      Provider2 extraConfigProviderFactoryProvider) {
    return new LaylaDeviceManagerFactory_Factory(contextProvider, cloudDeviceDiskCacheProvider, pairingHelperProvider, textUtilsProvider, navigatorRepositoryProvider, laylaManifestMemCacheProvider, laylaRemapDiskCacheProvider, dataRepositoryProvider, localeUtilsProvider, laylaScanRepositoryProvider, cfuUpdateManagerProvider, coroutineScopesProvider, extraConfigProviderFactoryProvider);
  }

  /**
   * Plain no-argument construction with no fields set. A caller that uses this directly instead of
   * get() receives an object whose dependencies are all unset.
   */
  public static LaylaDeviceManagerFactory newInstance() {
    return new LaylaDeviceManagerFactory();
  }

  @Override
  public LaylaDeviceManagerFactory get() {
    // The object is built first and filled afterwards, so the constructor of
    // LaylaDeviceManagerFactory cannot rely on any of these fields; they exist only once this
    // method returns.
    LaylaDeviceManagerFactory instance = newInstance();
    // Providers are wrapped, not resolved, so no dependency is created while get() runs. The
    // thirteen calls match the thirteen provider fields one to one; dropping one leaves that field
    // unset on every instance built here.
    LaylaDeviceManagerFactory_MembersInjector.injectContext(instance, DependencyProvider.wrap(contextProvider));
    LaylaDeviceManagerFactory_MembersInjector.injectCloudDeviceDiskCache(instance, DependencyProvider.wrap(cloudDeviceDiskCacheProvider));
    LaylaDeviceManagerFactory_MembersInjector.injectPairingHelper(instance, DependencyProvider.wrap(pairingHelperProvider));
    LaylaDeviceManagerFactory_MembersInjector.injectTextUtils(instance, DependencyProvider.wrap(textUtilsProvider));
    LaylaDeviceManagerFactory_MembersInjector.injectNavigatorRepository(instance, DependencyProvider.wrap(navigatorRepositoryProvider));
    LaylaDeviceManagerFactory_MembersInjector.injectLaylaManifestMemCache(instance, DependencyProvider.wrap(laylaManifestMemCacheProvider));
    LaylaDeviceManagerFactory_MembersInjector.injectLaylaRemapDiskCache(instance, DependencyProvider.wrap(laylaRemapDiskCacheProvider));
    LaylaDeviceManagerFactory_MembersInjector.injectDataRepository(instance, DependencyProvider.wrap(dataRepositoryProvider));
    LaylaDeviceManagerFactory_MembersInjector.injectLocaleUtils(instance, DependencyProvider.wrap(localeUtilsProvider));
    LaylaDeviceManagerFactory_MembersInjector.injectLaylaScanRepository(instance, DependencyProvider.wrap(laylaScanRepositoryProvider));
    LaylaDeviceManagerFactory_MembersInjector.injectCfuUpdateManager(instance, DependencyProvider.wrap(cfuUpdateManagerProvider));
    LaylaDeviceManagerFactory_MembersInjector.injectCoroutineScopes(instance, DependencyProvider.wrap(coroutineScopesProvider));
    LaylaDeviceManagerFactory_MembersInjector.injectExtraConfigProviderFactory(instance, DependencyProvider.wrap(extraConfigProviderFactoryProvider));
    return instance;
  }
}
