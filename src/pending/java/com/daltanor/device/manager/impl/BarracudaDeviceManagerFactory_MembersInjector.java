package com.daltanor.device.manager.impl;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.MembersInjector;
import unnamed.Provider2;

/**
 * Field injector for BarracudaDeviceManagerFactory: it holds one provider per injected field and
 * copies a freshly provided value into each field when injectMembers runs. Adding a field to the
 * target means adding a provider here, a constructor and create parameter, a static inject method
 * and a call in injectMembers, all kept in step.
 */
public final class BarracudaDeviceManagerFactory_MembersInjector implements MembersInjector<BarracudaDeviceManagerFactory> {
  private final Provider2 contextProvider;

  private final Provider2 cloudDeviceDiskCacheProvider;

  private final Provider2 firmwareDownloaderRepositoryProvider;

  private final Provider2 networkStateRepositoryProvider;

  private final Provider2 firmwareManifestDiskCacheProvider;

  private final Provider2 dataRepositoryProvider;

  private final Provider2 sharedPreferencesUtilsProvider;

  private final Provider2 cfuUpdateManagerProvider;

  private final Provider2 fileReaderProvider;

  private final Provider2 pairingHelperProvider;

  private final Provider2 textUtilsProvider;

  private final Provider2 fileUtilsProvider;

  private final Provider2 zipUtilsProvider;

  private final Provider2 crcUtilsProvider;

  private final Provider2 chromaConfigDiskCacheProvider;

  private final Provider2 chromaColorListDiskCacheProvider;

  private final Provider2 chromaModeHelperProvider;

  private final Provider2 colorUtilsProvider;

  private final Provider2 audioWiseVersionMapperProvider;

  private final Provider2 navigatorRepositoryProvider;

  private final Provider2 knownDevicesDiskCacheProvider;

  private final Provider2 classicMacUtilsProvider;

  private final Provider2 v4ProtocolUtilsProvider;

  private final Provider2 analyticsHelperProvider;

  private final Provider2 coroutineScopesProvider;

  private final Provider2 extraConfigProviderFactoryProvider;

  private final Provider2 appEnvironmentDiskCacheProvider;

