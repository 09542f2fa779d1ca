/*
 * Fills the twenty dependency fields of an existing OpusDeviceManagerFactory, either through the
 * injector object built by create or through the public static inject methods, which
 * OpusDeviceManagerFactory_Factory.get() calls directly. The object path keeps the twenty
 * Providers from create and, on each injectMembers call, wraps each one with DoubleCheck.lazy and
 * passes it to the static method for that field. Each static method is one assignment to a field
 * of OpusDeviceManagerFactory made from this package, so those fields must stay visible to the
 * package. No Provider is called here.
 */
package com.daltanor.device.manager.impl;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import dagger.Lazy;
import dagger.MembersInjector;

/**
 * Holds no state besides the Providers, so one injector can be applied to many instances, each
 * receiving its own fresh Lazy wrappers.
 */
public final class OpusDeviceManagerFactory_MembersInjector implements MembersInjector<OpusDeviceManagerFactory> {
  /**
   * Each field here is a raw Provider kept only to be wrapped in injectMembers. The fields match
   * those of OpusDeviceManagerFactory_Factory by name, and both classes receive them in the same
   * positional order.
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

  /**
   * Private, so injectors come only from create; the arguments are stored as given, with no null
   * check.
   */
  private OpusDeviceManagerFactory_MembersInjector(Provider contextProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareDownloaderRepositoryProvider,
      Provider networkStateRepositoryProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider dataRepositoryProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider fileReaderProvider, Provider pairingHelperProvider,
      Provider zipUtilsProvider, Provider textUtilsProvider,
      Provider fileUtilsProvider, Provider crcUtilsProvider,
      Provider navigatorRepositoryProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider classicMacUtilsProvider,
      Provider analyticsHelperProvider,
      Provider coroutineScopesProvider,
      Provider extraConfigProviderFactoryProvider,
      Provider appEnvironmentDiskCacheProvider) {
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

  @Override
  public void injectMembers(OpusDeviceManagerFactory instance) {
    // Calling injectMembers again on the same instance replaces all twenty Lazy fields with new
    // wrappers, so values cached by the earlier wrappers are no longer reached through those
    // fields.
    OpusDeviceManagerFactory_MembersInjector.injectContext(instance, DoubleCheck.lazy(contextProvider));
    // Each assignment is independent and calls no Provider, so the order does not matter. It is
    // kept the same as in OpusDeviceManagerFactory_Factory.get(), which repeats this sequence
    // rather than calling injectMembers.
    OpusDeviceManagerFactory_MembersInjector.injectCloudDeviceDiskCache(instance, DoubleCheck.lazy(cloudDeviceDiskCacheProvider));
    OpusDeviceManagerFactory_MembersInjector.injectFirmwareDownloaderRepository(instance, DoubleCheck.lazy(firmwareDownloaderRepositoryProvider));
    OpusDeviceManagerFactory_MembersInjector.injectNetworkStateRepository(instance, DoubleCheck.lazy(networkStateRepositoryProvider));
    OpusDeviceManagerFactory_MembersInjector.injectFirmwareManifestDiskCacheProvider(instance, DoubleCheck.lazy(firmwareManifestDiskCacheProvider));
    OpusDeviceManagerFactory_MembersInjector.injectDataRepository(instance, DoubleCheck.lazy(dataRepositoryProvider));
    OpusDeviceManagerFactory_MembersInjector.injectSharedPreferencesUtils(instance, DoubleCheck.lazy(sharedPreferencesUtilsProvider));
    OpusDeviceManagerFactory_MembersInjector.injectFileReader(instance, DoubleCheck.lazy(fileReaderProvider));
    OpusDeviceManagerFactory_MembersInjector.injectPairingHelper(instance, DoubleCheck.lazy(pairingHelperProvider));
    OpusDeviceManagerFactory_MembersInjector.injectZipUtils(instance, DoubleCheck.lazy(zipUtilsProvider));
    OpusDeviceManagerFactory_MembersInjector.injectTextUtils(instance, DoubleCheck.lazy(textUtilsProvider));
    OpusDeviceManagerFactory_MembersInjector.injectFileUtils(instance, DoubleCheck.lazy(fileUtilsProvider));
    OpusDeviceManagerFactory_MembersInjector.injectCrcUtils(instance, DoubleCheck.lazy(crcUtilsProvider));
    OpusDeviceManagerFactory_MembersInjector.injectNavigatorRepository(instance, DoubleCheck.lazy(navigatorRepositoryProvider));
    OpusDeviceManagerFactory_MembersInjector.injectKnownDevicesDiskCache(instance, DoubleCheck.lazy(knownDevicesDiskCacheProvider));
    OpusDeviceManagerFactory_MembersInjector.injectClassicMacUtils(instance, DoubleCheck.lazy(classicMacUtilsProvider));
    OpusDeviceManagerFactory_MembersInjector.injectAnalyticsHelper(instance, DoubleCheck.lazy(analyticsHelperProvider));
    OpusDeviceManagerFactory_MembersInjector.injectCoroutineScopes(instance, DoubleCheck.lazy(coroutineScopesProvider));
    OpusDeviceManagerFactory_MembersInjector.injectExtraConfigProviderFactory(instance, DoubleCheck.lazy(extraConfigProviderFactoryProvider));
    // Any field added to this list must also be added to get() in
    // OpusDeviceManagerFactory_Factory. Otherwise instances built there leave it unset, while
    // instances passed through injectMembers receive it.
    OpusDeviceManagerFactory_MembersInjector.injectAppEnvironmentDiskCache(instance, DoubleCheck.lazy(appEnvironmentDiskCacheProvider));
  }

  /**
   * Declared to return the MembersInjector interface, so holders of the result see only
   * injectMembers; the static inject methods stay reachable by class name.
   */
  public static MembersInjector<OpusDeviceManagerFactory> create(
      Provider contextProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareDownloaderRepositoryProvider,
      Provider networkStateRepositoryProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider dataRepositoryProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider fileReaderProvider, Provider pairingHelperProvider,
      Provider zipUtilsProvider, Provider textUtilsProvider,
      Provider fileUtilsProvider, Provider crcUtilsProvider,
      Provider navigatorRepositoryProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider classicMacUtilsProvider,
      Provider analyticsHelperProvider,
      Provider coroutineScopesProvider,
      Provider extraConfigProviderFactoryProvider,
      Provider appEnvironmentDiskCacheProvider) {
    // Forwards the twenty arguments unchanged and in parameter order; nothing is wrapped until
    // injectMembers runs.
    return new OpusDeviceManagerFactory_MembersInjector(contextProvider, cloudDeviceDiskCacheProvider, firmwareDownloaderRepositoryProvider, networkStateRepositoryProvider, firmwareManifestDiskCacheProvider, dataRepositoryProvider, sharedPreferencesUtilsProvider, fileReaderProvider, pairingHelperProvider, zipUtilsProvider, textUtilsProvider, fileUtilsProvider, crcUtilsProvider, navigatorRepositoryProvider, knownDevicesDiskCacheProvider, classicMacUtilsProvider, analyticsHelperProvider, coroutineScopesProvider, extraConfigProviderFactoryProvider, appEnvironmentDiskCacheProvider);
  }

  public static void injectAnalyticsHelper(OpusDeviceManagerFactory instance,
      Lazy analyticsHelper) {
    // Stores the given Lazy as is, with no null check, so passing null leaves the field null.
    instance.analyticsHelper = analyticsHelper;
  }

  public static void injectAppEnvironmentDiskCache(OpusDeviceManagerFactory instance,
      Lazy appEnvironmentDiskCache) {
    // Takes a raw Lazy, as the other static inject methods do, so the compiler accepts any Lazy
    // whatever it produces.
    instance.appEnvironmentDiskCache = appEnvironmentDiskCache;
  }

  public static void injectClassicMacUtils(OpusDeviceManagerFactory instance,
      Lazy classicMacUtils) {
    instance.classicMacUtils = classicMacUtils;
  }

  public static void injectCloudDeviceDiskCache(OpusDeviceManagerFactory instance,
      Lazy cloudDeviceDiskCache) {
    instance.cloudDeviceDiskCache = cloudDeviceDiskCache;
  }

  public static void injectContext(OpusDeviceManagerFactory instance, Lazy context) {
    // Public and static so OpusDeviceManagerFactory_Factory can fill fields without creating an
    // injector; the assignment overwrites whatever the field held, including an earlier Lazy.
    instance.context = context;
  }

  public static void injectCoroutineScopes(OpusDeviceManagerFactory instance,
      Lazy coroutineScopes) {
    instance.coroutineScopes = coroutineScopes;
  }

  public static void injectCrcUtils(OpusDeviceManagerFactory instance, Lazy crcUtils) {
    instance.crcUtils = crcUtils;
  }

  public static void injectDataRepository(OpusDeviceManagerFactory instance,
      Lazy dataRepository) {
    instance.dataRepository = dataRepository;
  }

  public static void injectExtraConfigProviderFactory(OpusDeviceManagerFactory instance,
      Lazy extraConfigProviderFactory) {
    instance.extraConfigProviderFactory = extraConfigProviderFactory;
  }

  public static void injectFileReader(OpusDeviceManagerFactory instance, Lazy fileReader) {
    instance.fileReader = fileReader;
  }

  public static void injectFileUtils(OpusDeviceManagerFactory instance, Lazy fileUtils) {
    instance.fileUtils = fileUtils;
  }

  public static void injectFirmwareDownloaderRepository(OpusDeviceManagerFactory instance,
      Lazy firmwareDownloaderRepository) {
    instance.firmwareDownloaderRepository = firmwareDownloaderRepository;
  }

  /**
   * The member name ends in "Provider" but, like every other field, it receives a LazyValue, not a
   * DoubleCheck.
   */
  public static void injectFirmwareManifestDiskCacheProvider(OpusDeviceManagerFactory instance,
      Lazy firmwareManifestDiskCacheProvider) {
    // Both callers here, injectMembers and OpusDeviceManagerFactory_Factory.get(), pass the result
    // of DoubleCheck.lazy. The field therefore holds a caching Lazy whose first get() calls the
    // wrapped Provider and whose later calls return that same result.
    instance.firmwareManifestDiskCacheProvider = firmwareManifestDiskCacheProvider;
  }

  public static void injectKnownDevicesDiskCache(OpusDeviceManagerFactory instance,
      Lazy knownDevicesDiskCache) {
    instance.knownDevicesDiskCache = knownDevicesDiskCache;
  }

  public static void injectNavigatorRepository(OpusDeviceManagerFactory instance,
      Lazy navigatorRepository) {
    instance.navigatorRepository = navigatorRepository;
  }

  public static void injectNetworkStateRepository(OpusDeviceManagerFactory instance,
      Lazy networkStateRepository) {
    instance.networkStateRepository = networkStateRepository;
  }

  public static void injectPairingHelper(OpusDeviceManagerFactory instance,
      Lazy pairingHelper) {
    instance.pairingHelper = pairingHelper;
  }

  public static void injectSharedPreferencesUtils(OpusDeviceManagerFactory instance,
      Lazy sharedPreferencesUtils) {
    instance.sharedPreferencesUtils = sharedPreferencesUtils;
  }

  public static void injectTextUtils(OpusDeviceManagerFactory instance, Lazy textUtils) {
    instance.textUtils = textUtils;
  }

  public static void injectZipUtils(OpusDeviceManagerFactory instance, Lazy zipUtils) {
    // Its only effect is the one field write, so it can be called on an instance at any time, even
    // after the OpusDeviceManagerFactory has begun using zipUtils; a later call swaps in the new
    // Lazy.
    instance.zipUtils = zipUtils;
  }
}
