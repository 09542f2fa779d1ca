package com.daltanor.device.manager.impl;

import dagger.internal.DoubleCheck;
import unnamed.LazyProviders;

/**
 * Supplies KrakenDeviceManagerFactory through member injection rather than constructor arguments.
 * The target is created empty, then filled field by field from the thirty providers held here.
 */
public final class KrakenDeviceManagerFactory_Factory implements DoubleCheck {
  private final DoubleCheck contextProvider;

  private final DoubleCheck cloudDeviceDiskCacheProvider;

  private final DoubleCheck firmwareDownloaderRepositoryProvider;

  private final DoubleCheck networkStateRepositoryProvider;

  private final DoubleCheck firmwareManifestDiskCacheProvider;

  private final DoubleCheck dataRepositoryProvider;

  private final DoubleCheck sharedPreferencesUtilsProvider;

  private final DoubleCheck fileReaderProvider;

  private final DoubleCheck pairingHelperProvider;

  private final DoubleCheck chromaConfigDiskCacheProvider;

  private final DoubleCheck chromaColorListDiskCacheProvider;

  private final DoubleCheck chromaModeHelperProvider;

  private final DoubleCheck colorUtilsProvider;

  private final DoubleCheck textUtilsProvider;

  private final DoubleCheck fileUtilsProvider;

  private final DoubleCheck zipUtilsProvider;

  private final DoubleCheck crcUtilsProvider;

  private final DoubleCheck cfuUpdateManagerProvider;

  private final DoubleCheck v4ProtocolUtilsProvider;

  private final DoubleCheck audioWiseVersionMapperProvider;

  private final DoubleCheck navigatorRepositoryProvider;

  private final DoubleCheck knownDevicesDiskCacheProvider;

  private final DoubleCheck cloudV2EqualizerListDiskCacheProvider;

  private final DoubleCheck cloudV2EqualizerLabelDiskCacheProvider;

  private final DoubleCheck classicMacUtilsProvider;

  private final DoubleCheck analyticsHelperProvider;

  private final DoubleCheck localeUtilsProvider;

  private final DoubleCheck coroutineScopesProvider;

  private final DoubleCheck appEnvironmentDiskCacheProvider;

  private final DoubleCheck extraConfigProviderFactoryProvider;

