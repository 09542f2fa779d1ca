package com.daltanor.device.manager.impl;

import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * Builds KairaDeviceManagerFactory instances with all twenty-six dependencies set through field
 * injection, since newInstance uses the no-argument constructor and passes nothing in.
 */
public final class KairaDeviceManagerFactory_Factory implements Provider2 {
  private final Provider2 contextProvider;

  private final Provider2 cloudDeviceDiskCacheProvider;

  private final Provider2 firmwareDownloaderRepositoryProvider;

  private final Provider2 networkStateRepositoryProvider;

  private final Provider2 dataRepositoryProvider;

  private final Provider2 sharedPreferencesUtilsProvider;

  private final Provider2 fileReaderProvider;

  private final Provider2 pairingHelperProvider;

  private final Provider2 zipUtilsProvider;

  private final Provider2 textUtilsProvider;

  private final Provider2 fileUtilsProvider;

  private final Provider2 crcUtilsProvider;

  private final Provider2 navigatorRepositoryProvider;

  private final Provider2 knownDevicesDiskCacheProvider;

  private final Provider2 classicMacUtilsProvider;

  private final Provider2 analyticsHelperProvider;

  private final Provider2 coroutineScopesProvider;

  private final Provider2 extraConfigProviderFactoryProvider;

  private final Provider2 appEnvironmentDiskCacheProvider;

  private final Provider2 firmwareManifestDiskCacheProvider;

  private final Provider2 chromaConfigDiskCacheProvider;

  private final Provider2 chromaColorListDiskCacheProvider;

  private final Provider2 chromaModeHelperProvider;

  private final Provider2 colorUtilsProvider;

  private final Provider2 cfuUpdateManagerProvider;

  private final Provider2 audioWiseVersionMapperProvider;

  /**
   * Parameter order is positional and must match create and the field list exactly; swapping two
   * providers compiles, because every parameter has the same Provider2 type, but wires the wrong
   * dependency into the wrong field.
   */
  private KairaDeviceManagerFactory_Factory(Provider2 contextProvider,
      Provider2 cloudDeviceDiskCacheProvider,
      Provider2 firmwareDownloaderRepositoryProvider,
      Provider2 networkStateRepositoryProvider, Provider2 dataRepositoryProvider,
      Provider2 sharedPreferencesUtilsProvider, Provider2 fileReaderProvider,
      Provider2 pairingHelperProvider, Provider2 zipUtilsProvider,
      Provider2 textUtilsProvider, Provider2 fileUtilsProvider,
      Provider2 crcUtilsProvider, Provider2 navigatorRepositoryProvider,
      Provider2 knownDevicesDiskCacheProvider,
      Provider2 classicMacUtilsProvider, Provider2 analyticsHelperProvider,
      Provider2 coroutineScopesProvider,
      Provider2 extraConfigProviderFactoryProvider,
      Provider2 appEnvironmentDiskCacheProvider,
      Provider2 firmwareManifestDiskCacheProvider,
      Provider2 chromaConfigDiskCacheProvider,
      Provider2 chromaColorListDiskCacheProvider,
      Provider2 chromaModeHelperProvider, Provider2 colorUtilsProvider,
      Provider2 cfuUpdateManagerProvider,
      Provider2 audioWiseVersionMapperProvider) {
    this.contextProvider = contextProvider;
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.firmwareDownloaderRepositoryProvider = firmwareDownloaderRepositoryProvider;
    this.networkStateRepositoryProvider = networkStateRepositoryProvider;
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
    this.firmwareManifestDiskCacheProvider = firmwareManifestDiskCacheProvider;
    this.chromaConfigDiskCacheProvider = chromaConfigDiskCacheProvider;
    this.chromaColorListDiskCacheProvider = chromaColorListDiskCacheProvider;
    this.chromaModeHelperProvider = chromaModeHelperProvider;
    this.colorUtilsProvider = colorUtilsProvider;
    this.cfuUpdateManagerProvider = cfuUpdateManagerProvider;
    this.audioWiseVersionMapperProvider = audioWiseVersionMapperProvider;
  }

  /**
   * The only way to obtain this factory, since the constructor is private; callers must pass the
   * providers in the same order the constructor takes them.
   */
  public static KairaDeviceManagerFactory_Factory create(Provider2 contextProvider,
      Provider2 cloudDeviceDiskCacheProvider,
      Provider2 firmwareDownloaderRepositoryProvider,
      Provider2 networkStateRepositoryProvider, Provider2 dataRepositoryProvider,
      Provider2 sharedPreferencesUtilsProvider, Provider2 fileReaderProvider,
      Provider2 pairingHelperProvider, Provider2 zipUtilsProvider,
      Provider2 textUtilsProvider, Provider2 fileUtilsProvider,
      Provider2 crcUtilsProvider, Provider2 navigatorRepositoryProvider,
      Provider2 knownDevicesDiskCacheProvider,
      Provider2 classicMacUtilsProvider, Provider2 analyticsHelperProvider,
      Provider2 coroutineScopesProvider,
      Provider2 extraConfigProviderFactoryProvider,
      Provider2 appEnvironmentDiskCacheProvider,
      Provider2 firmwareManifestDiskCacheProvider,
      Provider2 chromaConfigDiskCacheProvider,
      Provider2 chromaColorListDiskCacheProvider,
      Provider2 chromaModeHelperProvider, Provider2 colorUtilsProvider,
      Provider2 cfuUpdateManagerProvider,
      Provider2 audioWiseVersionMapperProvider) {
    return new KairaDeviceManagerFactory_Factory(contextProvider, cloudDeviceDiskCacheProvider, firmwareDownloaderRepositoryProvider, networkStateRepositoryProvider, dataRepositoryProvider, sharedPreferencesUtilsProvider, fileReaderProvider, pairingHelperProvider, zipUtilsProvider, textUtilsProvider, fileUtilsProvider, crcUtilsProvider, navigatorRepositoryProvider, knownDevicesDiskCacheProvider, classicMacUtilsProvider, analyticsHelperProvider, coroutineScopesProvider, extraConfigProviderFactoryProvider, appEnvironmentDiskCacheProvider, firmwareManifestDiskCacheProvider, chromaConfigDiskCacheProvider, chromaColorListDiskCacheProvider, chromaModeHelperProvider, colorUtilsProvider, cfuUpdateManagerProvider, audioWiseVersionMapperProvider);
  }

