package com.daltanor.device.manager.impl.blackshark.v3;

import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager;
import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.bluetooth.data.datasource.common.reader.MacAddressReader;
import com.daltanor.bluetooth.utils.CRCUtils;
import com.daltanor.bluetooth.utils.V4ProtocolUtils;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.domain.repository.NavigatorRepository;
import com.daltanor.common.utils.LocaleUtils;
import com.daltanor.common.utils.PairingHelper;
import com.daltanor.common.utils.SharedPreferencesUtils;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.device.manager.AutoStandbyProvider;
import com.daltanor.device.manager.ExtraConfigProviderFactory;
import com.daltanor.device.manager.anc.ANCModeReadWriteHandler;
import com.daltanor.device.manager.anc.ANCProvider;
import com.daltanor.device.manager.autosleep.AutoSleepProvider;
import com.daltanor.device.manager.autosleep.AutoSleepReadWriteHandler;
import com.daltanor.device.manager.battery.BatteryProvider;
import com.daltanor.device.manager.battery.BatteryStatusReader;
import com.daltanor.device.manager.batterycharging.BatteryChargingStatusProvider;
import com.daltanor.device.manager.cfu.CFUAndDfuProvider;
import com.daltanor.device.manager.equalizer.v2.V2EqualizerProvider;
import com.daltanor.device.manager.firmwareversion.FirmwareVersionProvider;
import com.daltanor.device.manager.firmwareversion.FirmwareVersionReader;
import com.daltanor.device.manager.gamemode.GameModeProvider;
import com.daltanor.device.manager.gamemode.GameModeReadWriteHandler;
import com.daltanor.device.manager.hsaudio.HsAudioProvider;
import com.daltanor.device.manager.hsaudio.HsAudioReadWriteHandler;
import com.daltanor.device.manager.hsmode.HsModeProvider;
import com.daltanor.device.manager.hsmode.HsModeReadWriteHandler;
import com.daltanor.device.manager.impl.blackshark.v3.equalizer.BlackSharkV3EqualizerReadWriteHandler;
import com.daltanor.device.manager.mic.equalizer.v2.V2MicEqualizerProvider;
import com.daltanor.device.manager.mic.equalizer.v2.V2MicEqualizerReadWriteHandler;
import com.daltanor.device.manager.mic.promptstate.MicPromptStateProvider;
import com.daltanor.device.manager.mic.promptstate.MicPromptStateReadWriteHandler;
import com.daltanor.device.manager.mic.sidetone.MicSidetoneProvider;
import com.daltanor.device.manager.mic.sidetone.MicSidetoneReadWriteHandler;
import com.daltanor.device.manager.mic.state.MicMuteProvider;
import com.daltanor.device.manager.mic.state.MicMuteReadWriteHandler;
import com.daltanor.device.manager.rollerrole.RollerRoleProvider;
import com.daltanor.device.manager.rollerrole.RollerRoleReadWriteHandler;
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReader;
import com.daltanor.device.utils.AnalyticsHelper;
import com.daltanor.domain.model.cloudmanifest.CloudDevice;
import com.daltanor.domain.repository.DataRepository;
import com.daltanor.domain.repository.ZipFirmwareManagerRepository;
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache;
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache;
import com.daltanor.domain.repository.disk.CloudV2EqualizerLabelDiskCache;
import com.daltanor.domain.repository.disk.CloudV2EqualizerListDiskCache;
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache;
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache;

import unnamed.Provider2;

