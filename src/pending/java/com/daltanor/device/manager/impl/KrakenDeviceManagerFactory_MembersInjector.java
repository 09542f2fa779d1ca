package com.daltanor.device.manager.impl;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.MembersInjector;
import unnamed.Provider2;

/**
 * Fills the injectable fields of an already constructed KrakenDeviceManagerFactory. It holds one
 * provider per field and builds no object itself, so the caller owns the instance and decides when
 * it gets injected.
 */
public final class KrakenDeviceManagerFactory_MembersInjector implements MembersInjector {
  /**
   * Each provider field lines up with the one same-named field on the target; the order of the
   * declarations here has no effect, only the order of the constructor parameters does.
   */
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

  private final Provider2 colorUtilsProvider;

  private final Provider2 textUtilsProvider;

  private final Provider2 fileUtilsProvider;

  private final Provider2 zipUtilsProvider;

  private final Provider2 crcUtilsProvider;

  private final Provider2 cfuUpdateManagerProvider;

  private final Provider2 v4ProtocolUtilsProvider;

  private final Provider2 audioWiseVersionMapperProvider;

  private final Provider2 navigatorRepositoryProvider;

  private final Provider2 knownDevicesDiskCacheProvider;

  private final Provider2 cloudV2EqualizerListDiskCacheProvider;

  private final Provider2 cloudV2EqualizerLabelDiskCacheProvider;

  private final Provider2 classicMacUtilsProvider;

  private final Provider2 analyticsHelperProvider;

  private final Provider2 localeUtilsProvider;

  private final Provider2 coroutineScopesProvider;

  private final Provider2 appEnvironmentDiskCacheProvider;

  private final Provider2 extraConfigProviderFactoryProvider;

  @Override
  public void injectMembers(Object instance) {
    // The bridge casts without a check, so passing any object that is not a
    // KrakenDeviceManagerFactory throws ClassCastException before a single field is set.
    injectMembers((KrakenDeviceManagerFactory) instance);
  }

  /**
   * Parameter order is the contract that create and every caller rely on. Since all thirty share
   * the type Provider2, swapping two neighbours still compiles but wires the wrong dependency into
   * the field, with no error until use.
   */
  private KrakenDeviceManagerFactory_MembersInjector(
      Provider2 contextProvider, Provider2 cloudDeviceDiskCacheProvider,
      Provider2 firmwareDownloaderRepositoryProvider,
      Provider2 networkStateRepositoryProvider,
      Provider2 firmwareManifestDiskCacheProvider,
      Provider2 dataRepositoryProvider,
      Provider2 sharedPreferencesUtilsProvider,
      Provider2 fileReaderProvider, Provider2 pairingHelperProvider,
      Provider2 chromaConfigDiskCacheProvider,
      Provider2 chromaColorListDiskCacheProvider,
      Provider2 chromaModeHelperProvider,
      Provider2 colorUtilsProvider, Provider2 textUtilsProvider,
      Provider2 fileUtilsProvider, Provider2 zipUtilsProvider,
      Provider2 crcUtilsProvider, Provider2 cfuUpdateManagerProvider,
      Provider2 v4ProtocolUtilsProvider,
      Provider2 audioWiseVersionMapperProvider,
      Provider2 navigatorRepositoryProvider,
      Provider2 knownDevicesDiskCacheProvider,
      Provider2 cloudV2EqualizerListDiskCacheProvider,
      Provider2 cloudV2EqualizerLabelDiskCacheProvider,
      Provider2 classicMacUtilsProvider,
      Provider2 analyticsHelperProvider,
      Provider2 localeUtilsProvider, Provider2 coroutineScopesProvider,
      Provider2 appEnvironmentDiskCacheProvider,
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
    this.colorUtilsProvider = colorUtilsProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.zipUtilsProvider = zipUtilsProvider;
    this.crcUtilsProvider = crcUtilsProvider;
    this.cfuUpdateManagerProvider = cfuUpdateManagerProvider;
    this.v4ProtocolUtilsProvider = v4ProtocolUtilsProvider;
    this.audioWiseVersionMapperProvider = audioWiseVersionMapperProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.cloudV2EqualizerListDiskCacheProvider = cloudV2EqualizerListDiskCacheProvider;
    this.cloudV2EqualizerLabelDiskCacheProvider = cloudV2EqualizerLabelDiskCacheProvider;
    this.classicMacUtilsProvider = classicMacUtilsProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.localeUtilsProvider = localeUtilsProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.appEnvironmentDiskCacheProvider = appEnvironmentDiskCacheProvider;
    this.extraConfigProviderFactoryProvider = extraConfigProviderFactoryProvider;
  }

