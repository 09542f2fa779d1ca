package com.daltanor.device.manager.impl;

import dagger.internal.DoubleCheck;
import unnamed.LazyProviders;
import unnamed.LazyValue;
import dagger.MembersInjector;

/**
 * Sets the twenty lazy dependency fields on an existing OpusDeviceManagerFactory. Because it
 * writes those fields directly, they must stay non-private and live in this package.
 */
public final class OpusDeviceManagerFactory_MembersInjector implements MembersInjector<OpusDeviceManagerFactory> {
  /**
   * The fields hold the same dependencies in the same order as OpusDeviceManagerFactory_Factory.
   * The two classes must change together, or instances built by one path will be wired differently
   * from those built by the other.
   */
  private final DoubleCheck contextProvider;

  private final DoubleCheck cloudDeviceDiskCacheProvider;

  private final DoubleCheck firmwareDownloaderRepositoryProvider;

  private final DoubleCheck networkStateRepositoryProvider;

  private final DoubleCheck firmwareManifestDiskCacheProvider;

  private final DoubleCheck dataRepositoryProvider;

  private final DoubleCheck sharedPreferencesUtilsProvider;

  private final DoubleCheck fileReaderProvider;

  private final DoubleCheck pairingHelperProvider;

  private final DoubleCheck zipUtilsProvider;

  private final DoubleCheck textUtilsProvider;

  private final DoubleCheck fileUtilsProvider;

  private final DoubleCheck crcUtilsProvider;

  private final DoubleCheck navigatorRepositoryProvider;

  private final DoubleCheck knownDevicesDiskCacheProvider;

  private final DoubleCheck classicMacUtilsProvider;

  private final DoubleCheck analyticsHelperProvider;

  private final DoubleCheck coroutineScopesProvider;

  private final DoubleCheck extraConfigProviderFactoryProvider;

  private final DoubleCheck appEnvironmentDiskCacheProvider;

  /**
   * The argument order is all that ties each provider to its field, because every parameter has
   * the same raw type. A swapped pair compiles cleanly and injects the wrong object.
   */
  private OpusDeviceManagerFactory_MembersInjector(DoubleCheck contextProvider,
      DoubleCheck cloudDeviceDiskCacheProvider,
      DoubleCheck firmwareDownloaderRepositoryProvider,
      DoubleCheck networkStateRepositoryProvider,
      DoubleCheck firmwareManifestDiskCacheProvider,
      DoubleCheck dataRepositoryProvider,
      DoubleCheck sharedPreferencesUtilsProvider,
      DoubleCheck fileReaderProvider, DoubleCheck pairingHelperProvider,
      DoubleCheck zipUtilsProvider, DoubleCheck textUtilsProvider,
      DoubleCheck fileUtilsProvider, DoubleCheck crcUtilsProvider,
      DoubleCheck navigatorRepositoryProvider,
      DoubleCheck knownDevicesDiskCacheProvider,
      DoubleCheck classicMacUtilsProvider,
      DoubleCheck analyticsHelperProvider,
      DoubleCheck coroutineScopesProvider,
      DoubleCheck extraConfigProviderFactoryProvider,
      DoubleCheck appEnvironmentDiskCacheProvider) {
    this.contextProvider = contextProvider;
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.firmwareDownloaderRepositoryProvider = firmwareDownloaderRepositoryProvider;
    this.networkStateRepositoryProvider = networkStateRepositoryProvider;
    this.firmwareManifestDiskCacheProvider = firmwareManifestDiskCacheProvider;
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
  }

