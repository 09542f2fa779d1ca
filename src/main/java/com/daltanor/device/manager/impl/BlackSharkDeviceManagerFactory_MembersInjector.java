/*
 * Supplies a BlackSharkDeviceManagerFactory with its twenty-six dependencies after the object has
 * been constructed. create is the only way to get an injector; it passes twenty-six providers to
 * the private constructor, which stores them and resolves none of them. injectMembers then builds
 * one Lazy per provider and hands each to a matching public static setter that writes a single
 * field on the target. The static setters can also be called on their own with any Lazy, so one
 * field can be set or replaced without running the full injection.
 */
package com.daltanor.device.manager.impl;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Fills the injectable fields of a BlackSharkDeviceManagerFactory that already exists, rather than
 * building one. It holds one provider per field and wraps each in DoubleCheck.lazy when
 * injecting, so nothing is resolved while injection runs.
 */
public final class BlackSharkDeviceManagerFactory_MembersInjector implements MembersInjector<BlackSharkDeviceManagerFactory> {
  /**
   * Each of the twenty-six provider fields is raw-typed and final and is read only in
   * injectMembers; this class never calls get on any of them, so the provider alone decides
   * whether later resolutions return the same object or a new one.
   */
  private final Provider contextProvider;

  private final Provider cloudDeviceDiskCacheProvider;

  private final Provider firmwareDownloaderRepositoryProvider;

  private final Provider networkStateRepositoryProvider;

  private final Provider firmwareManifestDiskCacheProvider;

  private final Provider dataRepositoryProvider;

  private final Provider sharedPreferencesUtilsProvider;

  private final Provider fileReaderProvider;

  private final Provider pairingHelperProvider;

  private final Provider cfuUpdateManagerProvider;

  private final Provider textUtilsProvider;

  private final Provider localeUtilsProvider;

  private final Provider fileUtilsProvider;

  private final Provider zipUtilsProvider;

  private final Provider crcUtilsProvider;

  private final Provider audioWiseVersionMapperProvider;

  private final Provider navigatorRepositoryProvider;

  private final Provider knownDevicesDiskCacheProvider;

  private final Provider cloudV2EqualizerListDiskCacheProvider;

  private final Provider cloudV2EqualizerLabelDiskCacheProvider;

  private final Provider classicMacUtilsProvider;

  private final Provider v4ProtocolUtilsProvider;

  private final Provider analyticsHelperProvider;

  private final Provider coroutineScopesProvider;

  private final Provider extraConfigProviderFactoryProvider;

  private final Provider appEnvironmentDiskCacheProvider;


