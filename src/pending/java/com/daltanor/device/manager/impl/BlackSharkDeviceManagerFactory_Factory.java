package com.daltanor.device.manager.impl;

import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * Provider for BlackSharkDeviceManagerFactory that builds the object with its no-argument
 * constructor and then fills each field through the static methods of
 * BlackSharkDeviceManagerFactory_MembersInjector, instead of passing dependencies to a
 * constructor.
 */
public final class BlackSharkDeviceManagerFactory_Factory implements Provider2<BlackSharkDeviceManagerFactory> {
  private final Provider2 contextProvider;

  private final Provider2 cloudDeviceDiskCacheProvider;

  private final Provider2 firmwareDownloaderRepositoryProvider;

  private final Provider2 networkStateRepositoryProvider;

  private final Provider2 firmwareManifestDiskCacheProvider;

  private final Provider2 dataRepositoryProvider;

  private final Provider2 sharedPreferencesUtilsProvider;

  private final Provider2 fileReaderProvider;

  private final Provider2 pairingHelperProvider;

  private final Provider2 cfuUpdateManagerProvider;

  private final Provider2 textUtilsProvider;

  /**
   * Compared with the Barracuda injector this set adds locale utilities and the two cloud V2
   * equalizer disk caches, and has no chroma or color providers; the field list must match what
   * BlackSharkDeviceManagerFactory_MembersInjector exposes.
   */
  private final Provider2 localeUtilsProvider;

  private final Provider2 fileUtilsProvider;

  private final Provider2 zipUtilsProvider;

  private final Provider2 crcUtilsProvider;

  private final Provider2 audioWiseVersionMapperProvider;

  private final Provider2 navigatorRepositoryProvider;

  private final Provider2 knownDevicesDiskCacheProvider;

  private final Provider2 cloudV2EqualizerListDiskCacheProvider;

  private final Provider2 cloudV2EqualizerLabelDiskCacheProvider;

  private final Provider2 classicMacUtilsProvider;

  private final Provider2 v4ProtocolUtilsProvider;

  private final Provider2 analyticsHelperProvider;

  private final Provider2 coroutineScopesProvider;

  private final Provider2 extraConfigProviderFactoryProvider;

  private final Provider2 appEnvironmentDiskCacheProvider;

  /**
   * All 26 parameters share the type Provider2, so argument order is the only thing tying a
   * provider to its field; keep it identical to create and to the calls in get.
   */
  private BlackSharkDeviceManagerFactory_Factory(Provider2 contextProvider,
      Provider2 cloudDeviceDiskCacheProvider,
      Provider2 firmwareDownloaderRepositoryProvider,
      Provider2 networkStateRepositoryProvider,
      Provider2 firmwareManifestDiskCacheProvider,
      Provider2 dataRepositoryProvider,
      Provider2 sharedPreferencesUtilsProvider,
      Provider2 fileReaderProvider, Provider2 pairingHelperProvider,
      Provider2 cfuUpdateManagerProvider,
      Provider2 textUtilsProvider, Provider2 localeUtilsProvider,
      Provider2 fileUtilsProvider, Provider2 zipUtilsProvider,
      Provider2 crcUtilsProvider,
      Provider2 audioWiseVersionMapperProvider,
      Provider2 navigatorRepositoryProvider,
      Provider2 knownDevicesDiskCacheProvider,
      Provider2 cloudV2EqualizerListDiskCacheProvider,
      Provider2 cloudV2EqualizerLabelDiskCacheProvider,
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
    this.fileReaderProvider = fileReaderProvider;
    this.pairingHelperProvider = pairingHelperProvider;
    this.cfuUpdateManagerProvider = cfuUpdateManagerProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.localeUtilsProvider = localeUtilsProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.zipUtilsProvider = zipUtilsProvider;
    this.crcUtilsProvider = crcUtilsProvider;
    this.audioWiseVersionMapperProvider = audioWiseVersionMapperProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.cloudV2EqualizerListDiskCacheProvider = cloudV2EqualizerListDiskCacheProvider;
    this.cloudV2EqualizerLabelDiskCacheProvider = cloudV2EqualizerLabelDiskCacheProvider;
    this.classicMacUtilsProvider = classicMacUtilsProvider;
    this.v4ProtocolUtilsProvider = v4ProtocolUtilsProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.extraConfigProviderFactoryProvider = extraConfigProviderFactoryProvider;
    this.appEnvironmentDiskCacheProvider = appEnvironmentDiskCacheProvider;
  }

