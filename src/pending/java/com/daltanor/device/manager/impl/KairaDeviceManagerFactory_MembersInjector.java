package com.daltanor.device.manager.impl;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.MembersInjector;
import unnamed.Provider2;

/**
 * Sets the dependency fields of an already built KairaDeviceManagerFactory, for instances created
 * outside KairaDeviceManagerFactory_Factory.get or through newInstance alone.
 */
public final class KairaDeviceManagerFactory_MembersInjector implements MembersInjector {
  /**
   * The providers kept here are the same kinds the factory holds, and they are wrapped again on
   * each injectMembers call, not once when the injector is built.
   */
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
   * All parameters share the Provider2 type, so the compiler cannot catch a reordering; the order
   * must match create and the field declarations one for one.
   */
  private KairaDeviceManagerFactory_MembersInjector(Provider2 contextProvider,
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
   * Declared to return the MembersInjector interface, so callers see only injectMembers(Object)
   * and not the typed overload.
   */
  public static MembersInjector create(Provider2 contextProvider,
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
    return new KairaDeviceManagerFactory_MembersInjector(contextProvider, cloudDeviceDiskCacheProvider, firmwareDownloaderRepositoryProvider, networkStateRepositoryProvider, dataRepositoryProvider, sharedPreferencesUtilsProvider, fileReaderProvider, pairingHelperProvider, zipUtilsProvider, textUtilsProvider, fileUtilsProvider, crcUtilsProvider, navigatorRepositoryProvider, knownDevicesDiskCacheProvider, classicMacUtilsProvider, analyticsHelperProvider, coroutineScopesProvider, extraConfigProviderFactoryProvider, appEnvironmentDiskCacheProvider, firmwareManifestDiskCacheProvider, chromaConfigDiskCacheProvider, chromaColorListDiskCacheProvider, chromaModeHelperProvider, colorUtilsProvider, cfuUpdateManagerProvider, audioWiseVersionMapperProvider);
  }

  /**
   * The cast throws ClassCastException for anything that is not a KairaDeviceManagerFactory, and a
   * null argument passes the cast but fails on the first field write in the typed overload.
   */
  public void injectMembers(Object o) {
    injectMembers((KairaDeviceManagerFactory) o);
  }

  /**
   * Overwrites every dependency field on each call, so injecting an instance twice replaces its
   * earlier Dependency objects with new lazy wrappers, and any value one of them already resolved
   * is not carried over.
   */
  public void injectMembers(KairaDeviceManagerFactory instance) {
    // A fresh lazy wrapper is made per field per call, so two instances injected by this object do
    // not share resolved values unless the underlying provider itself returns a shared object.
    injectContext(instance, DependencyProvider.lazy(contextProvider));
    injectCloudDeviceDiskCache(instance, DependencyProvider.lazy(cloudDeviceDiskCacheProvider));
    injectFirmwareDownloaderRepository(instance, DependencyProvider.lazy(firmwareDownloaderRepositoryProvider));
    injectNetworkStateRepository(instance, DependencyProvider.lazy(networkStateRepositoryProvider));
    injectDataRepository(instance, DependencyProvider.lazy(dataRepositoryProvider));
    injectSharedPreferencesUtils(instance, DependencyProvider.lazy(sharedPreferencesUtilsProvider));
    injectFileReader(instance, DependencyProvider.lazy(fileReaderProvider));
    injectPairingHelper(instance, DependencyProvider.lazy(pairingHelperProvider));
    injectZipUtils(instance, DependencyProvider.lazy(zipUtilsProvider));
    injectTextUtils(instance, DependencyProvider.lazy(textUtilsProvider));
    injectFileUtils(instance, DependencyProvider.lazy(fileUtilsProvider));
    injectCrcUtils(instance, DependencyProvider.lazy(crcUtilsProvider));
    injectNavigatorRepository(instance, DependencyProvider.lazy(navigatorRepositoryProvider));
    injectKnownDevicesDiskCache(instance, DependencyProvider.lazy(knownDevicesDiskCacheProvider));
    injectClassicMacUtils(instance, DependencyProvider.lazy(classicMacUtilsProvider));
    injectAnalyticsHelper(instance, DependencyProvider.lazy(analyticsHelperProvider));
    injectCoroutineScopes(instance, DependencyProvider.lazy(coroutineScopesProvider));
    injectExtraConfigProviderFactory(instance, DependencyProvider.lazy(extraConfigProviderFactoryProvider));
    injectAppEnvironmentDiskCache(instance, DependencyProvider.lazy(appEnvironmentDiskCacheProvider));
    injectFirmwareManifestDiskCache(instance, DependencyProvider.lazy(firmwareManifestDiskCacheProvider));
    injectChromaConfigDiskCache(instance, DependencyProvider.lazy(chromaConfigDiskCacheProvider));
    injectChromaColorListDiskCache(instance, DependencyProvider.lazy(chromaColorListDiskCacheProvider));
    injectChromaModeHelper(instance, DependencyProvider.lazy(chromaModeHelperProvider));
    injectColorUtils(instance, DependencyProvider.lazy(colorUtilsProvider));
    injectCfuUpdateManager(instance, DependencyProvider.lazy(cfuUpdateManagerProvider));
    // Adding a dependency needs a new provider field, constructor and create parameter, a call
    // here, and a static setter below; the factory's get must gain the same call.
    injectAudioWiseVersionMapper(instance, DependencyProvider.lazy(audioWiseVersionMapperProvider));
  }

  /**
   * The static setters write the target field directly with no null check, so passing null leaves
   * the field null and the failure shows only when the instance uses it.
   */
  public static void injectAnalyticsHelper(KairaDeviceManagerFactory instance,
      Dependency analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  public static void injectAppEnvironmentDiskCache(KairaDeviceManagerFactory instance,
      Dependency appEnvironmentDiskCache) {
    instance.appEnvironmentDiskCache = appEnvironmentDiskCache;
  }

  public static void injectAudioWiseVersionMapper(KairaDeviceManagerFactory instance,
      Dependency audioWiseVersionMapper) {
    instance.audioWiseVersionMapper = audioWiseVersionMapper;
  }

  public static void injectCfuUpdateManager(KairaDeviceManagerFactory instance,
      Dependency cfuUpdateManager) {
    instance.cfuUpdateManager = cfuUpdateManager;
  }

  public static void injectChromaColorListDiskCache(KairaDeviceManagerFactory instance,
      Dependency chromaColorListDiskCache) {
    instance.chromaColorListDiskCache = chromaColorListDiskCache;
  }

  public static void injectChromaConfigDiskCache(KairaDeviceManagerFactory instance,
      Dependency chromaConfigDiskCache) {
    instance.chromaConfigDiskCache = chromaConfigDiskCache;
  }

  public static void injectChromaModeHelper(KairaDeviceManagerFactory instance,
      Dependency chromaModeHelper) {
    instance.chromaModeHelper = chromaModeHelper;
  }

  public static void injectClassicMacUtils(KairaDeviceManagerFactory instance,
      Dependency classicMacUtils) {
    instance.classicMacUtils = classicMacUtils;
  }

  public static void injectCloudDeviceDiskCache(KairaDeviceManagerFactory instance,
      Dependency cloudDeviceDiskCache) {
    instance.cloudDeviceDiskCache = cloudDeviceDiskCache;
  }

  public static void injectColorUtils(KairaDeviceManagerFactory instance,
      Dependency colorUtils) {
    instance.colorUtils = colorUtils;
  }

  /**
   * The context arrives as a lazy Dependency like every other field, so code in
   * KairaDeviceManagerFactory must resolve it before use and cannot assume it is ready the moment
   * injection finishes.
   */
  public static void injectContext(KairaDeviceManagerFactory instance, Dependency context) {
    instance.context = context;
  }

  public static void injectCoroutineScopes(KairaDeviceManagerFactory instance,
      Dependency coroutineScopes) {
    instance.coroutineScopes = coroutineScopes;
  }

  public static void injectCrcUtils(KairaDeviceManagerFactory instance, Dependency crcUtils) {
    instance.crcUtils = crcUtils;
  }

  public static void injectDataRepository(KairaDeviceManagerFactory instance,
      Dependency dataRepository) {
    instance.dataRepository = dataRepository;
  }

  public static void injectExtraConfigProviderFactory(KairaDeviceManagerFactory instance,
      Dependency extraConfigProviderFactory) {
    instance.extraConfigProviderFactory = extraConfigProviderFactory;
  }

  public static void injectFileReader(KairaDeviceManagerFactory instance, Dependency fileReader) {
    instance.fileReader = fileReader;
  }

  public static void injectFileUtils(KairaDeviceManagerFactory instance, Dependency fileUtils) {
    instance.fileUtils = fileUtils;
  }

  public static void injectFirmwareDownloaderRepository(KairaDeviceManagerFactory instance,
      Dependency firmwareDownloaderRepository) {
    instance.firmwareDownloaderRepository = firmwareDownloaderRepository;
  }

  public static void injectFirmwareManifestDiskCache(KairaDeviceManagerFactory instance,
      Dependency firmwareManifestDiskCache) {
    instance.firmwareManifestDiskCache = firmwareManifestDiskCache;
  }

  public static void injectKnownDevicesDiskCache(KairaDeviceManagerFactory instance,
      Dependency knownDevicesDiskCache) {
    instance.knownDevicesDiskCache = knownDevicesDiskCache;
  }

  public static void injectNavigatorRepository(KairaDeviceManagerFactory instance,
      Dependency navigatorRepository) {
    instance.navigatorRepository = navigatorRepository;
  }

  public static void injectNetworkStateRepository(KairaDeviceManagerFactory instance,
      Dependency networkStateRepository) {
    instance.networkStateRepository = networkStateRepository;
  }

  public static void injectPairingHelper(KairaDeviceManagerFactory instance,
      Dependency pairingHelper) {
    instance.pairingHelper = pairingHelper;
  }

  public static void injectSharedPreferencesUtils(KairaDeviceManagerFactory instance,
      Dependency sharedPreferencesUtils) {
    instance.sharedPreferencesUtils = sharedPreferencesUtils;
  }

  public static void injectTextUtils(KairaDeviceManagerFactory instance, Dependency textUtils) {
    instance.textUtils = textUtils;
  }

  public static void injectZipUtils(KairaDeviceManagerFactory instance, Dependency zipUtils) {
    instance.zipUtils = zipUtils;
  }
}
