/*
 * Fills the dependency fields of an existing KairaDeviceManagerFactory. Create stores 26
 * providers, and injectMembers wraps each in DoubleCheck.lazy and passes the resulting Lazy to a
 * one-line static setter that assigns it to the matching field.
 * KairaDeviceManagerFactory_Factory.get also calls these static setters on their own, so they
 * serve both this injector's path and the factory's path. No value is resolved during injection.
 * Each dependency is produced when code in KairaDeviceManagerFactory first calls get on the Lazy
 * in that field, and DoubleCheck then reuses it for that field.
 */
package com.daltanor.device.manager.impl;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Implemented against the raw MembersInjector interface, so callers holding only the interface
 * type reach the Object overload of injectMembers, which forwards to the typed overload.
 */
public final class KairaDeviceManagerFactory_MembersInjector implements MembersInjector {
  /**
   * Providers are kept unresolved and never reassigned, so every injectMembers call wraps the same
   * 26 sources again.
   */
  private final Provider contextProvider;

  private final Provider cloudDeviceDiskCacheProvider;

  private final Provider firmwareDownloaderRepositoryProvider;

  private final Provider networkStateRepositoryProvider;

  private final Provider dataRepositoryProvider;

  private final Provider sharedPreferencesUtilsProvider;

  private final Provider fileReaderProvider;

  private final Provider pairingHelperProvider;

  private final Provider zipUtilsProvider;

  private final Provider textUtilsProvider;

  private final Provider fileUtilsProvider;

  private final Provider crcUtilsProvider;

  private final Provider navigatorRepositoryProvider;

  private final Provider knownDevicesDiskCacheProvider;

  private final Provider classicMacUtilsProvider;

  private final Provider analyticsHelperProvider;

  private final Provider coroutineScopesProvider;

  private final Provider extraConfigProviderFactoryProvider;

  private final Provider appEnvironmentDiskCacheProvider;

  private final Provider firmwareManifestDiskCacheProvider;

  private final Provider chromaConfigDiskCacheProvider;

  private final Provider chromaColorListDiskCacheProvider;

  private final Provider chromaModeHelperProvider;

  private final Provider colorUtilsProvider;

  private final Provider cfuUpdateManagerProvider;

  /**
   * Declaration order here mirrors the constructor parameters for readability only; what binds a
   * provider to a field is the assignment in the constructor, not where the field is declared.
   */
  private final Provider audioWiseVersionMapperProvider;

