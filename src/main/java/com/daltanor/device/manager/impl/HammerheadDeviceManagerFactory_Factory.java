/*
 * Builds a HammerheadDeviceManagerFactory for Dagger by creating it with its no-argument
 * constructor and then handing it thirty dependencies through
 * HammerheadDeviceManagerFactory_MembersInjector. create stores one Provider per dependency. Each
 * get() call builds a new instance, wraps every stored Provider in a DoubleCheck Lazy and passes
 * it to the matching inject method. get() only wraps the providers: a Lazy calls its Provider the
 * first time get() is called on that Lazy and keeps the result. The factory holds no state beyond
 * the thirty final providers, so one factory can serve any number of get() calls.
 */
package com.daltanor.device.manager.impl;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * This Provider builds HammerheadDeviceManagerFactory through member injection, not a constructor
 * with arguments. It holds one provider per injected member and resolves each one only when get()
 * is called.
 */
public final class HammerheadDeviceManagerFactory_Factory implements Provider {
  /**
   * Each of the thirty final fields holds the Provider for one injected member of the same name,
   * set once in the constructor and read only in get(); the providers are raw-typed, so the type
   * of what each one yields is not checked here.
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

  private final Provider extraConfigProviderFactoryProvider;

  /**
   * Private so that instances come only from create, which forwards its arguments in the same
   * order.
   */
  private HammerheadDeviceManagerFactory_Factory(Provider contextProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareDownloaderRepositoryProvider,
      Provider networkStateRepositoryProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider dataRepositoryProvider, Provider sharedPreferencesUtilsProvider,
      Provider fileReaderProvider, Provider pairingHelperProvider,
      Provider chromaConfigDiskCacheProvider,
      Provider chromaColorListDiskCacheProvider,
      Provider chromaModeHelperProvider, Provider v4ProtocolUtilsProvider,
      Provider colorUtilsProvider, Provider textUtilsProvider,
      Provider fileUtilsProvider, Provider zipUtilsProvider,
      Provider crcUtilsProvider, Provider audioWiseVersionMapperProvider,
      Provider navigatorRepositoryProvider, Provider knownDevicesDiskCacheProvider,
      Provider cloudV2EqualizerListDiskCacheProvider,
      Provider cloudV2EqualizerLabelDiskCacheProvider,
      Provider cfuUpdateManagerProvider, Provider classicMacUtilsProvider,
      Provider analyticsHelperProvider, Provider appEnvironmentDiskCacheProvider,
      Provider localeUtilsProvider, Provider coroutineScopesProvider,
      Provider extraConfigProviderFactoryProvider) {
    // Every parameter has the same raw Provider type, so the compiler cannot catch two swapped
    // arguments or assignments; a swap would compile and inject the wrong dependency into a
    // member.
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
    this.extraConfigProviderFactoryProvider = extraConfigProviderFactoryProvider;
  }

  /**
   * Static entry point for wiring code: it takes the thirty providers in a fixed order and returns
   * a factory that keeps them for later get() calls.
   */
  public static HammerheadDeviceManagerFactory_Factory create(Provider contextProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareDownloaderRepositoryProvider,
      Provider networkStateRepositoryProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider dataRepositoryProvider, Provider sharedPreferencesUtilsProvider,
      Provider fileReaderProvider, Provider pairingHelperProvider,
      Provider chromaConfigDiskCacheProvider,
      Provider chromaColorListDiskCacheProvider,
      Provider chromaModeHelperProvider, Provider v4ProtocolUtilsProvider,
      Provider colorUtilsProvider, Provider textUtilsProvider,
      Provider fileUtilsProvider, Provider zipUtilsProvider,
      Provider crcUtilsProvider, Provider audioWiseVersionMapperProvider,
      Provider navigatorRepositoryProvider, Provider knownDevicesDiskCacheProvider,
      Provider cloudV2EqualizerListDiskCacheProvider,
      Provider cloudV2EqualizerLabelDiskCacheProvider,
      Provider cfuUpdateManagerProvider, Provider classicMacUtilsProvider,
      Provider analyticsHelperProvider, Provider appEnvironmentDiskCacheProvider,
      Provider localeUtilsProvider, Provider coroutineScopesProvider,
      Provider extraConfigProviderFactoryProvider) {
    // The argument order here must match the constructor's parameter order exactly; since all
    // arguments share one type, position alone decides which field each provider lands in.
    return new HammerheadDeviceManagerFactory_Factory(contextProvider, cloudDeviceDiskCacheProvider, firmwareDownloaderRepositoryProvider, networkStateRepositoryProvider, firmwareManifestDiskCacheProvider, dataRepositoryProvider, sharedPreferencesUtilsProvider, fileReaderProvider, pairingHelperProvider, chromaConfigDiskCacheProvider, chromaColorListDiskCacheProvider, chromaModeHelperProvider, v4ProtocolUtilsProvider, colorUtilsProvider, textUtilsProvider, fileUtilsProvider, zipUtilsProvider, crcUtilsProvider, audioWiseVersionMapperProvider, navigatorRepositoryProvider, knownDevicesDiskCacheProvider, cloudV2EqualizerListDiskCacheProvider, cloudV2EqualizerLabelDiskCacheProvider, cfuUpdateManagerProvider, classicMacUtilsProvider, analyticsHelperProvider, appEnvironmentDiskCacheProvider, localeUtilsProvider, coroutineScopesProvider, extraConfigProviderFactoryProvider);
  }

