/*
 * Produces BarracudaDeviceManagerFactory objects for dagger by member injection rather than
 * constructor injection. newInstance builds the object with no arguments. get then hands each of
 * the stored providers to a BarracudaDeviceManagerFactory_MembersInjector method, each one wrapped
 * in DoubleCheck.lazy. The dependencies cover device storage caches, firmware download and
 * manifest data, network state, chroma colour handling, pairing, file, zip and CRC helpers,
 * analytics and coroutine scopes. The constructor, create and the sequence of inject calls in get
 * share one order. Adding or removing a dependency means changing all of them together, plus the
 * field list.
 */
package com.daltanor.device.manager.impl;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Stores raw providers only, so the object builds without touching any dependency. The
 * dependencies are first reached inside get.
 */
public final class BarracudaDeviceManagerFactory_Factory implements Provider {
  /**
   * The fields are declared roughly alphabetically, not in constructor order. They are assigned by
   * name, so their order has no effect. Each one is read only in get, where it is wrapped in
   * DoubleCheck.lazy.
   */
  private final Provider analyticsHelperProvider;

  private final Provider audioWiseVersionMapperProvider;

  private final Provider cfuUpdateManagerProvider;

  private final Provider chromaColorListDiskCacheProvider;

  private final Provider chromaConfigDiskCacheProvider;

  private final Provider chromaModeHelperProvider;

  private final Provider classicMacUtilsProvider;

  private final Provider cloudDeviceDiskCacheProvider;

  private final Provider colorUtilsProvider;

  private final Provider contextProvider;

  private final Provider coroutineScopesProvider;

  private final Provider crcUtilsProvider;

  private final Provider appEnvironmentDiskCacheProvider;

  private final Provider dataRepositoryProvider;

  private final Provider extraConfigProviderFactoryProvider;

  private final Provider fileReaderProvider;

  private final Provider fileUtilsProvider;

  private final Provider firmwareDownloaderRepositoryProvider;

  private final Provider firmwareManifestDiskCacheProvider;

  private final Provider knownDevicesDiskCacheProvider;

  private final Provider navigatorRepositoryProvider;

  private final Provider networkStateRepositoryProvider;

  private final Provider pairingHelperProvider;

  private final Provider sharedPreferencesUtilsProvider;

  private final Provider textUtilsProvider;

  private final Provider v4ProtocolUtilsProvider;

  private final Provider zipUtilsProvider;

  /**
   * Private, so create is the only way in. The parameter sequence here matches create's argument
   * list and the order of the inject calls in get.
   */
  private BarracudaDeviceManagerFactory_Factory(Provider contextProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareDownloaderRepositoryProvider,
      Provider networkStateRepositoryProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider dataRepositoryProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider cfuUpdateManagerProvider, Provider fileReaderProvider,
      Provider pairingHelperProvider, Provider textUtilsProvider,
      Provider fileUtilsProvider, Provider zipUtilsProvider,
      Provider crcUtilsProvider,
      Provider chromaConfigDiskCacheProvider,
      Provider chromaColorListDiskCacheProvider,
      Provider chromaModeHelperProvider, Provider colorUtilsProvider,
      Provider audioWiseVersionMapperProvider,
      Provider navigatorRepositoryProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider classicMacUtilsProvider,
      Provider v4ProtocolUtilsProvider,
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
    this.appEnvironmentDiskCacheProvider = appEnvironmentDiskCacheProvider;
  }

