/*
 * Wires a HammerheadDeviceManagerFactory after it has been constructed. create passes thirty
 * providers through the private constructor into final fields. injectMembers then wraps each
 * provider with DoubleCheck.lazy and hands the wrapper to a matching static inject method, which
 * writes it straight into the factory's field. The factory must already exist, so its own
 * constructor runs before any of these fields is set and sees them all unassigned. Dependency
 * objects are built later, on the factory's first get() of each field.
 */
package com.daltanor.device.manager.impl;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Members injector for HammerheadDeviceManagerFactory: holds one Provider per injected field and,
 * on injectMembers, assigns each field a lazy wrapper instead of a resolved instance. Nothing is
 * resolved while injecting, so a provider whose object is expensive or not yet buildable is only
 * touched when the factory first reads that field.
 */
public final class HammerheadDeviceManagerFactory_MembersInjector implements MembersInjector<HammerheadDeviceManagerFactory> {
  /**
   * Like every provider field here, this uses the raw Provider type. The compiler therefore does
   * not check that what the provider yields matches the field it ends up behind, and a mismatch is
   * not caught in this class.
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

  private final Provider v4ProtocolUtilsProvider;

  private final Provider colorUtilsProvider;

  private final Provider textUtilsProvider;

  private final Provider fileUtilsProvider;

  private final Provider zipUtilsProvider;

  private final Provider crcUtilsProvider;

  private final Provider audioWiseVersionMapperProvider;

  private final Provider navigatorRepositoryProvider;

  private final Provider knownDevicesDiskCacheProvider;

  private final Provider cloudV2EqualizerListDiskCacheProvider;

  private final Provider cloudV2EqualizerLabelDiskCacheProvider;

  private final Provider cfuUpdateManagerProvider;

  private final Provider classicMacUtilsProvider;

  private final Provider analyticsHelperProvider;

  private final Provider appEnvironmentDiskCacheProvider;

  private final Provider localeUtilsProvider;

  private final Provider coroutineScopesProvider;

  /**
   * Last in both constructor and create parameter order. Only those two parameter lists must agree
   * positionally; declaration order of the fields has no effect.
   */
  private final Provider extraConfigProviderFactoryProvider;

  /**
   * Private, so create is the only way to build an injector. It stores references and calls no
   * provider's get(), so building an injector has no effect on any dependency.
   */
  private HammerheadDeviceManagerFactory_MembersInjector(
      Provider contextProvider, Provider cloudDeviceDiskCacheProvider,
      Provider firmwareDownloaderRepositoryProvider,
      Provider networkStateRepositoryProvider,
      Provider firmwareManifestDiskCacheProvider, Provider dataRepositoryProvider, Provider sharedPreferencesUtilsProvider, Provider fileReaderProvider,
      Provider pairingHelperProvider, Provider chromaConfigDiskCacheProvider,
      Provider chromaColorListDiskCacheProvider,
      Provider chromaModeHelperProvider, Provider v4ProtocolUtilsProvider,
      Provider colorUtilsProvider, Provider textUtilsProvider, Provider fileUtilsProvider,
      Provider zipUtilsProvider, Provider crcUtilsProvider,
      Provider audioWiseVersionMapperProvider,
      Provider navigatorRepositoryProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider cloudV2EqualizerListDiskCacheProvider,
      Provider cloudV2EqualizerLabelDiskCacheProvider,
      Provider cfuUpdateManagerProvider, Provider classicMacUtilsProvider, Provider analyticsHelperProvider, Provider appEnvironmentDiskCacheProvider,
      Provider localeUtilsProvider, Provider coroutineScopesProvider,
      Provider extraConfigProviderFactoryProvider) {
    // Plain reference copies. A null provider is stored as it is, because nothing in this
    // constructor rejects it.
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
    // The providers are final and never replaced, so one injector can inject any number of factory
    // instances. Each injection gets fresh Lazy wrappers over these same providers.
    this.extraConfigProviderFactoryProvider = extraConfigProviderFactoryProvider;
  }

