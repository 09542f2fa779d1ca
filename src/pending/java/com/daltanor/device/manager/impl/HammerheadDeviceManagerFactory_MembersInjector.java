package com.daltanor.device.manager.impl;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.MembersInjector;
import unnamed.Provider2;

/**
 * Members injector for HammerheadDeviceManagerFactory: holds one Provider2 per injected field and,
 * on injectMembers, assigns each field a lazy wrapper instead of a resolved instance. Nothing is
 * resolved while injecting, so a provider whose object is expensive or not yet buildable is only
 * touched when the factory first reads that field.
 */
public final class HammerheadDeviceManagerFactory_MembersInjector implements MembersInjector<HammerheadDeviceManagerFactory> {
  /**
   * Source for the context field; like every provider field below, it is read only in
   * injectMembers and never resolved directly by this class.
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
   * Private so instances come only from create; each argument is stored as is, with no null check,
   * so a null provider surfaces only when injectMembers wraps it or the field is first used.
   */
  private HammerheadDeviceManagerFactory_MembersInjector(
      Provider2 contextProvider, Provider2 cloudDeviceDiskCacheProvider,
      Provider2 firmwareDownloaderRepositoryProvider,
      Provider2 networkStateRepositoryProvider,
      Provider2 firmwareManifestDiskCacheProvider, Provider2 dataRepositoryProvider, Provider2 sharedPreferencesUtilsProvider, Provider2 fileReaderProvider,
      Provider2 pairingHelperProvider, Provider2 chromaConfigDiskCacheProvider,
      Provider2 chromaColorListDiskCacheProvider,
      Provider2 chromaModeHelperProvider, Provider2 v4ProtocolUtilsProvider,
      Provider2 colorUtilsProvider, Provider2 textUtilsProvider, Provider2 fileUtilsProvider,
      Provider2 zipUtilsProvider, Provider2 crcUtilsProvider,
      Provider2 audioWiseVersionMapperProvider,
      Provider2 navigatorRepositoryProvider,
      Provider2 knownDevicesDiskCacheProvider,
      Provider2 cloudV2EqualizerListDiskCacheProvider,
      Provider2 cloudV2EqualizerLabelDiskCacheProvider,
      Provider2 cfuUpdateManagerProvider, Provider2 classicMacUtilsProvider, Provider2 analyticsHelperProvider, Provider2 appEnvironmentDiskCacheProvider,
      Provider2 localeUtilsProvider, Provider2 coroutineScopesProvider,
      Provider2 extraConfigProviderFactoryProvider) {
    // Plain assignments in declaration order; the fields are final, so the set of providers is
    // fixed for the injector's lifetime and every instance it injects shares them.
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
   * Static entry point; the thirty providers are taken positionally and passed through unchanged,
   * so callers must keep the same order as the constructor. Two swapped arguments of the same
   * Provider2 type still compile and would bind a field to the wrong dependency.
   */
  public static MembersInjector create(Provider2 contextProvider,
      Provider2 cloudDeviceDiskCacheProvider,
      Provider2 firmwareDownloaderRepositoryProvider,
      Provider2 networkStateRepositoryProvider,
      Provider2 firmwareManifestDiskCacheProvider,
      Provider2 dataRepositoryProvider,
      Provider2 sharedPreferencesUtilsProvider,
      Provider2 fileReaderProvider, Provider2 pairingHelperProvider,
      Provider2 chromaConfigDiskCacheProvider,
      Provider2 chromaColorListDiskCacheProvider,
      Provider2 chromaModeHelperProvider,
      Provider2 v4ProtocolUtilsProvider, Provider2 colorUtilsProvider,
      Provider2 textUtilsProvider, Provider2 fileUtilsProvider,
      Provider2 zipUtilsProvider, Provider2 crcUtilsProvider,
      Provider2 audioWiseVersionMapperProvider,
      Provider2 navigatorRepositoryProvider,
      Provider2 knownDevicesDiskCacheProvider,
      Provider2 cloudV2EqualizerListDiskCacheProvider,
      Provider2 cloudV2EqualizerLabelDiskCacheProvider,
      Provider2 cfuUpdateManagerProvider,
      Provider2 classicMacUtilsProvider,
      Provider2 analyticsHelperProvider,
      Provider2 appEnvironmentDiskCacheProvider,
      Provider2 localeUtilsProvider,
      Provider2 coroutineScopesProvider,
      Provider2 extraConfigProviderFactoryProvider) {
    // Argument order here must match the private constructor's parameter order exactly, because
    // every parameter has the same type and the compiler cannot catch a mismatch.
    return new HammerheadDeviceManagerFactory_MembersInjector(contextProvider, cloudDeviceDiskCacheProvider, firmwareDownloaderRepositoryProvider, networkStateRepositoryProvider, firmwareManifestDiskCacheProvider, dataRepositoryProvider, sharedPreferencesUtilsProvider, fileReaderProvider, pairingHelperProvider, chromaConfigDiskCacheProvider, chromaColorListDiskCacheProvider, chromaModeHelperProvider, v4ProtocolUtilsProvider, colorUtilsProvider, textUtilsProvider, fileUtilsProvider, zipUtilsProvider, crcUtilsProvider, audioWiseVersionMapperProvider, navigatorRepositoryProvider, knownDevicesDiskCacheProvider, cloudV2EqualizerListDiskCacheProvider, cloudV2EqualizerLabelDiskCacheProvider, cfuUpdateManagerProvider, classicMacUtilsProvider, analyticsHelperProvider, appEnvironmentDiskCacheProvider, localeUtilsProvider, coroutineScopesProvider, extraConfigProviderFactoryProvider);
  }

  /**
   * Each static inject method writes one field directly and does nothing else, which lets a test
   * or another injector set a single dependency without building all thirty providers. The field
   * must stay accessible from this package for these writes to compile.
   */
  public static void injectAnalyticsHelper(HammerheadDeviceManagerFactory instance,
      Dependency analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  public static void injectAppEnvironmentDiskCache(HammerheadDeviceManagerFactory instance,
      Dependency appEnvironmentDiskCache) {
    instance.appEnvironmentDiskCache = appEnvironmentDiskCache;
  }

  public static void injectAudioWiseVersionMapper(HammerheadDeviceManagerFactory instance,
      Dependency audioWiseVersionMapper) {
    instance.audioWiseVersionMapper = audioWiseVersionMapper;
  }

  public static void injectCfuUpdateManager(HammerheadDeviceManagerFactory instance,
      Dependency cfuUpdateManager) {
    instance.cfuUpdateManager = cfuUpdateManager;
  }

  public static void injectChromaColorListDiskCache(HammerheadDeviceManagerFactory instance,
      Dependency chromaColorListDiskCache) {
    instance.chromaColorListDiskCache = chromaColorListDiskCache;
  }

  public static void injectChromaConfigDiskCache(HammerheadDeviceManagerFactory instance,
      Dependency chromaConfigDiskCache) {
    instance.chromaConfigDiskCache = chromaConfigDiskCache;
  }

  public static void injectChromaModeHelper(HammerheadDeviceManagerFactory instance,
      Dependency chromaModeHelper) {
    instance.chromaModeHelper = chromaModeHelper;
  }

  public static void injectClassicMacUtils(HammerheadDeviceManagerFactory instance,
      Dependency classicMacUtils) {
    instance.classicMacUtils = classicMacUtils;
  }

  public static void injectCloudDeviceDiskCache(HammerheadDeviceManagerFactory instance,
      Dependency cloudDeviceDiskCache) {
    instance.cloudDeviceDiskCache = cloudDeviceDiskCache;
  }

  public static void injectCloudV2EqualizerLabelDiskCache(HammerheadDeviceManagerFactory instance,
      Dependency cloudV2EqualizerLabelDiskCache) {
    instance.cloudV2EqualizerLabelDiskCache = cloudV2EqualizerLabelDiskCache;
  }

  public static void injectCloudV2EqualizerListDiskCache(HammerheadDeviceManagerFactory instance,
      Dependency cloudV2EqualizerListDiskCache) {
    instance.cloudV2EqualizerListDiskCache = cloudV2EqualizerListDiskCache;
  }

  public static void injectColorUtils(HammerheadDeviceManagerFactory instance,
      Dependency colorUtils) {
    instance.colorUtils = colorUtils;
  }

  /**
   * Assigns the supplied wrapper as is; passing null leaves the field null with no check here.
   */
  public static void injectContext(HammerheadDeviceManagerFactory instance, Dependency context) {
    instance.context = context;
  }

  public static void injectCoroutineScopes(HammerheadDeviceManagerFactory instance,
      Dependency coroutineScopes) {
    instance.coroutineScopes = coroutineScopes;
  }

  public static void injectCrcUtils(HammerheadDeviceManagerFactory instance, Dependency crcUtils) {
    instance.crcUtils = crcUtils;
  }

  public static void injectDataRepository(HammerheadDeviceManagerFactory instance,
      Dependency dataRepository) {
    instance.dataRepository = dataRepository;
  }

  /**
   * Sets the field last assigned by injectMembers; any logic in the factory that reads several
   * fields at once sees all of them set only after injectMembers returns.
   */
  public static void injectExtraConfigProviderFactory(HammerheadDeviceManagerFactory instance,
      Dependency extraConfigProviderFactory) {
    instance.extraConfigProviderFactory = extraConfigProviderFactory;
  }

  public static void injectFileReader(HammerheadDeviceManagerFactory instance, Dependency fileReader) {
    instance.fileReader = fileReader;
  }

  public static void injectFileUtils(HammerheadDeviceManagerFactory instance, Dependency fileUtils) {
    instance.fileUtils = fileUtils;
  }

  public static void injectFirmwareDownloaderRepository(HammerheadDeviceManagerFactory instance,
      Dependency firmwareDownloaderRepository) {
    instance.firmwareDownloaderRepository = firmwareDownloaderRepository;
  }

  public static void injectFirmwareManifestDiskCache(HammerheadDeviceManagerFactory instance,
      Dependency firmwareManifestDiskCache) {
    instance.firmwareManifestDiskCache = firmwareManifestDiskCache;
  }

  public static void injectKnownDevicesDiskCache(HammerheadDeviceManagerFactory instance,
      Dependency knownDevicesDiskCache) {
    instance.knownDevicesDiskCache = knownDevicesDiskCache;
  }

  public static void injectLocaleUtils(HammerheadDeviceManagerFactory instance,
      Dependency localeUtils) {
    instance.localeUtils = localeUtils;
  }

  public static void injectNavigatorRepository(HammerheadDeviceManagerFactory instance,
      Dependency navigatorRepository) {
    instance.navigatorRepository = navigatorRepository;
  }

  public static void injectNetworkStateRepository(HammerheadDeviceManagerFactory instance,
      Dependency networkStateRepository) {
    instance.networkStateRepository = networkStateRepository;
  }

  public static void injectPairingHelper(HammerheadDeviceManagerFactory instance,
      Dependency pairingHelper) {
    instance.pairingHelper = pairingHelper;
  }

  public static void injectSharedPreferencesUtils(HammerheadDeviceManagerFactory instance,
      Dependency sharedPreferencesUtils) {
    instance.sharedPreferencesUtils = sharedPreferencesUtils;
  }

  public static void injectTextUtils(HammerheadDeviceManagerFactory instance, Dependency textUtils) {
    instance.textUtils = textUtils;
  }

  public static void injectV4ProtocolUtils(HammerheadDeviceManagerFactory instance,
      Dependency v4ProtocolUtils) {
    instance.v4ProtocolUtils = v4ProtocolUtils;
  }

  public static void injectZipUtils(HammerheadDeviceManagerFactory instance, Dependency zipUtils) {
    instance.zipUtils = zipUtils;
  }

  /**
   * Overwrites every listed field on the given instance each time it is called, so calling it
   * twice replaces all thirty wrappers with fresh ones built from the same providers.
   */
  @Override
  public void injectMembers(HammerheadDeviceManagerFactory instance) {
    // Each field receives DependencyProvider.lazy(provider) rather than a value, so the order of
    // these calls does not decide construction order of the dependencies themselves; it only
    // decides assignment order. A new field needs a provider field, a constructor and create
    // parameter, a static inject method and a line here, or it stays unset.
    injectContext(instance, DependencyProvider.lazy(contextProvider));
    injectCloudDeviceDiskCache(instance, DependencyProvider.lazy(cloudDeviceDiskCacheProvider));
    injectFirmwareDownloaderRepository(instance, DependencyProvider.lazy(firmwareDownloaderRepositoryProvider));
    injectNetworkStateRepository(instance, DependencyProvider.lazy(networkStateRepositoryProvider));
    injectFirmwareManifestDiskCache(instance, DependencyProvider.lazy(firmwareManifestDiskCacheProvider));
    injectDataRepository(instance, DependencyProvider.lazy(dataRepositoryProvider));
    injectSharedPreferencesUtils(instance, DependencyProvider.lazy(sharedPreferencesUtilsProvider));
    injectFileReader(instance, DependencyProvider.lazy(fileReaderProvider));
    injectPairingHelper(instance, DependencyProvider.lazy(pairingHelperProvider));
    injectChromaConfigDiskCache(instance, DependencyProvider.lazy(chromaConfigDiskCacheProvider));
    injectChromaColorListDiskCache(instance, DependencyProvider.lazy(chromaColorListDiskCacheProvider));
    injectChromaModeHelper(instance, DependencyProvider.lazy(chromaModeHelperProvider));
    injectV4ProtocolUtils(instance, DependencyProvider.lazy(v4ProtocolUtilsProvider));
    injectColorUtils(instance, DependencyProvider.lazy(colorUtilsProvider));
    injectTextUtils(instance, DependencyProvider.lazy(textUtilsProvider));
    injectFileUtils(instance, DependencyProvider.lazy(fileUtilsProvider));
    injectZipUtils(instance, DependencyProvider.lazy(zipUtilsProvider));
    injectCrcUtils(instance, DependencyProvider.lazy(crcUtilsProvider));
    injectAudioWiseVersionMapper(instance, DependencyProvider.lazy(audioWiseVersionMapperProvider));
    injectNavigatorRepository(instance, DependencyProvider.lazy(navigatorRepositoryProvider));
    injectKnownDevicesDiskCache(instance, DependencyProvider.lazy(knownDevicesDiskCacheProvider));
    injectCloudV2EqualizerListDiskCache(instance, DependencyProvider.lazy(cloudV2EqualizerListDiskCacheProvider));
    injectCloudV2EqualizerLabelDiskCache(instance, DependencyProvider.lazy(cloudV2EqualizerLabelDiskCacheProvider));
    injectCfuUpdateManager(instance, DependencyProvider.lazy(cfuUpdateManagerProvider));
    injectClassicMacUtils(instance, DependencyProvider.lazy(classicMacUtilsProvider));
    injectAnalyticsHelper(instance, DependencyProvider.lazy(analyticsHelperProvider));
    injectAppEnvironmentDiskCache(instance, DependencyProvider.lazy(appEnvironmentDiskCacheProvider));
    injectLocaleUtils(instance, DependencyProvider.lazy(localeUtilsProvider));
    injectCoroutineScopes(instance, DependencyProvider.lazy(coroutineScopesProvider));
    // Final assignment; the instance is fully injected only after this line, so the factory should
    // not read its fields from code that runs before injection completes.
    injectExtraConfigProviderFactory(instance, DependencyProvider.lazy(extraConfigProviderFactoryProvider));
  }
}
