/*
 * Fills the dependency fields of a BarracudaDeviceManagerFactory that has already been constructed
 * elsewhere. The create method passes 27 providers to the private constructor, which only stores
 * them. The injectMembers method then wraps each provider in a DoubleCheck lazy and hands it to
 * the matching static inject method, which writes one field on the instance. No provider is asked
 * for a value during injection; each is first called when code invokes get on the Lazy now held by
 * the factory. The static inject methods are public so code that builds an instance itself can set
 * single fields without an injector object, as BlackSharkDeviceManagerFactory_Factory does with
 * its own injector.
 */
package com.daltanor.device.manager.impl;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BarracudaDeviceManagerFactory_MembersInjector implements MembersInjector<BarracudaDeviceManagerFactory> {
  /**
   * Each of the 27 provider fields is set once in the constructor and never reassigned. One
   * injector can therefore inject any number of instances, and each instance receives new Lazy
   * wrappers around the same providers.
   */
  private final Provider contextProvider;

  private final Provider cloudDeviceDiskCacheProvider;

  private final Provider firmwareDownloaderRepositoryProvider;

  private final Provider networkStateRepositoryProvider;

  private final Provider firmwareManifestDiskCacheProvider;

  private final Provider dataRepositoryProvider;

  private final Provider sharedPreferencesUtilsProvider;

  private final Provider cfuUpdateManagerProvider;

  private final Provider fileReaderProvider;

  private final Provider pairingHelperProvider;

  private final Provider textUtilsProvider;

  private final Provider fileUtilsProvider;

  private final Provider zipUtilsProvider;

  private final Provider crcUtilsProvider;

  private final Provider chromaConfigDiskCacheProvider;

  private final Provider chromaColorListDiskCacheProvider;

  private final Provider chromaModeHelperProvider;

  private final Provider colorUtilsProvider;

  private final Provider audioWiseVersionMapperProvider;

  private final Provider navigatorRepositoryProvider;

  private final Provider knownDevicesDiskCacheProvider;

  private final Provider classicMacUtilsProvider;

  private final Provider v4ProtocolUtilsProvider;

  private final Provider analyticsHelperProvider;

  private final Provider coroutineScopesProvider;

  private final Provider extraConfigProviderFactoryProvider;

  /**
   * This is the last of the 27 providers. The field order matches the constructor parameters and
   * the calls in injectMembers, which makes a missing or extra entry easy to spot when a
   * dependency is added, but the compiler checks none of this.
   */
  private final Provider appEnvironmentDiskCacheProvider;

  /**
   * Every parameter has the same type Provider, so the compiler cannot catch two arguments
   * swapped in position; callers must pass them in exactly this order or a field silently receives
   * the wrong dependency.
   */
  private BarracudaDeviceManagerFactory_MembersInjector(
      Provider contextProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareDownloaderRepositoryProvider,
      Provider networkStateRepositoryProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider dataRepositoryProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider cfuUpdateManagerProvider,
      Provider fileReaderProvider,
      Provider pairingHelperProvider, Provider textUtilsProvider,
      Provider fileUtilsProvider, Provider zipUtilsProvider,
      Provider crcUtilsProvider,
      Provider chromaConfigDiskCacheProvider,
      Provider chromaColorListDiskCacheProvider,
      Provider chromaModeHelperProvider,
      Provider colorUtilsProvider,
      Provider audioWiseVersionMapperProvider,
      Provider navigatorRepositoryProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider classicMacUtilsProvider,
      Provider v4ProtocolUtilsProvider,
      Provider analyticsHelperProvider,
      Provider coroutineScopesProvider,
      Provider extraConfigProviderFactoryProvider,
      Provider appEnvironmentDiskCacheProvider) {
    // The constructor stores references only and calls no provider, so building the injector does
    // no dependency work and cannot fail because a dependency fails.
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
    // Arguments are stored without a null check. A null provider is only noticed when
    // injectMembers passes it to DoubleCheck.lazy, which rejects null.
    this.appEnvironmentDiskCacheProvider = appEnvironmentDiskCacheProvider;
  }

  /**
   * The constructor is private, so create is the only way to get an injector. It forwards all 27
   * arguments unchanged and in the same order, and every call builds a new injector rather than
   * returning a shared one.
   */
  public static MembersInjector<BarracudaDeviceManagerFactory> create(
      Provider contextProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareDownloaderRepositoryProvider,
      Provider networkStateRepositoryProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider dataRepositoryProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider cfuUpdateManagerProvider,
      Provider fileReaderProvider,
      Provider pairingHelperProvider, Provider textUtilsProvider,
      Provider fileUtilsProvider, Provider zipUtilsProvider,
      Provider crcUtilsProvider,
      Provider chromaConfigDiskCacheProvider,
      Provider chromaColorListDiskCacheProvider,
      Provider chromaModeHelperProvider,
      Provider colorUtilsProvider,
      Provider audioWiseVersionMapperProvider,
      Provider navigatorRepositoryProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider classicMacUtilsProvider,
      Provider v4ProtocolUtilsProvider,
      Provider analyticsHelperProvider,
      Provider coroutineScopesProvider,
      Provider extraConfigProviderFactoryProvider,
      Provider appEnvironmentDiskCacheProvider) {
    return new BarracudaDeviceManagerFactory_MembersInjector(contextProvider, cloudDeviceDiskCacheProvider, firmwareDownloaderRepositoryProvider, networkStateRepositoryProvider, firmwareManifestDiskCacheProvider, dataRepositoryProvider, sharedPreferencesUtilsProvider, cfuUpdateManagerProvider, fileReaderProvider, pairingHelperProvider, textUtilsProvider, fileUtilsProvider, zipUtilsProvider, crcUtilsProvider, chromaConfigDiskCacheProvider, chromaColorListDiskCacheProvider, chromaModeHelperProvider, colorUtilsProvider, audioWiseVersionMapperProvider, navigatorRepositoryProvider, knownDevicesDiskCacheProvider, classicMacUtilsProvider, v4ProtocolUtilsProvider, analyticsHelperProvider, coroutineScopesProvider, extraConfigProviderFactoryProvider, appEnvironmentDiskCacheProvider);
  }

  /**
   * The method writes the field directly, so analyticsHelper on BarracudaDeviceManagerFactory must
   * be non-private and visible from this package. The assignment overwrites any earlier value and
   * does no null check, so passing null leaves the field null.
   */
  public static void injectAnalyticsHelper(BarracudaDeviceManagerFactory instance,
      Lazy analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  /**
   * Like every inject method here, this is a single field write. Calling it after injectMembers
   * replaces the Lazy that injectMembers installed, which lets a caller swap one dependency
   * without re-injecting the rest.
   */
  public static void injectAppEnvironmentDiskCache(BarracudaDeviceManagerFactory instance,
      Lazy appEnvironmentDiskCache) {
    instance.appEnvironmentDiskCache = appEnvironmentDiskCache;
  }

  public static void injectAudioWiseVersionMapper(BarracudaDeviceManagerFactory instance,
      Lazy audioWiseVersionMapper) {
    instance.audioWiseVersionMapper = audioWiseVersionMapper;
  }

  public static void injectCfuUpdateManager(BarracudaDeviceManagerFactory instance,
      Lazy cfuUpdateManager) {
    instance.cfuUpdateManager = cfuUpdateManager;
  }

  public static void injectChromaColorListDiskCache(BarracudaDeviceManagerFactory instance,
      Lazy chromaColorListDiskCache) {
    instance.chromaColorListDiskCache = chromaColorListDiskCache;
  }

  public static void injectChromaConfigDiskCache(BarracudaDeviceManagerFactory instance,
      Lazy chromaConfigDiskCache) {
    instance.chromaConfigDiskCache = chromaConfigDiskCache;
  }

  public static void injectChromaModeHelper(BarracudaDeviceManagerFactory instance,
      Lazy chromaModeHelper) {
    instance.chromaModeHelper = chromaModeHelper;
  }

  public static void injectClassicMacUtils(BarracudaDeviceManagerFactory instance,
      Lazy classicMacUtils) {
    instance.classicMacUtils = classicMacUtils;
  }

  public static void injectCloudDeviceDiskCache(BarracudaDeviceManagerFactory instance,
      Lazy cloudDeviceDiskCache) {
    instance.cloudDeviceDiskCache = cloudDeviceDiskCache;
  }

  public static void injectColorUtils(BarracudaDeviceManagerFactory instance,
      Lazy colorUtils) {
    instance.colorUtils = colorUtils;
  }

  /**
   * The context arrives wrapped in a Lazy like every other dependency, so its provider is only
   * consulted when get is first called on this field.
   */
  public static void injectContext(BarracudaDeviceManagerFactory instance,
      Lazy context) {
    instance.context = context;
  }

  public static void injectCoroutineScopes(BarracudaDeviceManagerFactory instance,
      Lazy coroutineScopes) {
    instance.coroutineScopes = coroutineScopes;
  }

  public static void injectCrcUtils(BarracudaDeviceManagerFactory instance,
      Lazy crcUtils) {
    instance.crcUtils = crcUtils;
  }

  public static void injectDataRepository(BarracudaDeviceManagerFactory instance,
      Lazy dataRepository) {
    instance.dataRepository = dataRepository;
  }

  public static void injectExtraConfigProviderFactory(BarracudaDeviceManagerFactory instance,
      Lazy extraConfigProviderFactory) {
    instance.extraConfigProviderFactory = extraConfigProviderFactory;
  }

  public static void injectFileReader(BarracudaDeviceManagerFactory instance,
      Lazy fileReader) {
    instance.fileReader = fileReader;
  }

  public static void injectFileUtils(BarracudaDeviceManagerFactory instance,
      Lazy fileUtils) {
    instance.fileUtils = fileUtils;
  }

  public static void injectFirmwareDownloaderRepository(BarracudaDeviceManagerFactory instance,
      Lazy firmwareDownloaderRepository) {
    instance.firmwareDownloaderRepository = firmwareDownloaderRepository;
  }

  public static void injectFirmwareManifestDiskCache(BarracudaDeviceManagerFactory instance,
      Lazy firmwareManifestDiskCache) {
    instance.firmwareManifestDiskCache = firmwareManifestDiskCache;
  }

  /**
   * The method takes an already built Lazy, not a Provider. A caller that sets the field directly
   * decides through its own Lazy whether the value is computed once, on every get, or supplied up
   * front.
   */
  public static void injectKnownDevicesDiskCache(BarracudaDeviceManagerFactory instance,
      Lazy knownDevicesDiskCache) {
    instance.knownDevicesDiskCache = knownDevicesDiskCache;
  }

  public static void injectNavigatorRepository(BarracudaDeviceManagerFactory instance,
      Lazy navigatorRepository) {
    instance.navigatorRepository = navigatorRepository;
  }

  public static void injectNetworkStateRepository(BarracudaDeviceManagerFactory instance,
      Lazy networkStateRepository) {
    instance.networkStateRepository = networkStateRepository;
  }

  public static void injectPairingHelper(BarracudaDeviceManagerFactory instance,
      Lazy pairingHelper) {
    instance.pairingHelper = pairingHelper;
  }

  public static void injectSharedPreferencesUtils(BarracudaDeviceManagerFactory instance,
      Lazy sharedPreferencesUtils) {
    instance.sharedPreferencesUtils = sharedPreferencesUtils;
  }

  public static void injectTextUtils(BarracudaDeviceManagerFactory instance,
      Lazy textUtils) {
    instance.textUtils = textUtils;
  }

  public static void injectV4ProtocolUtils(BarracudaDeviceManagerFactory instance,
      Lazy v4ProtocolUtils) {
    instance.v4ProtocolUtils = v4ProtocolUtils;
  }

  /**
   * The static inject methods are listed alphabetically, while injectMembers calls them in
   * constructor order. The two orders need not match, because each method touches only its own
   * field.
   */
  public static void injectZipUtils(BarracudaDeviceManagerFactory instance,
      Lazy zipUtils) {
    instance.zipUtils = zipUtils;
  }

  /**
   * Assigns every injected field on an already constructed instance. Each call pulls a value
   * through DoubleCheck.provide at injection time, so a provider is consulted once per
   * injectMembers call, not once per injector.
   */
  @Override
  public void injectMembers(BarracudaDeviceManagerFactory instance) {
    // DoubleCheck.lazy wraps the provider without calling it. The first get on the returned Lazy
    // calls the provider's get under a lock and caches the result, so later gets on that same
    // Lazy, even from other threads, return the same object.
    injectContext(instance, DoubleCheck.lazy(contextProvider));
    // Every line builds a new wrapper. If two factory instances are injected with this injector,
    // each holds its own Lazy, and whether both see the same object depends on what the provider
    // returns, not on this code.
    injectCloudDeviceDiskCache(instance, DoubleCheck.lazy(cloudDeviceDiskCacheProvider));
    injectFirmwareDownloaderRepository(instance, DoubleCheck.lazy(firmwareDownloaderRepositoryProvider));
    injectNetworkStateRepository(instance, DoubleCheck.lazy(networkStateRepositoryProvider));
    injectFirmwareManifestDiskCache(instance, DoubleCheck.lazy(firmwareManifestDiskCacheProvider));
    injectDataRepository(instance, DoubleCheck.lazy(dataRepositoryProvider));
    injectSharedPreferencesUtils(instance, DoubleCheck.lazy(sharedPreferencesUtilsProvider));
    injectCfuUpdateManager(instance, DoubleCheck.lazy(cfuUpdateManagerProvider));
    injectFileReader(instance, DoubleCheck.lazy(fileReaderProvider));
    injectPairingHelper(instance, DoubleCheck.lazy(pairingHelperProvider));
    injectTextUtils(instance, DoubleCheck.lazy(textUtilsProvider));
    injectFileUtils(instance, DoubleCheck.lazy(fileUtilsProvider));
    injectZipUtils(instance, DoubleCheck.lazy(zipUtilsProvider));
    injectCrcUtils(instance, DoubleCheck.lazy(crcUtilsProvider));
    injectChromaConfigDiskCache(instance, DoubleCheck.lazy(chromaConfigDiskCacheProvider));
    injectChromaColorListDiskCache(instance, DoubleCheck.lazy(chromaColorListDiskCacheProvider));
    injectChromaModeHelper(instance, DoubleCheck.lazy(chromaModeHelperProvider));
    injectColorUtils(instance, DoubleCheck.lazy(colorUtilsProvider));
    injectAudioWiseVersionMapper(instance, DoubleCheck.lazy(audioWiseVersionMapperProvider));
    injectNavigatorRepository(instance, DoubleCheck.lazy(navigatorRepositoryProvider));
    injectKnownDevicesDiskCache(instance, DoubleCheck.lazy(knownDevicesDiskCacheProvider));
    injectClassicMacUtils(instance, DoubleCheck.lazy(classicMacUtilsProvider));
    injectV4ProtocolUtils(instance, DoubleCheck.lazy(v4ProtocolUtilsProvider));
    injectAnalyticsHelper(instance, DoubleCheck.lazy(analyticsHelperProvider));
    injectCoroutineScopes(instance, DoubleCheck.lazy(coroutineScopesProvider));
    injectExtraConfigProviderFactory(instance, DoubleCheck.lazy(extraConfigProviderFactoryProvider));
    // No call here depends on an earlier one, since no provider runs during injection, so
    // reordering these lines changes nothing observable. Dropping a line leaves that field with
    // whatever value it held before injection.
    injectAppEnvironmentDiskCache(instance, DoubleCheck.lazy(appEnvironmentDiskCacheProvider));
  }
}