  /**
   * All parameters share the type Provider, so the compiler cannot catch two providers passed in
   * swapped positions; a swap shows up only when that dependency is used or cast.
   */
  public static BarracudaDeviceManagerFactory_Factory create(Provider contextProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareDownloaderRepositoryProvider,
      Provider networkStateRepositoryProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider dataRepositoryProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider cfuUpdateManagerProvider, Provider fileReaderProvider,
      Provider pairingHelperProvider, Provider textUtilsProvider,
      Provider fileUtilsProvider, Provider zipUtilsProvider,
      Provider crcUtilsProvider,
      Provider chromaConfigDiskCacheProvider,
      Provider chromaColorListDiskCacheProvider,
      Provider chromaModeHelperProvider, Provider colorUtilsProvider,
      Provider audioWiseVersionMapperProvider,
      Provider navigatorRepositoryProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider classicMacUtilsProvider,
      Provider v4ProtocolUtilsProvider,
      Provider analyticsHelperProvider,
      Provider coroutineScopesProvider,
      Provider extraConfigProviderFactoryProvider,
      Provider appEnvironmentDiskCacheProvider) {
    // Passes every provider straight through, unchecked and in the same position. Nothing about a
    // provider is tested until get wraps it and the instance later reads it.
    return new BarracudaDeviceManagerFactory_Factory(contextProvider, cloudDeviceDiskCacheProvider, firmwareDownloaderRepositoryProvider, networkStateRepositoryProvider, firmwareManifestDiskCacheProvider, dataRepositoryProvider, sharedPreferencesUtilsProvider, cfuUpdateManagerProvider, fileReaderProvider, pairingHelperProvider, textUtilsProvider, fileUtilsProvider, zipUtilsProvider, crcUtilsProvider, chromaConfigDiskCacheProvider, chromaColorListDiskCacheProvider, chromaModeHelperProvider, colorUtilsProvider, audioWiseVersionMapperProvider, navigatorRepositoryProvider, knownDevicesDiskCacheProvider, classicMacUtilsProvider, v4ProtocolUtilsProvider, analyticsHelperProvider, coroutineScopesProvider, extraConfigProviderFactoryProvider, appEnvironmentDiskCacheProvider);
  }

  /**
   * Takes no arguments, so an object built by calling this directly has none of its dependencies
   * until the inject calls in get have run on it.
   */
  public static BarracudaDeviceManagerFactory newInstance() {
    return new BarracudaDeviceManagerFactory();
  }

