/*
 * Builds KairaDeviceManagerFactory objects for dependency injection with Dagger. Create stores 26
 * providers, and every get call makes a fresh instance through the no-argument constructor. It
 * then wraps each provider with DoubleCheck.lazy and hands it to the matching static setter on
 * KairaDeviceManagerFactory_MembersInjector. The instance therefore receives Lazy handles, not
 * resolved objects, and the setters write straight into its fields. The same provider list appears
 * in both classes, so adding or removing a dependency means changing the fields, the constructor,
 * create, get and the injector together.
 */
package com.daltanor.device.manager.impl;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Implements Provider without caching its own result, so each get returns a new
 * KairaDeviceManagerFactory; two callers that both call get hold separate objects with separate
 * Lazy fields.
 */
public final class KairaDeviceManagerFactory_Factory implements Provider {
  /**
   * Each provider field is stored unresolved for the life of this factory and read only in get,
   * where it is wrapped anew on every call.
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
   * Last of the 26 providers; its position in the constructor and in create must stay aligned with
   * the rest of the list, since nothing but position ties an argument to this field.
   */
  private final Provider audioWiseVersionMapperProvider;

  /**
   * Parameter order is positional and must match create and the field list exactly; swapping two
   * providers compiles, because every parameter has the same Provider type, but wires the wrong
   * dependency into the wrong field.
   */
  private KairaDeviceManagerFactory_Factory(Provider contextProvider,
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
    // The assignments copy references only and check nothing, so a null provider is not rejected
    // at construction.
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
   * The private constructor makes create the only way to build this factory; it forwards its 26
   * arguments unchanged and in the same order, so the caller's argument order decides which
   * provider fills which field.
   */
  public static KairaDeviceManagerFactory_Factory create(Provider contextProvider,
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
    return new KairaDeviceManagerFactory_Factory(contextProvider, cloudDeviceDiskCacheProvider, firmwareDownloaderRepositoryProvider, networkStateRepositoryProvider, dataRepositoryProvider, sharedPreferencesUtilsProvider, fileReaderProvider, pairingHelperProvider, zipUtilsProvider, textUtilsProvider, fileUtilsProvider, crcUtilsProvider, navigatorRepositoryProvider, knownDevicesDiskCacheProvider, classicMacUtilsProvider, analyticsHelperProvider, coroutineScopesProvider, extraConfigProviderFactoryProvider, appEnvironmentDiskCacheProvider, firmwareManifestDiskCacheProvider, chromaConfigDiskCacheProvider, chromaColorListDiskCacheProvider, chromaModeHelperProvider, colorUtilsProvider, cfuUpdateManagerProvider, audioWiseVersionMapperProvider);
  }

  /**
   * Runs no injection at all: this class sets none of the dependency fields on an instance from
   * newInstance, so a caller that uses it directly must apply the
   * KairaDeviceManagerFactory_MembersInjector setters, or an injector from its create, before the
   * instance reads any dependency.
   */
  public static KairaDeviceManagerFactory newInstance() {
    return new KairaDeviceManagerFactory();
  }

  /**
   * Worked example: two get calls return instances A and B; A.context and B.context are distinct
   * DoubleCheck wrappers, so contextProvider.get is called once for A and once for B, each on
   * first use, and whether both receive the same object depends only on contextProvider itself.
   */
  @Override
  public KairaDeviceManagerFactory get() {
    // The instance must exist before any setter runs, since every inject call writes into its
    // fields.
    KairaDeviceManagerFactory instance = newInstance();
    // Every provider is wrapped in DoubleCheck.lazy rather than resolved here, so no
    // dependency is created while get runs; each is produced only when the instance first asks for
    // it.
    KairaDeviceManagerFactory_MembersInjector.injectContext(instance, DoubleCheck.lazy(contextProvider));
    // Calls the injector's static setters directly instead of building a
    // KairaDeviceManagerFactory_MembersInjector, so this sequence duplicates its injectMembers and
    // a dependency added there has to be added here as well.
    KairaDeviceManagerFactory_MembersInjector.injectCloudDeviceDiskCache(instance, DoubleCheck.lazy(cloudDeviceDiskCacheProvider));
    KairaDeviceManagerFactory_MembersInjector.injectFirmwareDownloaderRepository(instance, DoubleCheck.lazy(firmwareDownloaderRepositoryProvider));
    KairaDeviceManagerFactory_MembersInjector.injectNetworkStateRepository(instance, DoubleCheck.lazy(networkStateRepositoryProvider));
    KairaDeviceManagerFactory_MembersInjector.injectDataRepository(instance, DoubleCheck.lazy(dataRepositoryProvider));
    KairaDeviceManagerFactory_MembersInjector.injectSharedPreferencesUtils(instance, DoubleCheck.lazy(sharedPreferencesUtilsProvider));
    KairaDeviceManagerFactory_MembersInjector.injectFileReader(instance, DoubleCheck.lazy(fileReaderProvider));
    KairaDeviceManagerFactory_MembersInjector.injectPairingHelper(instance, DoubleCheck.lazy(pairingHelperProvider));
    KairaDeviceManagerFactory_MembersInjector.injectZipUtils(instance, DoubleCheck.lazy(zipUtilsProvider));
    KairaDeviceManagerFactory_MembersInjector.injectTextUtils(instance, DoubleCheck.lazy(textUtilsProvider));
    KairaDeviceManagerFactory_MembersInjector.injectFileUtils(instance, DoubleCheck.lazy(fileUtilsProvider));
    KairaDeviceManagerFactory_MembersInjector.injectCrcUtils(instance, DoubleCheck.lazy(crcUtilsProvider));
    KairaDeviceManagerFactory_MembersInjector.injectNavigatorRepository(instance, DoubleCheck.lazy(navigatorRepositoryProvider));
    KairaDeviceManagerFactory_MembersInjector.injectKnownDevicesDiskCache(instance, DoubleCheck.lazy(knownDevicesDiskCacheProvider));
    KairaDeviceManagerFactory_MembersInjector.injectClassicMacUtils(instance, DoubleCheck.lazy(classicMacUtilsProvider));
    KairaDeviceManagerFactory_MembersInjector.injectAnalyticsHelper(instance, DoubleCheck.lazy(analyticsHelperProvider));
    KairaDeviceManagerFactory_MembersInjector.injectCoroutineScopes(instance, DoubleCheck.lazy(coroutineScopesProvider));
    KairaDeviceManagerFactory_MembersInjector.injectExtraConfigProviderFactory(instance, DoubleCheck.lazy(extraConfigProviderFactoryProvider));
    KairaDeviceManagerFactory_MembersInjector.injectAppEnvironmentDiskCache(instance, DoubleCheck.lazy(appEnvironmentDiskCacheProvider));
    KairaDeviceManagerFactory_MembersInjector.injectFirmwareManifestDiskCache(instance, DoubleCheck.lazy(firmwareManifestDiskCacheProvider));
    KairaDeviceManagerFactory_MembersInjector.injectChromaConfigDiskCache(instance, DoubleCheck.lazy(chromaConfigDiskCacheProvider));
    KairaDeviceManagerFactory_MembersInjector.injectChromaColorListDiskCache(instance, DoubleCheck.lazy(chromaColorListDiskCacheProvider));
    KairaDeviceManagerFactory_MembersInjector.injectChromaModeHelper(instance, DoubleCheck.lazy(chromaModeHelperProvider));
    KairaDeviceManagerFactory_MembersInjector.injectColorUtils(instance, DoubleCheck.lazy(colorUtilsProvider));
    KairaDeviceManagerFactory_MembersInjector.injectCfuUpdateManager(instance, DoubleCheck.lazy(cfuUpdateManagerProvider));
    KairaDeviceManagerFactory_MembersInjector.injectAudioWiseVersionMapper(instance, DoubleCheck.lazy(audioWiseVersionMapperProvider));
    // All 26 fields are set by now, yet no provider has been asked for a value, so an exception
    // thrown by a provider reaches whoever first calls get on that Lazy, not the caller of this
    // method.
    return instance;
  }
}