  /**
   * Returns an instance with none of its injected members set; get() fills them right after, so a
   * caller using this alone must inject the members itself before the instance relies on them.
   */
  public static HammerheadDeviceManagerFactory newInstance() {
    return new HammerheadDeviceManagerFactory();
  }

  /**
   * Each call returns a new instance, never a cached one. The thirty inject calls that follow each
   * set one member on that same instance before it is returned.
   */
  @Override
  public HammerheadDeviceManagerFactory get() {
    // The instance is created first because member injection needs an existing object; its
    // constructor takes no dependencies.
    HammerheadDeviceManagerFactory instance = newInstance();
    // DoubleCheck.lazy turns the Provider into a Lazy that calls provider.get() at most once, on
    // first use, and returns the stored value on later calls, using double-checked locking so
    // concurrent first calls still resolve it once.
    HammerheadDeviceManagerFactory_MembersInjector.injectContext(instance, DoubleCheck.lazy(contextProvider));
    // A fresh Lazy is made on every get(), so two instances from two get() calls each hold their
    // own cached value; they share an object only if the underlying Provider itself returns the
    // same one.
    HammerheadDeviceManagerFactory_MembersInjector.injectCloudDeviceDiskCache(instance, DoubleCheck.lazy(cloudDeviceDiskCacheProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectFirmwareDownloaderRepository(instance, DoubleCheck.lazy(firmwareDownloaderRepositoryProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectNetworkStateRepository(instance, DoubleCheck.lazy(networkStateRepositoryProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectFirmwareManifestDiskCache(instance, DoubleCheck.lazy(firmwareManifestDiskCacheProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectDataRepository(instance, DoubleCheck.lazy(dataRepositoryProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectSharedPreferencesUtils(instance, DoubleCheck.lazy(sharedPreferencesUtilsProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectFileReader(instance, DoubleCheck.lazy(fileReaderProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectPairingHelper(instance, DoubleCheck.lazy(pairingHelperProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectChromaConfigDiskCache(instance, DoubleCheck.lazy(chromaConfigDiskCacheProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectChromaColorListDiskCache(instance, DoubleCheck.lazy(chromaColorListDiskCacheProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectChromaModeHelper(instance, DoubleCheck.lazy(chromaModeHelperProvider));
    // Like the calls around it, this passes a Lazy rather than a resolved value, so building the
    // instance does not require the dependency to be constructible yet.
    HammerheadDeviceManagerFactory_MembersInjector.injectV4ProtocolUtils(instance, DoubleCheck.lazy(v4ProtocolUtilsProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectColorUtils(instance, DoubleCheck.lazy(colorUtilsProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectTextUtils(instance, DoubleCheck.lazy(textUtilsProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectFileUtils(instance, DoubleCheck.lazy(fileUtilsProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectZipUtils(instance, DoubleCheck.lazy(zipUtilsProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectCrcUtils(instance, DoubleCheck.lazy(crcUtilsProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectAudioWiseVersionMapper(instance, DoubleCheck.lazy(audioWiseVersionMapperProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectNavigatorRepository(instance, DoubleCheck.lazy(navigatorRepositoryProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectKnownDevicesDiskCache(instance, DoubleCheck.lazy(knownDevicesDiskCacheProvider));
    // The equalizer list and label caches come from two separate providers and go into two
    // separate members, each with its own Lazy.
    HammerheadDeviceManagerFactory_MembersInjector.injectCloudV2EqualizerListDiskCache(instance, DoubleCheck.lazy(cloudV2EqualizerListDiskCacheProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectCloudV2EqualizerLabelDiskCache(instance, DoubleCheck.lazy(cloudV2EqualizerLabelDiskCacheProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectCfuUpdateManager(instance, DoubleCheck.lazy(cfuUpdateManagerProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectClassicMacUtils(instance, DoubleCheck.lazy(classicMacUtilsProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectAnalyticsHelper(instance, DoubleCheck.lazy(analyticsHelperProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectAppEnvironmentDiskCache(instance, DoubleCheck.lazy(appEnvironmentDiskCacheProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectLocaleUtils(instance, DoubleCheck.lazy(localeUtilsProvider));
    // The coroutine scopes member is also lazy; the instance receives the scopes only when it
    // first asks its Lazy for them.
    HammerheadDeviceManagerFactory_MembersInjector.injectCoroutineScopes(instance, DoubleCheck.lazy(coroutineScopesProvider));
    HammerheadDeviceManagerFactory_MembersInjector.injectExtraConfigProviderFactory(instance, DoubleCheck.lazy(extraConfigProviderFactoryProvider));
    // By this point every one of the thirty members holds a Lazy; get() itself has not called any
    // of the stored providers.
    return instance;
  }
}
