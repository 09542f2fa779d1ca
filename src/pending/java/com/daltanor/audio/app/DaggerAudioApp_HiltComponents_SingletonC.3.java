package com.daltanor.audio.app;

import com.daltanor.bluetooth.data.datasource.common.scan.BaseScanRepositoryImpl_MembersInjector;
import com.daltanor.bluetooth.data.datasource.common.scan.LaylaScanRepositoryImpl;
import com.daltanor.common.utils.BleAnalyticsLogger;
import com.daltanor.device.manager.impl.HammerheadDeviceManagerFactory;
import com.daltanor.device.manager.impl.HammerheadDeviceManagerFactory_MembersInjector;
import com.daltanor.device.manager.impl.KairaDeviceManagerFactory;
import com.daltanor.device.manager.impl.KairaDeviceManagerFactory_MembersInjector;
import com.daltanor.device.manager.impl.KrakenDeviceManagerFactory;
import com.daltanor.device.manager.impl.KrakenDeviceManagerFactory_MembersInjector;
import com.daltanor.device.manager.impl.LaylaDeviceManagerFactory;
import com.daltanor.device.manager.impl.LaylaDeviceManagerFactory_MembersInjector;
import com.daltanor.device.manager.impl.LeviathanDeviceManagerFactory;
import com.daltanor.device.manager.impl.LeviathanDeviceManagerFactory_MembersInjector;
import unnamed.DependencyProvider;
import unnamed.Provider2;

public final class DaggerAudioApp_HiltComponents_SingletonC {
  /**
   * Holds one Provider2 per binding. All device-manager factories read from these same fields, so
   * any dependency they have in common resolves through a single provider rather than one provider
   * per factory.
   */
  public static final class SingletonCImpl extends AudioApp_HiltComponents.SingletonC {
    /**
     * Every provider field must be assigned before any injectX method runs. The inject methods
     * read the fields directly and have no null checks, so an unset provider fails only when a
     * factory is first injected.
     */
    Provider2 provideContextProvider;

    Provider2 provideCloudDeviceDiskCacheProvider;

    Provider2 provideFirmwareDownloaderProvider;

    Provider2 provideNetworkUtilsProvider;

    Provider2 provideFirmwareManifestDiskCacheProvider;

    Provider2 provideCloudRepositoryProvider;

    Provider2 sharedPreferencesUtilsProvider;

    Provider2 fileReaderProvider;

    Provider2 providePairingHelperProvider;

    Provider2 provideChromaConfigDiskCacheProvider;

    Provider2 provideChromaColorListDiskCacheProvider;

    Provider2 chromaModeHelperProvider;

    Provider2 provideRazerV4ProtocolUtilsProvider;

    Provider2 colorUtilsProvider;

    Provider2 textUtilsProvider;

    Provider2 provideFileUtilsProvider;

    Provider2 zipUtilsProvider;

    Provider2 cRCUtilsProvider;

    Provider2 audioWiseVersionMapperProvider;

    Provider2 bindsNavigatorProvider;

    Provider2 provideKnownRazerDeviceDiskCacheProvider;

    Provider2 provideCloudV2EqualizerListDiskCacheProvider;

    Provider2 provideCloudV2EqualizerLabelDiskCacheProvider;

    Provider2 provideCfuManagerProvider;

    Provider2 provideClassicMacAddressProvider;

    Provider2 provideRazerAnalyticsHelperProvider;

    Provider2 provideAppEnvironmentCacheProvider;

    Provider2 localeUtilsProvider;

    Provider2 provideCoroutineScopesProvider;

    Provider2 provideExtraConfigProviderFactoryProvider;

    Provider2 provideLaylaPairingHelperProvider;

    Provider2 provideLaylaManifestCacheProvider;

    Provider2 provideLaylaRemapDiskCacheProvider;

    Provider2 bindsBluetoothLaylaScanRepositoryProvider;

    Provider2 bleAnalyticsLoggerProvider;

    Provider2 provideCurrentChromaEffectDiskCacheProvider;