  /**
   * Overwrites all twenty fields every time it is called. Calling it twice on one instance
   * replaces any lazy value already resolved with a fresh, unresolved wrapper, so state memoised
   * by the old wrapper is dropped.
   */
  @Override
  public void injectMembers(OpusDeviceManagerFactory instance) {
    // Every field is wrapped by LazyProviders.lazy, so injection itself never resolves a
    // dependency. A provider that fails only fails on the first read of its field.
    OpusDeviceManagerFactory_MembersInjector.injectContext(instance, LazyProviders.lazy(contextProvider));
    OpusDeviceManagerFactory_MembersInjector.injectCloudDeviceDiskCache(instance, LazyProviders.lazy(cloudDeviceDiskCacheProvider));
    OpusDeviceManagerFactory_MembersInjector.injectFirmwareDownloaderRepository(instance, LazyProviders.lazy(firmwareDownloaderRepositoryProvider));
    OpusDeviceManagerFactory_MembersInjector.injectNetworkStateRepository(instance, LazyProviders.lazy(networkStateRepositoryProvider));
    OpusDeviceManagerFactory_MembersInjector.injectFirmwareManifestDiskCacheProvider(instance, LazyProviders.lazy(firmwareManifestDiskCacheProvider));
    OpusDeviceManagerFactory_MembersInjector.injectDataRepository(instance, LazyProviders.lazy(dataRepositoryProvider));
    OpusDeviceManagerFactory_MembersInjector.injectSharedPreferencesUtils(instance, LazyProviders.lazy(sharedPreferencesUtilsProvider));
    OpusDeviceManagerFactory_MembersInjector.injectFileReader(instance, LazyProviders.lazy(fileReaderProvider));
    OpusDeviceManagerFactory_MembersInjector.injectPairingHelper(instance, LazyProviders.lazy(pairingHelperProvider));
    OpusDeviceManagerFactory_MembersInjector.injectZipUtils(instance, LazyProviders.lazy(zipUtilsProvider));
    OpusDeviceManagerFactory_MembersInjector.injectTextUtils(instance, LazyProviders.lazy(textUtilsProvider));
    OpusDeviceManagerFactory_MembersInjector.injectFileUtils(instance, LazyProviders.lazy(fileUtilsProvider));
    OpusDeviceManagerFactory_MembersInjector.injectCrcUtils(instance, LazyProviders.lazy(crcUtilsProvider));
    OpusDeviceManagerFactory_MembersInjector.injectNavigatorRepository(instance, LazyProviders.lazy(navigatorRepositoryProvider));
    OpusDeviceManagerFactory_MembersInjector.injectKnownDevicesDiskCache(instance, LazyProviders.lazy(knownDevicesDiskCacheProvider));
    OpusDeviceManagerFactory_MembersInjector.injectClassicMacUtils(instance, LazyProviders.lazy(classicMacUtilsProvider));
    OpusDeviceManagerFactory_MembersInjector.injectAnalyticsHelper(instance, LazyProviders.lazy(analyticsHelperProvider));
    OpusDeviceManagerFactory_MembersInjector.injectCoroutineScopes(instance, LazyProviders.lazy(coroutineScopesProvider));
    OpusDeviceManagerFactory_MembersInjector.injectExtraConfigProviderFactory(instance, LazyProviders.lazy(extraConfigProviderFactoryProvider));
    OpusDeviceManagerFactory_MembersInjector.injectAppEnvironmentDiskCache(instance, LazyProviders.lazy(appEnvironmentDiskCacheProvider));
  }

  /**
   * The declared return type is the MembersInjector interface, so callers depend only on
   * injectMembers and not on this concrete class.
   */
  public static MembersInjector<OpusDeviceManagerFactory> create(
      DoubleCheck contextProvider,
      DoubleCheck cloudDeviceDiskCacheProvider,
      DoubleCheck firmwareDownloaderRepositoryProvider,
      DoubleCheck networkStateRepositoryProvider,
      DoubleCheck firmwareManifestDiskCacheProvider,
      DoubleCheck dataRepositoryProvider,
      DoubleCheck sharedPreferencesUtilsProvider,
      DoubleCheck fileReaderProvider, DoubleCheck pairingHelperProvider,
      DoubleCheck zipUtilsProvider, DoubleCheck textUtilsProvider,
      DoubleCheck fileUtilsProvider, DoubleCheck crcUtilsProvider,
      DoubleCheck navigatorRepositoryProvider,
      DoubleCheck knownDevicesDiskCacheProvider,
      DoubleCheck classicMacUtilsProvider,
      DoubleCheck analyticsHelperProvider,
      DoubleCheck coroutineScopesProvider,
      DoubleCheck extraConfigProviderFactoryProvider,
      DoubleCheck appEnvironmentDiskCacheProvider) {
    return new OpusDeviceManagerFactory_MembersInjector(contextProvider, cloudDeviceDiskCacheProvider, firmwareDownloaderRepositoryProvider, networkStateRepositoryProvider, firmwareManifestDiskCacheProvider, dataRepositoryProvider, sharedPreferencesUtilsProvider, fileReaderProvider, pairingHelperProvider, zipUtilsProvider, textUtilsProvider, fileUtilsProvider, crcUtilsProvider, navigatorRepositoryProvider, knownDevicesDiskCacheProvider, classicMacUtilsProvider, analyticsHelperProvider, coroutineScopesProvider, extraConfigProviderFactoryProvider, appEnvironmentDiskCacheProvider);
  }

