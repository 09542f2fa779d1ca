package com.daltanor.audio.app;

import com.daltanor.audio.di.AppModule;
import com.daltanor.device.di.DeviceManagerModule;
import com.daltanor.device.manager.impl.BarracudaDeviceManagerFactory;
import com.daltanor.device.manager.impl.BarracudaDeviceManagerFactory_MembersInjector;
import com.daltanor.device.manager.impl.BlackSharkDeviceManagerFactory;
import com.daltanor.device.manager.impl.BlackSharkDeviceManagerFactory_MembersInjector;
import com.daltanor.di.AppConfigurationModule;
import com.daltanor.di.NetworkModule;
import unnamed.Assertions;
import unnamed.DelegateFactory;
import unnamed.DependencyProvider;
import unnamed.ModuleHolder;
import unnamed.ProviderCache;

public final class DaggerAudioApp_HiltComponents_SingletonC {

  public static final class SingletonCImpl extends AudioApp_HiltComponents.SingletonC {
    DependencyProvider analyticsHelperImplProvider;
    DependencyProvider appDispatcherImplProvider;
    DependencyProvider appUIStateMemCacheImplProvider;
    DependencyProvider audioCommandRepositoryProvider;
    DependencyProvider audioWiseVersionMapperProvider;
    DependencyProvider barracudaDeviceManagerFactoryProvider;
    DependencyProvider bindsAppDispatcherProvider;
    DependencyProvider bindsBluetoothLaylaScanRepositoryProvider;
    DependencyProvider bindsBluetoothScanRepositoryProvider;
    DependencyProvider bindsBluetoothStateRepositoryProvider;
    DependencyProvider bindsLocationStateRepositoryProvider;
    DependencyProvider bindsNavigatorProvider;
    DependencyProvider blackSharkDeviceManagerFactoryProvider;
    DependencyProvider cRCUtilsProvider;
    DependencyProvider chromaColorListDiskCacheImplProvider;
    DependencyProvider chromaConfigDiskCacheImplProvider;
    DependencyProvider chromaModeHelperProvider;
    DependencyProvider colorUtilsProvider;
    DependencyProvider commonCacheParamsProvider;
    DependencyProvider commonParamsProvider;
    DependencyProvider commonRepositoryParamsProvider;
    DependencyProvider commonUtilsParamsProvider;
    DependencyProvider currentChromaEffectDiskCacheImplProvider;
    DependencyProvider fileReaderProvider;
    DependencyProvider gPSLocationStateRepositoryImplProvider;
    DependencyProvider hammerheadDeviceManagerFactoryProvider;
    DependencyProvider imageDownloaderProvider;
    DependencyProvider kairaDeviceManagerFactoryProvider;
    DependencyProvider knownDevicesSettingsDiskCacheImplProvider;
    DependencyProvider krakenDeviceManagerFactoryProvider;
    DependencyProvider laylaDeviceManagerFactoryProvider;
    DependencyProvider laylaRemapDiskCacheImplProvider;
    DependencyProvider laylaScanRepositoryImplProvider;
    DependencyProvider leviathanDeviceManagerFactoryProvider;
    DependencyProvider localeUtilsProvider;
    DependencyProvider navigatorRepositoryImplProvider;
    DependencyProvider opusDeviceManagerFactoryProvider;
    DependencyProvider pairedDeviceRepositoryImplProvider;
    DependencyProvider provideApiKeyManagerProvider;
    DependencyProvider provideAppEnvironmentCacheProvider;
    DependencyProvider provideAppEnvironmentProvider;
    DependencyProvider provideAppUIStateMemCacheProvider;
    DependencyProvider provideAudioCommandServiceProvider;
    DependencyProvider provideCFUJsonUrlProvider;
    DependencyProvider provideCfuManagerProvider;
    DependencyProvider provideChromaColorListDiskCacheProvider;
    DependencyProvider provideChromaConfigDiskCacheProvider;
    DependencyProvider provideClassicMacAddressProvider;
    DependencyProvider provideCloudDeviceDiskCacheProvider;
    DependencyProvider provideCloudRepositoryProvider;
    DependencyProvider provideCloudV2EqualizerLabelDiskCacheProvider;
    DependencyProvider provideCloudV2EqualizerListDiskCacheProvider;
    DependencyProvider provideContextProvider;
    DependencyProvider provideCoroutineScopesProvider;
    DependencyProvider provideCurrentChromaEffectDiskCacheProvider;
    DependencyProvider provideExtraConfigProviderFactoryProvider;
    DependencyProvider provideFeedbackHelperProvider;
    DependencyProvider provideFileUtilsProvider;
    DependencyProvider provideFirmwareDownloaderProvider;
    DependencyProvider provideFirmwareManifestDiskCacheProvider;
    DependencyProvider provideImageLoaderProvider;
    DependencyProvider provideKnownDevicesSettingsDiskCacheProvider;
    DependencyProvider provideKnownRazerDeviceDiskCacheProvider;
    DependencyProvider provideLaylaPairingHelperProvider;
    DependencyProvider provideLaylaRemapDiskCacheProvider;
    DependencyProvider provideNetworkUtilsProvider;
    DependencyProvider providePackageInfoProvider;
    DependencyProvider providePairedDeviceRepositoryProvider;
    DependencyProvider providePairingHelperProvider;
    DependencyProvider provideRazerAnalyticsHelperProvider;
    DependencyProvider provideRazerAnalyticsKeyProvider;
    DependencyProvider provideRazerAnalyticsStreamNameProvider;
    DependencyProvider provideRazerAnalyticsURLProvider;
    DependencyProvider provideRazerV4ProtocolUtilsProvider;
    DependencyProvider provideRetrofitBuilderWithAPIKeyProvider;
    DependencyProvider providesDeviceManagerFactoryProvider;
    DependencyProvider realmToRoomMigrationProvider;
    DependencyProvider scanRepositoryImplProvider;
    DependencyProvider sharedPreferencesUtilsProvider;
    DependencyProvider speechRecognitionManagerProvider;
    DependencyProvider textToSpeechManagerProvider;
    DependencyProvider textUtilsProvider;
    DependencyProvider timberUtilsProvider;
    DependencyProvider zipUtilsProvider;
    /**
     * Assigned during construction, before any instance method runs, so every SwitchingProvider
     * created in the initialize methods receives this component.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Fills in the provider fields for ids 63 to 82. It runs after earlier initialize steps and
     * before initialize5, which reads provideRazerAnalyticsHelperProvider as a DelegateFactory.
     * The module parameters are not read here.
     */
    private void initialize4(AppConfigurationModule module, AppModule module1, ModuleHolder moduleHolder,
        DeviceManagerModule module2, NetworkModule module3) {
      // The same SwitchingProvider instance (id 63) goes into navigatorRepositoryImplProvider
      // unwrapped and into bindsNavigatorProvider wrapped by ProviderCache.singleton. Consumers of
      // the two fields therefore go through different wrappers around one source.
      bindsNavigatorProvider = ProviderCache.singleton(navigatorRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 63));
      provideClassicMacAddressProvider = ProviderCache.singleton(new SwitchingProvider<>(singletonCImpl, 64));
      // Delegate is assigned in initialize5 to break the dependency cycle
      provideRazerAnalyticsHelperProvider = new DelegateFactory();
      provideExtraConfigProviderFactoryProvider = ProviderCache.singleton(new SwitchingProvider<>(singletonCImpl, 65));
      // Per-device factory providers such as opus, hammerhead, leviathan, kaira, kraken,
      // blackShark, barracuda and layla are plain SwitchingProviders, not passed through
      // ProviderCache.singleton. Only providesDeviceManagerFactoryProvider (id 21) gets that
      // wrapper.
      opusDeviceManagerFactoryProvider = new SwitchingProvider<>(singletonCImpl, 27);
      provideChromaConfigDiskCacheProvider = ProviderCache.singleton(chromaConfigDiskCacheImplProvider = new SwitchingProvider<>(singletonCImpl,
          67));
      provideChromaColorListDiskCacheProvider = ProviderCache.singleton(chromaColorListDiskCacheImplProvider = new SwitchingProvider<>(singletonCImpl,
          68));
      chromaModeHelperProvider = new SwitchingProvider<>(singletonCImpl, 69);
      provideRazerV4ProtocolUtilsProvider = ProviderCache.singleton(new SwitchingProvider<>(singletonCImpl, 70));
      colorUtilsProvider = new SwitchingProvider<>(singletonCImpl, 71);
      audioWiseVersionMapperProvider = new SwitchingProvider<>(singletonCImpl, 72);
      // Ids are assigned in the order the code needs, not in numeric order. Here 74 is wired
      // before 73, and later 76 before 75 and 83/84 before 81. A provider appears earlier than the
      // ones listed after it.
      provideCFUJsonUrlProvider = ProviderCache.singleton(new SwitchingProvider<>(singletonCImpl, 74));
      provideCfuManagerProvider = ProviderCache.singleton(new SwitchingProvider<>(singletonCImpl, 73));
      // Id 66 follows its collaborators 67 to 74 in this method, which are assigned above.
      hammerheadDeviceManagerFactoryProvider = new SwitchingProvider<>(singletonCImpl, 66);
      provideCurrentChromaEffectDiskCacheProvider = ProviderCache.singleton(currentChromaEffectDiskCacheImplProvider = new SwitchingProvider<>(singletonCImpl,
          76));
      leviathanDeviceManagerFactoryProvider = new SwitchingProvider<>(singletonCImpl, 75);
      kairaDeviceManagerFactoryProvider = new SwitchingProvider<>(singletonCImpl, 77);
      krakenDeviceManagerFactoryProvider = new SwitchingProvider<>(singletonCImpl, 78);
      blackSharkDeviceManagerFactoryProvider = new SwitchingProvider<>(singletonCImpl, 79);
      barracudaDeviceManagerFactoryProvider = new SwitchingProvider<>(singletonCImpl, 80);
      provideLaylaPairingHelperProvider = new SwitchingProvider<>(singletonCImpl, 82);
    }

