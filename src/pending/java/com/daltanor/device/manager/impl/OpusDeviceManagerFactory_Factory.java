package com.daltanor.device.manager.impl;

import dagger.internal.DoubleCheck;
import unnamed.LazyProviders;

/**
 * Builds an OpusDeviceManagerFactory with a no-argument constructor and then fills its twenty
 * dependencies by field injection. Every field receives a lazy wrapper, never a resolved value, so
 * building the factory does not resolve any of the twenty dependencies.
 */
public final class OpusDeviceManagerFactory_Factory implements DoubleCheck<OpusDeviceManagerFactory> {
  /**
   * Each provider here maps one to one onto a field of OpusDeviceManagerFactory. The wiring
   * depends only on the constructor argument order, because every parameter has the same raw
   * DoubleCheck type and the compiler cannot catch two swapped arguments.
   */
  private final DoubleCheck contextProvider;

  private final DoubleCheck cloudDeviceDiskCacheProvider;

  private final DoubleCheck firmwareDownloaderRepositoryProvider;

  private final DoubleCheck networkStateRepositoryProvider;

  private final DoubleCheck firmwareManifestDiskCacheProvider;

  private final DoubleCheck dataRepositoryProvider;

  private final DoubleCheck sharedPreferencesUtilsProvider;

  private final DoubleCheck fileReaderProvider;

  private final DoubleCheck pairingHelperProvider;

  private final DoubleCheck zipUtilsProvider;

  private final DoubleCheck textUtilsProvider;

  private final DoubleCheck fileUtilsProvider;

  private final DoubleCheck crcUtilsProvider;

  private final DoubleCheck navigatorRepositoryProvider;

  private final DoubleCheck knownDevicesDiskCacheProvider;

  private final DoubleCheck classicMacUtilsProvider;

  private final DoubleCheck analyticsHelperProvider;

  private final DoubleCheck coroutineScopesProvider;

  private final DoubleCheck extraConfigProviderFactoryProvider;

  private final DoubleCheck appEnvironmentDiskCacheProvider;

