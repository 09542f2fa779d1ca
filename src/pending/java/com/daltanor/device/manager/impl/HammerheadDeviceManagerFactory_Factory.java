package com.daltanor.device.manager.impl;

import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * This Provider2 builds HammerheadDeviceManagerFactory through member injection, not a constructor
 * with arguments. It holds one provider per injected member and resolves each one only when get()
 * is called.
 */
public final class HammerheadDeviceManagerFactory_Factory implements Provider2 {
  private final Provider2 contextProvider;

  private final Provider2 cloudDeviceDiskCacheProvider;

  private final Provider2 firmwareDownloaderRepositoryProvider;

  private final Provider2 networkStateRepositoryProvider;

  private final Provider2 firmwareManifestDiskCacheProvider;

  private final Provider2 dataRepositoryProvider;

  private final Provider2 sharedPreferencesUtilsProvider;

  private final Provider2 fileReaderProvider;

  private final Provider2 pairingHelperProvider;

  private final Provider2 chromaConfigDiskCacheProvider;

  private final Provider2 chromaColorListDiskCacheProvider;

  private final Provider2 chromaModeHelperProvider;

  private final Provider2 v4ProtocolUtilsProvider;

  private final Provider2 colorUtilsProvider;

  private final Provider2 textUtilsProvider;

  private final Provider2 fileUtilsProvider;

  private final Provider2 zipUtilsProvider;

  private final Provider2 crcUtilsProvider;

  private final Provider2 audioWiseVersionMapperProvider;

  private final Provider2 navigatorRepositoryProvider;

  private final Provider2 knownDevicesDiskCacheProvider;

  private final Provider2 cloudV2EqualizerListDiskCacheProvider;

  private final Provider2 cloudV2EqualizerLabelDiskCacheProvider;

  private final Provider2 cfuUpdateManagerProvider;

  private final Provider2 classicMacUtilsProvider;

  private final Provider2 analyticsHelperProvider;

  private final Provider2 appEnvironmentDiskCacheProvider;

  private final Provider2 localeUtilsProvider;

  private final Provider2 coroutineScopesProvider;

  private final Provider2 extraConfigProviderFactoryProvider;

  /**
   * The constructor is private so that create() is the only way in. It stores each provider
   * without resolving it, so building this factory never creates any dependency.
   */
  private HammerheadDeviceManagerFactory_Factory(Provider2 contextProvider,
      Provider2 cloudDeviceDiskCacheProvider,
      Provider2 firmwareDownloaderRepositoryProvider,
      Provider2 networkStateRepositoryProvider,
      Provider2 firmwareManifestDiskCacheProvider,
      Provider2 dataRepositoryProvider, Provider2 sharedPreferencesUtilsProvider,
      Provider2 fileReaderProvider, Provider2 pairingHelperProvider,
      Provider2 chromaConfigDiskCacheProvider,
      Provider2 chromaColorListDiskCacheProvider,
      Provider2 chromaModeHelperProvider, Provider2 v4ProtocolUtilsProvider,
      Provider2 colorUtilsProvider, Provider2 textUtilsProvider,
      Provider2 fileUtilsProvider, Provider2 zipUtilsProvider,
      Provider2 crcUtilsProvider, Provider2 audioWiseVersionMapperProvider,
      Provider2 navigatorRepositoryProvider, Provider2 knownDevicesDiskCacheProvider,
      Provider2 cloudV2EqualizerListDiskCacheProvider,
      Provider2 cloudV2EqualizerLabelDiskCacheProvider,
      Provider2 cfuUpdateManagerProvider, Provider2 classicMacUtilsProvider,
      Provider2 analyticsHelperProvider, Provider2 appEnvironmentDiskCacheProvider,
      Provider2 localeUtilsProvider, Provider2 coroutineScopesProvider,
      Provider2 extraConfigProviderFactoryProvider) {
    this.contextProvider = contextProvider;
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.firmwareDownloaderRepositoryProvider = firmwareDownloaderRepositoryProvider;
    this.networkStateRepositoryProvider = networkStateRepositoryProvider;
    this.firmwareManifestDiskCacheProvider = firmwareManifestDiskCacheProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
    this.fileReaderProvider = fileReaderProvider;
    this.pairingHelperProvider = pairingHelperProvider;
    this.chromaConfigDiskCacheProvider = chromaConfigDiskCacheProvider;
    this.chromaColorListDiskCacheProvider = chromaColorListDiskCacheProvider;
    this.chromaModeHelperProvider = chromaModeHelperProvider;
    this.v4ProtocolUtilsProvider = v4ProtocolUtilsProvider;
    this.colorUtilsProvider = colorUtilsProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.zipUtilsProvider = zipUtilsProvider;
    this.crcUtilsProvider = crcUtilsProvider;
    this.audioWiseVersionMapperProvider = audioWiseVersionMapperProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.cloudV2EqualizerListDiskCacheProvider = cloudV2EqualizerListDiskCacheProvider;
    this.cloudV2EqualizerLabelDiskCacheProvider = cloudV2EqualizerLabelDiskCacheProvider;
    this.cfuUpdateManagerProvider = cfuUpdateManagerProvider;
    this.classicMacUtilsProvider = classicMacUtilsProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.appEnvironmentDiskCacheProvider = appEnvironmentDiskCacheProvider;
    this.localeUtilsProvider = localeUtilsProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.extraConfigProviderFactoryProvider = extraConfigProviderFactoryProvider;
  }