    /**
     * Injects every field of HammerheadDeviceManagerFactory. The calls are independent setters, so
     * their order carries no meaning. Adding a field to the factory needs a matching injectX call
     * here, or that field stays unset after injection.
     */
    private HammerheadDeviceManagerFactory injectHammerheadDeviceManagerFactory(
        HammerheadDeviceManagerFactory instance) {
      // DependencyProvider.resolve is called at injection time, so each field receives whatever
      // its provider returns at that moment. Whether that is a shared or a fresh instance depends
      // on how the provider is scoped, not on this method.
      HammerheadDeviceManagerFactory_MembersInjector.injectContext(instance, DependencyProvider.resolve(provideContextProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectCloudDeviceDiskCache(instance, DependencyProvider.resolve(provideCloudDeviceDiskCacheProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectFirmwareDownloaderRepository(instance, DependencyProvider.resolve(provideFirmwareDownloaderProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectNetworkStateRepository(instance, DependencyProvider.resolve(provideNetworkUtilsProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectFirmwareManifestDiskCache(instance, DependencyProvider.resolve(provideFirmwareManifestDiskCacheProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectDataRepository(instance, DependencyProvider.resolve(provideCloudRepositoryProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectSharedPreferencesUtils(instance, DependencyProvider.resolve(sharedPreferencesUtilsProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectFileReader(instance, DependencyProvider.resolve(fileReaderProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectPairingHelper(instance, DependencyProvider.resolve(providePairingHelperProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectChromaConfigDiskCache(instance, DependencyProvider.resolve(provideChromaConfigDiskCacheProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectChromaColorListDiskCache(instance, DependencyProvider.resolve(provideChromaColorListDiskCacheProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectChromaModeHelper(instance, DependencyProvider.resolve(chromaModeHelperProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectV4ProtocolUtils(instance, DependencyProvider.resolve(provideRazerV4ProtocolUtilsProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectColorUtils(instance, DependencyProvider.resolve(colorUtilsProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectTextUtils(instance, DependencyProvider.resolve(textUtilsProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectFileUtils(instance, DependencyProvider.resolve(provideFileUtilsProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectZipUtils(instance, DependencyProvider.resolve(zipUtilsProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectCrcUtils(instance, DependencyProvider.resolve(cRCUtilsProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectAudioWiseVersionMapper(instance, DependencyProvider.resolve(audioWiseVersionMapperProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectNavigatorRepository(instance, DependencyProvider.resolve(bindsNavigatorProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectKnownDevicesDiskCache(instance, DependencyProvider.resolve(provideKnownRazerDeviceDiskCacheProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectCloudV2EqualizerListDiskCache(instance, DependencyProvider.resolve(provideCloudV2EqualizerListDiskCacheProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectCloudV2EqualizerLabelDiskCache(instance, DependencyProvider.resolve(provideCloudV2EqualizerLabelDiskCacheProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectCfuUpdateManager(instance, DependencyProvider.resolve(provideCfuManagerProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectClassicMacUtils(instance, DependencyProvider.resolve(provideClassicMacAddressProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectAnalyticsHelper(instance, DependencyProvider.resolve(provideRazerAnalyticsHelperProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectAppEnvironmentDiskCache(instance, DependencyProvider.resolve(provideAppEnvironmentCacheProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectLocaleUtils(instance, DependencyProvider.resolve(localeUtilsProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectCoroutineScopes(instance, DependencyProvider.resolve(provideCoroutineScopesProvider));
      HammerheadDeviceManagerFactory_MembersInjector.injectExtraConfigProviderFactory(instance, DependencyProvider.resolve(provideExtraConfigProviderFactoryProvider));
      return instance;
    }

    /**
     * Injects KairaDeviceManagerFactory. It uses the same providers as Hammerhead, but listed in a
     * different order and without the CloudV2 equalizer caches or locale utils. Since the setters
     * are independent, the differing order makes no difference.
     */
    private KairaDeviceManagerFactory injectKairaDeviceManagerFactory(
        KairaDeviceManagerFactory instance) {
      KairaDeviceManagerFactory_MembersInjector.injectContext(instance, DependencyProvider.resolve(provideContextProvider));
      KairaDeviceManagerFactory_MembersInjector.injectCloudDeviceDiskCache(instance, DependencyProvider.resolve(provideCloudDeviceDiskCacheProvider));
      KairaDeviceManagerFactory_MembersInjector.injectFirmwareDownloaderRepository(instance, DependencyProvider.resolve(provideFirmwareDownloaderProvider));
      KairaDeviceManagerFactory_MembersInjector.injectNetworkStateRepository(instance, DependencyProvider.resolve(provideNetworkUtilsProvider));
      KairaDeviceManagerFactory_MembersInjector.injectDataRepository(instance, DependencyProvider.resolve(provideCloudRepositoryProvider));
      KairaDeviceManagerFactory_MembersInjector.injectSharedPreferencesUtils(instance, DependencyProvider.resolve(sharedPreferencesUtilsProvider));
      KairaDeviceManagerFactory_MembersInjector.injectFileReader(instance, DependencyProvider.resolve(fileReaderProvider));
      KairaDeviceManagerFactory_MembersInjector.injectPairingHelper(instance, DependencyProvider.resolve(providePairingHelperProvider));
      KairaDeviceManagerFactory_MembersInjector.injectZipUtils(instance, DependencyProvider.resolve(zipUtilsProvider));
      KairaDeviceManagerFactory_MembersInjector.injectTextUtils(instance, DependencyProvider.resolve(textUtilsProvider));
      KairaDeviceManagerFactory_MembersInjector.injectFileUtils(instance, DependencyProvider.resolve(provideFileUtilsProvider));
      KairaDeviceManagerFactory_MembersInjector.injectCrcUtils(instance, DependencyProvider.resolve(cRCUtilsProvider));
      KairaDeviceManagerFactory_MembersInjector.injectNavigatorRepository(instance, DependencyProvider.resolve(bindsNavigatorProvider));
      KairaDeviceManagerFactory_MembersInjector.injectKnownDevicesDiskCache(instance, DependencyProvider.resolve(provideKnownRazerDeviceDiskCacheProvider));
      KairaDeviceManagerFactory_MembersInjector.injectClassicMacUtils(instance, DependencyProvider.resolve(provideClassicMacAddressProvider));
      KairaDeviceManagerFactory_MembersInjector.injectAnalyticsHelper(instance, DependencyProvider.resolve(provideRazerAnalyticsHelperProvider));
      KairaDeviceManagerFactory_MembersInjector.injectCoroutineScopes(instance, DependencyProvider.resolve(provideCoroutineScopesProvider));
      KairaDeviceManagerFactory_MembersInjector.injectExtraConfigProviderFactory(instance, DependencyProvider.resolve(provideExtraConfigProviderFactoryProvider));
      KairaDeviceManagerFactory_MembersInjector.injectAppEnvironmentDiskCache(instance, DependencyProvider.resolve(provideAppEnvironmentCacheProvider));
      // The firmware-manifest and chroma dependencies come after the others here. Each call writes
      // its own field, so moving a call within this method changes nothing.
      KairaDeviceManagerFactory_MembersInjector.injectFirmwareManifestDiskCache(instance, DependencyProvider.resolve(provideFirmwareManifestDiskCacheProvider));
      KairaDeviceManagerFactory_MembersInjector.injectChromaConfigDiskCache(instance, DependencyProvider.resolve(provideChromaConfigDiskCacheProvider));
      KairaDeviceManagerFactory_MembersInjector.injectChromaColorListDiskCache(instance, DependencyProvider.resolve(provideChromaColorListDiskCacheProvider));
      KairaDeviceManagerFactory_MembersInjector.injectChromaModeHelper(instance, DependencyProvider.resolve(chromaModeHelperProvider));
      KairaDeviceManagerFactory_MembersInjector.injectColorUtils(instance, DependencyProvider.resolve(colorUtilsProvider));
      KairaDeviceManagerFactory_MembersInjector.injectCfuUpdateManager(instance, DependencyProvider.resolve(provideCfuManagerProvider));
      KairaDeviceManagerFactory_MembersInjector.injectAudioWiseVersionMapper(instance, DependencyProvider.resolve(audioWiseVersionMapperProvider));
      return instance;
    }

    /**
     * Injects KrakenDeviceManagerFactory. It takes the full set Hammerhead takes, including V4
     * protocol utils and both CloudV2 equalizer caches.
     */
    private KrakenDeviceManagerFactory injectKrakenDeviceManagerFactory(
        KrakenDeviceManagerFactory instance) {
      KrakenDeviceManagerFactory_MembersInjector.injectContext(instance, DependencyProvider.resolve(provideContextProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectCloudDeviceDiskCache(instance, DependencyProvider.resolve(provideCloudDeviceDiskCacheProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectFirmwareDownloaderRepository(instance, DependencyProvider.resolve(provideFirmwareDownloaderProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectNetworkStateRepository(instance, DependencyProvider.resolve(provideNetworkUtilsProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectFirmwareManifestDiskCache(instance, DependencyProvider.resolve(provideFirmwareManifestDiskCacheProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectDataRepository(instance, DependencyProvider.resolve(provideCloudRepositoryProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectSharedPreferencesUtils(instance, DependencyProvider.resolve(sharedPreferencesUtilsProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectFileReader(instance, DependencyProvider.resolve(fileReaderProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectPairingHelper(instance, DependencyProvider.resolve(providePairingHelperProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectChromaConfigDiskCache(instance, DependencyProvider.resolve(provideChromaConfigDiskCacheProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectChromaColorListDiskCache(instance, DependencyProvider.resolve(provideChromaColorListDiskCacheProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectChromaModeHelper(instance, DependencyProvider.resolve(chromaModeHelperProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectColorUtils(instance, DependencyProvider.resolve(colorUtilsProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectTextUtils(instance, DependencyProvider.resolve(textUtilsProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectFileUtils(instance, DependencyProvider.resolve(provideFileUtilsProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectZipUtils(instance, DependencyProvider.resolve(zipUtilsProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectCrcUtils(instance, DependencyProvider.resolve(cRCUtilsProvider));
      // The CFU update manager comes from the same provideCfuManagerProvider that the Hammerhead,
      // Kaira, Layla and Leviathan factories use.
      KrakenDeviceManagerFactory_MembersInjector.injectCfuUpdateManager(instance, DependencyProvider.resolve(provideCfuManagerProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectV4ProtocolUtils(instance, DependencyProvider.resolve(provideRazerV4ProtocolUtilsProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectAudioWiseVersionMapper(instance, DependencyProvider.resolve(audioWiseVersionMapperProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectNavigatorRepository(instance, DependencyProvider.resolve(bindsNavigatorProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectKnownDevicesDiskCache(instance, DependencyProvider.resolve(provideKnownRazerDeviceDiskCacheProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectCloudV2EqualizerListDiskCache(instance, DependencyProvider.resolve(provideCloudV2EqualizerListDiskCacheProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectCloudV2EqualizerLabelDiskCache(instance, DependencyProvider.resolve(provideCloudV2EqualizerLabelDiskCacheProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectClassicMacUtils(instance, DependencyProvider.resolve(provideClassicMacAddressProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectAnalyticsHelper(instance, DependencyProvider.resolve(provideRazerAnalyticsHelperProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectLocaleUtils(instance, DependencyProvider.resolve(localeUtilsProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectCoroutineScopes(instance, DependencyProvider.resolve(provideCoroutineScopesProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectAppEnvironmentDiskCache(instance, DependencyProvider.resolve(provideAppEnvironmentCacheProvider));
      KrakenDeviceManagerFactory_MembersInjector.injectExtraConfigProviderFactory(instance, DependencyProvider.resolve(provideExtraConfigProviderFactoryProvider));
      return instance;
    }

    /**
     * Injects LaylaDeviceManagerFactory. This is the only factory that takes the Layla-specific
     * pairing helper, manifest cache, remap cache and scan repository. It takes none of the
     * firmware, chroma or file utilities.
     */
    private LaylaDeviceManagerFactory injectLaylaDeviceManagerFactory(
        LaylaDeviceManagerFactory instance) {
      LaylaDeviceManagerFactory_MembersInjector.injectContext(instance, DependencyProvider.resolve(provideContextProvider));
      LaylaDeviceManagerFactory_MembersInjector.injectCloudDeviceDiskCache(instance, DependencyProvider.resolve(provideCloudDeviceDiskCacheProvider));
      // The field is called pairingHelper but is fed from provideLaylaPairingHelperProvider, not
      // the providePairingHelperProvider used by the other factories. Swapping the two providers
      // would give Layla the other factories' helper.
      LaylaDeviceManagerFactory_MembersInjector.injectPairingHelper(instance, DependencyProvider.resolve(provideLaylaPairingHelperProvider));
      LaylaDeviceManagerFactory_MembersInjector.injectTextUtils(instance, DependencyProvider.resolve(textUtilsProvider));
      LaylaDeviceManagerFactory_MembersInjector.injectNavigatorRepository(instance, DependencyProvider.resolve(bindsNavigatorProvider));
      // The setter's name says "MemCache" while the provider field says "ManifestCache". Both
      // refer to the same binding and are used as named.
      LaylaDeviceManagerFactory_MembersInjector.injectLaylaManifestMemCache(instance, DependencyProvider.resolve(provideLaylaManifestCacheProvider));
      LaylaDeviceManagerFactory_MembersInjector.injectLaylaRemapDiskCache(instance, DependencyProvider.resolve(provideLaylaRemapDiskCacheProvider));
      LaylaDeviceManagerFactory_MembersInjector.injectDataRepository(instance, DependencyProvider.resolve(provideCloudRepositoryProvider));
      LaylaDeviceManagerFactory_MembersInjector.injectLocaleUtils(instance, DependencyProvider.resolve(localeUtilsProvider));
      // The scan repository comes from the binds provider. LaylaScanRepositoryImpl gets its own
      // fields set separately, through injectLaylaScanRepositoryImpl.
      LaylaDeviceManagerFactory_MembersInjector.injectLaylaScanRepository(instance, DependencyProvider.resolve(bindsBluetoothLaylaScanRepositoryProvider));
      LaylaDeviceManagerFactory_MembersInjector.injectCfuUpdateManager(instance, DependencyProvider.resolve(provideCfuManagerProvider));
      LaylaDeviceManagerFactory_MembersInjector.injectCoroutineScopes(instance, DependencyProvider.resolve(provideCoroutineScopesProvider));
      LaylaDeviceManagerFactory_MembersInjector.injectExtraConfigProviderFactory(instance, DependencyProvider.resolve(provideExtraConfigProviderFactoryProvider));
      return instance;
    }

    /**
     * Fills the BleAnalyticsLogger field of LaylaScanRepositoryImpl. The injector belongs to
     * BaseScanRepositoryImpl, so the field is declared on the base class and this is how the
     * subclass instance gets it set.
     */
    private LaylaScanRepositoryImpl injectLaylaScanRepositoryImpl(LaylaScanRepositoryImpl instance) {
      // This call skips DependencyProvider.resolve. It calls get() on the provider directly and
      // casts the result to BleAnalyticsLogger, so a provider returning any other type throws
      // ClassCastException here, at injection.
      BaseScanRepositoryImpl_MembersInjector.injectBleAnalyticsLogger(instance, (BleAnalyticsLogger) bleAnalyticsLoggerProvider.get());
      return instance;
    }

    /**
     * Injects LeviathanDeviceManagerFactory. This is the only factory that takes the current
     * chroma effect disk cache. It takes no firmware downloader, network, cloud repository or file
     * utilities.
     */
    private LeviathanDeviceManagerFactory injectLeviathanDeviceManagerFactory(
        LeviathanDeviceManagerFactory instance) {
      LeviathanDeviceManagerFactory_MembersInjector.injectContext(instance, DependencyProvider.resolve(provideContextProvider));
      LeviathanDeviceManagerFactory_MembersInjector.injectCloudDeviceDiskCache(instance, DependencyProvider.resolve(provideCloudDeviceDiskCacheProvider));
      LeviathanDeviceManagerFactory_MembersInjector.injectKnownDevicesDiskCache(instance, DependencyProvider.resolve(provideKnownRazerDeviceDiskCacheProvider));
      LeviathanDeviceManagerFactory_MembersInjector.injectChromaConfigDiskCache(instance, DependencyProvider.resolve(provideChromaConfigDiskCacheProvider));
      LeviathanDeviceManagerFactory_MembersInjector.injectChromaColorListDiskCache(instance, DependencyProvider.resolve(provideChromaColorListDiskCacheProvider));
      LeviathanDeviceManagerFactory_MembersInjector.injectChromaModeHelper(instance, DependencyProvider.resolve(chromaModeHelperProvider));
      LeviathanDeviceManagerFactory_MembersInjector.injectColorUtils(instance, DependencyProvider.resolve(colorUtilsProvider));
      LeviathanDeviceManagerFactory_MembersInjector.injectTextUtils(instance, DependencyProvider.resolve(textUtilsProvider));
      LeviathanDeviceManagerFactory_MembersInjector.injectNavigatorRepository(instance, DependencyProvider.resolve(bindsNavigatorProvider));
      LeviathanDeviceManagerFactory_MembersInjector.injectCfuUpdateManager(instance, DependencyProvider.resolve(provideCfuManagerProvider));
      // provideCurrentChromaEffectDiskCacheProvider is read only here. Changing that binding
      // affects only Leviathan.
      LeviathanDeviceManagerFactory_MembersInjector.injectCurrentChromaEffectDiskCache(instance, DependencyProvider.resolve(provideCurrentChromaEffectDiskCacheProvider));
      LeviathanDeviceManagerFactory_MembersInjector.injectAnalyticsHelper(instance, DependencyProvider.resolve(provideRazerAnalyticsHelperProvider));
      LeviathanDeviceManagerFactory_MembersInjector.injectCoroutineScopes(instance, DependencyProvider.resolve(provideCoroutineScopesProvider));
      // Every device-manager factory ends with the coroutine scopes and the extra config provider
      // factory. All of them share the same two provider fields.
      LeviathanDeviceManagerFactory_MembersInjector.injectExtraConfigProviderFactory(instance, DependencyProvider.resolve(provideExtraConfigProviderFactoryProvider));
      return instance;
    }

  }
}
