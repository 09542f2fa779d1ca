package com.daltanor.device.manager.impl;

import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * Builds BarracudaDeviceManagerFactory by field injection: a no-argument construction followed by
 * 27 member-injection calls. Unlike the other factories, the dependencies are not passed to a
 * constructor.
 */
public final class BarracudaDeviceManagerFactory_Factory implements Provider2 {
  private final Provider2 analyticsHelperProvider;

  private final Provider2 audioWiseVersionMapperProvider;

  private final Provider2 cfuUpdateManagerProvider;

  private final Provider2 chromaColorListDiskCacheProvider;

  private final Provider2 chromaConfigDiskCacheProvider;

  private final Provider2 chromaModeHelperProvider;

  private final Provider2 classicMacUtilsProvider;

  private final Provider2 cloudDeviceDiskCacheProvider;

  private final Provider2 colorUtilsProvider;

  private final Provider2 contextProvider;

  private final Provider2 coroutineScopesProvider;

  private final Provider2 crcUtilsProvider;

  private final Provider2 appEnvironmentDiskCacheProvider;

  private final Provider2 dataRepositoryProvider;

  private final Provider2 extraConfigProviderFactoryProvider;

  private final Provider2 fileReaderProvider;

  private final Provider2 fileUtilsProvider;

  private final Provider2 firmwareDownloaderRepositoryProvider;

  private final Provider2 firmwareManifestDiskCacheProvider;

  private final Provider2 knownDevicesDiskCacheProvider;

  private final Provider2 navigatorRepositoryProvider;

  private final Provider2 networkStateRepositoryProvider;

  private final Provider2 pairingHelperProvider;

  private final Provider2 sharedPreferencesUtilsProvider;

  private final Provider2 textUtilsProvider;

  private final Provider2 v4ProtocolUtilsProvider;

  private final Provider2 zipUtilsProvider;

  /**
   * The 27 providers are taken in one fixed order that create() repeats; it is not the field
   * declaration order. Adding a dependency means updating the fields, this signature, create(),
   * and get() together.
   */
  private BarracudaDeviceManagerFactory_Factory(Provider2 contextProvider,
      Provider2 cloudDeviceDiskCacheProvider,
      Provider2 firmwareDownloaderRepositoryProvider,
      Provider2 networkStateRepositoryProvider,
      Provider2 firmwareManifestDiskCacheProvider,
      Provider2 dataRepositoryProvider,
      Provider2 sharedPreferencesUtilsProvider,
      Provider2 cfuUpdateManagerProvider, Provider2 fileReaderProvider,
      Provider2 pairingHelperProvider, Provider2 textUtilsProvider,
      Provider2 fileUtilsProvider, Provider2 zipUtilsProvider,
      Provider2 crcUtilsProvider,
      Provider2 chromaConfigDiskCacheProvider,
      Provider2 chromaColorListDiskCacheProvider,
      Provider2 chromaModeHelperProvider, Provider2 colorUtilsProvider,
      Provider2 audioWiseVersionMapperProvider,
      Provider2 navigatorRepositoryProvider,
      Provider2 knownDevicesDiskCacheProvider,
      Provider2 classicMacUtilsProvider,
      Provider2 v4ProtocolUtilsProvider,
      Provider2 analyticsHelperProvider,
      Provider2 coroutineScopesProvider,
      Provider2 extraConfigProviderFactoryProvider,
      Provider2 appEnvironmentDiskCacheProvider) {
    this.contextProvider = contextProvider;
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.firmwareDownloaderRepositoryProvider = firmwareDownloaderRepositoryProvider;
    this.networkStateRepositoryProvider = networkStateRepositoryProvider;
    this.firmwareManifestDiskCacheProvider = firmwareManifestDiskCacheProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
    this.cfuUpdateManagerProvider = cfuUpdateManagerProvider;
    this.fileReaderProvider = fileReaderProvider;
    this.pairingHelperProvider = pairingHelperProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.zipUtilsProvider = zipUtilsProvider;
    this.crcUtilsProvider = crcUtilsProvider;
    this.chromaConfigDiskCacheProvider = chromaConfigDiskCacheProvider;
    this.chromaColorListDiskCacheProvider = chromaColorListDiskCacheProvider;
    this.chromaModeHelperProvider = chromaModeHelperProvider;
    this.colorUtilsProvider = colorUtilsProvider;
    this.audioWiseVersionMapperProvider = audioWiseVersionMapperProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.classicMacUtilsProvider = classicMacUtilsProvider;
    this.v4ProtocolUtilsProvider = v4ProtocolUtilsProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.extraConfigProviderFactoryProvider = extraConfigProviderFactoryProvider;
    this.appEnvironmentDiskCacheProvider = appEnvironmentDiskCacheProvider;
  }