  /**
   * The thirty providers are positional and all of the same type, so the compiler cannot catch two
   * arguments in swapped places. Their order must match the constructor, or a provider of the
   * wrong kind lands in a field and fails only when it is resolved or used.
   */
  public static HammerheadDeviceManagerFactory_Factory create(Provider2 contextProvider,
      Provider2 cloudDeviceDiskCacheProvider,
      Provider2 firmwareDownloaderRepositoryProvider,
      Provider2 networkStateRepositoryProvider,
      Provider2 firmwareManifestDiskCacheProvider,
      Provider2 dataRepositoryProvider, Provider2 sharedPreferencesUtilsProvider,
      Provider2 fileReaderProvider, Provider2 pairingHelperProvider,
      Provider2 chromaConfigDiskCacheProvider,
      Provider2 chromaColorListDiskCacheProvider,
      Provider2 chromaModeHelperProvider, Provider2 v4ProtocolUtilsProvider,
      Provider2 colorUtilsProvider, Provider2 textUtilsProvider,
      Provider2 fileUtilsProvider, Provider2 zipUtilsProvider,
      Provider2 crcUtilsProvider, Provider2 audioWiseVersionMapperProvider,
      Provider2 navigatorRepositoryProvider, Provider2 knownDevicesDiskCacheProvider,
      Provider2 cloudV2EqualizerListDiskCacheProvider,
      Provider2 cloudV2EqualizerLabelDiskCacheProvider,
      Provider2 cfuUpdateManagerProvider, Provider2 classicMacUtilsProvider,
      Provider2 analyticsHelperProvider, Provider2 appEnvironmentDiskCacheProvider,
      Provider2 localeUtilsProvider, Provider2 coroutineScopesProvider,
      Provider2 extraConfigProviderFactoryProvider) {
    return new HammerheadDeviceManagerFactory_Factory(contextProvider, cloudDeviceDiskCacheProvider, firmwareDownloaderRepositoryProvider, networkStateRepositoryProvider, firmwareManifestDiskCacheProvider, dataRepositoryProvider, sharedPreferencesUtilsProvider, fileReaderProvider, pairingHelperProvider, chromaConfigDiskCacheProvider, chromaColorListDiskCacheProvider, chromaModeHelperProvider, v4ProtocolUtilsProvider, colorUtilsProvider, textUtilsProvider, fileUtilsProvider, zipUtilsProvider, crcUtilsProvider, audioWiseVersionMapperProvider, navigatorRepositoryProvider, knownDevicesDiskCacheProvider, cloudV2EqualizerListDiskCacheProvider, cloudV2EqualizerLabelDiskCacheProvider, cfuUpdateManagerProvider, classicMacUtilsProvider, analyticsHelperProvider, appEnvironmentDiskCacheProvider, localeUtilsProvider, coroutineScopesProvider, extraConfigProviderFactoryProvider);
  }