  /**
   * The constructor is private, so instances come only through create(). It stores the providers
   * without calling them, so nothing is resolved until get() runs.
   */
  private KrakenDeviceManagerFactory_Factory(DoubleCheck contextProvider,
      DoubleCheck cloudDeviceDiskCacheProvider,
      DoubleCheck firmwareDownloaderRepositoryProvider,
      DoubleCheck networkStateRepositoryProvider,
      DoubleCheck firmwareManifestDiskCacheProvider,
      DoubleCheck dataRepositoryProvider,
      DoubleCheck sharedPreferencesUtilsProvider,
      DoubleCheck fileReaderProvider, DoubleCheck pairingHelperProvider,
      DoubleCheck chromaConfigDiskCacheProvider,
      DoubleCheck chromaColorListDiskCacheProvider,
      DoubleCheck chromaModeHelperProvider,
      DoubleCheck colorUtilsProvider, DoubleCheck textUtilsProvider,
      DoubleCheck fileUtilsProvider, DoubleCheck zipUtilsProvider,
      DoubleCheck crcUtilsProvider, DoubleCheck cfuUpdateManagerProvider,
      DoubleCheck v4ProtocolUtilsProvider,
      DoubleCheck audioWiseVersionMapperProvider,
      DoubleCheck navigatorRepositoryProvider,
      DoubleCheck knownDevicesDiskCacheProvider,
      DoubleCheck cloudV2EqualizerListDiskCacheProvider,
      DoubleCheck cloudV2EqualizerLabelDiskCacheProvider,
      DoubleCheck classicMacUtilsProvider,
      DoubleCheck analyticsHelperProvider,
      DoubleCheck localeUtilsProvider,
      DoubleCheck coroutineScopesProvider,
      DoubleCheck appEnvironmentDiskCacheProvider,
      DoubleCheck extraConfigProviderFactoryProvider) {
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
   * The injector calls follow the same order as the fields and constructor parameters. Keeping one
   * order across all three makes a missing or misplaced dependency easy to spot when one is added
   * or removed.
   */
  @Override
  public KrakenDeviceManagerFactory get() {
    // Each call builds a new instance, so this provider never reuses one between calls.
    KrakenDeviceManagerFactory instance = newInstance();
    // Each dependency is wrapped with LazyProviders.lazy rather than resolved here, so building a
    // manager factory does not build its thirty collaborators up front. They are only fetched once
    // the instance reads them.
    KrakenDeviceManagerFactory_MembersInjector.injectContext(instance, LazyProviders.lazy(contextProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectCloudDeviceDiskCache(instance, LazyProviders.lazy(cloudDeviceDiskCacheProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectFirmwareDownloaderRepository(instance, LazyProviders.lazy(firmwareDownloaderRepositoryProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectNetworkStateRepository(instance, LazyProviders.lazy(networkStateRepositoryProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectFirmwareManifestDiskCache(instance, LazyProviders.lazy(firmwareManifestDiskCacheProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectDataRepository(instance, LazyProviders.lazy(dataRepositoryProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectSharedPreferencesUtils(instance, LazyProviders.lazy(sharedPreferencesUtilsProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectFileReader(instance, LazyProviders.lazy(fileReaderProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectPairingHelper(instance, LazyProviders.lazy(pairingHelperProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectChromaConfigDiskCache(instance, LazyProviders.lazy(chromaConfigDiskCacheProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectChromaColorListDiskCache(instance, LazyProviders.lazy(chromaColorListDiskCacheProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectChromaModeHelper(instance, LazyProviders.lazy(chromaModeHelperProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectColorUtils(instance, LazyProviders.lazy(colorUtilsProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectTextUtils(instance, LazyProviders.lazy(textUtilsProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectFileUtils(instance, LazyProviders.lazy(fileUtilsProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectZipUtils(instance, LazyProviders.lazy(zipUtilsProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectCrcUtils(instance, LazyProviders.lazy(crcUtilsProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectCfuUpdateManager(instance, LazyProviders.lazy(cfuUpdateManagerProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectV4ProtocolUtils(instance, LazyProviders.lazy(v4ProtocolUtilsProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectAudioWiseVersionMapper(instance, LazyProviders.lazy(audioWiseVersionMapperProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectNavigatorRepository(instance, LazyProviders.lazy(navigatorRepositoryProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectKnownDevicesDiskCache(instance, LazyProviders.lazy(knownDevicesDiskCacheProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectCloudV2EqualizerListDiskCache(instance, LazyProviders.lazy(cloudV2EqualizerListDiskCacheProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectCloudV2EqualizerLabelDiskCache(instance, LazyProviders.lazy(cloudV2EqualizerLabelDiskCacheProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectClassicMacUtils(instance, LazyProviders.lazy(classicMacUtilsProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectAnalyticsHelper(instance, LazyProviders.lazy(analyticsHelperProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectLocaleUtils(instance, LazyProviders.lazy(localeUtilsProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectCoroutineScopes(instance, LazyProviders.lazy(coroutineScopesProvider));
    KrakenDeviceManagerFactory_MembersInjector.injectAppEnvironmentDiskCache(instance, LazyProviders.lazy(appEnvironmentDiskCacheProvider));
    // The instance is returned only after every injector call has run. Code reached during this
    // sequence, such as a setter inside the injector, should not expect later fields to be set
    // yet.
    KrakenDeviceManagerFactory_MembersInjector.injectExtraConfigProviderFactory(instance, LazyProviders.lazy(extraConfigProviderFactoryProvider));
    return instance;
  }

  /**
   * Every parameter has the same type, DoubleCheck, so the compiler cannot catch two
   * arguments passed in the wrong order. Callers must keep this order exactly, matching the field
   * each one is meant to feed.
   */
  public static KrakenDeviceManagerFactory_Factory create(DoubleCheck contextProvider,
      DoubleCheck cloudDeviceDiskCacheProvider,
      DoubleCheck firmwareDownloaderRepositoryProvider,
      DoubleCheck networkStateRepositoryProvider,
      DoubleCheck firmwareManifestDiskCacheProvider,
      DoubleCheck dataRepositoryProvider,
      DoubleCheck sharedPreferencesUtilsProvider,
      DoubleCheck fileReaderProvider, DoubleCheck pairingHelperProvider,
      DoubleCheck chromaConfigDiskCacheProvider,
      DoubleCheck chromaColorListDiskCacheProvider,
      DoubleCheck chromaModeHelperProvider,
      DoubleCheck colorUtilsProvider, DoubleCheck textUtilsProvider,
      DoubleCheck fileUtilsProvider, DoubleCheck zipUtilsProvider,
      DoubleCheck crcUtilsProvider, DoubleCheck cfuUpdateManagerProvider,
      DoubleCheck v4ProtocolUtilsProvider,
      DoubleCheck audioWiseVersionMapperProvider,
      DoubleCheck navigatorRepositoryProvider,
      DoubleCheck knownDevicesDiskCacheProvider,
      DoubleCheck cloudV2EqualizerListDiskCacheProvider,
      DoubleCheck cloudV2EqualizerLabelDiskCacheProvider,
      DoubleCheck classicMacUtilsProvider,
      DoubleCheck analyticsHelperProvider,
      DoubleCheck localeUtilsProvider,
      DoubleCheck coroutineScopesProvider,
      DoubleCheck appEnvironmentDiskCacheProvider,
      DoubleCheck extraConfigProviderFactoryProvider) {
    // The argument order here must match the private constructor one for one. A swap would compile
    // and silently inject one dependency into another's slot.
    return new KrakenDeviceManagerFactory_Factory(contextProvider, cloudDeviceDiskCacheProvider, firmwareDownloaderRepositoryProvider, networkStateRepositoryProvider, firmwareManifestDiskCacheProvider, dataRepositoryProvider, sharedPreferencesUtilsProvider, fileReaderProvider, pairingHelperProvider, chromaConfigDiskCacheProvider, chromaColorListDiskCacheProvider, chromaModeHelperProvider, colorUtilsProvider, textUtilsProvider, fileUtilsProvider, zipUtilsProvider, crcUtilsProvider, cfuUpdateManagerProvider, v4ProtocolUtilsProvider, audioWiseVersionMapperProvider, navigatorRepositoryProvider, knownDevicesDiskCacheProvider, cloudV2EqualizerListDiskCacheProvider, cloudV2EqualizerLabelDiskCacheProvider, classicMacUtilsProvider, analyticsHelperProvider, localeUtilsProvider, coroutineScopesProvider, appEnvironmentDiskCacheProvider, extraConfigProviderFactoryProvider);
  }

  /**
   * This returns a bare instance with none of its members injected. Use get() when the
   * dependencies are needed; this method is only for callers that inject members themselves.
   */
  public static KrakenDeviceManagerFactory newInstance() {
    return new KrakenDeviceManagerFactory();
  }
}