    /**
     * Continues wiring with ids 83 to 95 and resolves the analytics helper placeholder. It must
     * run exactly once, after initialize4.
     */
    private void initialize5(AppConfigurationModule module, AppModule module1, ModuleHolder moduleHolder,
        DeviceManagerModule module2, NetworkModule module3) {
      provideLaylaRemapDiskCacheProvider = ProviderCache.singleton(laylaRemapDiskCacheImplProvider = new SwitchingProvider<>(singletonCImpl,
          83));
      bindsBluetoothLaylaScanRepositoryProvider = ProviderCache.singleton(laylaScanRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl,
          84));
      laylaDeviceManagerFactoryProvider = new SwitchingProvider<>(singletonCImpl, 81);
      // Id 21 is assigned after every per-device factory provider (ids 27, 66, 75 and 77 to 81),
      // including laylaDeviceManagerFactoryProvider just above.
      providesDeviceManagerFactoryProvider = ProviderCache.singleton(new SwitchingProvider<>(singletonCImpl, 21));
      // Id 20 is wired only here, after the device manager factory (id 21) and every per-device
      // factory it may reach. The raw SwitchingProvider stays in analyticsHelperImplProvider,
      // while the delegate receives the ProviderCache.singleton wrapper built from it.
      SwitchingProvider provider = (SwitchingProvider) (analyticsHelperImplProvider = new SwitchingProvider<>(singletonCImpl,
          20));
      // This local has the same name as the field and holds the same object, the DelegateFactory
      // created in initialize4. The cast below fails with ClassCastException if that field was
      // ever reassigned to another provider type.
      DependencyProvider provideRazerAnalyticsHelperProvider = this.provideRazerAnalyticsHelperProvider;
      DependencyProvider analyticsHelperProvider = ProviderCache.singleton(provider);
      DelegateFactory delegateFactory = (DelegateFactory) provideRazerAnalyticsHelperProvider;
      // The delegate may be set only once. On a second call, delegate is no longer null, so
      // execution skips the whole block and reaches failIllegalState. None of the providers below
      // are then created again.
      if (delegateFactory.delegate == null) {
        delegateFactory.delegate = analyticsHelperProvider;
        // Everything from here to the return runs only on the first, successful delegate
        // assignment. If initialize5 fails, these fields stay unset and initialize6 has nothing to
        // build on.
        commonParamsProvider = ProviderCache.singleton(new SwitchingProvider<>(singletonCImpl, 85));
        commonUtilsParamsProvider = ProviderCache.singleton(new SwitchingProvider<>(singletonCImpl, 86));
        bindsBluetoothScanRepositoryProvider = ProviderCache.singleton(scanRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl,
            88));
        bindsLocationStateRepositoryProvider = ProviderCache.singleton(gPSLocationStateRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl,
            89));
        bindsAppDispatcherProvider = ProviderCache.singleton(appDispatcherImplProvider = new SwitchingProvider<>(singletonCImpl,
            91));
        imageDownloaderProvider = new SwitchingProvider<>(singletonCImpl, 92);
        // Id 90 is wired after 88, 89 and 91 in this block. commonRepositoryParamsProvider (id 87)
        // follows it.
        providePairedDeviceRepositoryProvider = ProviderCache.singleton(pairedDeviceRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl,
            90));
        commonRepositoryParamsProvider = ProviderCache.singleton(new SwitchingProvider<>(singletonCImpl, 87));
        provideKnownDevicesSettingsDiskCacheProvider = ProviderCache.singleton(knownDevicesSettingsDiskCacheImplProvider = new SwitchingProvider<>(singletonCImpl,
            94));
        provideAppUIStateMemCacheProvider = ProviderCache.singleton(appUIStateMemCacheImplProvider = new SwitchingProvider<>(singletonCImpl,
            95));
        // Id 93 comes last, after the two caches 94 and 95 it is listed behind.
        commonCacheParamsProvider = ProviderCache.singleton(new SwitchingProvider<>(singletonCImpl, 93));
        return;
      }
      // Reached only when the placeholder already had a delegate, meaning initialize5 ran twice on
      // the same instance.
      Assertions.failIllegalState();
    }

    /**
     * Wires ids 96 to 102. The retrofit builder (101) comes before the audio command service
     * (100), which comes before the audio command repository (99). The module parameters are not
     * read here.
     */
    private void initialize6(AppConfigurationModule module, AppModule module1, ModuleHolder moduleHolder,
        DeviceManagerModule module2, NetworkModule module3) {
      provideFeedbackHelperProvider = ProviderCache.singleton(new SwitchingProvider<>(singletonCImpl, 96));
      speechRecognitionManagerProvider = ProviderCache.singleton(new SwitchingProvider<>(singletonCImpl, 97));
      textToSpeechManagerProvider = ProviderCache.singleton(new SwitchingProvider<>(singletonCImpl, 98));
      provideRetrofitBuilderWithAPIKeyProvider = ProviderCache.singleton(new SwitchingProvider<>(singletonCImpl, 101));
      provideAudioCommandServiceProvider = ProviderCache.singleton(new SwitchingProvider<>(singletonCImpl, 100));
      audioCommandRepositoryProvider = ProviderCache.singleton(new SwitchingProvider<>(singletonCImpl, 99));
      providePackageInfoProvider = ProviderCache.singleton(new SwitchingProvider<>(singletonCImpl, 102));
    }

    /**
     * Every AudioApp field receives a ProviderCache.lazy wrapper around the current provider field
     * rather than an instance. Each provider field must therefore already be assigned when this
     * runs, since a field left null is what gets wrapped.
     */
    private AudioApp injectAudioApp2(AudioApp app) {
      AudioApp_MembersInjector.injectImageLoader(app, ProviderCache.lazy(provideImageLoaderProvider));
      AudioApp_MembersInjector.injectTimberUtils(app, ProviderCache.lazy(timberUtilsProvider));
      AudioApp_MembersInjector.injectEnvironment(app, ProviderCache.lazy(provideAppEnvironmentProvider));
      AudioApp_MembersInjector.injectRazerAnalyticsURL(app, ProviderCache.lazy(provideRazerAnalyticsURLProvider));
      AudioApp_MembersInjector.injectRazerAnalyticsKey(app, ProviderCache.lazy(provideRazerAnalyticsKeyProvider));
      AudioApp_MembersInjector.injectRazerAnalyticsStreamName(app, ProviderCache.lazy(provideRazerAnalyticsStreamNameProvider));
      AudioApp_MembersInjector.injectBluetoothStateRepository(app, ProviderCache.lazy(bindsBluetoothStateRepositoryProvider));
      AudioApp_MembersInjector.injectCoroutineScopes(app, ProviderCache.lazy(provideCoroutineScopesProvider));
      AudioApp_MembersInjector.injectApiKeyManager(app, ProviderCache.lazy(provideApiKeyManagerProvider));
      AudioApp_MembersInjector.injectRealmToRoomMigration(app, ProviderCache.lazy(realmToRoomMigrationProvider));
      return app;
    }

    /**
     * Fills a BarracudaDeviceManagerFactory with lazy wrappers for its members, then returns the
     * same object. It reads the provider fields at call time, so it must run after initialization.
     */
    private BarracudaDeviceManagerFactory injectBarracudaDeviceManagerFactory(BarracudaDeviceManagerFactory factory) {
      BarracudaDeviceManagerFactory_MembersInjector.injectContext(factory, ProviderCache.lazy(provideContextProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectCloudDeviceDiskCache(factory,
          ProviderCache.lazy(provideCloudDeviceDiskCacheProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectFirmwareDownloaderRepository(factory,
          ProviderCache.lazy(provideFirmwareDownloaderProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectNetworkStateRepository(factory,
          ProviderCache.lazy(provideNetworkUtilsProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectFirmwareManifestDiskCache(factory,
          ProviderCache.lazy(provideFirmwareManifestDiskCacheProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectDataRepository(factory,
          ProviderCache.lazy(provideCloudRepositoryProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectSharedPreferencesUtils(factory,
          ProviderCache.lazy(sharedPreferencesUtilsProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectCfuUpdateManager(factory,
          ProviderCache.lazy(provideCfuManagerProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectFileReader(factory, ProviderCache.lazy(fileReaderProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectPairingHelper(factory,
          ProviderCache.lazy(providePairingHelperProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectTextUtils(factory, ProviderCache.lazy(textUtilsProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectFileUtils(factory, ProviderCache.lazy(provideFileUtilsProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectZipUtils(factory, ProviderCache.lazy(zipUtilsProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectCrcUtils(factory, ProviderCache.lazy(cRCUtilsProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectChromaConfigDiskCache(factory,
          ProviderCache.lazy(provideChromaConfigDiskCacheProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectChromaColorListDiskCache(factory,
          ProviderCache.lazy(provideChromaColorListDiskCacheProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectChromaModeHelper(factory,
          ProviderCache.lazy(chromaModeHelperProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectColorUtils(factory, ProviderCache.lazy(colorUtilsProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectAudioWiseVersionMapper(factory,
          ProviderCache.lazy(audioWiseVersionMapperProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectNavigatorRepository(factory,
          ProviderCache.lazy(bindsNavigatorProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectKnownDevicesDiskCache(factory,
          ProviderCache.lazy(provideKnownRazerDeviceDiskCacheProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectClassicMacUtils(factory,
          ProviderCache.lazy(provideClassicMacAddressProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectV4ProtocolUtils(factory,
          ProviderCache.lazy(provideRazerV4ProtocolUtilsProvider));
      // This passes the DelegateFactory itself, not analyticsHelperImplProvider. The wrapper only
      // reaches the real helper after initialize5 has set the delegate.
      BarracudaDeviceManagerFactory_MembersInjector.injectAnalyticsHelper(factory,
          ProviderCache.lazy(provideRazerAnalyticsHelperProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectCoroutineScopes(factory,
          ProviderCache.lazy(provideCoroutineScopesProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectExtraConfigProviderFactory(factory,
          ProviderCache.lazy(provideExtraConfigProviderFactoryProvider));
      BarracudaDeviceManagerFactory_MembersInjector.injectAppEnvironmentDiskCache(factory,
          ProviderCache.lazy(provideAppEnvironmentCacheProvider));
      return factory;
    }

    /**
     * Same pattern as the Barracuda injector, with a different member set. It adds locale utils
     * and the cloud V2 equalizer list and label caches, and it has no chroma config, chroma color
     * list, chroma mode or color utils members.
     */
    private BlackSharkDeviceManagerFactory injectBlackSharkDeviceManagerFactory(BlackSharkDeviceManagerFactory factory) {
      BlackSharkDeviceManagerFactory_MembersInjector.injectContext(factory, ProviderCache.lazy(provideContextProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectCloudDeviceDiskCache(factory,
          ProviderCache.lazy(provideCloudDeviceDiskCacheProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectFirmwareDownloaderRepository(factory,
          ProviderCache.lazy(provideFirmwareDownloaderProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectNetworkStateRepository(factory,
          ProviderCache.lazy(provideNetworkUtilsProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectFirmwareManifestDiskCache(factory,
          ProviderCache.lazy(provideFirmwareManifestDiskCacheProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectDataRepository(factory,
          ProviderCache.lazy(provideCloudRepositoryProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectSharedPreferencesUtils(factory,
          ProviderCache.lazy(sharedPreferencesUtilsProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectFileReader(factory, ProviderCache.lazy(fileReaderProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectPairingHelper(factory,
          ProviderCache.lazy(providePairingHelperProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectCfuUpdateManager(factory,
          ProviderCache.lazy(provideCfuManagerProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectTextUtils(factory, ProviderCache.lazy(textUtilsProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectLocaleUtils(factory, ProviderCache.lazy(localeUtilsProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectFileUtils(factory, ProviderCache.lazy(provideFileUtilsProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectZipUtils(factory, ProviderCache.lazy(zipUtilsProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectCrcUtils(factory, ProviderCache.lazy(cRCUtilsProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectAudioWiseVersionMapper(factory,
          ProviderCache.lazy(audioWiseVersionMapperProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectNavigatorRepository(factory,
          ProviderCache.lazy(bindsNavigatorProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectKnownDevicesDiskCache(factory,
          ProviderCache.lazy(provideKnownRazerDeviceDiskCacheProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectCloudV2EqualizerListDiskCache(factory,
          ProviderCache.lazy(provideCloudV2EqualizerListDiskCacheProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectCloudV2EqualizerLabelDiskCache(factory,
          ProviderCache.lazy(provideCloudV2EqualizerLabelDiskCacheProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectClassicMacUtils(factory,
          ProviderCache.lazy(provideClassicMacAddressProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectV4ProtocolUtils(factory,
          ProviderCache.lazy(provideRazerV4ProtocolUtilsProvider));
      // As for Barracuda, this goes through the DelegateFactory, so it depends on initialize5
      // having completed.
      BlackSharkDeviceManagerFactory_MembersInjector.injectAnalyticsHelper(factory,
          ProviderCache.lazy(provideRazerAnalyticsHelperProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectCoroutineScopes(factory,
          ProviderCache.lazy(provideCoroutineScopesProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectExtraConfigProviderFactory(factory,
          ProviderCache.lazy(provideExtraConfigProviderFactoryProvider));
      BlackSharkDeviceManagerFactory_MembersInjector.injectAppEnvironmentDiskCache(factory,
          ProviderCache.lazy(provideAppEnvironmentCacheProvider));
      return factory;
    }
  }
}