  /**
   * Static entry point, the only way to obtain this injector because the constructor is private.
   * Arguments go through unchanged and in the same order, so the positional rule of the
   * constructor applies here as well.
   */
  public static MembersInjector create(
      Provider2 contextProvider, Provider2 cloudDeviceDiskCacheProvider,
      Provider2 firmwareDownloaderRepositoryProvider,
      Provider2 networkStateRepositoryProvider,
      Provider2 firmwareManifestDiskCacheProvider,
      Provider2 dataRepositoryProvider,
      Provider2 sharedPreferencesUtilsProvider,
      Provider2 fileReaderProvider, Provider2 pairingHelperProvider,
      Provider2 chromaConfigDiskCacheProvider,
      Provider2 chromaColorListDiskCacheProvider,
      Provider2 chromaModeHelperProvider,
      Provider2 colorUtilsProvider, Provider2 textUtilsProvider,
      Provider2 fileUtilsProvider, Provider2 zipUtilsProvider,
      Provider2 crcUtilsProvider, Provider2 cfuUpdateManagerProvider,
      Provider2 v4ProtocolUtilsProvider,
      Provider2 audioWiseVersionMapperProvider,
      Provider2 navigatorRepositoryProvider,
      Provider2 knownDevicesDiskCacheProvider,
      Provider2 cloudV2EqualizerListDiskCacheProvider,
      Provider2 cloudV2EqualizerLabelDiskCacheProvider,
      Provider2 classicMacUtilsProvider,
      Provider2 analyticsHelperProvider,
      Provider2 localeUtilsProvider, Provider2 coroutineScopesProvider,
      Provider2 appEnvironmentDiskCacheProvider,
      Provider2 extraConfigProviderFactoryProvider) {
    return new KrakenDeviceManagerFactory_MembersInjector(contextProvider, cloudDeviceDiskCacheProvider, firmwareDownloaderRepositoryProvider, networkStateRepositoryProvider, firmwareManifestDiskCacheProvider, dataRepositoryProvider, sharedPreferencesUtilsProvider, fileReaderProvider, pairingHelperProvider, chromaConfigDiskCacheProvider, chromaColorListDiskCacheProvider, chromaModeHelperProvider, colorUtilsProvider, textUtilsProvider, fileUtilsProvider, zipUtilsProvider, crcUtilsProvider, cfuUpdateManagerProvider, v4ProtocolUtilsProvider, audioWiseVersionMapperProvider, navigatorRepositoryProvider, knownDevicesDiskCacheProvider, cloudV2EqualizerListDiskCacheProvider, cloudV2EqualizerLabelDiskCacheProvider, classicMacUtilsProvider, analyticsHelperProvider, localeUtilsProvider, coroutineScopesProvider, appEnvironmentDiskCacheProvider, extraConfigProviderFactoryProvider);
  }

