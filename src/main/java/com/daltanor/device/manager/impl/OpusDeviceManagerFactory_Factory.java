/*
 * Builds wired OpusDeviceManagerFactory objects for the dependency graph and implements Provider,
 * so callers obtain one through get(). The static create method stores twenty Providers, one per
 * dependency. Each get() call makes a bare instance through newInstance. It then wraps every
 * Provider with DoubleCheck.lazy and hands it to the matching static inject method of
 * OpusDeviceManagerFactory_MembersInjector, which writes it into a field. No dependency is
 * resolved here: each field holds a Lazy that calls its Provider only when first read, so
 * construction cost and any provider failure move to that first use.
 */
package com.daltanor.device.manager.impl;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Holds no state beyond the twenty Providers fixed at construction, so one factory can serve any
 * number of get() calls, each yielding a separate OpusDeviceManagerFactory.
 */
public final class OpusDeviceManagerFactory_Factory implements Provider<OpusDeviceManagerFactory> {
  /**
   * Each provider here maps one to one onto a field of OpusDeviceManagerFactory. The wiring
   * depends only on the constructor argument order, because every parameter has the same raw
   * DoubleCheck type and the compiler cannot catch two swapped arguments.
   */
  private final Provider contextProvider;

  private final Provider cloudDeviceDiskCacheProvider;

  private final Provider firmwareDownloaderRepositoryProvider;

  private final Provider networkStateRepositoryProvider;

  private final Provider firmwareManifestDiskCacheProvider;

  private final Provider dataRepositoryProvider;

  private final Provider sharedPreferencesUtilsProvider;

  private final Provider fileReaderProvider;

  private final Provider pairingHelperProvider;

  private final Provider zipUtilsProvider;

  private final Provider textUtilsProvider;

  private final Provider fileUtilsProvider;

  private final Provider crcUtilsProvider;

  private final Provider navigatorRepositoryProvider;

  private final Provider knownDevicesDiskCacheProvider;

  private final Provider classicMacUtilsProvider;

  private final Provider analyticsHelperProvider;

  private final Provider coroutineScopesProvider;

  private final Provider extraConfigProviderFactoryProvider;

  private final Provider appEnvironmentDiskCacheProvider;

  /**
   * Private, so instances come only from create, which forwards its parameters unchanged and in
   * the same order.
   */
  private OpusDeviceManagerFactory_Factory(Provider contextProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareDownloaderRepositoryProvider,
      Provider networkStateRepositoryProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider dataRepositoryProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider fileReaderProvider, Provider pairingHelperProvider,
      Provider zipUtilsProvider, Provider textUtilsProvider,
      Provider fileUtilsProvider, Provider crcUtilsProvider,
      Provider navigatorRepositoryProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider classicMacUtilsProvider,
      Provider analyticsHelperProvider,
      Provider coroutineScopesProvider,
      Provider extraConfigProviderFactoryProvider,
      Provider appEnvironmentDiskCacheProvider) {
    // Each argument is stored as given, with no null check at this point.
    this.contextProvider = contextProvider;
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.firmwareDownloaderRepositoryProvider = firmwareDownloaderRepositoryProvider;
    this.networkStateRepositoryProvider = networkStateRepositoryProvider;
    this.firmwareManifestDiskCacheProvider = firmwareManifestDiskCacheProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
    this.fileReaderProvider = fileReaderProvider;
    this.pairingHelperProvider = pairingHelperProvider;
    this.zipUtilsProvider = zipUtilsProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.crcUtilsProvider = crcUtilsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.classicMacUtilsProvider = classicMacUtilsProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.extraConfigProviderFactoryProvider = extraConfigProviderFactoryProvider;
    this.appEnvironmentDiskCacheProvider = appEnvironmentDiskCacheProvider;
  }

