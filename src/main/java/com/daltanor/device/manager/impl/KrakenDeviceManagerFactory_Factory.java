/*
 * Builds KrakenDeviceManagerFactory objects for Dagger-style injection from thirty dependency
 * providers that are given once at creation and kept in fields. Each call to get() creates a bare
 * instance through newInstance() and then hands it every dependency through a
 * KrakenDeviceManagerFactory_MembersInjector setter. Each dependency goes in as a DoubleCheck.lazy
 * wrapper, so a provider runs only when the instance first reads that dependency. The providers
 * are the only shared state, and create() is the one way in.
 */
package com.daltanor.device.manager.impl;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * As a javax.inject.Provider, instances of this class can be handed to any code that asks for a
 * Provider of KrakenDeviceManagerFactory, and each get() call yields a fresh, fully injected
 * object.
 */
public final class KrakenDeviceManagerFactory_Factory implements Provider<KrakenDeviceManagerFactory> {
  /**
   * The thirty Provider fields are raw types with no type argument, so nothing here checks what
   * each provider returns. A mix-up would only show up where the injector or the instance uses the
   * value.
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

  private final Provider extraConfigProviderFactoryProvider;

  /**
   * Private, so create() is the only way to build this factory. The arguments are stored exactly
   * as passed, with no null checks, and are only used later inside get().
   */
  private KrakenDeviceManagerFactory_Factory(Provider contextProvider,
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
      Provider localeUtilsProvider,
      Provider coroutineScopesProvider,
      Provider appEnvironmentDiskCacheProvider,
      Provider extraConfigProviderFactoryProvider) {
    // Each field takes the parameter of the same name. Because all parameters share one type, the
    // position in create() decides which dependency a provider ends up feeding.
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

  @Override
  public KrakenDeviceManagerFactory get() {
    // The instance is built with no arguments, so it has none of its dependencies until the
    // injector calls below have run. Code in get() must keep this call before any inject call.
    KrakenDeviceManagerFactory instance = newInstance();
    // Each dependency is wrapped with Provider.lazy rather than resolved here, so building a
    // manager factory does not build its thirty collaborators up front. They are only fetched once
    // the instance reads them.
    KrakenDeviceManagerFactory_MembersInjector.injectContext(instance, DoubleCheck.lazy(contextProvider));
    // Each DoubleCheck.lazy call makes a new Lazy wrapper. It calls its provider on the first
    // get() and then returns the cached value. For example, if the instance reads its cloud device
    // disk cache three times, cloudDeviceDiskCacheProvider.get() runs once and the other two reads
    // return the same object.
    KrakenDeviceManagerFactory_MembersInjector.injectCloudDeviceDiskCache(instance, DoubleCheck.lazy(cloudDeviceDiskCacheProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectFirmwareDownloaderRepository(instance, DoubleCheck.lazy(firmwareDownloaderRepositoryProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectNetworkStateRepository(instance, DoubleCheck.lazy(networkStateRepositoryProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectFirmwareManifestDiskCache(instance, DoubleCheck.lazy(firmwareManifestDiskCacheProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectDataRepository(instance, DoubleCheck.lazy(dataRepositoryProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectSharedPreferencesUtils(instance, DoubleCheck.lazy(sharedPreferencesUtilsProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectFileReader(instance, DoubleCheck.lazy(fileReaderProvider));
    // The order of these injector calls only decides the order in which wrappers are stored. No
    // provider runs during get() itself, so reordering them creates no dependency between the
    // calls.
    KrakenDeviceManagerFactory_MembersInjector.injectPairingHelper(instance, DoubleCheck.lazy(pairingHelperProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectChromaConfigDiskCache(instance, DoubleCheck.lazy(chromaConfigDiskCacheProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectChromaColorListDiskCache(instance, DoubleCheck.lazy(chromaColorListDiskCacheProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectChromaModeHelper(instance, DoubleCheck.lazy(chromaModeHelperProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectColorUtils(instance, DoubleCheck.lazy(colorUtilsProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectTextUtils(instance, DoubleCheck.lazy(textUtilsProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectFileUtils(instance, DoubleCheck.lazy(fileUtilsProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectZipUtils(instance, DoubleCheck.lazy(zipUtilsProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectCrcUtils(instance, DoubleCheck.lazy(crcUtilsProvider));
    // Wrappers are made fresh on every get(), so two instances from this factory never share a
    // cached value through them. Whether both see the same object depends only on the provider
    // passed to create().
    KrakenDeviceManagerFactory_MembersInjector.injectCfuUpdateManager(instance, DoubleCheck.lazy(cfuUpdateManagerProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectV4ProtocolUtils(instance, DoubleCheck.lazy(v4ProtocolUtilsProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectAudioWiseVersionMapper(instance, DoubleCheck.lazy(audioWiseVersionMapperProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectNavigatorRepository(instance, DoubleCheck.lazy(navigatorRepositoryProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectKnownDevicesDiskCache(instance, DoubleCheck.lazy(knownDevicesDiskCacheProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectCloudV2EqualizerListDiskCache(instance, DoubleCheck.lazy(cloudV2EqualizerListDiskCacheProvider));
    // Each injector method takes the target instance first and the Lazy second. A new dependency
    // therefore needs its own field, a constructor and create() parameter, and a matching call
    // here.
    KrakenDeviceManagerFactory_MembersInjector.injectCloudV2EqualizerLabelDiskCache(instance, DoubleCheck.lazy(cloudV2EqualizerLabelDiskCacheProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectClassicMacUtils(instance, DoubleCheck.lazy(classicMacUtilsProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectAnalyticsHelper(instance, DoubleCheck.lazy(analyticsHelperProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectLocaleUtils(instance, DoubleCheck.lazy(localeUtilsProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectCoroutineScopes(instance, DoubleCheck.lazy(coroutineScopesProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectAppEnvironmentDiskCache(instance, DoubleCheck.lazy(appEnvironmentDiskCacheProvider));
    // The last of the thirty injections. Once it returns, every dependency slot on the instance
    // holds a Lazy wrapper.
    KrakenDeviceManagerFactory_MembersInjector.injectExtraConfigProviderFactory(instance, DoubleCheck.lazy(extraConfigProviderFactoryProvider));
    // The caller receives the instance only after all injections are done. A caller using this
    // factory therefore never sees a partly injected object, though a caller using newInstance()
    // directly would.
    return instance;
  }

  /**
   * Every parameter has the same type, DoubleCheck, so the compiler cannot catch two
   * arguments passed in the wrong order. Callers must keep this order exactly, matching the field
   * each one is meant to feed.
   */
  public static KrakenDeviceManagerFactory_Factory create(Provider contextProvider,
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
      Provider localeUtilsProvider,
      Provider coroutineScopesProvider,
      Provider appEnvironmentDiskCacheProvider,
      Provider extraConfigProviderFactoryProvider) {
    // Passes all thirty providers straight through in the same order as its parameters. Swapping
    // two arguments of the same raw Provider type still compiles but wires the wrong dependency
    // into the wrong setter.
    return new KrakenDeviceManagerFactory_Factory(contextProvider, cloudDeviceDiskCacheProvider, firmwareDownloaderRepositoryProvider, networkStateRepositoryProvider, firmwareManifestDiskCacheProvider, dataRepositoryProvider, sharedPreferencesUtilsProvider, fileReaderProvider, pairingHelperProvider, chromaConfigDiskCacheProvider, chromaColorListDiskCacheProvider, chromaModeHelperProvider, colorUtilsProvider, textUtilsProvider, fileUtilsProvider, zipUtilsProvider, crcUtilsProvider, cfuUpdateManagerProvider, v4ProtocolUtilsProvider, audioWiseVersionMapperProvider, navigatorRepositoryProvider, knownDevicesDiskCacheProvider, cloudV2EqualizerListDiskCacheProvider, cloudV2EqualizerLabelDiskCacheProvider, classicMacUtilsProvider, analyticsHelperProvider, localeUtilsProvider, coroutineScopesProvider, appEnvironmentDiskCacheProvider, extraConfigProviderFactoryProvider);
  }

  /**
   * Returns a bare KrakenDeviceManagerFactory with none of the dependencies that get() injects. A
   * caller using it directly must set every dependency through the injector before the object can
   * depend on them.
   */
  public static KrakenDeviceManagerFactory newInstance() {
    return new KrakenDeviceManagerFactory();
  }
}