  /**
   * All parameters share the Provider type, so the compiler cannot catch a reordering; the order
   * must match create and the field declarations one for one.
   */
  private KairaDeviceManagerFactory_MembersInjector(Provider contextProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareDownloaderRepositoryProvider,
      Provider networkStateRepositoryProvider, Provider dataRepositoryProvider,
      Provider sharedPreferencesUtilsProvider, Provider fileReaderProvider,
      Provider pairingHelperProvider, Provider zipUtilsProvider,
      Provider textUtilsProvider, Provider fileUtilsProvider,
      Provider crcUtilsProvider, Provider navigatorRepositoryProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider classicMacUtilsProvider, Provider analyticsHelperProvider,
      Provider coroutineScopesProvider,
      Provider extraConfigProviderFactoryProvider,
      Provider appEnvironmentDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider chromaConfigDiskCacheProvider,
      Provider chromaColorListDiskCacheProvider,
      Provider chromaModeHelperProvider, Provider colorUtilsProvider,
      Provider cfuUpdateManagerProvider,
      Provider audioWiseVersionMapperProvider) {
    // References are stored without checks, so a null provider is not rejected here.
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
   * Returned as the MembersInjector interface rather than this class, so callers reach injection
   * only through injectMembers; the argument order must follow the private constructor exactly,
   * because every parameter has the same type.
   */
  public static MembersInjector create(Provider contextProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareDownloaderRepositoryProvider,
      Provider networkStateRepositoryProvider, Provider dataRepositoryProvider,
      Provider sharedPreferencesUtilsProvider, Provider fileReaderProvider,
      Provider pairingHelperProvider, Provider zipUtilsProvider,
      Provider textUtilsProvider, Provider fileUtilsProvider,
      Provider crcUtilsProvider, Provider navigatorRepositoryProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider classicMacUtilsProvider, Provider analyticsHelperProvider,
      Provider coroutineScopesProvider,
      Provider extraConfigProviderFactoryProvider,
      Provider appEnvironmentDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider chromaConfigDiskCacheProvider,
      Provider chromaColorListDiskCacheProvider,
      Provider chromaModeHelperProvider, Provider colorUtilsProvider,
      Provider cfuUpdateManagerProvider,
      Provider audioWiseVersionMapperProvider) {
    return new KairaDeviceManagerFactory_MembersInjector(contextProvider, cloudDeviceDiskCacheProvider, firmwareDownloaderRepositoryProvider, networkStateRepositoryProvider, dataRepositoryProvider, sharedPreferencesUtilsProvider, fileReaderProvider, pairingHelperProvider, zipUtilsProvider, textUtilsProvider, fileUtilsProvider, crcUtilsProvider, navigatorRepositoryProvider, knownDevicesDiskCacheProvider, classicMacUtilsProvider, analyticsHelperProvider, coroutineScopesProvider, extraConfigProviderFactoryProvider, appEnvironmentDiskCacheProvider, firmwareManifestDiskCacheProvider, chromaConfigDiskCacheProvider, chromaColorListDiskCacheProvider, chromaModeHelperProvider, colorUtilsProvider, cfuUpdateManagerProvider, audioWiseVersionMapperProvider);
  }

  /**
   * Casts before delegating: an argument of any other type throws ClassCastException, and null
   * passes the cast but makes the first setter throw NullPointerException when it writes to
   * instance.context.
   */
  public void injectMembers(Object o) {
    injectMembers((KairaDeviceManagerFactory) o);
  }

  /**
   * Overwrites every dependency field on each call, so injecting an instance twice replaces its
   * earlier Lazy objects with new lazy wrappers, and any value one of them already resolved
   * is not carried over.
   */
  public void injectMembers(KairaDeviceManagerFactory instance) {
    // The 26 setters write independent fields and resolve nothing, so their order has no effect;
    // what matters is that every provider field is used once and paired with the setter of the
    // same name.
    injectContext(instance, DoubleCheck.lazy(contextProvider));
    injectCloudDeviceDiskCache(instance, DoubleCheck.lazy(cloudDeviceDiskCacheProvider));
    injectFirmwareDownloaderRepository(instance, DoubleCheck.lazy(firmwareDownloaderRepositoryProvider));
    injectNetworkStateRepository(instance, DoubleCheck.lazy(networkStateRepositoryProvider));
    injectDataRepository(instance, DoubleCheck.lazy(dataRepositoryProvider));
    injectSharedPreferencesUtils(instance, DoubleCheck.lazy(sharedPreferencesUtilsProvider));
    injectFileReader(instance, DoubleCheck.lazy(fileReaderProvider));
    injectPairingHelper(instance, DoubleCheck.lazy(pairingHelperProvider));
    injectZipUtils(instance, DoubleCheck.lazy(zipUtilsProvider));
    injectTextUtils(instance, DoubleCheck.lazy(textUtilsProvider));
    injectFileUtils(instance, DoubleCheck.lazy(fileUtilsProvider));
    injectCrcUtils(instance, DoubleCheck.lazy(crcUtilsProvider));
    injectNavigatorRepository(instance, DoubleCheck.lazy(navigatorRepositoryProvider));
    injectKnownDevicesDiskCache(instance, DoubleCheck.lazy(knownDevicesDiskCacheProvider));
    injectClassicMacUtils(instance, DoubleCheck.lazy(classicMacUtilsProvider));
    injectAnalyticsHelper(instance, DoubleCheck.lazy(analyticsHelperProvider));
    injectCoroutineScopes(instance, DoubleCheck.lazy(coroutineScopesProvider));
    injectExtraConfigProviderFactory(instance, DoubleCheck.lazy(extraConfigProviderFactoryProvider));
    injectAppEnvironmentDiskCache(instance, DoubleCheck.lazy(appEnvironmentDiskCacheProvider));
    injectFirmwareManifestDiskCache(instance, DoubleCheck.lazy(firmwareManifestDiskCacheProvider));
    injectChromaConfigDiskCache(instance, DoubleCheck.lazy(chromaConfigDiskCacheProvider));
    injectChromaColorListDiskCache(instance, DoubleCheck.lazy(chromaColorListDiskCacheProvider));
    injectChromaModeHelper(instance, DoubleCheck.lazy(chromaModeHelperProvider));
    injectColorUtils(instance, DoubleCheck.lazy(colorUtilsProvider));
    injectCfuUpdateManager(instance, DoubleCheck.lazy(cfuUpdateManagerProvider));
    injectAudioWiseVersionMapper(instance, DoubleCheck.lazy(audioWiseVersionMapperProvider));
  }

  /**
   * Each static setter is a plain field write with no null check, so it compiles only while the
   * target field stays visible from this package; renaming that field or making it private in
   * KairaDeviceManagerFactory breaks this setter and the factory's get that calls it.
   */
  public static void injectAnalyticsHelper(KairaDeviceManagerFactory instance,
      Lazy analyticsHelper) {
    // Passing null here leaves the field null, so the first attempt in KairaDeviceManagerFactory
    // to call get on it throws NullPointerException instead of resolving a dependency.
    instance.analyticsHelper = analyticsHelper;
  }

  public static void injectAppEnvironmentDiskCache(KairaDeviceManagerFactory instance,
      Lazy appEnvironmentDiskCache) {
    instance.appEnvironmentDiskCache = appEnvironmentDiskCache;
  }

  public static void injectAudioWiseVersionMapper(KairaDeviceManagerFactory instance,
      Lazy audioWiseVersionMapper) {
    instance.audioWiseVersionMapper = audioWiseVersionMapper;
  }

  /**
   * Like the other setters it takes any Lazy, not only one from DoubleCheck, so a caller can
   * supply its own Lazy, for example one already holding a value, and the instance uses it as
   * given.
   */
  public static void injectCfuUpdateManager(KairaDeviceManagerFactory instance,
      Lazy cfuUpdateManager) {
    instance.cfuUpdateManager = cfuUpdateManager;
  }

  public static void injectChromaColorListDiskCache(KairaDeviceManagerFactory instance,
      Lazy chromaColorListDiskCache) {
    instance.chromaColorListDiskCache = chromaColorListDiskCache;
  }

  public static void injectChromaConfigDiskCache(KairaDeviceManagerFactory instance,
      Lazy chromaConfigDiskCache) {
    instance.chromaConfigDiskCache = chromaConfigDiskCache;
  }

  public static void injectChromaModeHelper(KairaDeviceManagerFactory instance,
      Lazy chromaModeHelper) {
    instance.chromaModeHelper = chromaModeHelper;
  }

  public static void injectClassicMacUtils(KairaDeviceManagerFactory instance,
      Lazy classicMacUtils) {
    instance.classicMacUtils = classicMacUtils;
  }

  public static void injectCloudDeviceDiskCache(KairaDeviceManagerFactory instance,
      Lazy cloudDeviceDiskCache) {
    instance.cloudDeviceDiskCache = cloudDeviceDiskCache;
  }

  public static void injectColorUtils(KairaDeviceManagerFactory instance,
      Lazy colorUtils) {
    instance.colorUtils = colorUtils;
  }

  /**
   * The context arrives as a lazy Lazy like every other field, so code in
   * KairaDeviceManagerFactory must resolve it before use and cannot assume it is ready the moment
   * injection finishes.
   */
  public static void injectContext(KairaDeviceManagerFactory instance, Lazy context) {
    instance.context = context;
  }

  /**
   * Calling a setter after the instance has started using its fields replaces the Lazy for later
   * reads, while any object already taken from the old Lazy stays in whatever code holds it.
   */
  public static void injectCoroutineScopes(KairaDeviceManagerFactory instance,
      Lazy coroutineScopes) {
    instance.coroutineScopes = coroutineScopes;
  }

  public static void injectCrcUtils(KairaDeviceManagerFactory instance, Lazy crcUtils) {
    instance.crcUtils = crcUtils;
  }

  public static void injectDataRepository(KairaDeviceManagerFactory instance,
      Lazy dataRepository) {
    instance.dataRepository = dataRepository;
  }

  public static void injectExtraConfigProviderFactory(KairaDeviceManagerFactory instance,
      Lazy extraConfigProviderFactory) {
    instance.extraConfigProviderFactory = extraConfigProviderFactory;
  }

  public static void injectFileReader(KairaDeviceManagerFactory instance, Lazy fileReader) {
    instance.fileReader = fileReader;
  }

  public static void injectFileUtils(KairaDeviceManagerFactory instance, Lazy fileUtils) {
    instance.fileUtils = fileUtils;
  }

  public static void injectFirmwareDownloaderRepository(KairaDeviceManagerFactory instance,
      Lazy firmwareDownloaderRepository) {
    instance.firmwareDownloaderRepository = firmwareDownloaderRepository;
  }

  public static void injectFirmwareManifestDiskCache(KairaDeviceManagerFactory instance,
      Lazy firmwareManifestDiskCache) {
    instance.firmwareManifestDiskCache = firmwareManifestDiskCache;
  }

  public static void injectKnownDevicesDiskCache(KairaDeviceManagerFactory instance,
      Lazy knownDevicesDiskCache) {
    instance.knownDevicesDiskCache = knownDevicesDiskCache;
  }

  public static void injectNavigatorRepository(KairaDeviceManagerFactory instance,
      Lazy navigatorRepository) {
    instance.navigatorRepository = navigatorRepository;
  }

  public static void injectNetworkStateRepository(KairaDeviceManagerFactory instance,
      Lazy networkStateRepository) {
    instance.networkStateRepository = networkStateRepository;
  }

  public static void injectPairingHelper(KairaDeviceManagerFactory instance,
      Lazy pairingHelper) {
    instance.pairingHelper = pairingHelper;
  }

  public static void injectSharedPreferencesUtils(KairaDeviceManagerFactory instance,
      Lazy sharedPreferencesUtils) {
    instance.sharedPreferencesUtils = sharedPreferencesUtils;
  }

  public static void injectTextUtils(KairaDeviceManagerFactory instance, Lazy textUtils) {
    instance.textUtils = textUtils;
  }

  /**
   * The setters are declared in alphabetical order while injectMembers and the factory's get call
   * them in constructor order; declaration order has no effect, so a new setter can go anywhere
   * but must also be added to both call sequences.
   */
  public static void injectZipUtils(KairaDeviceManagerFactory instance, Lazy zipUtils) {
    instance.zipUtils = zipUtils;
  }
}