  @Override
  public OpusDeviceManagerFactory get() {
    // newInstance runs the no-argument constructor first, so that constructor runs before any of
    // the twenty assignments below and cannot depend on the injected Lazy fields.
    OpusDeviceManagerFactory instance = newInstance();
    // DoubleCheck.lazy wraps the Provider in a Lazy that calls it on the first get() and returns
    // the cached result after that. Each get() call makes new wrappers, so two instances never
    // share a cached value through them, although the Provider itself may hand both the same
    // object.
    OpusDeviceManagerFactory_MembersInjector.injectContext(instance, DoubleCheck.lazy(contextProvider));
    // These are independent field writes that call no Provider, so their order has no effect. The
    // list matches injectMembers in OpusDeviceManagerFactory_MembersInjector, and a new dependency
    // has to be added to both methods, both create methods and both constructors.
    OpusDeviceManagerFactory_MembersInjector.injectCloudDeviceDiskCache(instance, DoubleCheck.lazy(cloudDeviceDiskCacheProvider));
    OpusDeviceManagerFactory_MembersInjector.injectFirmwareDownloaderRepository(instance, DoubleCheck.lazy(firmwareDownloaderRepositoryProvider));
    OpusDeviceManagerFactory_MembersInjector.injectNetworkStateRepository(instance, DoubleCheck.lazy(networkStateRepositoryProvider));
    // The Provider held in firmwareManifestDiskCacheProvider goes to the injector method of the
    // same name, and the field it fills stores the Lazy built here.
    OpusDeviceManagerFactory_MembersInjector.injectFirmwareManifestDiskCacheProvider(instance, DoubleCheck.lazy(firmwareManifestDiskCacheProvider));
    OpusDeviceManagerFactory_MembersInjector.injectDataRepository(instance, DoubleCheck.lazy(dataRepositoryProvider));
    OpusDeviceManagerFactory_MembersInjector.injectSharedPreferencesUtils(instance, DoubleCheck.lazy(sharedPreferencesUtilsProvider));
    OpusDeviceManagerFactory_MembersInjector.injectFileReader(instance, DoubleCheck.lazy(fileReaderProvider));
    OpusDeviceManagerFactory_MembersInjector.injectPairingHelper(instance, DoubleCheck.lazy(pairingHelperProvider));
    OpusDeviceManagerFactory_MembersInjector.injectZipUtils(instance, DoubleCheck.lazy(zipUtilsProvider));
    OpusDeviceManagerFactory_MembersInjector.injectTextUtils(instance, DoubleCheck.lazy(textUtilsProvider));
    OpusDeviceManagerFactory_MembersInjector.injectFileUtils(instance, DoubleCheck.lazy(fileUtilsProvider));
    OpusDeviceManagerFactory_MembersInjector.injectCrcUtils(instance, DoubleCheck.lazy(crcUtilsProvider));
    OpusDeviceManagerFactory_MembersInjector.injectNavigatorRepository(instance, DoubleCheck.lazy(navigatorRepositoryProvider));
    OpusDeviceManagerFactory_MembersInjector.injectKnownDevicesDiskCache(instance, DoubleCheck.lazy(knownDevicesDiskCacheProvider));
    OpusDeviceManagerFactory_MembersInjector.injectClassicMacUtils(instance, DoubleCheck.lazy(classicMacUtilsProvider));
    OpusDeviceManagerFactory_MembersInjector.injectAnalyticsHelper(instance, DoubleCheck.lazy(analyticsHelperProvider));
    OpusDeviceManagerFactory_MembersInjector.injectCoroutineScopes(instance, DoubleCheck.lazy(coroutineScopesProvider));
    OpusDeviceManagerFactory_MembersInjector.injectExtraConfigProviderFactory(instance, DoubleCheck.lazy(extraConfigProviderFactoryProvider));
    OpusDeviceManagerFactory_MembersInjector.injectAppEnvironmentDiskCache(instance, DoubleCheck.lazy(appEnvironmentDiskCacheProvider));
    // Every field is now set to a Lazy, but none of those Lazies has been read yet.
    return instance;
  }

  /**
   * Does no work beyond storing the arguments, so it can run before any Provider is able to
   * produce a value, as long as each one can by the time its field's Lazy is first read.
   */
  public static OpusDeviceManagerFactory_Factory create(Provider contextProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareDownloaderRepositoryProvider,
      Provider networkStateRepositoryProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider dataRepositoryProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider fileReaderProvider, Provider pairingHelperProvider,
      Provider zipUtilsProvider, Provider textUtilsProvider,
      Provider fileUtilsProvider, Provider crcUtilsProvider,
      Provider navigatorRepositoryProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider classicMacUtilsProvider,
      Provider analyticsHelperProvider,
      Provider coroutineScopesProvider,
      Provider extraConfigProviderFactoryProvider,
      Provider appEnvironmentDiskCacheProvider) {
    // Arguments go through by position, so the order here must line up one for one with the
    // constructor's parameter list.
    return new OpusDeviceManagerFactory_Factory(contextProvider, cloudDeviceDiskCacheProvider, firmwareDownloaderRepositoryProvider, networkStateRepositoryProvider, firmwareManifestDiskCacheProvider, dataRepositoryProvider, sharedPreferencesUtilsProvider, fileReaderProvider, pairingHelperProvider, zipUtilsProvider, textUtilsProvider, fileUtilsProvider, crcUtilsProvider, navigatorRepositoryProvider, knownDevicesDiskCacheProvider, classicMacUtilsProvider, analyticsHelperProvider, coroutineScopesProvider, extraConfigProviderFactoryProvider, appEnvironmentDiskCacheProvider);
  }

  /**
   * Returns a bare instance with the injected fields still unset; a caller using it directly must
   * inject the members itself, for example through
   * OpusDeviceManagerFactory_MembersInjector.injectMembers.
   */
  public static OpusDeviceManagerFactory newInstance() {
    return new OpusDeviceManagerFactory();
  }
}