  /**
   * The parameter order must match create() and the field list exactly. Swapping two of these raw
   * providers would still compile but would inject the wrong object into a field, and the fault
   * would only appear when that lazy value is first read.
   */
  private OpusDeviceManagerFactory_Factory(DoubleCheck contextProvider,
      DoubleCheck cloudDeviceDiskCacheProvider,
      DoubleCheck firmwareDownloaderRepositoryProvider,
      DoubleCheck networkStateRepositoryProvider,
      DoubleCheck firmwareManifestDiskCacheProvider,
      DoubleCheck dataRepositoryProvider,
      DoubleCheck sharedPreferencesUtilsProvider,
      DoubleCheck fileReaderProvider, DoubleCheck pairingHelperProvider,
      DoubleCheck zipUtilsProvider, DoubleCheck textUtilsProvider,
      DoubleCheck fileUtilsProvider, DoubleCheck crcUtilsProvider,
      DoubleCheck navigatorRepositoryProvider,
      DoubleCheck knownDevicesDiskCacheProvider,
      DoubleCheck classicMacUtilsProvider,
      DoubleCheck analyticsHelperProvider,
      DoubleCheck coroutineScopesProvider,
      DoubleCheck extraConfigProviderFactoryProvider,
      DoubleCheck appEnvironmentDiskCacheProvider) {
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

  /**
   * Each call returns a fresh OpusDeviceManagerFactory, so callers that need one shared instance
   * must get that scoping from whatever holds this provider. Each field also gets a new lazy
   * wrapper per instance, so two instances never share a memoised dependency through this path.
   */
  @Override
  public OpusDeviceManagerFactory get() {
    // The instance exists before any field is set. Until the last inject call returns, every field
    // not yet assigned is still null.
    OpusDeviceManagerFactory instance = newInstance();
    // The inject calls here mirror OpusDeviceManagerFactory_MembersInjector.injectMembers. Adding
    // or removing a dependency means changing both lists as well as both field sets.
    OpusDeviceManagerFactory_MembersInjector.injectContext(instance, LazyProviders.lazy(contextProvider));
    OpusDeviceManagerFactory_MembersInjector.injectCloudDeviceDiskCache(instance, LazyProviders.lazy(cloudDeviceDiskCacheProvider));
    OpusDeviceManagerFactory_MembersInjector.injectFirmwareDownloaderRepository(instance, LazyProviders.lazy(firmwareDownloaderRepositoryProvider));
    OpusDeviceManagerFactory_MembersInjector.injectNetworkStateRepository(instance, LazyProviders.lazy(networkStateRepositoryProvider));
    // Here the provider field and the injected member share the name
    // firmwareManifestDiskCacheProvider. The member still receives a lazy wrapper, not the raw
    // provider.
    OpusDeviceManagerFactory_MembersInjector.injectFirmwareManifestDiskCacheProvider(instance, LazyProviders.lazy(firmwareManifestDiskCacheProvider));
    OpusDeviceManagerFactory_MembersInjector.injectDataRepository(instance, LazyProviders.lazy(dataRepositoryProvider));
    OpusDeviceManagerFactory_MembersInjector.injectSharedPreferencesUtils(instance, LazyProviders.lazy(sharedPreferencesUtilsProvider));
    OpusDeviceManagerFactory_MembersInjector.injectFileReader(instance, LazyProviders.lazy(fileReaderProvider));
    OpusDeviceManagerFactory_MembersInjector.injectPairingHelper(instance, LazyProviders.lazy(pairingHelperProvider));
    OpusDeviceManagerFactory_MembersInjector.injectZipUtils(instance, LazyProviders.lazy(zipUtilsProvider));
    OpusDeviceManagerFactory_MembersInjector.injectTextUtils(instance, LazyProviders.lazy(textUtilsProvider));
    OpusDeviceManagerFactory_MembersInjector.injectFileUtils(instance, LazyProviders.lazy(fileUtilsProvider));
    OpusDeviceManagerFactory_MembersInjector.injectCrcUtils(instance, LazyProviders.lazy(crcUtilsProvider));
    OpusDeviceManagerFactory_MembersInjector.injectNavigatorRepository(instance, LazyProviders.lazy(navigatorRepositoryProvider));
    OpusDeviceManagerFactory_MembersInjector.injectKnownDevicesDiskCache(instance, LazyProviders.lazy(knownDevicesDiskCacheProvider));
    OpusDeviceManagerFactory_MembersInjector.injectClassicMacUtils(instance, LazyProviders.lazy(classicMacUtilsProvider));
    OpusDeviceManagerFactory_MembersInjector.injectAnalyticsHelper(instance, LazyProviders.lazy(analyticsHelperProvider));
    OpusDeviceManagerFactory_MembersInjector.injectCoroutineScopes(instance, LazyProviders.lazy(coroutineScopesProvider));
    OpusDeviceManagerFactory_MembersInjector.injectExtraConfigProviderFactory(instance, LazyProviders.lazy(extraConfigProviderFactoryProvider));
    OpusDeviceManagerFactory_MembersInjector.injectAppEnvironmentDiskCache(instance, LazyProviders.lazy(appEnvironmentDiskCacheProvider));
    // The instance is returned only after all twenty assignments, so a caller of get() never sees
    // it half-wired.
    return instance;
  }

  /**
   * Static entry point, because the constructor is private. It only stores the providers and
   * resolves none of them, so a provider that fails will not fail here. It fails only when a
   * field's lazy value is first read.
   */
  public static OpusDeviceManagerFactory_Factory create(DoubleCheck contextProvider,
      DoubleCheck cloudDeviceDiskCacheProvider,
      DoubleCheck firmwareDownloaderRepositoryProvider,
      DoubleCheck networkStateRepositoryProvider,
      DoubleCheck firmwareManifestDiskCacheProvider,
      DoubleCheck dataRepositoryProvider,
      DoubleCheck sharedPreferencesUtilsProvider,
      DoubleCheck fileReaderProvider, DoubleCheck pairingHelperProvider,
      DoubleCheck zipUtilsProvider, DoubleCheck textUtilsProvider,
      DoubleCheck fileUtilsProvider, DoubleCheck crcUtilsProvider,
      DoubleCheck navigatorRepositoryProvider,
      DoubleCheck knownDevicesDiskCacheProvider,
      DoubleCheck classicMacUtilsProvider,
      DoubleCheck analyticsHelperProvider,
      DoubleCheck coroutineScopesProvider,
      DoubleCheck extraConfigProviderFactoryProvider,
      DoubleCheck appEnvironmentDiskCacheProvider) {
    return new OpusDeviceManagerFactory_Factory(contextProvider, cloudDeviceDiskCacheProvider, firmwareDownloaderRepositoryProvider, networkStateRepositoryProvider, firmwareManifestDiskCacheProvider, dataRepositoryProvider, sharedPreferencesUtilsProvider, fileReaderProvider, pairingHelperProvider, zipUtilsProvider, textUtilsProvider, fileUtilsProvider, crcUtilsProvider, navigatorRepositoryProvider, knownDevicesDiskCacheProvider, classicMacUtilsProvider, analyticsHelperProvider, coroutineScopesProvider, extraConfigProviderFactoryProvider, appEnvironmentDiskCacheProvider);
  }

  /**
   * Exposed so that callers can build a bare instance and inject its fields separately. The result
   * has every injected field unset until they do.
   */
  public static OpusDeviceManagerFactory newInstance() {
    return new OpusDeviceManagerFactory();
  }
}