  /**
   * All parameters share the type Provider2, so the compiler cannot catch two providers passed in
   * swapped positions; a swap shows up only when that dependency is used or cast.
   */
  public static BarracudaDeviceManagerFactory_Factory create(Provider2 contextProvider,
      Provider2 cloudDeviceDiskCacheProvider,
      Provider2 firmwareDownloaderRepositoryProvider,
      Provider2 networkStateRepositoryProvider,
      Provider2 firmwareManifestDiskCacheProvider,
      Provider2 dataRepositoryProvider,
      Provider2 sharedPreferencesUtilsProvider,
      Provider2 cfuUpdateManagerProvider, Provider2 fileReaderProvider,
      Provider2 pairingHelperProvider, Provider2 textUtilsProvider,
      Provider2 fileUtilsProvider, Provider2 zipUtilsProvider,
      Provider2 crcUtilsProvider,
      Provider2 chromaConfigDiskCacheProvider,
      Provider2 chromaColorListDiskCacheProvider,
      Provider2 chromaModeHelperProvider, Provider2 colorUtilsProvider,
      Provider2 audioWiseVersionMapperProvider,
      Provider2 navigatorRepositoryProvider,
      Provider2 knownDevicesDiskCacheProvider,
      Provider2 classicMacUtilsProvider,
      Provider2 v4ProtocolUtilsProvider,
      Provider2 analyticsHelperProvider,
      Provider2 coroutineScopesProvider,
      Provider2 extraConfigProviderFactoryProvider,
      Provider2 appEnvironmentDiskCacheProvider) {
    return new BarracudaDeviceManagerFactory_Factory(contextProvider, cloudDeviceDiskCacheProvider, firmwareDownloaderRepositoryProvider, networkStateRepositoryProvider, firmwareManifestDiskCacheProvider, dataRepositoryProvider, sharedPreferencesUtilsProvider, cfuUpdateManagerProvider, fileReaderProvider, pairingHelperProvider, textUtilsProvider, fileUtilsProvider, zipUtilsProvider, crcUtilsProvider, chromaConfigDiskCacheProvider, chromaColorListDiskCacheProvider, chromaModeHelperProvider, colorUtilsProvider, audioWiseVersionMapperProvider, navigatorRepositoryProvider, knownDevicesDiskCacheProvider, classicMacUtilsProvider, v4ProtocolUtilsProvider, analyticsHelperProvider, coroutineScopesProvider, extraConfigProviderFactoryProvider, appEnvironmentDiskCacheProvider);
  }

  /**
   * Returns an instance with no dependencies set. It is usable only after every inject call in
   * get() has run, so direct callers must inject members themselves.
   */
  public static BarracudaDeviceManagerFactory newInstance() {
    return new BarracudaDeviceManagerFactory();
  }