  /**
   * Returns a bare instance whose injected fields are all still unset; any caller using it
   * directly must run the members injector before touching a dependency.
   */
  public static KairaDeviceManagerFactory newInstance() {
    return new KairaDeviceManagerFactory();
  }

  /**
   * Each call builds a new, separate instance, so this factory does not cache or share a single
   * KairaDeviceManagerFactory between callers.
   */
  @Override
  public KairaDeviceManagerFactory get() {
    KairaDeviceManagerFactory instance = newInstance();
    // Every provider is wrapped in DependencyProvider.lazy rather than resolved here, so no
    // dependency is created while get runs; each is produced only when the instance first asks for
    // it.
    KairaDeviceManagerFactory_MembersInjector.injectContext(instance, DependencyProvider.lazy(contextProvider));
    KairaDeviceManagerFactory_MembersInjector.injectCloudDeviceDiskCache(instance, DependencyProvider.lazy(cloudDeviceDiskCacheProvider));
    KairaDeviceManagerFactory_MembersInjector.injectFirmwareDownloaderRepository(instance, DependencyProvider.lazy(firmwareDownloaderRepositoryProvider));
    KairaDeviceManagerFactory_MembersInjector.injectNetworkStateRepository(instance, DependencyProvider.lazy(networkStateRepositoryProvider));
    KairaDeviceManagerFactory_MembersInjector.injectDataRepository(instance, DependencyProvider.lazy(dataRepositoryProvider));
    KairaDeviceManagerFactory_MembersInjector.injectSharedPreferencesUtils(instance, DependencyProvider.lazy(sharedPreferencesUtilsProvider));
    KairaDeviceManagerFactory_MembersInjector.injectFileReader(instance, DependencyProvider.lazy(fileReaderProvider));
    KairaDeviceManagerFactory_MembersInjector.injectPairingHelper(instance, DependencyProvider.lazy(pairingHelperProvider));
    KairaDeviceManagerFactory_MembersInjector.injectZipUtils(instance, DependencyProvider.lazy(zipUtilsProvider));
    KairaDeviceManagerFactory_MembersInjector.injectTextUtils(instance, DependencyProvider.lazy(textUtilsProvider));
    KairaDeviceManagerFactory_MembersInjector.injectFileUtils(instance, DependencyProvider.lazy(fileUtilsProvider));
    KairaDeviceManagerFactory_MembersInjector.injectCrcUtils(instance, DependencyProvider.lazy(crcUtilsProvider));
    KairaDeviceManagerFactory_MembersInjector.injectNavigatorRepository(instance, DependencyProvider.lazy(navigatorRepositoryProvider));
    KairaDeviceManagerFactory_MembersInjector.injectKnownDevicesDiskCache(instance, DependencyProvider.lazy(knownDevicesDiskCacheProvider));
    KairaDeviceManagerFactory_MembersInjector.injectClassicMacUtils(instance, DependencyProvider.lazy(classicMacUtilsProvider));
    KairaDeviceManagerFactory_MembersInjector.injectAnalyticsHelper(instance, DependencyProvider.lazy(analyticsHelperProvider));
    KairaDeviceManagerFactory_MembersInjector.injectCoroutineScopes(instance, DependencyProvider.lazy(coroutineScopesProvider));
    KairaDeviceManagerFactory_MembersInjector.injectExtraConfigProviderFactory(instance, DependencyProvider.lazy(extraConfigProviderFactoryProvider));
    KairaDeviceManagerFactory_MembersInjector.injectAppEnvironmentDiskCache(instance, DependencyProvider.lazy(appEnvironmentDiskCacheProvider));
    KairaDeviceManagerFactory_MembersInjector.injectFirmwareManifestDiskCache(instance, DependencyProvider.lazy(firmwareManifestDiskCacheProvider));
    KairaDeviceManagerFactory_MembersInjector.injectChromaConfigDiskCache(instance, DependencyProvider.lazy(chromaConfigDiskCacheProvider));
    KairaDeviceManagerFactory_MembersInjector.injectChromaColorListDiskCache(instance, DependencyProvider.lazy(chromaColorListDiskCacheProvider));
    KairaDeviceManagerFactory_MembersInjector.injectChromaModeHelper(instance, DependencyProvider.lazy(chromaModeHelperProvider));
    KairaDeviceManagerFactory_MembersInjector.injectColorUtils(instance, DependencyProvider.lazy(colorUtilsProvider));
    KairaDeviceManagerFactory_MembersInjector.injectCfuUpdateManager(instance, DependencyProvider.lazy(cfuUpdateManagerProvider));
    // This list must stay in step with KairaDeviceManagerFactory_MembersInjector.injectMembers; a
    // dependency left out here stays unset on instances built through this factory, even if the
    // injector sets it.
    KairaDeviceManagerFactory_MembersInjector.injectAudioWiseVersionMapper(instance, DependencyProvider.lazy(audioWiseVersionMapperProvider));
    return instance;
  }
}