  /**
   * Each static helper writes one field directly and checks nothing, so a null argument is stored
   * as is. They also let other code, such as a factory that builds the instance itself, fill
   * single fields without creating an injector.
   */
  public static void injectAnalyticsHelper(KrakenDeviceManagerFactory instance,
      Dependency analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  public static void injectAppEnvironmentDiskCache(KrakenDeviceManagerFactory instance,
      Dependency appEnvironmentDiskCache) {
    instance.appEnvironmentDiskCache = appEnvironmentDiskCache;
  }

  public static void injectAudioWiseVersionMapper(KrakenDeviceManagerFactory instance,
      Dependency audioWiseVersionMapper) {
    instance.audioWiseVersionMapper = audioWiseVersionMapper;
  }

  public static void injectCfuUpdateManager(KrakenDeviceManagerFactory instance,
      Dependency cfuUpdateManager) {
    instance.cfuUpdateManager = cfuUpdateManager;
  }

  public static void injectChromaColorListDiskCache(KrakenDeviceManagerFactory instance,
      Dependency chromaColorListDiskCache) {
    instance.chromaColorListDiskCache = chromaColorListDiskCache;
  }

  public static void injectChromaConfigDiskCache(KrakenDeviceManagerFactory instance,
      Dependency chromaConfigDiskCache) {
    instance.chromaConfigDiskCache = chromaConfigDiskCache;
  }

  public static void injectChromaModeHelper(KrakenDeviceManagerFactory instance,
      Dependency chromaModeHelper) {
    instance.chromaModeHelper = chromaModeHelper;
  }

  public static void injectClassicMacUtils(KrakenDeviceManagerFactory instance,
      Dependency classicMacUtils) {
    instance.classicMacUtils = classicMacUtils;
  }

  public static void injectCloudDeviceDiskCache(KrakenDeviceManagerFactory instance,
      Dependency cloudDeviceDiskCache) {
    instance.cloudDeviceDiskCache = cloudDeviceDiskCache;
  }

  public static void injectCloudV2EqualizerLabelDiskCache(KrakenDeviceManagerFactory instance,
      Dependency cloudV2EqualizerLabelDiskCache) {
    instance.cloudV2EqualizerLabelDiskCache = cloudV2EqualizerLabelDiskCache;
  }

  public static void injectCloudV2EqualizerListDiskCache(KrakenDeviceManagerFactory instance,
      Dependency cloudV2EqualizerListDiskCache) {
    instance.cloudV2EqualizerListDiskCache = cloudV2EqualizerListDiskCache;
  }

  public static void injectColorUtils(KrakenDeviceManagerFactory instance, Dependency colorUtils) {
    instance.colorUtils = colorUtils;
  }

  public static void injectContext(KrakenDeviceManagerFactory instance, Dependency context) {
    instance.context = context;
  }

  public static void injectCoroutineScopes(KrakenDeviceManagerFactory instance,
      Dependency coroutineScopes) {
    instance.coroutineScopes = coroutineScopes;
  }

  public static void injectCrcUtils(KrakenDeviceManagerFactory instance, Dependency crcUtils) {
    instance.crcUtils = crcUtils;
  }

  public static void injectDataRepository(KrakenDeviceManagerFactory instance,
      Dependency dataRepository) {
    instance.dataRepository = dataRepository;
  }

  public static void injectExtraConfigProviderFactory(KrakenDeviceManagerFactory instance,
      Dependency extraConfigProviderFactory) {
    instance.extraConfigProviderFactory = extraConfigProviderFactory;
  }

  public static void injectFileReader(KrakenDeviceManagerFactory instance, Dependency fileReader) {
    instance.fileReader = fileReader;
  }

  public static void injectFileUtils(KrakenDeviceManagerFactory instance, Dependency fileUtils) {
    instance.fileUtils = fileUtils;
  }

  public static void injectFirmwareDownloaderRepository(KrakenDeviceManagerFactory instance,
      Dependency firmwareDownloaderRepository) {
    instance.firmwareDownloaderRepository = firmwareDownloaderRepository;
  }

  public static void injectFirmwareManifestDiskCache(KrakenDeviceManagerFactory instance,
      Dependency firmwareManifestDiskCache) {
    instance.firmwareManifestDiskCache = firmwareManifestDiskCache;
  }

  public static void injectKnownDevicesDiskCache(KrakenDeviceManagerFactory instance,
      Dependency knownDevicesDiskCache) {
    instance.knownDevicesDiskCache = knownDevicesDiskCache;
  }

  public static void injectLocaleUtils(KrakenDeviceManagerFactory instance,
      Dependency localeUtils) {
    instance.localeUtils = localeUtils;
  }

  public static void injectNavigatorRepository(KrakenDeviceManagerFactory instance,
      Dependency navigatorRepository) {
    instance.navigatorRepository = navigatorRepository;
  }

  public static void injectNetworkStateRepository(KrakenDeviceManagerFactory instance,
      Dependency networkStateRepository) {
    instance.networkStateRepository = networkStateRepository;
  }

  public static void injectPairingHelper(KrakenDeviceManagerFactory instance,
      Dependency pairingHelper) {
    instance.pairingHelper = pairingHelper;
  }

  public static void injectSharedPreferencesUtils(KrakenDeviceManagerFactory instance,
      Dependency sharedPreferencesUtils) {
    instance.sharedPreferencesUtils = sharedPreferencesUtils;
  }

  public static void injectTextUtils(KrakenDeviceManagerFactory instance, Dependency textUtils) {
    instance.textUtils = textUtils;
  }

  public static void injectV4ProtocolUtils(KrakenDeviceManagerFactory instance,
      Dependency v4ProtocolUtils) {
    instance.v4ProtocolUtils = v4ProtocolUtils;
  }

  public static void injectZipUtils(KrakenDeviceManagerFactory instance, Dependency zipUtils) {
    instance.zipUtils = zipUtils;
  }

  /**
   * Writes all thirty fields in a fixed order, each from its own provider. A field that gets no
   * static helper and no call here stays unset after injection, so adding a dependency means
   * touching the field, the constructor, create and this method together.
   */
  public void injectMembers(KrakenDeviceManagerFactory instance) {
    // Each provider is handed over wrapped rather than resolved, so nothing is built at injection
    // time; whatever the wrapper does on first use happens later, inside the factory.
    injectContext(instance, DependencyProvider.wrap(contextProvider));
    injectCloudDeviceDiskCache(instance, DependencyProvider.wrap(cloudDeviceDiskCacheProvider));
    injectFirmwareDownloaderRepository(instance, DependencyProvider.wrap(firmwareDownloaderRepositoryProvider));
    injectNetworkStateRepository(instance, DependencyProvider.wrap(networkStateRepositoryProvider));
    injectFirmwareManifestDiskCache(instance, DependencyProvider.wrap(firmwareManifestDiskCacheProvider));
    injectDataRepository(instance, DependencyProvider.wrap(dataRepositoryProvider));
    injectSharedPreferencesUtils(instance, DependencyProvider.wrap(sharedPreferencesUtilsProvider));
    injectFileReader(instance, DependencyProvider.wrap(fileReaderProvider));
    injectPairingHelper(instance, DependencyProvider.wrap(pairingHelperProvider));
    injectChromaConfigDiskCache(instance, DependencyProvider.wrap(chromaConfigDiskCacheProvider));
    injectChromaColorListDiskCache(instance, DependencyProvider.wrap(chromaColorListDiskCacheProvider));
    injectChromaModeHelper(instance, DependencyProvider.wrap(chromaModeHelperProvider));
    injectColorUtils(instance, DependencyProvider.wrap(colorUtilsProvider));
    injectTextUtils(instance, DependencyProvider.wrap(textUtilsProvider));
    injectFileUtils(instance, DependencyProvider.wrap(fileUtilsProvider));
    injectZipUtils(instance, DependencyProvider.wrap(zipUtilsProvider));
    injectCrcUtils(instance, DependencyProvider.wrap(crcUtilsProvider));
    injectCfuUpdateManager(instance, DependencyProvider.wrap(cfuUpdateManagerProvider));
    injectV4ProtocolUtils(instance, DependencyProvider.wrap(v4ProtocolUtilsProvider));
    injectAudioWiseVersionMapper(instance, DependencyProvider.wrap(audioWiseVersionMapperProvider));
    injectNavigatorRepository(instance, DependencyProvider.wrap(navigatorRepositoryProvider));
    injectKnownDevicesDiskCache(instance, DependencyProvider.wrap(knownDevicesDiskCacheProvider));
    injectCloudV2EqualizerListDiskCache(instance, DependencyProvider.wrap(cloudV2EqualizerListDiskCacheProvider));
    injectCloudV2EqualizerLabelDiskCache(instance, DependencyProvider.wrap(cloudV2EqualizerLabelDiskCacheProvider));
    injectClassicMacUtils(instance, DependencyProvider.wrap(classicMacUtilsProvider));
    injectAnalyticsHelper(instance, DependencyProvider.wrap(analyticsHelperProvider));
    injectLocaleUtils(instance, DependencyProvider.wrap(localeUtilsProvider));
    injectCoroutineScopes(instance, DependencyProvider.wrap(coroutineScopesProvider));
    injectAppEnvironmentDiskCache(instance, DependencyProvider.wrap(appEnvironmentDiskCacheProvider));
    injectExtraConfigProviderFactory(instance, DependencyProvider.wrap(extraConfigProviderFactoryProvider));
  }
}