/**
 * Builds a BlackSharkV3T1DeviceManager from 52 dependency providers. Each field holds one
 * provider, and get() resolves them all into a new manager. The class is final and its constructor
 * is private, so create() is the only way to get an instance from outside. The suppressed warnings
 * cover the generic Provider2 fields and calls.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BlackSharkV3T1DeviceManager_Factory implements Provider2<BlackSharkV3T1DeviceManager> {
  private final Provider2<TextUtils> textUtilsProvider;

  private final Provider2<LocaleUtils> localeUtilsProvider;

  private final Provider2<NavigatorRepository> navigatorRepositoryProvider;

  private final Provider2<DataRepository> dataRepositoryProvider;

  // The CloudDevice is resolved through a provider like every other dependency. Each manager built
  // by get() gets whatever CloudDevice this provider returns at that moment.
  private final Provider2<CloudDevice> cloudDeviceProvider;

  // The name mentions a manager, but the declared type is BleProvider.
  private final Provider2<BleProvider> razerBleManagerProvider;

  // The name mentions a firmware manager, but the declared type is ZipFirmwareManagerRepository.
  private final Provider2<ZipFirmwareManagerRepository> firmwareManagerProvider;

  private final Provider2<CloudDeviceDiskCache> cloudDeviceDiskCacheProvider;

  private final Provider2<KnownDevicesDiskCache> knownDevicesDiskCacheProvider;

  private final Provider2<CloudV2EqualizerListDiskCache> cloudV2EqualizerListDiskCacheProvider;

  private final Provider2<CloudV2EqualizerLabelDiskCache> cloudV2EqualizerLabelDiskCacheProvider;

  private final Provider2<FirmwareManifestDiskCache> firmwareManifestDiskCacheProvider;

  private final Provider2<CFUUpdateManager> cfuUpdateManagerProvider;

  private final Provider2<CRCUtils> crcUtilsProvider;

  private final Provider2<CoroutineScopes> coroutineScopesProvider;

  private final Provider2<SharedPreferencesUtils> sharedPreferencesUtilsProvider;

  private final Provider2<V4ProtocolUtils> v4ProtocolUtilsProvider;

  private final Provider2<PairingHelper> pairingHelperProvider;

  private final Provider2<AnalyticsHelper> analyticsHelperProvider;

  private final Provider2<AppEnvironmentDiskCache> appEnvironmentDiskCacheProvider;

  private final Provider2<MacAddressReader> macAddressReaderProvider;

  private final Provider2<ANCModeReadWriteHandler> ancModeReadWriteHandlerProvider;

  // The name says V2 but the declared type is BlackSharkV3EqualizerReadWriteHandler. The type
  // decides which handler is injected; the name does not.
  private final Provider2<BlackSharkV3EqualizerReadWriteHandler> v2EqualizerReadWriteHandlerProvider;

  private final Provider2<GameModeReadWriteHandler> gameModeReadWriteHandlerProvider;

  private final Provider2<HsAudioReadWriteHandler> hsAudioReadWriteHandlerProvider;

  private final Provider2<HsModeReadWriteHandler> hsModeReadWriteHandlerProvider;

  private final Provider2<V2MicEqualizerReadWriteHandler> micEqualizerReadWriteHandlerProvider;

  private final Provider2<MicSidetoneReadWriteHandler> micSidetoneReadWriteHandlerProvider;

  // The name says state, but the field holds a MicMuteReadWriteHandler. Go by the type when
  // matching this field to a constructor parameter.
  private final Provider2<MicMuteReadWriteHandler> micStateReadWriteHandlerProvider;

  private final Provider2<MicPromptStateReadWriteHandler> micPromptStateReadWriteHandlerProvider;

  private final Provider2<RollerRoleReadWriteHandler> rollerRoleReadWriteHandlerProvider;

  private final Provider2<FirmwareVersionReader> firmwareVersionReaderProvider;

  private final Provider2<BatteryStatusReader> batteryStatusReaderProvider;

  // This holds a factory of extra config providers, not a config value. The factory object itself
  // is what gets passed to the manager.
  private final Provider2<ExtraConfigProviderFactory> extraConfigProviderFactoryProvider;

  private final Provider2<RazerDeviceSerialNumberReader> serialNumberReaderProvider;

  private final Provider2<FirmwareVersionProvider> firmwareVersionProvider;

  private final Provider2<BatteryProvider> batteryProvider;

  private final Provider2<BatteryChargingStatusProvider> batteryChargingStatusProvider;

  private final Provider2<AutoSleepReadWriteHandler> autoSleepReadWriteHandlerProvider;

  private final Provider2<AutoSleepProvider> autoSleepProvider;

  // Spelled autoStandBy, with a capital B, while the type is AutoStandbyProvider. Keep the
  // spelling as it is when renaming so every use of the name still matches.
  private final Provider2<AutoStandbyProvider> autoStandByProvider;

  private final Provider2<HsAudioProvider> hsAudioProvider;

  private final Provider2<ANCProvider> ancProvider;

  private final Provider2<GameModeProvider> gameModeProvider;

  // The equalizer provider is typed V2EqualizerProvider, while the handler above is the
  // BlackSharkV3 type. Both are passed to the manager side by side.
  private final Provider2<V2EqualizerProvider> equalizerProvider;

  private final Provider2<HsModeProvider> hsModeProvider;

  private final Provider2<V2MicEqualizerProvider> micEqualizerProvider;

  private final Provider2<MicSidetoneProvider> micSidetoneProvider;

  // The name says state, but the field holds a MicMuteProvider. This mirrors the handler field of
  // the same naming above.
  private final Provider2<MicMuteProvider> micStateProvider;

  private final Provider2<MicPromptStateProvider> micPromptStateProvider;

  private final Provider2<RollerRoleProvider> rollerRoleProvider;

  // The last dependency, so it is also the last argument in get(), create() and newInstance().
  private final Provider2<CFUAndDfuProvider> cfuAndDfuProvider;

  // Only stores the providers given to it. No provider is called and no argument is checked, so a
  // null provider is accepted here and fails later in get().
  private BlackSharkV3T1DeviceManager_Factory(Provider2<TextUtils> textUtilsProvider,
      Provider2<LocaleUtils> localeUtilsProvider,
      Provider2<NavigatorRepository> navigatorRepositoryProvider,
      Provider2<DataRepository> dataRepositoryProvider,
      Provider2<CloudDevice> cloudDeviceProvider, Provider2<BleProvider> razerBleManagerProvider,
      Provider2<ZipFirmwareManagerRepository> firmwareManagerProvider,
      Provider2<CloudDeviceDiskCache> cloudDeviceDiskCacheProvider,
      Provider2<KnownDevicesDiskCache> knownDevicesDiskCacheProvider,
      Provider2<CloudV2EqualizerListDiskCache> cloudV2EqualizerListDiskCacheProvider,
      Provider2<CloudV2EqualizerLabelDiskCache> cloudV2EqualizerLabelDiskCacheProvider,
      Provider2<FirmwareManifestDiskCache> firmwareManifestDiskCacheProvider,
      Provider2<CFUUpdateManager> cfuUpdateManagerProvider, Provider2<CRCUtils> crcUtilsProvider,
      Provider2<CoroutineScopes> coroutineScopesProvider,
      Provider2<SharedPreferencesUtils> sharedPreferencesUtilsProvider,
      Provider2<V4ProtocolUtils> v4ProtocolUtilsProvider,
      Provider2<PairingHelper> pairingHelperProvider,
      Provider2<AnalyticsHelper> analyticsHelperProvider,
      Provider2<AppEnvironmentDiskCache> appEnvironmentDiskCacheProvider,
      Provider2<MacAddressReader> macAddressReaderProvider,
      Provider2<ANCModeReadWriteHandler> ancModeReadWriteHandlerProvider,
      Provider2<BlackSharkV3EqualizerReadWriteHandler> v2EqualizerReadWriteHandlerProvider,
      Provider2<GameModeReadWriteHandler> gameModeReadWriteHandlerProvider,
      Provider2<HsAudioReadWriteHandler> hsAudioReadWriteHandlerProvider,
      Provider2<HsModeReadWriteHandler> hsModeReadWriteHandlerProvider,
      Provider2<V2MicEqualizerReadWriteHandler> micEqualizerReadWriteHandlerProvider,
      Provider2<MicSidetoneReadWriteHandler> micSidetoneReadWriteHandlerProvider,
      Provider2<MicMuteReadWriteHandler> micStateReadWriteHandlerProvider,
      Provider2<MicPromptStateReadWriteHandler> micPromptStateReadWriteHandlerProvider,
      Provider2<RollerRoleReadWriteHandler> rollerRoleReadWriteHandlerProvider,
      Provider2<FirmwareVersionReader> firmwareVersionReaderProvider,
      Provider2<BatteryStatusReader> batteryStatusReaderProvider,
      Provider2<ExtraConfigProviderFactory> extraConfigProviderFactoryProvider,
      Provider2<RazerDeviceSerialNumberReader> serialNumberReaderProvider,
      Provider2<FirmwareVersionProvider> firmwareVersionProvider,
      Provider2<BatteryProvider> batteryProvider,
      Provider2<BatteryChargingStatusProvider> batteryChargingStatusProvider,
      Provider2<AutoSleepReadWriteHandler> autoSleepReadWriteHandlerProvider,
      Provider2<AutoSleepProvider> autoSleepProvider,
      Provider2<AutoStandbyProvider> autoStandByProvider, Provider2<HsAudioProvider> hsAudioProvider,
      Provider2<ANCProvider> ancProvider, Provider2<GameModeProvider> gameModeProvider,
      Provider2<V2EqualizerProvider> equalizerProvider,
      Provider2<HsModeProvider> hsModeProvider,
      Provider2<V2MicEqualizerProvider> micEqualizerProvider,
      Provider2<MicSidetoneProvider> micSidetoneProvider,
      Provider2<MicMuteProvider> micStateProvider,
      Provider2<MicPromptStateProvider> micPromptStateProvider,
      Provider2<RollerRoleProvider> rollerRoleProvider,
      Provider2<CFUAndDfuProvider> cfuAndDfuProvider) {
    // These are plain assignments in declared order. All fields are final, so after construction a
    // factory always hands every manager it builds the same set of providers.
    this.textUtilsProvider = textUtilsProvider;
    this.localeUtilsProvider = localeUtilsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.cloudDeviceProvider = cloudDeviceProvider;
    this.razerBleManagerProvider = razerBleManagerProvider;
    this.firmwareManagerProvider = firmwareManagerProvider;
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.cloudV2EqualizerListDiskCacheProvider = cloudV2EqualizerListDiskCacheProvider;
    this.cloudV2EqualizerLabelDiskCacheProvider = cloudV2EqualizerLabelDiskCacheProvider;
    this.firmwareManifestDiskCacheProvider = firmwareManifestDiskCacheProvider;
    this.cfuUpdateManagerProvider = cfuUpdateManagerProvider;
    this.crcUtilsProvider = crcUtilsProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
    this.v4ProtocolUtilsProvider = v4ProtocolUtilsProvider;
    this.pairingHelperProvider = pairingHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.appEnvironmentDiskCacheProvider = appEnvironmentDiskCacheProvider;
    this.macAddressReaderProvider = macAddressReaderProvider;
    this.ancModeReadWriteHandlerProvider = ancModeReadWriteHandlerProvider;
    this.v2EqualizerReadWriteHandlerProvider = v2EqualizerReadWriteHandlerProvider;
    this.gameModeReadWriteHandlerProvider = gameModeReadWriteHandlerProvider;
    this.hsAudioReadWriteHandlerProvider = hsAudioReadWriteHandlerProvider;
    this.hsModeReadWriteHandlerProvider = hsModeReadWriteHandlerProvider;
    this.micEqualizerReadWriteHandlerProvider = micEqualizerReadWriteHandlerProvider;
    this.micSidetoneReadWriteHandlerProvider = micSidetoneReadWriteHandlerProvider;
    this.micStateReadWriteHandlerProvider = micStateReadWriteHandlerProvider;
    this.micPromptStateReadWriteHandlerProvider = micPromptStateReadWriteHandlerProvider;
    this.rollerRoleReadWriteHandlerProvider = rollerRoleReadWriteHandlerProvider;
    this.firmwareVersionReaderProvider = firmwareVersionReaderProvider;
    this.batteryStatusReaderProvider = batteryStatusReaderProvider;
    this.extraConfigProviderFactoryProvider = extraConfigProviderFactoryProvider;
    this.serialNumberReaderProvider = serialNumberReaderProvider;
    this.firmwareVersionProvider = firmwareVersionProvider;
    this.batteryProvider = batteryProvider;
    this.batteryChargingStatusProvider = batteryChargingStatusProvider;
    this.autoSleepReadWriteHandlerProvider = autoSleepReadWriteHandlerProvider;
    this.autoSleepProvider = autoSleepProvider;
    this.autoStandByProvider = autoStandByProvider;
    this.hsAudioProvider = hsAudioProvider;
    this.ancProvider = ancProvider;
    this.gameModeProvider = gameModeProvider;
    this.equalizerProvider = equalizerProvider;
    this.hsModeProvider = hsModeProvider;
    this.micEqualizerProvider = micEqualizerProvider;
    this.micSidetoneProvider = micSidetoneProvider;
    this.micStateProvider = micStateProvider;
    this.micPromptStateProvider = micPromptStateProvider;
    this.rollerRoleProvider = rollerRoleProvider;
    this.cfuAndDfuProvider = cfuAndDfuProvider;
  }

  // Gives a new manager each time it is called. The factory itself keeps no manager between calls.
  @Override
  public BlackSharkV3T1DeviceManager get() {
    // Every provider is resolved on each call, in the same order as the parameters of newInstance.
    // Each get() therefore builds a new manager. Whether the dependencies inside it are shared
    // with other callers depends only on what each Provider2 returns. If any provider throws, no
    // manager is built and the exception goes to the caller. The arguments are passed by position,
    // so all of them need to stay in the order newInstance declares.
    return newInstance(textUtilsProvider.get(), localeUtilsProvider.get(), navigatorRepositoryProvider.get(), dataRepositoryProvider.get(), cloudDeviceProvider.get(), razerBleManagerProvider.get(), firmwareManagerProvider.get(), cloudDeviceDiskCacheProvider.get(), knownDevicesDiskCacheProvider.get(), cloudV2EqualizerListDiskCacheProvider.get(), cloudV2EqualizerLabelDiskCacheProvider.get(), firmwareManifestDiskCacheProvider.get(), cfuUpdateManagerProvider.get(), crcUtilsProvider.get(), coroutineScopesProvider.get(), sharedPreferencesUtilsProvider.get(), v4ProtocolUtilsProvider.get(), pairingHelperProvider.get(), analyticsHelperProvider.get(), appEnvironmentDiskCacheProvider.get(), macAddressReaderProvider.get(), ancModeReadWriteHandlerProvider.get(), v2EqualizerReadWriteHandlerProvider.get(), gameModeReadWriteHandlerProvider.get(), hsAudioReadWriteHandlerProvider.get(), hsModeReadWriteHandlerProvider.get(), micEqualizerReadWriteHandlerProvider.get(), micSidetoneReadWriteHandlerProvider.get(), micStateReadWriteHandlerProvider.get(), micPromptStateReadWriteHandlerProvider.get(), rollerRoleReadWriteHandlerProvider.get(), firmwareVersionReaderProvider.get(), batteryStatusReaderProvider.get(), extraConfigProviderFactoryProvider.get(), serialNumberReaderProvider.get(), firmwareVersionProvider.get(), batteryProvider.get(), batteryChargingStatusProvider.get(), autoSleepReadWriteHandlerProvider.get(), autoSleepProvider.get(), autoStandByProvider.get(), hsAudioProvider.get(), ancProvider.get(), gameModeProvider.get(), equalizerProvider.get(), hsModeProvider.get(), micEqualizerProvider.get(), micSidetoneProvider.get(), micStateProvider.get(), micPromptStateProvider.get(), rollerRoleProvider.get(), cfuAndDfuProvider.get());
  }

  // The public entry point for building the factory. It only stores the providers and resolves
  // none of them. Nothing is fetched until get() is called, so a provider that fails only shows up
  // at that point.
  public static BlackSharkV3T1DeviceManager_Factory create(
      Provider2<TextUtils> textUtilsProvider, Provider2<LocaleUtils> localeUtilsProvider,
      Provider2<NavigatorRepository> navigatorRepositoryProvider,
      Provider2<DataRepository> dataRepositoryProvider,
      Provider2<CloudDevice> cloudDeviceProvider, Provider2<BleProvider> razerBleManagerProvider,
      Provider2<ZipFirmwareManagerRepository> firmwareManagerProvider,
      Provider2<CloudDeviceDiskCache> cloudDeviceDiskCacheProvider,
      Provider2<KnownDevicesDiskCache> knownDevicesDiskCacheProvider,
      Provider2<CloudV2EqualizerListDiskCache> cloudV2EqualizerListDiskCacheProvider,
      Provider2<CloudV2EqualizerLabelDiskCache> cloudV2EqualizerLabelDiskCacheProvider,
      Provider2<FirmwareManifestDiskCache> firmwareManifestDiskCacheProvider,
      Provider2<CFUUpdateManager> cfuUpdateManagerProvider,
      Provider2<CRCUtils> crcUtilsProvider, Provider2<CoroutineScopes> coroutineScopesProvider,
      Provider2<SharedPreferencesUtils> sharedPreferencesUtilsProvider,
      Provider2<V4ProtocolUtils> v4ProtocolUtilsProvider,
      Provider2<PairingHelper> pairingHelperProvider,
      Provider2<AnalyticsHelper> analyticsHelperProvider,
      Provider2<AppEnvironmentDiskCache> appEnvironmentDiskCacheProvider,
      Provider2<MacAddressReader> macAddressReaderProvider,
      Provider2<ANCModeReadWriteHandler> ancModeReadWriteHandlerProvider,
      Provider2<BlackSharkV3EqualizerReadWriteHandler> v2EqualizerReadWriteHandlerProvider,
      Provider2<GameModeReadWriteHandler> gameModeReadWriteHandlerProvider,
      Provider2<HsAudioReadWriteHandler> hsAudioReadWriteHandlerProvider,
      Provider2<HsModeReadWriteHandler> hsModeReadWriteHandlerProvider,
      Provider2<V2MicEqualizerReadWriteHandler> micEqualizerReadWriteHandlerProvider,
      Provider2<MicSidetoneReadWriteHandler> micSidetoneReadWriteHandlerProvider,
      Provider2<MicMuteReadWriteHandler> micStateReadWriteHandlerProvider,
      Provider2<MicPromptStateReadWriteHandler> micPromptStateReadWriteHandlerProvider,
      Provider2<RollerRoleReadWriteHandler> rollerRoleReadWriteHandlerProvider,
      Provider2<FirmwareVersionReader> firmwareVersionReaderProvider,
      Provider2<BatteryStatusReader> batteryStatusReaderProvider,
      Provider2<ExtraConfigProviderFactory> extraConfigProviderFactoryProvider,
      Provider2<RazerDeviceSerialNumberReader> serialNumberReaderProvider,
      Provider2<FirmwareVersionProvider> firmwareVersionProvider,
      Provider2<BatteryProvider> batteryProvider,
      Provider2<BatteryChargingStatusProvider> batteryChargingStatusProvider,
      Provider2<AutoSleepReadWriteHandler> autoSleepReadWriteHandlerProvider,
      Provider2<AutoSleepProvider> autoSleepProvider,
      Provider2<AutoStandbyProvider> autoStandByProvider, Provider2<HsAudioProvider> hsAudioProvider,
      Provider2<ANCProvider> ancProvider, Provider2<GameModeProvider> gameModeProvider,
      Provider2<V2EqualizerProvider> equalizerProvider,
      Provider2<HsModeProvider> hsModeProvider,
      Provider2<V2MicEqualizerProvider> micEqualizerProvider,
      Provider2<MicSidetoneProvider> micSidetoneProvider,
      Provider2<MicMuteProvider> micStateProvider,
      Provider2<MicPromptStateProvider> micPromptStateProvider,
      Provider2<RollerRoleProvider> rollerRoleProvider,
      Provider2<CFUAndDfuProvider> cfuAndDfuProvider) {
    // Passes the providers through in their declared order. A change to the list of dependencies
    // has to be made the same way in create, the private constructor, the field list, get() and
    // newInstance, or the positions stop matching.
    return new BlackSharkV3T1DeviceManager_Factory(textUtilsProvider, localeUtilsProvider, navigatorRepositoryProvider, dataRepositoryProvider, cloudDeviceProvider, razerBleManagerProvider, firmwareManagerProvider, cloudDeviceDiskCacheProvider, knownDevicesDiskCacheProvider, cloudV2EqualizerListDiskCacheProvider, cloudV2EqualizerLabelDiskCacheProvider, firmwareManifestDiskCacheProvider, cfuUpdateManagerProvider, crcUtilsProvider, coroutineScopesProvider, sharedPreferencesUtilsProvider, v4ProtocolUtilsProvider, pairingHelperProvider, analyticsHelperProvider, appEnvironmentDiskCacheProvider, macAddressReaderProvider, ancModeReadWriteHandlerProvider, v2EqualizerReadWriteHandlerProvider, gameModeReadWriteHandlerProvider, hsAudioReadWriteHandlerProvider, hsModeReadWriteHandlerProvider, micEqualizerReadWriteHandlerProvider, micSidetoneReadWriteHandlerProvider, micStateReadWriteHandlerProvider, micPromptStateReadWriteHandlerProvider, rollerRoleReadWriteHandlerProvider, firmwareVersionReaderProvider, batteryStatusReaderProvider, extraConfigProviderFactoryProvider, serialNumberReaderProvider, firmwareVersionProvider, batteryProvider, batteryChargingStatusProvider, autoSleepReadWriteHandlerProvider, autoSleepProvider, autoStandByProvider, hsAudioProvider, ancProvider, gameModeProvider, equalizerProvider, hsModeProvider, micEqualizerProvider, micSidetoneProvider, micStateProvider, micPromptStateProvider, rollerRoleProvider, cfuAndDfuProvider);
  }

  // Builds a manager directly from already-resolved values, without going through any provider.
  // get() uses this method, and callers that already hold the dependencies can use it too. Nothing
  // here checks for null; every value is handed to the manager's constructor unchanged.
  public static BlackSharkV3T1DeviceManager newInstance(TextUtils textUtils,
      LocaleUtils localeUtils, NavigatorRepository navigatorRepository,
      DataRepository dataRepository, CloudDevice cloudDevice, BleProvider razerBleManager,
      ZipFirmwareManagerRepository firmwareManager, CloudDeviceDiskCache cloudDeviceDiskCache,
      KnownDevicesDiskCache knownDevicesDiskCache,
      CloudV2EqualizerListDiskCache cloudV2EqualizerListDiskCache,
      CloudV2EqualizerLabelDiskCache cloudV2EqualizerLabelDiskCache,
      FirmwareManifestDiskCache firmwareManifestDiskCache, CFUUpdateManager cfuUpdateManager,
      CRCUtils crcUtils, CoroutineScopes coroutineScopes,
      SharedPreferencesUtils sharedPreferencesUtils, V4ProtocolUtils v4ProtocolUtils,
      PairingHelper pairingHelper, AnalyticsHelper analyticsHelper,
      AppEnvironmentDiskCache appEnvironmentDiskCache, MacAddressReader macAddressReader,
      ANCModeReadWriteHandler ancModeReadWriteHandler,
      BlackSharkV3EqualizerReadWriteHandler v2EqualizerReadWriteHandler,
      GameModeReadWriteHandler gameModeReadWriteHandler,
      HsAudioReadWriteHandler hsAudioReadWriteHandler,
      HsModeReadWriteHandler hsModeReadWriteHandler,
      V2MicEqualizerReadWriteHandler micEqualizerReadWriteHandler,
      MicSidetoneReadWriteHandler micSidetoneReadWriteHandler,
      MicMuteReadWriteHandler micStateReadWriteHandler,
      MicPromptStateReadWriteHandler micPromptStateReadWriteHandler,
      RollerRoleReadWriteHandler rollerRoleReadWriteHandler,
      FirmwareVersionReader firmwareVersionReader, BatteryStatusReader batteryStatusReader,
      ExtraConfigProviderFactory extraConfigProviderFactory,
      RazerDeviceSerialNumberReader serialNumberReader,
      FirmwareVersionProvider firmwareVersionProvider, BatteryProvider batteryProvider,
      BatteryChargingStatusProvider batteryChargingStatusProvider,
      AutoSleepReadWriteHandler autoSleepReadWriteHandler, AutoSleepProvider autoSleepProvider,
      AutoStandbyProvider autoStandByProvider, HsAudioProvider hsAudioProvider,
      ANCProvider ancProvider, GameModeProvider gameModeProvider,
      V2EqualizerProvider equalizerProvider, HsModeProvider hsModeProvider,
      V2MicEqualizerProvider micEqualizerProvider, MicSidetoneProvider micSidetoneProvider,
      MicMuteProvider micStateProvider, MicPromptStateProvider micPromptStateProvider,
      RollerRoleProvider rollerRoleProvider, CFUAndDfuProvider cfuAndDfuProvider) {
    // The arguments go straight to the manager's constructor, in the order that constructor
    // declares. Many neighbouring parameters share a declared type, such as the several
    // ReadWriteHandler and Provider types. The compiler does not catch two such values swapped
    // between positions of the same type. After any reorder, check each position by name against
    // the manager's constructor.
    return new BlackSharkV3T1DeviceManager(textUtils, localeUtils, navigatorRepository, dataRepository, cloudDevice, razerBleManager, firmwareManager, cloudDeviceDiskCache, knownDevicesDiskCache, cloudV2EqualizerListDiskCache, cloudV2EqualizerLabelDiskCache, firmwareManifestDiskCache, cfuUpdateManager, crcUtils, coroutineScopes, sharedPreferencesUtils, v4ProtocolUtils, pairingHelper, analyticsHelper, appEnvironmentDiskCache, macAddressReader, ancModeReadWriteHandler, v2EqualizerReadWriteHandler, gameModeReadWriteHandler, hsAudioReadWriteHandler, hsModeReadWriteHandler, micEqualizerReadWriteHandler, micSidetoneReadWriteHandler, micStateReadWriteHandler, micPromptStateReadWriteHandler, rollerRoleReadWriteHandler, firmwareVersionReader, batteryStatusReader, extraConfigProviderFactory, serialNumberReader, firmwareVersionProvider, batteryProvider, batteryChargingStatusProvider, autoSleepReadWriteHandler, autoSleepProvider, autoStandByProvider, hsAudioProvider, ancProvider, gameModeProvider, equalizerProvider, hsModeProvider, micEqualizerProvider, micSidetoneProvider, micStateProvider, micPromptStateProvider, rollerRoleProvider, cfuAndDfuProvider);
  }
}