  /**
   * Public entry point, since the constructor is private. The order here differs from the
   * Barracuda injector (file reader and pairing helper come before the update manager), so lists
   * cannot be copied between the two.
   */
  public static BlackSharkDeviceManagerFactory_Factory create(
      Provider2 contextProvider,
      Provider2 cloudDeviceDiskCacheProvider,
      Provider2 firmwareDownloaderRepositoryProvider,
      Provider2 networkStateRepositoryProvider,
      Provider2 firmwareManifestDiskCacheProvider,
      Provider2 dataRepositoryProvider,
      Provider2 sharedPreferencesUtilsProvider,
      Provider2 fileReaderProvider, Provider2 pairingHelperProvider,
      Provider2 cfuUpdateManagerProvider,
      Provider2 textUtilsProvider, Provider2 localeUtilsProvider,
      Provider2 fileUtilsProvider, Provider2 zipUtilsProvider,
      Provider2 crcUtilsProvider,
      Provider2 audioWiseVersionMapperProvider,
      Provider2 navigatorRepositoryProvider,
      Provider2 knownDevicesDiskCacheProvider,
      Provider2 cloudV2EqualizerListDiskCacheProvider,
      Provider2 cloudV2EqualizerLabelDiskCacheProvider,
      Provider2 classicMacUtilsProvider,
      Provider2 v4ProtocolUtilsProvider,
      Provider2 analyticsHelperProvider,
      Provider2 coroutineScopesProvider,
      Provider2 extraConfigProviderFactoryProvider,
      Provider2 appEnvironmentDiskCacheProvider) {
    return new BlackSharkDeviceManagerFactory_Factory(contextProvider, cloudDeviceDiskCacheProvider, firmwareDownloaderRepositoryProvider, networkStateRepositoryProvider, firmwareManifestDiskCacheProvider, dataRepositoryProvider, sharedPreferencesUtilsProvider, fileReaderProvider, pairingHelperProvider, cfuUpdateManagerProvider, textUtilsProvider, localeUtilsProvider, fileUtilsProvider, zipUtilsProvider, crcUtilsProvider, audioWiseVersionMapperProvider, navigatorRepositoryProvider, knownDevicesDiskCacheProvider, cloudV2EqualizerListDiskCacheProvider, cloudV2EqualizerLabelDiskCacheProvider, classicMacUtilsProvider, v4ProtocolUtilsProvider, analyticsHelperProvider, coroutineScopesProvider, extraConfigProviderFactoryProvider, appEnvironmentDiskCacheProvider);
  }

  /**
   * Returns a bare instance with no fields set; callers that use it directly must inject every
   * field themselves before the object is used.
   */
  public static BlackSharkDeviceManagerFactory newInstance() {
    return new BlackSharkDeviceManagerFactory();
  }

