/*
 * Fills the thirty Lazy-typed dependency fields of a KrakenDeviceManagerFactory from thirty Dagger
 * providers held by one injector. create builds the injector with the providers in a fixed order.
 * injectMembers then walks them, wraps each in DoubleCheck.lazy and hands it to a public static
 * setter that assigns the matching field. The setters are static, so code that builds the object
 * itself can inject fields without an injector instance. No provider is asked for a value during
 * injection; each one runs only when the target later calls get() on its Lazy.
 */
package com.daltanor.device.manager.impl;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Implements the raw MembersInjector interface, so the Object overload of injectMembers is what
 * callers reach through the interface. Its only state is the final provider fields, fixed at
 * construction and never changed.
 */
public final class KrakenDeviceManagerFactory_MembersInjector implements MembersInjector {
  /**
   * Each provider field is written once by the constructor and read only by injectMembers, so one
   * injector feeds the same thirty sources to every instance it fills.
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

  private final Provider chromaConfigDiskCacheProvider;

  private final Provider chromaColorListDiskCacheProvider;

  private final Provider chromaModeHelperProvider;

  private final Provider colorUtilsProvider;

  private final Provider textUtilsProvider;

  private final Provider fileUtilsProvider;

  private final Provider zipUtilsProvider;

  private final Provider crcUtilsProvider;

  private final Provider cfuUpdateManagerProvider;

  private final Provider v4ProtocolUtilsProvider;

  private final Provider audioWiseVersionMapperProvider;

  private final Provider navigatorRepositoryProvider;

  private final Provider knownDevicesDiskCacheProvider;

  private final Provider cloudV2EqualizerListDiskCacheProvider;

  private final Provider cloudV2EqualizerLabelDiskCacheProvider;

  private final Provider classicMacUtilsProvider;

  private final Provider analyticsHelperProvider;

  private final Provider localeUtilsProvider;

  private final Provider coroutineScopesProvider;

  private final Provider appEnvironmentDiskCacheProvider;

  /**
   * Last in the field list and in every parameter list; it must stay last in create and the
   * constructor, or every later position shifts by one.
   */
  private final Provider extraConfigProviderFactoryProvider;

  @Override
  public void injectMembers(Object instance) {
    // The cast throws ClassCastException for any object that is not a KrakenDeviceManagerFactory.
    // A null instance passes the cast and then fails with NullPointerException at the first field
    // assignment in the typed overload.
    injectMembers((KrakenDeviceManagerFactory) instance);
  }