  /**
   * Every parameter has the same type Provider2, so the compiler cannot catch two arguments
   * swapped in position; callers must pass them in exactly this order or a field silently receives
   * the wrong dependency.
   */
  private BarracudaDeviceManagerFactory_MembersInjector(
      Provider2 contextProvider,
      Provider2 cloudDeviceDiskCacheProvider,
      Provider2 firmwareDownloaderRepositoryProvider,
      Provider2 networkStateRepositoryProvider,
      Provider2 firmwareManifestDiskCacheProvider,
      Provider2 dataRepositoryProvider,
      Provider2 sharedPreferencesUtilsProvider,
      Provider2 cfuUpdateManagerProvider,
      Provider2 fileReaderProvider,
      Provider2 pairingHelperProvider, Provider2 textUtilsProvider,
      Provider2 fileUtilsProvider, Provider2 zipUtilsProvider,
      Provider2 crcUtilsProvider,
      Provider2 chromaConfigDiskCacheProvider,
      Provider2 chromaColorListDiskCacheProvider,
      Provider2 chromaModeHelperProvider,
      Provider2 colorUtilsProvider,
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
   * Sole way to build the injector, since the constructor is private. The argument order matches
   * the constructor one to one, 27 providers in all.
   */
  public static MembersInjector<BarracudaDeviceManagerFactory> create(
      Provider2 contextProvider,
      Provider2 cloudDeviceDiskCacheProvider,
      Provider2 firmwareDownloaderRepositoryProvider,
      Provider2 networkStateRepositoryProvider,
      Provider2 firmwareManifestDiskCacheProvider,
      Provider2 dataRepositoryProvider,
      Provider2 sharedPreferencesUtilsProvider,
      Provider2 cfuUpdateManagerProvider,
      Provider2 fileReaderProvider,
      Provider2 pairingHelperProvider, Provider2 textUtilsProvider,
      Provider2 fileUtilsProvider, Provider2 zipUtilsProvider,
      Provider2 crcUtilsProvider,
      Provider2 chromaConfigDiskCacheProvider,
      Provider2 chromaColorListDiskCacheProvider,
      Provider2 chromaModeHelperProvider,
      Provider2 colorUtilsProvider,
      Provider2 audioWiseVersionMapperProvider,
      Provider2 navigatorRepositoryProvider,
      Provider2 knownDevicesDiskCacheProvider,
      Provider2 classicMacUtilsProvider,
      Provider2 v4ProtocolUtilsProvider,
      Provider2 analyticsHelperProvider,
      Provider2 coroutineScopesProvider,
      Provider2 extraConfigProviderFactoryProvider,
      Provider2 appEnvironmentDiskCacheProvider) {
    // Forwards the providers in declaration order; reordering any argument here would bind a
    // provider to the wrong field without a compile error.
    return new BarracudaDeviceManagerFactory_MembersInjector(contextProvider, cloudDeviceDiskCacheProvider, firmwareDownloaderRepositoryProvider, networkStateRepositoryProvider, firmwareManifestDiskCacheProvider, dataRepositoryProvider, sharedPreferencesUtilsProvider, cfuUpdateManagerProvider, fileReaderProvider, pairingHelperProvider, textUtilsProvider, fileUtilsProvider, zipUtilsProvider, crcUtilsProvider, chromaConfigDiskCacheProvider, chromaColorListDiskCacheProvider, chromaModeHelperProvider, colorUtilsProvider, audioWiseVersionMapperProvider, navigatorRepositoryProvider, knownDevicesDiskCacheProvider, classicMacUtilsProvider, v4ProtocolUtilsProvider, analyticsHelperProvider, coroutineScopesProvider, extraConfigProviderFactoryProvider, appEnvironmentDiskCacheProvider);
  }

  /**
   * The static inject methods write one field each and do nothing else, so they can be called
   * directly from a factory's get method without building an injector. They assign whatever value
   * is passed, null included.
   */
  public static void injectAnalyticsHelper(BarracudaDeviceManagerFactory instance,
      Dependency analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  public static void injectAppEnvironmentDiskCache(BarracudaDeviceManagerFactory instance,
      Dependency appEnvironmentDiskCache) {
    instance.appEnvironmentDiskCache = appEnvironmentDiskCache;
  }

  public static void injectAudioWiseVersionMapper(BarracudaDeviceManagerFactory instance,
      Dependency audioWiseVersionMapper) {
    instance.audioWiseVersionMapper = audioWiseVersionMapper;
  }

  public static void injectCfuUpdateManager(BarracudaDeviceManagerFactory instance,
      Dependency cfuUpdateManager) {
    instance.cfuUpdateManager = cfuUpdateManager;
  }

  public static void injectChromaColorListDiskCache(BarracudaDeviceManagerFactory instance,
      Dependency chromaColorListDiskCache) {
    instance.chromaColorListDiskCache = chromaColorListDiskCache;
  }

  public static void injectChromaConfigDiskCache(BarracudaDeviceManagerFactory instance,
      Dependency chromaConfigDiskCache) {
    instance.chromaConfigDiskCache = chromaConfigDiskCache;
  }

  public static void injectChromaModeHelper(BarracudaDeviceManagerFactory instance,
      Dependency chromaModeHelper) {
    instance.chromaModeHelper = chromaModeHelper;
  }

  public static void injectClassicMacUtils(BarracudaDeviceManagerFactory instance,
      Dependency classicMacUtils) {
    instance.classicMacUtils = classicMacUtils;
  }

  public static void injectCloudDeviceDiskCache(BarracudaDeviceManagerFactory instance,
      Dependency cloudDeviceDiskCache) {
    instance.cloudDeviceDiskCache = cloudDeviceDiskCache;
  }

  public static void injectColorUtils(BarracudaDeviceManagerFactory instance,
      Dependency colorUtils) {
    instance.colorUtils = colorUtils;
  }

  /**
   * Writes the context field; like the other inject methods, calling it again overwrites the
   * earlier value.
   */
  public static void injectContext(BarracudaDeviceManagerFactory instance,
      Dependency context) {
    instance.context = context;
  }

  public static void injectCoroutineScopes(BarracudaDeviceManagerFactory instance,
      Dependency coroutineScopes) {
    instance.coroutineScopes = coroutineScopes;
  }

  public static void injectCrcUtils(BarracudaDeviceManagerFactory instance,
      Dependency crcUtils) {
    instance.crcUtils = crcUtils;
  }

  public static void injectDataRepository(BarracudaDeviceManagerFactory instance,
      Dependency dataRepository) {
    instance.dataRepository = dataRepository;
  }

  public static void injectExtraConfigProviderFactory(BarracudaDeviceManagerFactory instance,
      Dependency extraConfigProviderFactory) {
    instance.extraConfigProviderFactory = extraConfigProviderFactory;
  }

  public static void injectFileReader(BarracudaDeviceManagerFactory instance,
      Dependency fileReader) {
    instance.fileReader = fileReader;
  }

  public static void injectFileUtils(BarracudaDeviceManagerFactory instance,
      Dependency fileUtils) {
    instance.fileUtils = fileUtils;
  }

  public static void injectFirmwareDownloaderRepository(BarracudaDeviceManagerFactory instance,
      Dependency firmwareDownloaderRepository) {
    instance.firmwareDownloaderRepository = firmwareDownloaderRepository;
  }

  public static void injectFirmwareManifestDiskCache(BarracudaDeviceManagerFactory instance,
      Dependency firmwareManifestDiskCache) {
    instance.firmwareManifestDiskCache = firmwareManifestDiskCache;
  }

  public static void injectKnownDevicesDiskCache(BarracudaDeviceManagerFactory instance,
      Dependency knownDevicesDiskCache) {
    instance.knownDevicesDiskCache = knownDevicesDiskCache;
  }

  public static void injectNavigatorRepository(BarracudaDeviceManagerFactory instance,
      Dependency navigatorRepository) {
    instance.navigatorRepository = navigatorRepository;
  }

  public static void injectNetworkStateRepository(BarracudaDeviceManagerFactory instance,
      Dependency networkStateRepository) {
    instance.networkStateRepository = networkStateRepository;
  }

  public static void injectPairingHelper(BarracudaDeviceManagerFactory instance,
      Dependency pairingHelper) {
    instance.pairingHelper = pairingHelper;
  }

  public static void injectSharedPreferencesUtils(BarracudaDeviceManagerFactory instance,
      Dependency sharedPreferencesUtils) {
    instance.sharedPreferencesUtils = sharedPreferencesUtils;
  }

  public static void injectTextUtils(BarracudaDeviceManagerFactory instance,
      Dependency textUtils) {
    instance.textUtils = textUtils;
  }

  public static void injectV4ProtocolUtils(BarracudaDeviceManagerFactory instance,
      Dependency v4ProtocolUtils) {
    instance.v4ProtocolUtils = v4ProtocolUtils;
  }

  public static void injectZipUtils(BarracudaDeviceManagerFactory instance,
      Dependency zipUtils) {
    instance.zipUtils = zipUtils;
  }

  /**
   * Assigns every injected field on an already constructed instance. Each call pulls a value
   * through DependencyProvider.provide at injection time, so a provider is consulted once per
   * injectMembers call, not once per injector.
   */
  @Override
  public void injectMembers(BarracudaDeviceManagerFactory instance) {
    // Fields are set in the order the providers were declared, which also fixes the order in which
    // providers are asked for their values; a provider that throws stops injection and leaves the
    // later fields unset.
    injectContext(instance, DependencyProvider.provide(contextProvider));
    injectCloudDeviceDiskCache(instance, DependencyProvider.provide(cloudDeviceDiskCacheProvider));
    injectFirmwareDownloaderRepository(instance, DependencyProvider.provide(firmwareDownloaderRepositoryProvider));
    injectNetworkStateRepository(instance, DependencyProvider.provide(networkStateRepositoryProvider));
    injectFirmwareManifestDiskCache(instance, DependencyProvider.provide(firmwareManifestDiskCacheProvider));
    injectDataRepository(instance, DependencyProvider.provide(dataRepositoryProvider));
    injectSharedPreferencesUtils(instance, DependencyProvider.provide(sharedPreferencesUtilsProvider));
    injectCfuUpdateManager(instance, DependencyProvider.provide(cfuUpdateManagerProvider));
    injectFileReader(instance, DependencyProvider.provide(fileReaderProvider));
    injectPairingHelper(instance, DependencyProvider.provide(pairingHelperProvider));
    injectTextUtils(instance, DependencyProvider.provide(textUtilsProvider));
    injectFileUtils(instance, DependencyProvider.provide(fileUtilsProvider));
    injectZipUtils(instance, DependencyProvider.provide(zipUtilsProvider));
    injectCrcUtils(instance, DependencyProvider.provide(crcUtilsProvider));
    injectChromaConfigDiskCache(instance, DependencyProvider.provide(chromaConfigDiskCacheProvider));
    injectChromaColorListDiskCache(instance, DependencyProvider.provide(chromaColorListDiskCacheProvider));
    injectChromaModeHelper(instance, DependencyProvider.provide(chromaModeHelperProvider));
    injectColorUtils(instance, DependencyProvider.provide(colorUtilsProvider));
    injectAudioWiseVersionMapper(instance, DependencyProvider.provide(audioWiseVersionMapperProvider));
    injectNavigatorRepository(instance, DependencyProvider.provide(navigatorRepositoryProvider));
    injectKnownDevicesDiskCache(instance, DependencyProvider.provide(knownDevicesDiskCacheProvider));
    injectClassicMacUtils(instance, DependencyProvider.provide(classicMacUtilsProvider));
    injectV4ProtocolUtils(instance, DependencyProvider.provide(v4ProtocolUtilsProvider));
    injectAnalyticsHelper(instance, DependencyProvider.provide(analyticsHelperProvider));
    injectCoroutineScopes(instance, DependencyProvider.provide(coroutineScopesProvider));
    injectExtraConfigProviderFactory(instance, DependencyProvider.provide(extraConfigProviderFactoryProvider));
    // Last field assigned; after this returns all 27 fields have been written.
    injectAppEnvironmentDiskCache(instance, DependencyProvider.provide(appEnvironmentDiskCacheProvider));
  }
}
