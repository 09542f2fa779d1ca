/*
 * Builds ready-to-use BlackSharkDeviceManagerFactory instances. The create method stores 26
 * providers through the private constructor. Each get call constructs a new instance via
 * newInstance with the no-argument constructor, then sets its dependency fields through the static
 * inject methods of BlackSharkDeviceManagerFactory_MembersInjector, each time with a new
 * DoubleCheck lazy around the matching provider. Nothing is cached between get calls, so every
 * call yields a distinct instance, and no dependency is resolved until the instance calls get on
 * one of its Lazy fields.
 */
package com.daltanor.device.manager.impl;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class BlackSharkDeviceManagerFactory_Factory implements Provider<BlackSharkDeviceManagerFactory> {
  /**
   * The provider fields are written once in the constructor and only read in get. One Factory can
   * serve any number of get calls without changing its own state.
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

  private final Provider cfuUpdateManagerProvider;

  private final Provider textUtilsProvider;

  /**
   * The localeUtilsProvider field and the two cloudV2 equalizer cache providers have no
   * counterpart in the Barracuda injector, which instead holds chroma and color providers. The two
   * share most other dependencies, but not in the same order: here cfuUpdateManagerProvider comes
   * after pairingHelperProvider, not before fileReaderProvider.
   */
  private final Provider localeUtilsProvider;

  private final Provider fileUtilsProvider;

  private final Provider zipUtilsProvider;

  private final Provider crcUtilsProvider;

  private final Provider audioWiseVersionMapperProvider;

  private final Provider navigatorRepositoryProvider;

  private final Provider knownDevicesDiskCacheProvider;

  private final Provider cloudV2EqualizerListDiskCacheProvider;

  private final Provider cloudV2EqualizerLabelDiskCacheProvider;

  private final Provider classicMacUtilsProvider;

  private final Provider v4ProtocolUtilsProvider;

  private final Provider analyticsHelperProvider;

  private final Provider coroutineScopesProvider;

  private final Provider extraConfigProviderFactoryProvider;

  /**
   * This is the last of the 26 providers. Adding a dependency means adding a field here, a
   * parameter to both the constructor and create in matching position, and an inject call in get.
   */
  private final Provider appEnvironmentDiskCacheProvider;

  /**
   * All 26 parameters share the type Provider, so argument order is the only thing tying a
   * provider to its field; keep it identical to create and to the calls in get.
   */
  private BlackSharkDeviceManagerFactory_Factory(Provider contextProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareDownloaderRepositoryProvider,
      Provider networkStateRepositoryProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider dataRepositoryProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider fileReaderProvider, Provider pairingHelperProvider,
      Provider cfuUpdateManagerProvider,
      Provider textUtilsProvider, Provider localeUtilsProvider,
      Provider fileUtilsProvider, Provider zipUtilsProvider,
      Provider crcUtilsProvider,
      Provider audioWiseVersionMapperProvider,
      Provider navigatorRepositoryProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider cloudV2EqualizerListDiskCacheProvider,
      Provider cloudV2EqualizerLabelDiskCacheProvider,
      Provider classicMacUtilsProvider,
      Provider v4ProtocolUtilsProvider,
      Provider analyticsHelperProvider,
      Provider coroutineScopesProvider,
      Provider extraConfigProviderFactoryProvider,
      Provider appEnvironmentDiskCacheProvider) {
    // The constructor stores references only and calls no provider, so creating the Factory does
    // no dependency work.
    this.contextProvider = contextProvider;
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.firmwareDownloaderRepositoryProvider = firmwareDownloaderRepositoryProvider;
    this.networkStateRepositoryProvider = networkStateRepositoryProvider;
    this.firmwareManifestDiskCacheProvider = firmwareManifestDiskCacheProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
    this.fileReaderProvider = fileReaderProvider;
    this.pairingHelperProvider = pairingHelperProvider;
    this.cfuUpdateManagerProvider = cfuUpdateManagerProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.localeUtilsProvider = localeUtilsProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.zipUtilsProvider = zipUtilsProvider;
    this.crcUtilsProvider = crcUtilsProvider;
    this.audioWiseVersionMapperProvider = audioWiseVersionMapperProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.cloudV2EqualizerListDiskCacheProvider = cloudV2EqualizerListDiskCacheProvider;
    this.cloudV2EqualizerLabelDiskCacheProvider = cloudV2EqualizerLabelDiskCacheProvider;
    this.classicMacUtilsProvider = classicMacUtilsProvider;
    this.v4ProtocolUtilsProvider = v4ProtocolUtilsProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.extraConfigProviderFactoryProvider = extraConfigProviderFactoryProvider;
    this.appEnvironmentDiskCacheProvider = appEnvironmentDiskCacheProvider;
  }

  /**
   * Each call returns a new Factory rather than a shared one, and the arguments pass straight
   * through to the private constructor. A caller that needs one Factory for its whole lifetime
   * must keep the returned object itself.
   */
  public static BlackSharkDeviceManagerFactory_Factory create(
      Provider contextProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareDownloaderRepositoryProvider,
      Provider networkStateRepositoryProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider dataRepositoryProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider fileReaderProvider, Provider pairingHelperProvider,
      Provider cfuUpdateManagerProvider,
      Provider textUtilsProvider, Provider localeUtilsProvider,
      Provider fileUtilsProvider, Provider zipUtilsProvider,
      Provider crcUtilsProvider,
      Provider audioWiseVersionMapperProvider,
      Provider navigatorRepositoryProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider cloudV2EqualizerListDiskCacheProvider,
      Provider cloudV2EqualizerLabelDiskCacheProvider,
      Provider classicMacUtilsProvider,
      Provider v4ProtocolUtilsProvider,
      Provider analyticsHelperProvider,
      Provider coroutineScopesProvider,
      Provider extraConfigProviderFactoryProvider,
      Provider appEnvironmentDiskCacheProvider) {
    return new BlackSharkDeviceManagerFactory_Factory(contextProvider, cloudDeviceDiskCacheProvider, firmwareDownloaderRepositoryProvider, networkStateRepositoryProvider, firmwareManifestDiskCacheProvider, dataRepositoryProvider, sharedPreferencesUtilsProvider, fileReaderProvider, pairingHelperProvider, cfuUpdateManagerProvider, textUtilsProvider, localeUtilsProvider, fileUtilsProvider, zipUtilsProvider, crcUtilsProvider, audioWiseVersionMapperProvider, navigatorRepositoryProvider, knownDevicesDiskCacheProvider, cloudV2EqualizerListDiskCacheProvider, cloudV2EqualizerLabelDiskCacheProvider, classicMacUtilsProvider, v4ProtocolUtilsProvider, analyticsHelperProvider, coroutineScopesProvider, extraConfigProviderFactoryProvider, appEnvironmentDiskCacheProvider);
  }

  /**
   * The returned instance has none of the dependency fields that get assigns. A caller using
   * newInstance alone must perform those injections itself before the instance reads any of them.
   */
  public static BlackSharkDeviceManagerFactory newInstance() {
    return new BlackSharkDeviceManagerFactory();
  }

  /**
   * The method constructs and injects in one step without calling any provider. A dependency whose
   * provider throws does not make get fail; the exception surfaces at the first get on the
   * affected Lazy.
   */
  @Override
  public BlackSharkDeviceManagerFactory get() {
    BlackSharkDeviceManagerFactory instance = newInstance();
    // Each get call wraps every provider anew. Instances from two get calls therefore never share
    // a value cached by these wrappers; they share an object only if the provider itself returns
    // the same one.
    BlackSharkDeviceManagerFactory_MembersInjector.injectContext(instance, DoubleCheck.lazy(contextProvider));
    BlackSharkDeviceManagerFactory_MembersInjector.injectCloudDeviceDiskCache(instance, DoubleCheck.lazy(cloudDeviceDiskCacheProvider));
    BlackSharkDeviceManagerFactory_MembersInjector.injectFirmwareDownloaderRepository(instance, DoubleCheck.lazy(firmwareDownloaderRepositoryProvider));
    BlackSharkDeviceManagerFactory_MembersInjector.injectNetworkStateRepository(instance, DoubleCheck.lazy(networkStateRepositoryProvider));
    BlackSharkDeviceManagerFactory_MembersInjector.injectFirmwareManifestDiskCache(instance, DoubleCheck.lazy(firmwareManifestDiskCacheProvider));
    BlackSharkDeviceManagerFactory_MembersInjector.injectDataRepository(instance, DoubleCheck.lazy(dataRepositoryProvider));
    BlackSharkDeviceManagerFactory_MembersInjector.injectSharedPreferencesUtils(instance, DoubleCheck.lazy(sharedPreferencesUtilsProvider));
    BlackSharkDeviceManagerFactory_MembersInjector.injectFileReader(instance, DoubleCheck.lazy(fileReaderProvider));
    BlackSharkDeviceManagerFactory_MembersInjector.injectPairingHelper(instance, DoubleCheck.lazy(pairingHelperProvider));
    BlackSharkDeviceManagerFactory_MembersInjector.injectCfuUpdateManager(instance, DoubleCheck.lazy(cfuUpdateManagerProvider));
    BlackSharkDeviceManagerFactory_MembersInjector.injectTextUtils(instance, DoubleCheck.lazy(textUtilsProvider));
    // This field is set only on the BlackShark instance; the Barracuda injector has no locale
    // dependency to assign.
    BlackSharkDeviceManagerFactory_MembersInjector.injectLocaleUtils(instance, DoubleCheck.lazy(localeUtilsProvider));
    BlackSharkDeviceManagerFactory_MembersInjector.injectFileUtils(instance, DoubleCheck.lazy(fileUtilsProvider));
    BlackSharkDeviceManagerFactory_MembersInjector.injectZipUtils(instance, DoubleCheck.lazy(zipUtilsProvider));
    BlackSharkDeviceManagerFactory_MembersInjector.injectCrcUtils(instance, DoubleCheck.lazy(crcUtilsProvider));
    BlackSharkDeviceManagerFactory_MembersInjector.injectAudioWiseVersionMapper(instance, DoubleCheck.lazy(audioWiseVersionMapperProvider));
    BlackSharkDeviceManagerFactory_MembersInjector.injectNavigatorRepository(instance, DoubleCheck.lazy(navigatorRepositoryProvider));
    BlackSharkDeviceManagerFactory_MembersInjector.injectKnownDevicesDiskCache(instance, DoubleCheck.lazy(knownDevicesDiskCacheProvider));
    // The equalizer list cache and label cache come from separate providers and are set as
    // separate fields, so either can be replaced through its own inject method without touching
    // the other.
    BlackSharkDeviceManagerFactory_MembersInjector.injectCloudV2EqualizerListDiskCache(instance, DoubleCheck.lazy(cloudV2EqualizerListDiskCacheProvider));
    BlackSharkDeviceManagerFactory_MembersInjector.injectCloudV2EqualizerLabelDiskCache(instance, DoubleCheck.lazy(cloudV2EqualizerLabelDiskCacheProvider));
    BlackSharkDeviceManagerFactory_MembersInjector.injectClassicMacUtils(instance, DoubleCheck.lazy(classicMacUtilsProvider));
    BlackSharkDeviceManagerFactory_MembersInjector.injectV4ProtocolUtils(instance, DoubleCheck.lazy(v4ProtocolUtilsProvider));
    BlackSharkDeviceManagerFactory_MembersInjector.injectAnalyticsHelper(instance, DoubleCheck.lazy(analyticsHelperProvider));
    BlackSharkDeviceManagerFactory_MembersInjector.injectCoroutineScopes(instance, DoubleCheck.lazy(coroutineScopesProvider));
    BlackSharkDeviceManagerFactory_MembersInjector.injectExtraConfigProviderFactory(instance, DoubleCheck.lazy(extraConfigProviderFactoryProvider));
    BlackSharkDeviceManagerFactory_MembersInjector.injectAppEnvironmentDiskCache(instance, DoubleCheck.lazy(appEnvironmentDiskCacheProvider));
    // The instance is returned only after all 26 inject calls have run, so a caller of get never
    // receives an object with only some of these fields set.
    return instance;
  }
}