  /**
   * Static entry point; the thirty providers are taken positionally and passed through unchanged,
   * so callers must keep the same order as the constructor. Two swapped arguments of the same
   * Provider type still compile and would bind a field to the wrong dependency.
   */
  public static MembersInjector create(Provider contextProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareDownloaderRepositoryProvider,
      Provider networkStateRepositoryProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider dataRepositoryProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider fileReaderProvider, Provider pairingHelperProvider,
      Provider chromaConfigDiskCacheProvider,
      Provider chromaColorListDiskCacheProvider,
      Provider chromaModeHelperProvider,
      Provider v4ProtocolUtilsProvider, Provider colorUtilsProvider,
      Provider textUtilsProvider, Provider fileUtilsProvider,
      Provider zipUtilsProvider, Provider crcUtilsProvider,
      Provider audioWiseVersionMapperProvider,
      Provider navigatorRepositoryProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider cloudV2EqualizerListDiskCacheProvider,
      Provider cloudV2EqualizerLabelDiskCacheProvider,
      Provider cfuUpdateManagerProvider,
      Provider classicMacUtilsProvider,
      Provider analyticsHelperProvider,
      Provider appEnvironmentDiskCacheProvider,
      Provider localeUtilsProvider,
      Provider coroutineScopesProvider,
      Provider extraConfigProviderFactoryProvider) {
    // Returns the raw MembersInjector type. A caller that assigns it to
    // MembersInjector<HammerheadDeviceManagerFactory> gets an unchecked conversion, not a compile
    // error.
    return new HammerheadDeviceManagerFactory_MembersInjector(contextProvider, cloudDeviceDiskCacheProvider, firmwareDownloaderRepositoryProvider, networkStateRepositoryProvider, firmwareManifestDiskCacheProvider, dataRepositoryProvider, sharedPreferencesUtilsProvider, fileReaderProvider, pairingHelperProvider, chromaConfigDiskCacheProvider, chromaColorListDiskCacheProvider, chromaModeHelperProvider, v4ProtocolUtilsProvider, colorUtilsProvider, textUtilsProvider, fileUtilsProvider, zipUtilsProvider, crcUtilsProvider, audioWiseVersionMapperProvider, navigatorRepositoryProvider, knownDevicesDiskCacheProvider, cloudV2EqualizerListDiskCacheProvider, cloudV2EqualizerLabelDiskCacheProvider, cfuUpdateManagerProvider, classicMacUtilsProvider, analyticsHelperProvider, appEnvironmentDiskCacheProvider, localeUtilsProvider, coroutineScopesProvider, extraConfigProviderFactoryProvider);
  }

  /**
   * These public static setters let component code, or a test, set one field with any Lazy and
   * bypass injectMembers. Each writes the field directly, so the matching field in
   * HammerheadDeviceManagerFactory must be accessible from this package and cannot be private.
   */
  public static void injectAnalyticsHelper(HammerheadDeviceManagerFactory instance,
      Lazy analyticsHelper) {
    // A null instance fails on this write with NullPointerException before anything is stored. A
    // null Lazy is stored and fails only when the factory later calls get() on it.
    instance.analyticsHelper = analyticsHelper;
  }

  public static void injectAppEnvironmentDiskCache(HammerheadDeviceManagerFactory instance,
      Lazy appEnvironmentDiskCache) {
    instance.appEnvironmentDiskCache = appEnvironmentDiskCache;
  }

  public static void injectAudioWiseVersionMapper(HammerheadDeviceManagerFactory instance,
      Lazy audioWiseVersionMapper) {
    instance.audioWiseVersionMapper = audioWiseVersionMapper;
  }

  public static void injectCfuUpdateManager(HammerheadDeviceManagerFactory instance,
      Lazy cfuUpdateManager) {
    instance.cfuUpdateManager = cfuUpdateManager;
  }

  public static void injectChromaColorListDiskCache(HammerheadDeviceManagerFactory instance,
      Lazy chromaColorListDiskCache) {
    instance.chromaColorListDiskCache = chromaColorListDiskCache;
  }

  public static void injectChromaConfigDiskCache(HammerheadDeviceManagerFactory instance,
      Lazy chromaConfigDiskCache) {
    instance.chromaConfigDiskCache = chromaConfigDiskCache;
  }

  public static void injectChromaModeHelper(HammerheadDeviceManagerFactory instance,
      Lazy chromaModeHelper) {
    instance.chromaModeHelper = chromaModeHelper;
  }

  public static void injectClassicMacUtils(HammerheadDeviceManagerFactory instance,
      Lazy classicMacUtils) {
    instance.classicMacUtils = classicMacUtils;
  }

  public static void injectCloudDeviceDiskCache(HammerheadDeviceManagerFactory instance,
      Lazy cloudDeviceDiskCache) {
    instance.cloudDeviceDiskCache = cloudDeviceDiskCache;
  }

  public static void injectCloudV2EqualizerLabelDiskCache(HammerheadDeviceManagerFactory instance,
      Lazy cloudV2EqualizerLabelDiskCache) {
    instance.cloudV2EqualizerLabelDiskCache = cloudV2EqualizerLabelDiskCache;
  }

  public static void injectCloudV2EqualizerListDiskCache(HammerheadDeviceManagerFactory instance,
      Lazy cloudV2EqualizerListDiskCache) {
    instance.cloudV2EqualizerListDiskCache = cloudV2EqualizerListDiskCache;
  }