  /**
   * Parameter order is the contract that create and every caller rely on. Since all thirty share
   * the type Provider, swapping two neighbours still compiles but wires the wrong dependency into
   * the field, with no error until use.
   */
  private KrakenDeviceManagerFactory_MembersInjector(
      Provider contextProvider, Provider cloudDeviceDiskCacheProvider,
      Provider firmwareDownloaderRepositoryProvider,
      Provider networkStateRepositoryProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider dataRepositoryProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider fileReaderProvider, Provider pairingHelperProvider,
      Provider chromaConfigDiskCacheProvider,
      Provider chromaColorListDiskCacheProvider,
      Provider chromaModeHelperProvider,
      Provider colorUtilsProvider, Provider textUtilsProvider,
      Provider fileUtilsProvider, Provider zipUtilsProvider,
      Provider crcUtilsProvider, Provider cfuUpdateManagerProvider,
      Provider v4ProtocolUtilsProvider,
      Provider audioWiseVersionMapperProvider,
      Provider navigatorRepositoryProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider cloudV2EqualizerListDiskCacheProvider,
      Provider cloudV2EqualizerLabelDiskCacheProvider,
      Provider classicMacUtilsProvider,
      Provider analyticsHelperProvider,
      Provider localeUtilsProvider, Provider coroutineScopesProvider,
      Provider appEnvironmentDiskCacheProvider,
      Provider extraConfigProviderFactoryProvider) {
    // Stores each argument unchanged with no null check, so a null provider is not noticed here
    // but only later, when injectMembers passes it on.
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
   * The only way to obtain an injector, since the constructor is private. It returns the interface
   * type, so callers holding the result see only injectMembers(Object); the static setters stay
   * reachable through the class itself.
   */
  public static MembersInjector create(
      Provider contextProvider, Provider cloudDeviceDiskCacheProvider,
      Provider firmwareDownloaderRepositoryProvider,
      Provider networkStateRepositoryProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider dataRepositoryProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider fileReaderProvider, Provider pairingHelperProvider,
      Provider chromaConfigDiskCacheProvider,
      Provider chromaColorListDiskCacheProvider,
      Provider chromaModeHelperProvider,
      Provider colorUtilsProvider, Provider textUtilsProvider,
      Provider fileUtilsProvider, Provider zipUtilsProvider,
      Provider crcUtilsProvider, Provider cfuUpdateManagerProvider,
      Provider v4ProtocolUtilsProvider,
      Provider audioWiseVersionMapperProvider,
      Provider navigatorRepositoryProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider cloudV2EqualizerListDiskCacheProvider,
      Provider cloudV2EqualizerLabelDiskCacheProvider,
      Provider classicMacUtilsProvider,
      Provider analyticsHelperProvider,
      Provider localeUtilsProvider, Provider coroutineScopesProvider,
      Provider appEnvironmentDiskCacheProvider,
      Provider extraConfigProviderFactoryProvider) {
    // The argument list mirrors create's parameters one for one. This call is where create's order
    // meets the constructor's, so the two must be edited together.
    return new KrakenDeviceManagerFactory_MembersInjector(contextProvider, cloudDeviceDiskCacheProvider, firmwareDownloaderRepositoryProvider, networkStateRepositoryProvider, firmwareManifestDiskCacheProvider, dataRepositoryProvider, sharedPreferencesUtilsProvider, fileReaderProvider, pairingHelperProvider, chromaConfigDiskCacheProvider, chromaColorListDiskCacheProvider, chromaModeHelperProvider, colorUtilsProvider, textUtilsProvider, fileUtilsProvider, zipUtilsProvider, crcUtilsProvider, cfuUpdateManagerProvider, v4ProtocolUtilsProvider, audioWiseVersionMapperProvider, navigatorRepositoryProvider, knownDevicesDiskCacheProvider, cloudV2EqualizerListDiskCacheProvider, cloudV2EqualizerLabelDiskCacheProvider, classicMacUtilsProvider, analyticsHelperProvider, localeUtilsProvider, coroutineScopesProvider, appEnvironmentDiskCacheProvider, extraConfigProviderFactoryProvider);
  }

  /**
   * Each static setter writes one field directly and replaces whatever Lazy the field held, so
   * calling one after injectMembers overrides that single dependency. They need no injector
   * instance, which lets a factory that constructs the object itself reuse them, as
   * LaylaDeviceManagerFactory_Factory does with its own injector's setters. They are listed
   * alphabetically, not in provider order.
   */
  public static void injectAnalyticsHelper(KrakenDeviceManagerFactory instance,
      Lazy analyticsHelper) {
    // The assignment is a plain field write, so the target fields must stay visible to this
    // package.
    instance.analyticsHelper = analyticsHelper;
  }

  public static void injectAppEnvironmentDiskCache(KrakenDeviceManagerFactory instance,
      Lazy appEnvironmentDiskCache) {
    instance.appEnvironmentDiskCache = appEnvironmentDiskCache;
  }

  public static void injectAudioWiseVersionMapper(KrakenDeviceManagerFactory instance,
      Lazy audioWiseVersionMapper) {
    instance.audioWiseVersionMapper = audioWiseVersionMapper;
  }

  public static void injectCfuUpdateManager(KrakenDeviceManagerFactory instance,
      Lazy cfuUpdateManager) {
    instance.cfuUpdateManager = cfuUpdateManager;
  }

  public static void injectChromaColorListDiskCache(KrakenDeviceManagerFactory instance,
      Lazy chromaColorListDiskCache) {
    instance.chromaColorListDiskCache = chromaColorListDiskCache;
  }

  public static void injectChromaConfigDiskCache(KrakenDeviceManagerFactory instance,
      Lazy chromaConfigDiskCache) {
    instance.chromaConfigDiskCache = chromaConfigDiskCache;
  }

  public static void injectChromaModeHelper(KrakenDeviceManagerFactory instance,
      Lazy chromaModeHelper) {
    instance.chromaModeHelper = chromaModeHelper;
  }

  public static void injectClassicMacUtils(KrakenDeviceManagerFactory instance,
      Lazy classicMacUtils) {
    instance.classicMacUtils = classicMacUtils;
  }

  public static void injectCloudDeviceDiskCache(KrakenDeviceManagerFactory instance,
      Lazy cloudDeviceDiskCache) {
    instance.cloudDeviceDiskCache = cloudDeviceDiskCache;
  }

  public static void injectCloudV2EqualizerLabelDiskCache(KrakenDeviceManagerFactory instance,
      Lazy cloudV2EqualizerLabelDiskCache) {
    instance.cloudV2EqualizerLabelDiskCache = cloudV2EqualizerLabelDiskCache;
  }

  public static void injectCloudV2EqualizerListDiskCache(KrakenDeviceManagerFactory instance,
      Lazy cloudV2EqualizerListDiskCache) {
    instance.cloudV2EqualizerListDiskCache = cloudV2EqualizerListDiskCache;
  }

  public static void injectColorUtils(KrakenDeviceManagerFactory instance, Lazy colorUtils) {
    instance.colorUtils = colorUtils;
  }

  /**
   * Like every field here, context receives a Lazy rather than the value, so the target reads it
   * through get(), and the first read is what triggers the provider.
   */
  public static void injectContext(KrakenDeviceManagerFactory instance, Lazy context) {
    instance.context = context;
  }

  public static void injectCoroutineScopes(KrakenDeviceManagerFactory instance,
      Lazy coroutineScopes) {
    instance.coroutineScopes = coroutineScopes;
  }

  public static void injectCrcUtils(KrakenDeviceManagerFactory instance, Lazy crcUtils) {
    instance.crcUtils = crcUtils;
  }

  public static void injectDataRepository(KrakenDeviceManagerFactory instance,
      Lazy dataRepository) {
    instance.dataRepository = dataRepository;
  }

  public static void injectExtraConfigProviderFactory(KrakenDeviceManagerFactory instance,
      Lazy extraConfigProviderFactory) {
    instance.extraConfigProviderFactory = extraConfigProviderFactory;
  }

  public static void injectFileReader(KrakenDeviceManagerFactory instance, Lazy fileReader) {
    instance.fileReader = fileReader;
  }

  public static void injectFileUtils(KrakenDeviceManagerFactory instance, Lazy fileUtils) {
    instance.fileUtils = fileUtils;
  }

  public static void injectFirmwareDownloaderRepository(KrakenDeviceManagerFactory instance,
      Lazy firmwareDownloaderRepository) {
    instance.firmwareDownloaderRepository = firmwareDownloaderRepository;
  }

  public static void injectFirmwareManifestDiskCache(KrakenDeviceManagerFactory instance,
      Lazy firmwareManifestDiskCache) {
    instance.firmwareManifestDiskCache = firmwareManifestDiskCache;
  }

  public static void injectKnownDevicesDiskCache(KrakenDeviceManagerFactory instance,
      Lazy knownDevicesDiskCache) {
    instance.knownDevicesDiskCache = knownDevicesDiskCache;
  }

  public static void injectLocaleUtils(KrakenDeviceManagerFactory instance,
      Lazy localeUtils) {
    instance.localeUtils = localeUtils;
  }

  public static void injectNavigatorRepository(KrakenDeviceManagerFactory instance,
      Lazy navigatorRepository) {
    instance.navigatorRepository = navigatorRepository;
  }

  public static void injectNetworkStateRepository(KrakenDeviceManagerFactory instance,
      Lazy networkStateRepository) {
    instance.networkStateRepository = networkStateRepository;
  }

  public static void injectPairingHelper(KrakenDeviceManagerFactory instance,
      Lazy pairingHelper) {
    instance.pairingHelper = pairingHelper;
  }

  public static void injectSharedPreferencesUtils(KrakenDeviceManagerFactory instance,
      Lazy sharedPreferencesUtils) {
    instance.sharedPreferencesUtils = sharedPreferencesUtils;
  }

  public static void injectTextUtils(KrakenDeviceManagerFactory instance, Lazy textUtils) {
    instance.textUtils = textUtils;
  }

  public static void injectV4ProtocolUtils(KrakenDeviceManagerFactory instance,
      Lazy v4ProtocolUtils) {
    instance.v4ProtocolUtils = v4ProtocolUtils;
  }

  public static void injectZipUtils(KrakenDeviceManagerFactory instance, Lazy zipUtils) {
    instance.zipUtils = zipUtils;
  }

  /**
   * Runs the thirty setters in the same order as the fields and constructor parameters.
   * DoubleCheck.lazy wraps a provider in a Lazy that calls it on the first get() and returns the
   * cached result afterward. It locks, so concurrent first calls still yield one object per Lazy.
   * Whether two instances filled by this injector share one underlying object depends on the
   * provider being wrapped, not on this method.
   */
  public void injectMembers(KrakenDeviceManagerFactory instance) {
    // The order of these calls does not matter, because each setter only assigns its own field and
    // none reads another. Dropping a call leaves that field without a Lazy.
    injectContext(instance, DoubleCheck.lazy(contextProvider));
    injectCloudDeviceDiskCache(instance, DoubleCheck.lazy(cloudDeviceDiskCacheProvider));
    injectFirmwareDownloaderRepository(instance, DoubleCheck.lazy(firmwareDownloaderRepositoryProvider));
    injectNetworkStateRepository(instance, DoubleCheck.lazy(networkStateRepositoryProvider));
    injectFirmwareManifestDiskCache(instance, DoubleCheck.lazy(firmwareManifestDiskCacheProvider));
    injectDataRepository(instance, DoubleCheck.lazy(dataRepositoryProvider));
    injectSharedPreferencesUtils(instance, DoubleCheck.lazy(sharedPreferencesUtilsProvider));
    injectFileReader(instance, DoubleCheck.lazy(fileReaderProvider));
    injectPairingHelper(instance, DoubleCheck.lazy(pairingHelperProvider));
    injectChromaConfigDiskCache(instance, DoubleCheck.lazy(chromaConfigDiskCacheProvider));
    injectChromaColorListDiskCache(instance, DoubleCheck.lazy(chromaColorListDiskCacheProvider));
    injectChromaModeHelper(instance, DoubleCheck.lazy(chromaModeHelperProvider));
    injectColorUtils(instance, DoubleCheck.lazy(colorUtilsProvider));
    injectTextUtils(instance, DoubleCheck.lazy(textUtilsProvider));
    injectFileUtils(instance, DoubleCheck.lazy(fileUtilsProvider));
    injectZipUtils(instance, DoubleCheck.lazy(zipUtilsProvider));
    injectCrcUtils(instance, DoubleCheck.lazy(crcUtilsProvider));
    injectCfuUpdateManager(instance, DoubleCheck.lazy(cfuUpdateManagerProvider));
    injectV4ProtocolUtils(instance, DoubleCheck.lazy(v4ProtocolUtilsProvider));
    injectAudioWiseVersionMapper(instance, DoubleCheck.lazy(audioWiseVersionMapperProvider));
    injectNavigatorRepository(instance, DoubleCheck.lazy(navigatorRepositoryProvider));
    injectKnownDevicesDiskCache(instance, DoubleCheck.lazy(knownDevicesDiskCacheProvider));
    injectCloudV2EqualizerListDiskCache(instance, DoubleCheck.lazy(cloudV2EqualizerListDiskCacheProvider));
    injectCloudV2EqualizerLabelDiskCache(instance, DoubleCheck.lazy(cloudV2EqualizerLabelDiskCacheProvider));
    injectClassicMacUtils(instance, DoubleCheck.lazy(classicMacUtilsProvider));
    injectAnalyticsHelper(instance, DoubleCheck.lazy(analyticsHelperProvider));
    injectLocaleUtils(instance, DoubleCheck.lazy(localeUtilsProvider));
    injectCoroutineScopes(instance, DoubleCheck.lazy(coroutineScopesProvider));
    injectAppEnvironmentDiskCache(instance, DoubleCheck.lazy(appEnvironmentDiskCacheProvider));
    // After this call every field holds a Lazy. Nothing is validated, so a provider that throws
    // surfaces only when the target first calls get() on that field.
    injectExtraConfigProviderFactory(instance, DoubleCheck.lazy(extraConfigProviderFactoryProvider));
  }
}