  @Override
  public BarracudaDeviceManagerFactory get() {
    // A new object is built on every call; this factory caches nothing between calls.
    BarracudaDeviceManagerFactory instance = newInstance();
    // Each injection resolves its provider through DoubleCheck.resolve at call time, so
    // each get() asks every provider again, in the order listed, and an exception thrown by one
    // provider leaves the rest uninjected.
    BarracudaDeviceManagerFactory_MembersInjector.injectContext(instance, DoubleCheck.lazy(contextProvider));
    // DoubleCheck.lazy returns a Lazy that runs the provider the first time its get() is read and
    // then keeps that value for that Lazy. Because new Lazy wrappers are made on every factory
    // call, two BarracudaDeviceManagerFactory objects do not share a memoized value through this
    // code. They can still receive the same object if the provider itself returns a shared one.
    BarracudaDeviceManagerFactory_MembersInjector.injectCloudDeviceDiskCache(instance, DoubleCheck.lazy(cloudDeviceDiskCacheProvider));
    BarracudaDeviceManagerFactory_MembersInjector.injectFirmwareDownloaderRepository(instance, DoubleCheck.lazy(firmwareDownloaderRepositoryProvider));
    BarracudaDeviceManagerFactory_MembersInjector.injectNetworkStateRepository(instance, DoubleCheck.lazy(networkStateRepositoryProvider));
    BarracudaDeviceManagerFactory_MembersInjector.injectFirmwareManifestDiskCache(instance, DoubleCheck.lazy(firmwareManifestDiskCacheProvider));
    BarracudaDeviceManagerFactory_MembersInjector.injectDataRepository(instance, DoubleCheck.lazy(dataRepositoryProvider));
    BarracudaDeviceManagerFactory_MembersInjector.injectSharedPreferencesUtils(instance, DoubleCheck.lazy(sharedPreferencesUtilsProvider));
    // Like the others, this dependency is handed over unresolved. Any failure inside
    // cfuUpdateManagerProvider surfaces when the instance first reads the Lazy, not during this
    // call.
    BarracudaDeviceManagerFactory_MembersInjector.injectCfuUpdateManager(instance, DoubleCheck.lazy(cfuUpdateManagerProvider));
    BarracudaDeviceManagerFactory_MembersInjector.injectFileReader(instance, DoubleCheck.lazy(fileReaderProvider));
    BarracudaDeviceManagerFactory_MembersInjector.injectPairingHelper(instance, DoubleCheck.lazy(pairingHelperProvider));
    BarracudaDeviceManagerFactory_MembersInjector.injectTextUtils(instance, DoubleCheck.lazy(textUtilsProvider));
    BarracudaDeviceManagerFactory_MembersInjector.injectFileUtils(instance, DoubleCheck.lazy(fileUtilsProvider));
    BarracudaDeviceManagerFactory_MembersInjector.injectZipUtils(instance, DoubleCheck.lazy(zipUtilsProvider));
    BarracudaDeviceManagerFactory_MembersInjector.injectCrcUtils(instance, DoubleCheck.lazy(crcUtilsProvider));
    // The two chroma caches and the chroma mode helper are injected as separate Lazy handles.
    // Reading one does not resolve the others.
    BarracudaDeviceManagerFactory_MembersInjector.injectChromaConfigDiskCache(instance, DoubleCheck.lazy(chromaConfigDiskCacheProvider));
    BarracudaDeviceManagerFactory_MembersInjector.injectChromaColorListDiskCache(instance, DoubleCheck.lazy(chromaColorListDiskCacheProvider));
    BarracudaDeviceManagerFactory_MembersInjector.injectChromaModeHelper(instance, DoubleCheck.lazy(chromaModeHelperProvider));
    BarracudaDeviceManagerFactory_MembersInjector.injectColorUtils(instance, DoubleCheck.lazy(colorUtilsProvider));
    BarracudaDeviceManagerFactory_MembersInjector.injectAudioWiseVersionMapper(instance, DoubleCheck.lazy(audioWiseVersionMapperProvider));
    BarracudaDeviceManagerFactory_MembersInjector.injectNavigatorRepository(instance, DoubleCheck.lazy(navigatorRepositoryProvider));
    BarracudaDeviceManagerFactory_MembersInjector.injectKnownDevicesDiskCache(instance, DoubleCheck.lazy(knownDevicesDiskCacheProvider));
    BarracudaDeviceManagerFactory_MembersInjector.injectClassicMacUtils(instance, DoubleCheck.lazy(classicMacUtilsProvider));
    BarracudaDeviceManagerFactory_MembersInjector.injectV4ProtocolUtils(instance, DoubleCheck.lazy(v4ProtocolUtilsProvider));
    // The analytics helper and coroutine scopes are taken from their own providers, unrelated to
    // the ones used by the audio, mode and gesture factories in this document, unless the dagger
    // graph wires in the same providers.
    BarracudaDeviceManagerFactory_MembersInjector.injectAnalyticsHelper(instance, DoubleCheck.lazy(analyticsHelperProvider));
    BarracudaDeviceManagerFactory_MembersInjector.injectCoroutineScopes(instance, DoubleCheck.lazy(coroutineScopesProvider));
    BarracudaDeviceManagerFactory_MembersInjector.injectExtraConfigProviderFactory(instance, DoubleCheck.lazy(extraConfigProviderFactoryProvider));
    // This is the last injection. A new dependency needs a field, a constructor parameter and
    // assignment, a create parameter and argument, and an inject line here, each placed in the
    // same relative position.
    BarracudaDeviceManagerFactory_MembersInjector.injectAppEnvironmentDiskCache(instance, DoubleCheck.lazy(appEnvironmentDiskCacheProvider));
    // Every injected member now holds a Lazy handle. A dependency's provider first runs when the
    // returned object reads that handle.
    return instance;
  }
}