  public static void injectColorUtils(HammerheadDeviceManagerFactory instance,
      Lazy colorUtils) {
    instance.colorUtils = colorUtils;
  }

  public static void injectContext(HammerheadDeviceManagerFactory instance, Lazy context) {
    // The factory receives the context as a Lazy like every other field, so its code must call
    // context.get() to reach the value. No Context object is held directly.
    instance.context = context;
  }

  public static void injectCoroutineScopes(HammerheadDeviceManagerFactory instance,
      Lazy coroutineScopes) {
    instance.coroutineScopes = coroutineScopes;
  }

  public static void injectCrcUtils(HammerheadDeviceManagerFactory instance, Lazy crcUtils) {
    // Same shape as every setter here: one unconditional field write with no check of the previous
    // value. Calling it again simply overwrites the earlier Lazy.
    instance.crcUtils = crcUtils;
  }

  public static void injectDataRepository(HammerheadDeviceManagerFactory instance,
      Lazy dataRepository) {
    instance.dataRepository = dataRepository;
  }

  public static void injectExtraConfigProviderFactory(HammerheadDeviceManagerFactory instance,
      Lazy extraConfigProviderFactory) {
    instance.extraConfigProviderFactory = extraConfigProviderFactory;
  }

  public static void injectFileReader(HammerheadDeviceManagerFactory instance, Lazy fileReader) {
    // Only assigns the wrapper. Whatever the provider does on first use, including any work it
    // performs, happens inside the factory's own get() call and not during injection.
    instance.fileReader = fileReader;
  }

  public static void injectFileUtils(HammerheadDeviceManagerFactory instance, Lazy fileUtils) {
    instance.fileUtils = fileUtils;
  }

  public static void injectFirmwareDownloaderRepository(HammerheadDeviceManagerFactory instance,
      Lazy firmwareDownloaderRepository) {
    instance.firmwareDownloaderRepository = firmwareDownloaderRepository;
  }

  public static void injectFirmwareManifestDiskCache(HammerheadDeviceManagerFactory instance,
      Lazy firmwareManifestDiskCache) {
    instance.firmwareManifestDiskCache = firmwareManifestDiskCache;
  }

  public static void injectKnownDevicesDiskCache(HammerheadDeviceManagerFactory instance,
      Lazy knownDevicesDiskCache) {
    instance.knownDevicesDiskCache = knownDevicesDiskCache;
  }

  public static void injectLocaleUtils(HammerheadDeviceManagerFactory instance,
      Lazy localeUtils) {
    instance.localeUtils = localeUtils;
  }

  public static void injectNavigatorRepository(HammerheadDeviceManagerFactory instance,
      Lazy navigatorRepository) {
    instance.navigatorRepository = navigatorRepository;
  }

  public static void injectNetworkStateRepository(HammerheadDeviceManagerFactory instance,
      Lazy networkStateRepository) {
    instance.networkStateRepository = networkStateRepository;
  }

  public static void injectPairingHelper(HammerheadDeviceManagerFactory instance,
      Lazy pairingHelper) {
    instance.pairingHelper = pairingHelper;
  }

  public static void injectSharedPreferencesUtils(HammerheadDeviceManagerFactory instance,
      Lazy sharedPreferencesUtils) {
    instance.sharedPreferencesUtils = sharedPreferencesUtils;
  }

  public static void injectTextUtils(HammerheadDeviceManagerFactory instance, Lazy textUtils) {
    instance.textUtils = textUtils;
  }

  public static void injectV4ProtocolUtils(HammerheadDeviceManagerFactory instance,
      Lazy v4ProtocolUtils) {
    instance.v4ProtocolUtils = v4ProtocolUtils;
  }

  /**
   * The alphabetical order of these static setters is unrelated to the call order in
   * injectMembers. Each one is independent, so calling only some of them leaves the other fields
   * at whatever value they already had, null for fields never written.
   */
  public static void injectZipUtils(HammerheadDeviceManagerFactory instance, Lazy zipUtils) {
    // Last static setter. injectMembers reaches it through the zipUtils line, between the
    // fileUtils and crcUtils assignments.
    instance.zipUtils = zipUtils;
  }