  /**
   * The static setters below are shared with OpusDeviceManagerFactory_Factory.get(). A change to
   * any one setter affects both the construction path and the member-injection path.
   */
  public static void injectAnalyticsHelper(OpusDeviceManagerFactory instance,
      LazyValue analyticsHelper) {
    // Assigns the value directly with no null check, so a null LazyValue is stored as given and
    // surfaces only when the field is used.
    instance.analyticsHelper = analyticsHelper;
  }

  public static void injectAppEnvironmentDiskCache(OpusDeviceManagerFactory instance,
      LazyValue appEnvironmentDiskCache) {
    instance.appEnvironmentDiskCache = appEnvironmentDiskCache;
  }

  public static void injectClassicMacUtils(OpusDeviceManagerFactory instance,
      LazyValue classicMacUtils) {
    instance.classicMacUtils = classicMacUtils;
  }

  public static void injectCloudDeviceDiskCache(OpusDeviceManagerFactory instance,
      LazyValue cloudDeviceDiskCache) {
    instance.cloudDeviceDiskCache = cloudDeviceDiskCache;
  }

  /**
   * The context is held lazily like every other dependency, so the object behind it is fetched on
   * first read rather than at injection time.
   */
  public static void injectContext(OpusDeviceManagerFactory instance, LazyValue context) {
    instance.context = context;
  }

  public static void injectCoroutineScopes(OpusDeviceManagerFactory instance,
      LazyValue coroutineScopes) {
    instance.coroutineScopes = coroutineScopes;
  }

  public static void injectCrcUtils(OpusDeviceManagerFactory instance, LazyValue crcUtils) {
    instance.crcUtils = crcUtils;
  }

  public static void injectDataRepository(OpusDeviceManagerFactory instance,
      LazyValue dataRepository) {
    instance.dataRepository = dataRepository;
  }

  public static void injectExtraConfigProviderFactory(OpusDeviceManagerFactory instance,
      LazyValue extraConfigProviderFactory) {
    instance.extraConfigProviderFactory = extraConfigProviderFactory;
  }

  public static void injectFileReader(OpusDeviceManagerFactory instance, LazyValue fileReader) {
    instance.fileReader = fileReader;
  }

  public static void injectFileUtils(OpusDeviceManagerFactory instance, LazyValue fileUtils) {
    instance.fileUtils = fileUtils;
  }

  public static void injectFirmwareDownloaderRepository(OpusDeviceManagerFactory instance,
      LazyValue firmwareDownloaderRepository) {
    instance.firmwareDownloaderRepository = firmwareDownloaderRepository;
  }

  /**
   * The member name ends in "Provider" but, like every other field, it receives a LazyValue, not a
   * DoubleCheck.
   */
  public static void injectFirmwareManifestDiskCacheProvider(OpusDeviceManagerFactory instance,
      LazyValue firmwareManifestDiskCacheProvider) {
    instance.firmwareManifestDiskCacheProvider = firmwareManifestDiskCacheProvider;
  }

  public static void injectKnownDevicesDiskCache(OpusDeviceManagerFactory instance,
      LazyValue knownDevicesDiskCache) {
    instance.knownDevicesDiskCache = knownDevicesDiskCache;
  }

  public static void injectNavigatorRepository(OpusDeviceManagerFactory instance,
      LazyValue navigatorRepository) {
    instance.navigatorRepository = navigatorRepository;
  }

  public static void injectNetworkStateRepository(OpusDeviceManagerFactory instance,
      LazyValue networkStateRepository) {
    instance.networkStateRepository = networkStateRepository;
  }

  public static void injectPairingHelper(OpusDeviceManagerFactory instance,
      LazyValue pairingHelper) {
    instance.pairingHelper = pairingHelper;
  }

  public static void injectSharedPreferencesUtils(OpusDeviceManagerFactory instance,
      LazyValue sharedPreferencesUtils) {
    instance.sharedPreferencesUtils = sharedPreferencesUtils;
  }

  public static void injectTextUtils(OpusDeviceManagerFactory instance, LazyValue textUtils) {
    instance.textUtils = textUtils;
  }

  public static void injectZipUtils(OpusDeviceManagerFactory instance, LazyValue zipUtils) {
    instance.zipUtils = zipUtils;
  }
}
