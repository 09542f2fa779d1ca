/*
 * Builds LaylaDeviceManagerFactory objects on request. get() creates one with the no-argument
 * constructor and then fills thirteen dependency fields through the public static setters of
 * LaylaDeviceManagerFactory_MembersInjector. Each setter receives its provider wrapped in
 * DoubleCheck.lazy. The thirteen providers are fixed once through create, so one factory feeds the
 * same sources to every object it returns.
 */
package com.daltanor.device.manager.impl;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * get() keeps no reference to what it builds, so each call returns a distinct
 * LaylaDeviceManagerFactory.
 */
public final class LaylaDeviceManagerFactory_Factory implements Provider {
  private final Provider contextProvider;

  private final Provider cloudDeviceDiskCacheProvider;

  private final Provider pairingHelperProvider;

  private final Provider textUtilsProvider;

  private final Provider navigatorRepositoryProvider;

  private final Provider laylaManifestMemCacheProvider;

  private final Provider laylaRemapDiskCacheProvider;

  private final Provider dataRepositoryProvider;

  private final Provider localeUtilsProvider;

  private final Provider laylaScanRepositoryProvider;

  private final Provider cfuUpdateManagerProvider;

  private final Provider coroutineScopesProvider;

  private final Provider extraConfigProviderFactoryProvider;

  /**
   * All thirteen parameters share the type Provider, so the compiler cannot catch two swapped
   * arguments; the order must match create and the order of the inject calls in get().
   */
  private LaylaDeviceManagerFactory_Factory(Provider contextProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider pairingHelperProvider, Provider textUtilsProvider,
      Provider navigatorRepositoryProvider,
      Provider laylaManifestMemCacheProvider,
      Provider laylaRemapDiskCacheProvider,
      Provider dataRepositoryProvider,
      Provider localeUtilsProvider,
      Provider laylaScanRepositoryProvider,
      Provider cfuUpdateManagerProvider,
      Provider coroutineScopesProvider,
      Provider extraConfigProviderFactoryProvider) {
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

  /**
   * Public entry point, since the constructor is private. It returns the concrete factory type, so
   * callers can call get() on the result directly.
   */
  public static LaylaDeviceManagerFactory_Factory create(Provider contextProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider pairingHelperProvider, Provider textUtilsProvider,
      Provider navigatorRepositoryProvider,
      Provider laylaManifestMemCacheProvider,
      Provider laylaRemapDiskCacheProvider,
      Provider dataRepositoryProvider,
      Provider localeUtilsProvider,
      Provider laylaScanRepositoryProvider,
      Provider cfuUpdateManagerProvider,
      Provider coroutineScopesProvider,
      Provider extraConfigProviderFactoryProvider) {
    return new LaylaDeviceManagerFactory_Factory(contextProvider, cloudDeviceDiskCacheProvider, pairingHelperProvider, textUtilsProvider, navigatorRepositoryProvider, laylaManifestMemCacheProvider, laylaRemapDiskCacheProvider, dataRepositoryProvider, localeUtilsProvider, laylaScanRepositoryProvider, cfuUpdateManagerProvider, coroutineScopesProvider, extraConfigProviderFactoryProvider);
  }

  /**
   * Builds the bare object with its no-argument constructor. The dependency fields are filled only
   * by the setters that get() calls afterward, so a caller using newInstance alone must inject
   * them itself.
   */
  public static LaylaDeviceManagerFactory newInstance() {
    return new LaylaDeviceManagerFactory();
  }

  @Override
  public LaylaDeviceManagerFactory get() {
    // No provider runs in this method, because DoubleCheck.lazy only defers each provider until
    // that field's first get().
    LaylaDeviceManagerFactory instance = newInstance();
    // The setter order follows the constructor parameters. Since each setter only assigns one
    // field, reordering them changes nothing, but dropping one leaves that field without its Lazy.
    LaylaDeviceManagerFactory_MembersInjector.injectContext(instance, DoubleCheck.lazy(contextProvider));
    LaylaDeviceManagerFactory_MembersInjector.injectCloudDeviceDiskCache(instance, DoubleCheck.lazy(cloudDeviceDiskCacheProvider));
    LaylaDeviceManagerFactory_MembersInjector.injectPairingHelper(instance, DoubleCheck.lazy(pairingHelperProvider));
    LaylaDeviceManagerFactory_MembersInjector.injectTextUtils(instance, DoubleCheck.lazy(textUtilsProvider));
    LaylaDeviceManagerFactory_MembersInjector.injectNavigatorRepository(instance, DoubleCheck.lazy(navigatorRepositoryProvider));
    LaylaDeviceManagerFactory_MembersInjector.injectLaylaManifestMemCache(instance, DoubleCheck.lazy(laylaManifestMemCacheProvider));
    LaylaDeviceManagerFactory_MembersInjector.injectLaylaRemapDiskCache(instance, DoubleCheck.lazy(laylaRemapDiskCacheProvider));
    LaylaDeviceManagerFactory_MembersInjector.injectDataRepository(instance, DoubleCheck.lazy(dataRepositoryProvider));
    LaylaDeviceManagerFactory_MembersInjector.injectLocaleUtils(instance, DoubleCheck.lazy(localeUtilsProvider));
    LaylaDeviceManagerFactory_MembersInjector.injectLaylaScanRepository(instance, DoubleCheck.lazy(laylaScanRepositoryProvider));
    LaylaDeviceManagerFactory_MembersInjector.injectCfuUpdateManager(instance, DoubleCheck.lazy(cfuUpdateManagerProvider));
    LaylaDeviceManagerFactory_MembersInjector.injectCoroutineScopes(instance, DoubleCheck.lazy(coroutineScopesProvider));
    LaylaDeviceManagerFactory_MembersInjector.injectExtraConfigProviderFactory(instance, DoubleCheck.lazy(extraConfigProviderFactoryProvider));
    // The object is returned fully injected. A provider that throws surfaces only later, at that
    // field's first get().
    return instance;
  }
}