  /**
   * Writes all thirty fields on every call. Calling it twice on the same instance replaces every
   * Lazy with a new one and drops any object the earlier wrappers had already cached.
   */
  @Override
  public void injectMembers(HammerheadDeviceManagerFactory instance) {
    // Each field receives DoubleCheck.lazy(provider) rather than a value, so the order of
    // these calls does not decide construction order of the dependencies themselves; it only
    // decides assignment order. A new field needs a provider field, a constructor and create
    // parameter, a static inject method and a line here, or it stays unset.
    injectContext(instance, DoubleCheck.lazy(contextProvider));
    // DoubleCheck.lazy returns a wrapper that calls provider.get() at most once and then returns
    // the cached object on every later get(). It locks so that concurrent first reads share one
    // result.
    injectCloudDeviceDiskCache(instance, DoubleCheck.lazy(cloudDeviceDiskCacheProvider));
    // For example, if the factory calls firmwareDownloaderRepository.get() three times, the
    // provider runs once and all three calls return that same object. A second factory injected by
    // this same injector gets its own wrapper, which adds one more provider call unless the
    // provider itself caches.
    injectFirmwareDownloaderRepository(instance, DoubleCheck.lazy(firmwareDownloaderRepositoryProvider));
    injectNetworkStateRepository(instance, DoubleCheck.lazy(networkStateRepositoryProvider));
    injectFirmwareManifestDiskCache(instance, DoubleCheck.lazy(firmwareManifestDiskCacheProvider));
    injectDataRepository(instance, DoubleCheck.lazy(dataRepositoryProvider));
    injectSharedPreferencesUtils(instance, DoubleCheck.lazy(sharedPreferencesUtilsProvider));
    injectFileReader(instance, DoubleCheck.lazy(fileReaderProvider));
    // The pairing helper is wrapped like the others. The factory can hold this field without
    // forcing its construction, and get() builds it only on the first read.
    injectPairingHelper(instance, DoubleCheck.lazy(pairingHelperProvider));
    injectChromaConfigDiskCache(instance, DoubleCheck.lazy(chromaConfigDiskCacheProvider));
    injectChromaColorListDiskCache(instance, DoubleCheck.lazy(chromaColorListDiskCacheProvider));
    injectChromaModeHelper(instance, DoubleCheck.lazy(chromaModeHelperProvider));
    // The wrapper is created fresh for this instance. Two factories never share a Lazy object,
    // even though they share the underlying v4ProtocolUtilsProvider.
    injectV4ProtocolUtils(instance, DoubleCheck.lazy(v4ProtocolUtilsProvider));
    injectColorUtils(instance, DoubleCheck.lazy(colorUtilsProvider));
    injectTextUtils(instance, DoubleCheck.lazy(textUtilsProvider));
    injectFileUtils(instance, DoubleCheck.lazy(fileUtilsProvider));
    injectZipUtils(instance, DoubleCheck.lazy(zipUtilsProvider));
    // The CRC helper follows the same per-instance caching. Repeated get() calls within one
    // factory return one object.
    injectCrcUtils(instance, DoubleCheck.lazy(crcUtilsProvider));
    injectAudioWiseVersionMapper(instance, DoubleCheck.lazy(audioWiseVersionMapperProvider));
    injectNavigatorRepository(instance, DoubleCheck.lazy(navigatorRepositoryProvider));
    injectKnownDevicesDiskCache(instance, DoubleCheck.lazy(knownDevicesDiskCacheProvider));
    injectCloudV2EqualizerListDiskCache(instance, DoubleCheck.lazy(cloudV2EqualizerListDiskCacheProvider));
    injectCloudV2EqualizerLabelDiskCache(instance, DoubleCheck.lazy(cloudV2EqualizerLabelDiskCacheProvider));
    // Like the rest, this builds nothing now. Whatever the provider's get() does runs later,
    // inside the factory's first read of the field.
    injectCfuUpdateManager(instance, DoubleCheck.lazy(cfuUpdateManagerProvider));
    injectClassicMacUtils(instance, DoubleCheck.lazy(classicMacUtilsProvider));
    injectAnalyticsHelper(instance, DoubleCheck.lazy(analyticsHelperProvider));
    // Assigned after the analytics helper purely by call order. Because both are lazy, which
    // dependency is built first depends on which field the factory reads first, not on these
    // lines.
    injectAppEnvironmentDiskCache(instance, DoubleCheck.lazy(appEnvironmentDiskCacheProvider));
    injectLocaleUtils(instance, DoubleCheck.lazy(localeUtilsProvider));
    // The coroutine scopes holder is deferred too. Any scope it creates comes into being only when
    // the factory first calls coroutineScopes.get().
    injectCoroutineScopes(instance, DoubleCheck.lazy(coroutineScopesProvider));
    // This is the final write, and the method checks nothing afterwards. When injectMembers
    // returns, no dependency has been built yet, so a provider that fails does so inside the
    // factory's first get() of that field rather than here.
    injectExtraConfigProviderFactory(instance, DoubleCheck.lazy(extraConfigProviderFactoryProvider));
  }
}