  @Override
  public BarracudaDeviceManagerFactory get() {
    // The instance is handed out only after all 27 injections finish. Code in the
    // BarracudaDeviceManagerFactory constructor therefore cannot use any injected member, because
    // none are set yet.
    BarracudaDeviceManagerFactory instance = newInstance();
    // Each injection resolves its provider through DependencyProvider.resolve at call time, so
    // each get() asks every provider again, in the order listed, and an exception thrown by one
    // provider leaves the rest uninjected.
    BarracudaDeviceManagerFactory_MembersInjector.injectContext(instance, DependencyProvider.resolve(contextProvider));
    BarracudaDeviceManagerFactory_MembersInjector.injectCloudDeviceDiskCache(instance, DependencyProvider.resolve(cloudDeviceDiskCacheProvider));
    BarracudaDeviceManagerFactory_MembersInjector.injectFirmwareDownloaderRepository(instance, DependencyProvider.resolve(firmwareDownloaderRepositoryProvider));
    BarracudaDeviceManagerFactory_MembersInjector.injectNetworkStateRepository(instance, DependencyProvider.resolve(networkStateRepositoryProvider));
    BarracudaDeviceManagerFactory_MembersInjector.injectFirmwareManifestDiskCache(instance, DependencyProvider.resolve(firmwareManifestDiskCacheProvider));
    BarracudaDeviceManagerFactory_MembersInjector.injectDataRepository(instance, DependencyProvider.resolve(dataRepositoryProvider));
    BarracudaDeviceManagerFactory_MembersInjector.injectSharedPreferencesUtils(instance, DependencyProvider.resolve(sharedPreferencesUtilsProvider));
    BarracudaDeviceManagerFactory_MembersInjector.injectCfuUpdateManager(instance, DependencyProvider.resolve(cfuUpdateManagerProvider));
    BarracudaDeviceManagerFactory_MembersInjector.injectFileReader(instance, DependencyProvider.resolve(fileReaderProvider));
    BarracudaDeviceManagerFactory_MembersInjector.injectPairingHelper(instance, DependencyProvider.resolve(pairingHelperProvider));
    BarracudaDeviceManagerFactory_MembersInjector.injectTextUtils(instance, DependencyProvider.resolve(textUtilsProvider));
    BarracudaDeviceManagerFactory_MembersInjector.injectFileUtils(instance, DependencyProvider.resolve(fileUtilsProvider));
    BarracudaDeviceManagerFactory_MembersInjector.injectZipUtils(instance, DependencyProvider.resolve(zipUtilsProvider));
    BarracudaDeviceManagerFactory_MembersInjector.injectCrcUtils(instance, DependencyProvider.resolve(crcUtilsProvider));
    BarracudaDeviceManagerFactory_MembersInjector.injectChromaConfigDiskCache(instance, DependencyProvider.resolve(chromaConfigDiskCacheProvider));
    BarracudaDeviceManagerFactory_MembersInjector.injectChromaColorListDiskCache(instance, DependencyProvider.resolve(chromaColorListDiskCacheProvider));
    BarracudaDeviceManagerFactory_MembersInjector.injectChromaModeHelper(instance, DependencyProvider.resolve(chromaModeHelperProvider));
    BarracudaDeviceManagerFactory_MembersInjector.injectColorUtils(instance, DependencyProvider.resolve(colorUtilsProvider));
    BarracudaDeviceManagerFactory_MembersInjector.injectAudioWiseVersionMapper(instance, DependencyProvider.resolve(audioWiseVersionMapperProvider));
    BarracudaDeviceManagerFactory_MembersInjector.injectNavigatorRepository(instance, DependencyProvider.resolve(navigatorRepositoryProvider));
    BarracudaDeviceManagerFactory_MembersInjector.injectKnownDevicesDiskCache(instance, DependencyProvider.resolve(knownDevicesDiskCacheProvider));
    BarracudaDeviceManagerFactory_MembersInjector.injectClassicMacUtils(instance, DependencyProvider.resolve(classicMacUtilsProvider));
    BarracudaDeviceManagerFactory_MembersInjector.injectV4ProtocolUtils(instance, DependencyProvider.resolve(v4ProtocolUtilsProvider));
    BarracudaDeviceManagerFactory_MembersInjector.injectAnalyticsHelper(instance, DependencyProvider.resolve(analyticsHelperProvider));
    BarracudaDeviceManagerFactory_MembersInjector.injectCoroutineScopes(instance, DependencyProvider.resolve(coroutineScopesProvider));
    BarracudaDeviceManagerFactory_MembersInjector.injectExtraConfigProviderFactory(instance, DependencyProvider.resolve(extraConfigProviderFactoryProvider));
    // This is the last injection. A new dependency added to the fields but left out of this list
    // would stay unset on every instance while everything still compiles.
    BarracudaDeviceManagerFactory_MembersInjector.injectAppEnvironmentDiskCache(instance, DependencyProvider.resolve(appEnvironmentDiskCacheProvider));
    return instance;
  }
}