  /**
   * This only calls the no-argument constructor. It injects nothing, so an instance taken straight
   * from here has none of its thirty members set until the inject methods are called.
   */
  public static HammerheadDeviceManagerFactory newInstance() {
    return new HammerheadDeviceManagerFactory();
  }

  @Override
  public HammerheadDeviceManagerFactory get() {
    HammerheadDeviceManagerFactory instance = newInstance();
    // The inject calls run in field declaration order, and every provider is resolved afresh on
    // each get(). If one resolve throws, the half-injected instance is dropped and the exception
    // reaches the caller of get().
    HammerheadDeviceManagerFactory_MembersInjector.injectContext(instance, DependencyProvider.resolve(contextProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectCloudDeviceDiskCache(instance, DependencyProvider.resolve(cloudDeviceDiskCacheProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectFirmwareDownloaderRepository(instance, DependencyProvider.resolve(firmwareDownloaderRepositoryProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectNetworkStateRepository(instance, DependencyProvider.resolve(networkStateRepositoryProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectFirmwareManifestDiskCache(instance, DependencyProvider.resolve(firmwareManifestDiskCacheProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectDataRepository(instance, DependencyProvider.resolve(dataRepositoryProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectSharedPreferencesUtils(instance, DependencyProvider.resolve(sharedPreferencesUtilsProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectFileReader(instance, DependencyProvider.resolve(fileReaderProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectPairingHelper(instance, DependencyProvider.resolve(pairingHelperProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectChromaConfigDiskCache(instance, DependencyProvider.resolve(chromaConfigDiskCacheProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectChromaColorListDiskCache(instance, DependencyProvider.resolve(chromaColorListDiskCacheProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectChromaModeHelper(instance, DependencyProvider.resolve(chromaModeHelperProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectV4ProtocolUtils(instance, DependencyProvider.resolve(v4ProtocolUtilsProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectColorUtils(instance, DependencyProvider.resolve(colorUtilsProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectTextUtils(instance, DependencyProvider.resolve(textUtilsProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectFileUtils(instance, DependencyProvider.resolve(fileUtilsProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectZipUtils(instance, DependencyProvider.resolve(zipUtilsProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectCrcUtils(instance, DependencyProvider.resolve(crcUtilsProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectAudioWiseVersionMapper(instance, DependencyProvider.resolve(audioWiseVersionMapperProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectNavigatorRepository(instance, DependencyProvider.resolve(navigatorRepositoryProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectKnownDevicesDiskCache(instance, DependencyProvider.resolve(knownDevicesDiskCacheProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectCloudV2EqualizerListDiskCache(instance, DependencyProvider.resolve(cloudV2EqualizerListDiskCacheProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectCloudV2EqualizerLabelDiskCache(instance, DependencyProvider.resolve(cloudV2EqualizerLabelDiskCacheProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectCfuUpdateManager(instance, DependencyProvider.resolve(cfuUpdateManagerProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectClassicMacUtils(instance, DependencyProvider.resolve(classicMacUtilsProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectAnalyticsHelper(instance, DependencyProvider.resolve(analyticsHelperProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectAppEnvironmentDiskCache(instance, DependencyProvider.resolve(appEnvironmentDiskCacheProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectLocaleUtils(instance, DependencyProvider.resolve(localeUtilsProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectCoroutineScopes(instance, DependencyProvider.resolve(coroutineScopesProvider));
    // extraConfigProviderFactory is injected last. When adding a member, add its provider field,
    // constructor parameter, create() argument and inject call together, or the new member stays
    // unset on every instance.
    HammerheadDeviceManagerFactory_MembersInjector.injectExtraConfigProviderFactory(instance, DependencyProvider.resolve(extraConfigProviderFactoryProvider));
    return instance;
  }
}