  /**
   * Private so instances come only from create. The arguments are positional and all share the
   * type Provider, so a swapped pair still compiles but wires the wrong dependency to a field.
   */
  private BlackSharkDeviceManagerFactory_MembersInjector(
      Provider contextProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareDownloaderRepositoryProvider,
      Provider networkStateRepositoryProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider dataRepositoryProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider fileReaderProvider,
      Provider pairingHelperProvider,
      Provider cfuUpdateManagerProvider,
      Provider textUtilsProvider,
      Provider localeUtilsProvider,
      Provider fileUtilsProvider,
      Provider zipUtilsProvider,
      Provider crcUtilsProvider,
      Provider audioWiseVersionMapperProvider,
      Provider navigatorRepositoryProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider cloudV2EqualizerListDiskCacheProvider,
      Provider cloudV2EqualizerLabelDiskCacheProvider,
      Provider classicMacUtilsProvider,
      Provider v4ProtocolUtilsProvider,
      Provider analyticsHelperProvider,
      Provider coroutineScopesProvider,
      Provider extraConfigProviderFactoryProvider,
      Provider appEnvironmentDiskCacheProvider) {
    // Only assignments happen here, with no checks and no resolution, so a problem with a provider
    // shows up no earlier than injectMembers or the first get on the Lazy that wraps it.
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
   * Returns the MembersInjector interface rather than the concrete class, so callers holding the
   * result see only injectMembers; the static setters stay reachable through the class name. Each
   * call builds a separate injector.
   */
  public static MembersInjector<BlackSharkDeviceManagerFactory> create(
      Provider contextProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareDownloaderRepositoryProvider,
      Provider networkStateRepositoryProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider dataRepositoryProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider fileReaderProvider,
      Provider pairingHelperProvider,
      Provider cfuUpdateManagerProvider,
      Provider textUtilsProvider,
      Provider localeUtilsProvider,
      Provider fileUtilsProvider,
      Provider zipUtilsProvider,
      Provider crcUtilsProvider,
      Provider audioWiseVersionMapperProvider,
      Provider navigatorRepositoryProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider cloudV2EqualizerListDiskCacheProvider,
      Provider cloudV2EqualizerLabelDiskCacheProvider,
      Provider classicMacUtilsProvider,
      Provider v4ProtocolUtilsProvider,
      Provider analyticsHelperProvider,
      Provider coroutineScopesProvider,
      Provider extraConfigProviderFactoryProvider,
      Provider appEnvironmentDiskCacheProvider) {
    // Arguments pass through in the same order as the constructor's parameter list; this line,
    // both parameter lists, the field list and injectMembers must all change together when a
    // dependency is added or removed.
    return new BlackSharkDeviceManagerFactory_MembersInjector(contextProvider, cloudDeviceDiskCacheProvider, firmwareDownloaderRepositoryProvider, networkStateRepositoryProvider, firmwareManifestDiskCacheProvider, dataRepositoryProvider, sharedPreferencesUtilsProvider, fileReaderProvider, pairingHelperProvider, cfuUpdateManagerProvider, textUtilsProvider, localeUtilsProvider, fileUtilsProvider, zipUtilsProvider, crcUtilsProvider, audioWiseVersionMapperProvider, navigatorRepositoryProvider, knownDevicesDiskCacheProvider, cloudV2EqualizerListDiskCacheProvider, cloudV2EqualizerLabelDiskCacheProvider, classicMacUtilsProvider, v4ProtocolUtilsProvider, analyticsHelperProvider, coroutineScopesProvider, extraConfigProviderFactoryProvider, appEnvironmentDiskCacheProvider);
  }

  /**
   * Like every setter below, this assigns straight to a field of instance from another class,
   * which compiles only because the field is neither private nor final and
   * BlackSharkDeviceManagerFactory sits in this package; renaming or hiding such a field breaks
   * this file. The setters are ordered by name, not in the order injectMembers calls them.
   */
  public static void injectAnalyticsHelper(BlackSharkDeviceManagerFactory instance,
      Lazy analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  public static void injectAppEnvironmentDiskCache(BlackSharkDeviceManagerFactory instance,
      Lazy appEnvironmentDiskCache) {
    instance.appEnvironmentDiskCache = appEnvironmentDiskCache;
  }

  public static void injectAudioWiseVersionMapper(BlackSharkDeviceManagerFactory instance,
      Lazy audioWiseVersionMapper) {
    instance.audioWiseVersionMapper = audioWiseVersionMapper;
  }

  public static void injectCfuUpdateManager(BlackSharkDeviceManagerFactory instance,
      Lazy cfuUpdateManager) {
    instance.cfuUpdateManager = cfuUpdateManager;
  }

  public static void injectClassicMacUtils(BlackSharkDeviceManagerFactory instance,
      Lazy classicMacUtils) {
    instance.classicMacUtils = classicMacUtils;
  }

  public static void injectCloudDeviceDiskCache(BlackSharkDeviceManagerFactory instance,
      Lazy cloudDeviceDiskCache) {
    instance.cloudDeviceDiskCache = cloudDeviceDiskCache;
  }

  public static void injectCloudV2EqualizerLabelDiskCache(BlackSharkDeviceManagerFactory instance,
      Lazy cloudV2EqualizerLabelDiskCache) {
    instance.cloudV2EqualizerLabelDiskCache = cloudV2EqualizerLabelDiskCache;
  }

  public static void injectCloudV2EqualizerListDiskCache(BlackSharkDeviceManagerFactory instance,
      Lazy cloudV2EqualizerListDiskCache) {
    instance.cloudV2EqualizerListDiskCache = cloudV2EqualizerListDiskCache;
  }

  /**
   * The context arrives as a Lazy like every other dependency, so the factory has to call get
   * before using it; when the Lazy comes from injectMembers, the first get runs contextProvider
   * and later calls return that cached result.
   */
  public static void injectContext(BlackSharkDeviceManagerFactory instance,
      Lazy context) {
    instance.context = context;
  }

  public static void injectCoroutineScopes(BlackSharkDeviceManagerFactory instance,
      Lazy coroutineScopes) {
    instance.coroutineScopes = coroutineScopes;
  }

  public static void injectCrcUtils(BlackSharkDeviceManagerFactory instance,
      Lazy crcUtils) {
    instance.crcUtils = crcUtils;
  }

  public static void injectDataRepository(BlackSharkDeviceManagerFactory instance,
      Lazy dataRepository) {
    instance.dataRepository = dataRepository;
  }

  public static void injectExtraConfigProviderFactory(BlackSharkDeviceManagerFactory instance,
      Lazy extraConfigProviderFactory) {
    instance.extraConfigProviderFactory = extraConfigProviderFactory;
  }

  public static void injectFileReader(BlackSharkDeviceManagerFactory instance,
      Lazy fileReader) {
    instance.fileReader = fileReader;
  }

  public static void injectFileUtils(BlackSharkDeviceManagerFactory instance,
      Lazy fileUtils) {
    instance.fileUtils = fileUtils;
  }

  public static void injectFirmwareDownloaderRepository(BlackSharkDeviceManagerFactory instance,
      Lazy firmwareDownloaderRepository) {
    instance.firmwareDownloaderRepository = firmwareDownloaderRepository;
  }

  public static void injectFirmwareManifestDiskCache(BlackSharkDeviceManagerFactory instance,
      Lazy firmwareManifestDiskCache) {
    instance.firmwareManifestDiskCache = firmwareManifestDiskCache;
  }

  public static void injectKnownDevicesDiskCache(BlackSharkDeviceManagerFactory instance,
      Lazy knownDevicesDiskCache) {
    instance.knownDevicesDiskCache = knownDevicesDiskCache;
  }

  public static void injectLocaleUtils(BlackSharkDeviceManagerFactory instance,
      Lazy localeUtils) {
    instance.localeUtils = localeUtils;
  }

  public static void injectNavigatorRepository(BlackSharkDeviceManagerFactory instance,
      Lazy navigatorRepository) {
    instance.navigatorRepository = navigatorRepository;
  }

  public static void injectNetworkStateRepository(BlackSharkDeviceManagerFactory instance,
      Lazy networkStateRepository) {
    instance.networkStateRepository = networkStateRepository;
  }

  public static void injectPairingHelper(BlackSharkDeviceManagerFactory instance,
      Lazy pairingHelper) {
    instance.pairingHelper = pairingHelper;
  }

  public static void injectSharedPreferencesUtils(BlackSharkDeviceManagerFactory instance,
      Lazy sharedPreferencesUtils) {
    instance.sharedPreferencesUtils = sharedPreferencesUtils;
  }

  public static void injectTextUtils(BlackSharkDeviceManagerFactory instance,
      Lazy textUtils) {
    instance.textUtils = textUtils;
  }

  public static void injectV4ProtocolUtils(BlackSharkDeviceManagerFactory instance,
      Lazy v4ProtocolUtils) {
    instance.v4ProtocolUtils = v4ProtocolUtils;
  }

  /**
   * Any Lazy, or null, is stored without a check, so this setter, like the others, can also clear
   * a field.
   */
  public static void injectZipUtils(BlackSharkDeviceManagerFactory instance,
      Lazy zipUtils) {
    instance.zipUtils = zipUtils;
  }

  /**
   * Each call wraps the providers again, so each target gets its own Lazy objects, and a value
   * cached by one target's Lazy is not seen through another's unless the provider itself hands out
   * a shared object. Because no get is called here, a provider that throws does so at the first
   * use of that field, not during injection. Injecting the same target twice replaces every field
   * with fresh Lazy objects and drops any value already cached.
   */
  public void injectMembers(BlackSharkDeviceManagerFactory instance) {
    // A null instance throws NullPointerException at this first field assignment, before any field
    // has been set.
    injectContext(instance, DoubleCheck.lazy(contextProvider));
    // The calls run in constructor-argument order; since nothing is resolved, swapping two lines
    // changes nothing observable, but dropping one leaves that field null on the target.
    injectCloudDeviceDiskCache(instance, DoubleCheck.lazy(cloudDeviceDiskCacheProvider));
    injectFirmwareDownloaderRepository(instance, DoubleCheck.lazy(firmwareDownloaderRepositoryProvider));
    injectNetworkStateRepository(instance, DoubleCheck.lazy(networkStateRepositoryProvider));
    injectFirmwareManifestDiskCache(instance, DoubleCheck.lazy(firmwareManifestDiskCacheProvider));
    injectDataRepository(instance, DoubleCheck.lazy(dataRepositoryProvider));
    injectSharedPreferencesUtils(instance, DoubleCheck.lazy(sharedPreferencesUtilsProvider));
    injectFileReader(instance, DoubleCheck.lazy(fileReaderProvider));
    injectPairingHelper(instance, DoubleCheck.lazy(pairingHelperProvider));
    injectCfuUpdateManager(instance, DoubleCheck.lazy(cfuUpdateManagerProvider));
    injectTextUtils(instance, DoubleCheck.lazy(textUtilsProvider));
    injectLocaleUtils(instance, DoubleCheck.lazy(localeUtilsProvider));
    injectFileUtils(instance, DoubleCheck.lazy(fileUtilsProvider));
    injectZipUtils(instance, DoubleCheck.lazy(zipUtilsProvider));
    injectCrcUtils(instance, DoubleCheck.lazy(crcUtilsProvider));
    injectAudioWiseVersionMapper(instance, DoubleCheck.lazy(audioWiseVersionMapperProvider));
    injectNavigatorRepository(instance, DoubleCheck.lazy(navigatorRepositoryProvider));
    // knownDevicesDiskCacheProvider is also passed to DeviceManagerFactory_Factory; each class
    // wraps it in its own call to DoubleCheck.lazy.
    injectKnownDevicesDiskCache(instance, DoubleCheck.lazy(knownDevicesDiskCacheProvider));
    injectCloudV2EqualizerListDiskCache(instance, DoubleCheck.lazy(cloudV2EqualizerListDiskCacheProvider));
    // The list and label equalizer caches have separate providers; passing one provider to the
    // other's setter would still compile, because every setter parameter is a raw Lazy.
    injectCloudV2EqualizerLabelDiskCache(instance, DoubleCheck.lazy(cloudV2EqualizerLabelDiskCacheProvider));
    injectClassicMacUtils(instance, DoubleCheck.lazy(classicMacUtilsProvider));
    injectV4ProtocolUtils(instance, DoubleCheck.lazy(v4ProtocolUtilsProvider));
    injectAnalyticsHelper(instance, DoubleCheck.lazy(analyticsHelperProvider));
    injectCoroutineScopes(instance, DoubleCheck.lazy(coroutineScopesProvider));
    injectExtraConfigProviderFactory(instance, DoubleCheck.lazy(extraConfigProviderFactoryProvider));
    // This is the last assignment. Once it returns, every listed field is non-null, provided
    // DoubleCheck.lazy returns a non-null wrapper.
    injectAppEnvironmentDiskCache(instance, DoubleCheck.lazy(appEnvironmentDiskCacheProvider));
  }
}
