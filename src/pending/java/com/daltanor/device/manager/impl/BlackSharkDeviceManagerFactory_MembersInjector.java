package com.daltanor.device.manager.impl;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.InstanceInjector;
import unnamed.Provider2;

/**
 * Fills the injectable fields of a BlackSharkDeviceManagerFactory that already exists, rather than
 * building one. It holds one provider per field and wraps each in DependencyProvider.lazy when
 * injecting, so nothing is resolved while injection runs.
 */
public final class BlackSharkDeviceManagerFactory_MembersInjector implements InstanceInjector {
  /**
   * Each provider field matches one field on the target and one injectX method. Adding a
   * dependency needs a new field, a new constructor and create parameter, a static setter and a
   * line in injectMembers, all kept in the same order.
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

  private final Provider2 cfuUpdateManagerProvider;

  private final Provider2 textUtilsProvider;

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
   * Untyped entry point required by InstanceInjector. The cast throws ClassCastException if given
   * any other type, so callers must pass only BlackSharkDeviceManagerFactory instances.
   */
  public void injectMembers(Object o) {
    injectMembers((BlackSharkDeviceManagerFactory) o);
  }

  /**
   * Private so instances come only from create. The arguments are positional and all share the
   * type Provider2, so a swapped pair still compiles but wires the wrong dependency to a field.
   */
  private BlackSharkDeviceManagerFactory_MembersInjector(
      Provider2 contextProvider,
      Provider2 cloudDeviceDiskCacheProvider,
      Provider2 firmwareDownloaderRepositoryProvider,
      Provider2 networkStateRepositoryProvider,
      Provider2 firmwareManifestDiskCacheProvider,
      Provider2 dataRepositoryProvider,
      Provider2 sharedPreferencesUtilsProvider,
      Provider2 fileReaderProvider,
      Provider2 pairingHelperProvider,
      Provider2 cfuUpdateManagerProvider,
      Provider2 textUtilsProvider,
      Provider2 localeUtilsProvider,
      Provider2 fileUtilsProvider,
      Provider2 zipUtilsProvider,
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
   * Static factory that mirrors the constructor's parameter order exactly. Every caller must pass
   * the providers in this sequence, because the compiler cannot catch a mismatch between
   * parameters of the same type.
   */
  public static InstanceInjector create(
      Provider2 contextProvider,
      Provider2 cloudDeviceDiskCacheProvider,
      Provider2 firmwareDownloaderRepositoryProvider,
      Provider2 networkStateRepositoryProvider,
      Provider2 firmwareManifestDiskCacheProvider,
      Provider2 dataRepositoryProvider,
      Provider2 sharedPreferencesUtilsProvider,
      Provider2 fileReaderProvider,
      Provider2 pairingHelperProvider,
      Provider2 cfuUpdateManagerProvider,
      Provider2 textUtilsProvider,
      Provider2 localeUtilsProvider,
      Provider2 fileUtilsProvider,
      Provider2 zipUtilsProvider,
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
    return new BlackSharkDeviceManagerFactory_MembersInjector(contextProvider, cloudDeviceDiskCacheProvider, firmwareDownloaderRepositoryProvider, networkStateRepositoryProvider, firmwareManifestDiskCacheProvider, dataRepositoryProvider, sharedPreferencesUtilsProvider, fileReaderProvider, pairingHelperProvider, cfuUpdateManagerProvider, textUtilsProvider, localeUtilsProvider, fileUtilsProvider, zipUtilsProvider, crcUtilsProvider, audioWiseVersionMapperProvider, navigatorRepositoryProvider, knownDevicesDiskCacheProvider, cloudV2EqualizerListDiskCacheProvider, cloudV2EqualizerLabelDiskCacheProvider, classicMacUtilsProvider, v4ProtocolUtilsProvider, analyticsHelperProvider, coroutineScopesProvider, extraConfigProviderFactoryProvider, appEnvironmentDiskCacheProvider);
  }

  public static void injectAnalyticsHelper(BlackSharkDeviceManagerFactory instance,
      Dependency analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  public static void injectAppEnvironmentDiskCache(BlackSharkDeviceManagerFactory instance,
      Dependency appEnvironmentDiskCache) {
    instance.appEnvironmentDiskCache = appEnvironmentDiskCache;
  }

  public static void injectAudioWiseVersionMapper(BlackSharkDeviceManagerFactory instance,
      Dependency audioWiseVersionMapper) {
    instance.audioWiseVersionMapper = audioWiseVersionMapper;
  }

  public static void injectCfuUpdateManager(BlackSharkDeviceManagerFactory instance,
      Dependency cfuUpdateManager) {
    instance.cfuUpdateManager = cfuUpdateManager;
  }

  public static void injectClassicMacUtils(BlackSharkDeviceManagerFactory instance,
      Dependency classicMacUtils) {
    instance.classicMacUtils = classicMacUtils;
  }

  /**
   * Like the other setters, this overwrites any value already held. Calling injectMembers twice
   * replaces every field with a fresh lazy wrapper.
   */
  public static void injectCloudDeviceDiskCache(BlackSharkDeviceManagerFactory instance,
      Dependency cloudDeviceDiskCache) {
    instance.cloudDeviceDiskCache = cloudDeviceDiskCache;
  }

  public static void injectCloudV2EqualizerLabelDiskCache(BlackSharkDeviceManagerFactory instance,
      Dependency cloudV2EqualizerLabelDiskCache) {
    instance.cloudV2EqualizerLabelDiskCache = cloudV2EqualizerLabelDiskCache;
  }

  public static void injectCloudV2EqualizerListDiskCache(BlackSharkDeviceManagerFactory instance,
      Dependency cloudV2EqualizerListDiskCache) {
    instance.cloudV2EqualizerListDiskCache = cloudV2EqualizerListDiskCache;
  }

  public static void injectContext(BlackSharkDeviceManagerFactory instance,
      Dependency context) {
    instance.context = context;
  }

  public static void injectCoroutineScopes(BlackSharkDeviceManagerFactory instance,
      Dependency coroutineScopes) {
    instance.coroutineScopes = coroutineScopes;
  }

  public static void injectCrcUtils(BlackSharkDeviceManagerFactory instance,
      Dependency crcUtils) {
    instance.crcUtils = crcUtils;
  }

  public static void injectDataRepository(BlackSharkDeviceManagerFactory instance,
      Dependency dataRepository) {
    instance.dataRepository = dataRepository;
  }

  public static void injectExtraConfigProviderFactory(BlackSharkDeviceManagerFactory instance,
      Dependency extraConfigProviderFactory) {
    instance.extraConfigProviderFactory = extraConfigProviderFactory;
  }

  public static void injectFileReader(BlackSharkDeviceManagerFactory instance,
      Dependency fileReader) {
    instance.fileReader = fileReader;
  }

  public static void injectFileUtils(BlackSharkDeviceManagerFactory instance,
      Dependency fileUtils) {
    instance.fileUtils = fileUtils;
  }

  public static void injectFirmwareDownloaderRepository(BlackSharkDeviceManagerFactory instance,
      Dependency firmwareDownloaderRepository) {
    instance.firmwareDownloaderRepository = firmwareDownloaderRepository;
  }

  public static void injectFirmwareManifestDiskCache(BlackSharkDeviceManagerFactory instance,
      Dependency firmwareManifestDiskCache) {
    instance.firmwareManifestDiskCache = firmwareManifestDiskCache;
  }

  public static void injectKnownDevicesDiskCache(BlackSharkDeviceManagerFactory instance,
      Dependency knownDevicesDiskCache) {
    instance.knownDevicesDiskCache = knownDevicesDiskCache;
  }

  public static void injectLocaleUtils(BlackSharkDeviceManagerFactory instance,
      Dependency localeUtils) {
    instance.localeUtils = localeUtils;
  }

  public static void injectNavigatorRepository(BlackSharkDeviceManagerFactory instance,
      Dependency navigatorRepository) {
    instance.navigatorRepository = navigatorRepository;
  }

  public static void injectNetworkStateRepository(BlackSharkDeviceManagerFactory instance,
      Dependency networkStateRepository) {
    instance.networkStateRepository = networkStateRepository;
  }

  public static void injectPairingHelper(BlackSharkDeviceManagerFactory instance,
      Dependency pairingHelper) {
    instance.pairingHelper = pairingHelper;
  }

  public static void injectSharedPreferencesUtils(BlackSharkDeviceManagerFactory instance,
      Dependency sharedPreferencesUtils) {
    instance.sharedPreferencesUtils = sharedPreferencesUtils;
  }

  public static void injectTextUtils(BlackSharkDeviceManagerFactory instance,
      Dependency textUtils) {
    instance.textUtils = textUtils;
  }

  public static void injectV4ProtocolUtils(BlackSharkDeviceManagerFactory instance,
      Dependency v4ProtocolUtils) {
    instance.v4ProtocolUtils = v4ProtocolUtils;
  }

  public static void injectZipUtils(BlackSharkDeviceManagerFactory instance,
      Dependency zipUtils) {
    instance.zipUtils = zipUtils;
  }

  /**
   * Assigns all twenty-six fields in a fixed order, one per provider. None of these assignments
   * reads another field, so the order has no effect on the result. Each field gets a new lazy
   * wrapper here, so a provider is not called until the target first uses that dependency.
   */
  public void injectMembers(BlackSharkDeviceManagerFactory instance) {
    // The context field is filled through the same lazy wrapper as every other dependency, so it
    // is not resolved during injection.
    injectContext(instance, DependencyProvider.lazy(contextProvider));
    injectCloudDeviceDiskCache(instance, DependencyProvider.lazy(cloudDeviceDiskCacheProvider));
    injectFirmwareDownloaderRepository(instance, DependencyProvider.lazy(firmwareDownloaderRepositoryProvider));
    injectNetworkStateRepository(instance, DependencyProvider.lazy(networkStateRepositoryProvider));
    injectFirmwareManifestDiskCache(instance, DependencyProvider.lazy(firmwareManifestDiskCacheProvider));
    injectDataRepository(instance, DependencyProvider.lazy(dataRepositoryProvider));
    injectSharedPreferencesUtils(instance, DependencyProvider.lazy(sharedPreferencesUtilsProvider));
    injectFileReader(instance, DependencyProvider.lazy(fileReaderProvider));
    injectPairingHelper(instance, DependencyProvider.lazy(pairingHelperProvider));
    injectCfuUpdateManager(instance, DependencyProvider.lazy(cfuUpdateManagerProvider));
    injectTextUtils(instance, DependencyProvider.lazy(textUtilsProvider));
    injectLocaleUtils(instance, DependencyProvider.lazy(localeUtilsProvider));
    injectFileUtils(instance, DependencyProvider.lazy(fileUtilsProvider));
    injectZipUtils(instance, DependencyProvider.lazy(zipUtilsProvider));
    injectCrcUtils(instance, DependencyProvider.lazy(crcUtilsProvider));
    injectAudioWiseVersionMapper(instance, DependencyProvider.lazy(audioWiseVersionMapperProvider));
    injectNavigatorRepository(instance, DependencyProvider.lazy(navigatorRepositoryProvider));
    // knownDevicesDiskCache is also a constructor dependency of DeviceManagerFactory. Whether both
    // receive the same instance depends on how the provider is scoped, not on this class.
    injectKnownDevicesDiskCache(instance, DependencyProvider.lazy(knownDevicesDiskCacheProvider));
    injectCloudV2EqualizerListDiskCache(instance, DependencyProvider.lazy(cloudV2EqualizerListDiskCacheProvider));
    injectCloudV2EqualizerLabelDiskCache(instance, DependencyProvider.lazy(cloudV2EqualizerLabelDiskCacheProvider));
    injectClassicMacUtils(instance, DependencyProvider.lazy(classicMacUtilsProvider));
    injectV4ProtocolUtils(instance, DependencyProvider.lazy(v4ProtocolUtilsProvider));
    injectAnalyticsHelper(instance, DependencyProvider.lazy(analyticsHelperProvider));
    // Each injection wraps coroutineScopes in a separate lazy wrapper. Two factories injected by
    // this injector therefore hold distinct wrappers over the same provider.
    injectCoroutineScopes(instance, DependencyProvider.lazy(coroutineScopesProvider));
    injectExtraConfigProviderFactory(instance, DependencyProvider.lazy(extraConfigProviderFactoryProvider));
    // This is the last assignment. Once it returns, every listed field is non-null, provided
    // DependencyProvider.lazy returns a non-null wrapper.
    injectAppEnvironmentDiskCache(instance, DependencyProvider.lazy(appEnvironmentDiskCacheProvider));
  }
}