  @Override
  public BlackSharkDeviceManagerFactory get() {
    BlackSharkDeviceManagerFactory instance = newInstance();
    // Field assignment happens in declaration order; if a provider throws, get fails and the
    // partly filled instance is never returned.
    BlackSharkDeviceManagerFactory_MembersInjector.injectContext(instance, DependencyProvider.provide(contextProvider));
    BlackSharkDeviceManagerFactory_MembersInjector.injectCloudDeviceDiskCache(instance, DependencyProvider.provide(cloudDeviceDiskCacheProvider));
    BlackSharkDeviceManagerFactory_MembersInjector.injectFirmwareDownloaderRepository(instance, DependencyProvider.provide(firmwareDownloaderRepositoryProvider));
    BlackSharkDeviceManagerFactory_MembersInjector.injectNetworkStateRepository(instance, DependencyProvider.provide(networkStateRepositoryProvider));
    BlackSharkDeviceManagerFactory_MembersInjector.injectFirmwareManifestDiskCache(instance, DependencyProvider.provide(firmwareManifestDiskCacheProvider));
    BlackSharkDeviceManagerFactory_MembersInjector.injectDataRepository(instance, DependencyProvider.provide(dataRepositoryProvider));
    BlackSharkDeviceManagerFactory_MembersInjector.injectSharedPreferencesUtils(instance, DependencyProvider.provide(sharedPreferencesUtilsProvider));
    BlackSharkDeviceManagerFactory_MembersInjector.injectFileReader(instance, DependencyProvider.provide(fileReaderProvider));
    BlackSharkDeviceManagerFactory_MembersInjector.injectPairingHelper(instance, DependencyProvider.provide(pairingHelperProvider));
    BlackSharkDeviceManagerFactory_MembersInjector.injectCfuUpdateManager(instance, DependencyProvider.provide(cfuUpdateManagerProvider));
    BlackSharkDeviceManagerFactory_MembersInjector.injectTextUtils(instance, DependencyProvider.provide(textUtilsProvider));
    // Locale utilities are injected here for this device type only; removing this call leaves that
    // field unset while the instance is still returned.
    BlackSharkDeviceManagerFactory_MembersInjector.injectLocaleUtils(instance, DependencyProvider.provide(localeUtilsProvider));
    BlackSharkDeviceManagerFactory_MembersInjector.injectFileUtils(instance, DependencyProvider.provide(fileUtilsProvider));
    BlackSharkDeviceManagerFactory_MembersInjector.injectZipUtils(instance, DependencyProvider.provide(zipUtilsProvider));
    BlackSharkDeviceManagerFactory_MembersInjector.injectCrcUtils(instance, DependencyProvider.provide(crcUtilsProvider));
    BlackSharkDeviceManagerFactory_MembersInjector.injectAudioWiseVersionMapper(instance, DependencyProvider.provide(audioWiseVersionMapperProvider));
    BlackSharkDeviceManagerFactory_MembersInjector.injectNavigatorRepository(instance, DependencyProvider.provide(navigatorRepositoryProvider));
    BlackSharkDeviceManagerFactory_MembersInjector.injectKnownDevicesDiskCache(instance, DependencyProvider.provide(knownDevicesDiskCacheProvider));
    BlackSharkDeviceManagerFactory_MembersInjector.injectCloudV2EqualizerListDiskCache(instance, DependencyProvider.provide(cloudV2EqualizerListDiskCacheProvider));
    BlackSharkDeviceManagerFactory_MembersInjector.injectCloudV2EqualizerLabelDiskCache(instance, DependencyProvider.provide(cloudV2EqualizerLabelDiskCacheProvider));
    BlackSharkDeviceManagerFactory_MembersInjector.injectClassicMacUtils(instance, DependencyProvider.provide(classicMacUtilsProvider));
    BlackSharkDeviceManagerFactory_MembersInjector.injectV4ProtocolUtils(instance, DependencyProvider.provide(v4ProtocolUtilsProvider));
    BlackSharkDeviceManagerFactory_MembersInjector.injectAnalyticsHelper(instance, DependencyProvider.provide(analyticsHelperProvider));
    BlackSharkDeviceManagerFactory_MembersInjector.injectCoroutineScopes(instance, DependencyProvider.provide(coroutineScopesProvider));
    BlackSharkDeviceManagerFactory_MembersInjector.injectExtraConfigProviderFactory(instance, DependencyProvider.provide(extraConfigProviderFactoryProvider));
    BlackSharkDeviceManagerFactory_MembersInjector.injectAppEnvironmentDiskCache(instance, DependencyProvider.provide(appEnvironmentDiskCacheProvider));
    // Only reached once all 26 fields have been assigned.
    return instance;
  }
}
