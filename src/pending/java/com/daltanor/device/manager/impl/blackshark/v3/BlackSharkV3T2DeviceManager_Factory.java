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
 * This factory builds a BlackSharkV3T2DeviceManager from 49 providers. Each one supplies a helper,
 * a cache, a read/write handler or a feature provider that the manager takes in its constructor.
 * The fields hold only providers, not instances, so each dependency is fetched when get() runs,
 * not when the factory is created.
 */
public final class BlackSharkV3T2DeviceManager_Factory implements Provider2 {
  private final Provider2 textUtilsProvider;

  private final Provider2 localeUtilsProvider;

  private final Provider2 navigatorRepositoryProvider;

  private final Provider2 dataRepositoryProvider;

  /**
   * get() casts this provider's value to CloudDevice, a domain model rather than a service. That
   * means each manager receives whichever cloud device this provider yields at the moment get() is
   * called.
   */
  private final Provider2 cloudDeviceProvider;

  /**
   * The name refers to a BLE manager, but get() casts this provider's value to BleProvider.
   * Whatever this provider supplies must therefore be a BleProvider.
   */
  private final Provider2 razerBleManagerProvider;

  /**
   * get() casts this provider's value to ZipFirmwareManagerRepository.
   */
  private final Provider2 firmwareManagerProvider;

  private final Provider2 cloudDeviceDiskCacheProvider;

  private final Provider2 knownDevicesDiskCacheProvider;

  private final Provider2 cloudV2EqualizerListDiskCacheProvider;

  private final Provider2 cloudV2EqualizerLabelDiskCacheProvider;

  private final Provider2 firmwareManifestDiskCacheProvider;

  private final Provider2 cfuUpdateManagerProvider;

  private final Provider2 crcUtilsProvider;

  private final Provider2 coroutineScopesProvider;

  private final Provider2 sharedPreferencesUtilsProvider;

  private final Provider2 v4ProtocolUtilsProvider;

  private final Provider2 pairingHelperProvider;

  private final Provider2 analyticsHelperProvider;

  private final Provider2 appEnvironmentDiskCacheProvider;

  private final Provider2 macAddressReaderProvider;

  private final Provider2 gameModeReadWriteHandlerProvider;

  private final Provider2 hsAudioReadWriteHandlerProvider;

  private final Provider2 hsModeReadWriteHandlerProvider;

  /**
   * get() casts this provider's value to V2MicEqualizerReadWriteHandler.
   */
  private final Provider2 micEqualizerReadWriteHandlerProvider;

  private final Provider2 micSidetoneReadWriteHandlerProvider;

  /**
   * get() casts this provider's value to MicMuteReadWriteHandler, not to a type named after the
   * state.
   */
  private final Provider2 micStateReadWriteHandlerProvider;

  private final Provider2 micPromptStateReadWriteHandlerProvider;

  private final Provider2 rollerRoleReadWriteHandlerProvider;

  private final Provider2 firmwareVersionReaderProvider;

  private final Provider2 batteryStatusReaderProvider;

  private final Provider2 extraConfigProviderFactoryProvider;

  /**
   * get() casts this provider's value to RazerDeviceSerialNumberReader. The field name is shorter
   * than the type name.
   */
  private final Provider2 serialNumberReaderProvider;

  private final Provider2 firmwareVersionProvider;

  private final Provider2 batteryProvider;

  private final Provider2 batteryChargingStatusProvider;

  private final Provider2 autoSleepReadWriteHandlerProvider;

  private final Provider2 autoSleepProvider;

  /**
   * The field name capitalizes StandBy, while the cast type is AutoStandbyProvider. Searches by
   * name have to allow for both spellings.
   */
  private final Provider2 autoStandByProvider;

  private final Provider2 hsAudioProvider;

  private final Provider2 gameModeProvider;

  /**
   * get() casts this provider's value to V2EqualizerProvider.
   */
  private final Provider2 equalizerProvider;

  private final Provider2 hsModeProvider;

  /**
   * get() casts this provider's value to V2MicEqualizerProvider.
   */
  private final Provider2 micEqualizerProvider;

  private final Provider2 micSidetoneProvider;

  /**
   * get() casts this provider's value to MicMuteProvider, matching the handler cast above.
   */
  private final Provider2 micStateProvider;

  private final Provider2 micPromptStateProvider;

  private final Provider2 rollerRoleProvider;

  private final Provider2 cfuAndDfuProvider;

  /**
   * The parameters are positional and all have the same type, so the caller must supply them in
   * the order declared. A misplaced provider compiles cleanly and only fails, as a
   * ClassCastException, on the first get().
   */
  private BlackSharkV3T2DeviceManager_Factory(Provider2 textUtilsProvider,
      Provider2 localeUtilsProvider, Provider2 navigatorRepositoryProvider,
      Provider2 dataRepositoryProvider, Provider2 cloudDeviceProvider,
      Provider2 razerBleManagerProvider, Provider2 firmwareManagerProvider,
      Provider2 cloudDeviceDiskCacheProvider, Provider2 knownDevicesDiskCacheProvider,
      Provider2 cloudV2EqualizerListDiskCacheProvider,
      Provider2 cloudV2EqualizerLabelDiskCacheProvider,
      Provider2 firmwareManifestDiskCacheProvider, Provider2 cfuUpdateManagerProvider,
      Provider2 crcUtilsProvider, Provider2 coroutineScopesProvider,
      Provider2 sharedPreferencesUtilsProvider, Provider2 v4ProtocolUtilsProvider,
      Provider2 pairingHelperProvider, Provider2 analyticsHelperProvider,
      Provider2 appEnvironmentDiskCacheProvider, Provider2 macAddressReaderProvider,
      Provider2 gameModeReadWriteHandlerProvider, Provider2 hsAudioReadWriteHandlerProvider,
      Provider2 hsModeReadWriteHandlerProvider,
      Provider2 micEqualizerReadWriteHandlerProvider,
      Provider2 micSidetoneReadWriteHandlerProvider,
      Provider2 micStateReadWriteHandlerProvider,
      Provider2 micPromptStateReadWriteHandlerProvider,
      Provider2 rollerRoleReadWriteHandlerProvider,
      Provider2 firmwareVersionReaderProvider, Provider2 batteryStatusReaderProvider,
      Provider2 extraConfigProviderFactoryProvider,
      Provider2 serialNumberReaderProvider,
      Provider2 firmwareVersionProvider, Provider2 batteryProvider,
      Provider2 batteryChargingStatusProvider,
      Provider2 autoSleepReadWriteHandlerProvider, Provider2 autoSleepProvider,
      Provider2 autoStandByProvider, Provider2 hsAudioProvider,
      Provider2 gameModeProvider, Provider2 equalizerProvider,
      Provider2 hsModeProvider, Provider2 micEqualizerProvider,
      Provider2 micSidetoneProvider, Provider2 micStateProvider,
      Provider2 micPromptStateProvider, Provider2 rollerRoleProvider,
      Provider2 cfuAndDfuProvider) {
    // Each field is assigned once and never reassigned, so the factory holds a fixed wiring for
    // its whole life. The assignment order has no effect; only the parameter order matters.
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

  @Override
  public BlackSharkV3T2DeviceManager get() {
    // Each call resolves every one of the 49 providers afresh, in this same fixed order, and
    // builds a new manager, so this factory does not cache the result. Whether two calls share a
    // dependency depends only on how the given provider scopes it. The casts are unchecked until
    // runtime: if a provider is wired to the wrong slot, the failure is a ClassCastException here,
    // not a compile error.
    return newInstance((TextUtils) textUtilsProvider.get(), (LocaleUtils) localeUtilsProvider.get(), (NavigatorRepository) navigatorRepositoryProvider.get(), (DataRepository) dataRepositoryProvider.get(), (CloudDevice) cloudDeviceProvider.get(), (BleProvider) razerBleManagerProvider.get(), (ZipFirmwareManagerRepository) firmwareManagerProvider.get(), (CloudDeviceDiskCache) cloudDeviceDiskCacheProvider.get(), (KnownDevicesDiskCache) knownDevicesDiskCacheProvider.get(), (CloudV2EqualizerListDiskCache) cloudV2EqualizerListDiskCacheProvider.get(), (CloudV2EqualizerLabelDiskCache) cloudV2EqualizerLabelDiskCacheProvider.get(), (FirmwareManifestDiskCache) firmwareManifestDiskCacheProvider.get(), (CFUUpdateManager) cfuUpdateManagerProvider.get(), (CRCUtils) crcUtilsProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (SharedPreferencesUtils) sharedPreferencesUtilsProvider.get(), (V4ProtocolUtils) v4ProtocolUtilsProvider.get(), (PairingHelper) pairingHelperProvider.get(), (AnalyticsHelper) analyticsHelperProvider.get(), (AppEnvironmentDiskCache) appEnvironmentDiskCacheProvider.get(), (MacAddressReader) macAddressReaderProvider.get(), (GameModeReadWriteHandler) gameModeReadWriteHandlerProvider.get(), (HsAudioReadWriteHandler) hsAudioReadWriteHandlerProvider.get(), (HsModeReadWriteHandler) hsModeReadWriteHandlerProvider.get(), (V2MicEqualizerReadWriteHandler) micEqualizerReadWriteHandlerProvider.get(), (MicSidetoneReadWriteHandler) micSidetoneReadWriteHandlerProvider.get(), (MicMuteReadWriteHandler) micStateReadWriteHandlerProvider.get(), (MicPromptStateReadWriteHandler) micPromptStateReadWriteHandlerProvider.get(), (RollerRoleReadWriteHandler) rollerRoleReadWriteHandlerProvider.get(), (FirmwareVersionReader) firmwareVersionReaderProvider.get(), (BatteryStatusReader) batteryStatusReaderProvider.get(), (ExtraConfigProviderFactory) extraConfigProviderFactoryProvider.get(), (RazerDeviceSerialNumberReader) serialNumberReaderProvider.get(), (FirmwareVersionProvider) firmwareVersionProvider.get(), (BatteryProvider) batteryProvider.get(), (BatteryChargingStatusProvider) batteryChargingStatusProvider.get(), (AutoSleepReadWriteHandler) autoSleepReadWriteHandlerProvider.get(), (AutoSleepProvider) autoSleepProvider.get(), (AutoStandbyProvider) autoStandByProvider.get(), (HsAudioProvider) hsAudioProvider.get(), (GameModeProvider) gameModeProvider.get(), (V2EqualizerProvider) equalizerProvider.get(), (HsModeProvider) hsModeProvider.get(), (V2MicEqualizerProvider) micEqualizerProvider.get(), (MicSidetoneProvider) micSidetoneProvider.get(), (MicMuteProvider) micStateProvider.get(), (MicPromptStateProvider) micPromptStateProvider.get(), (RollerRoleProvider) rollerRoleProvider.get(), (CFUAndDfuProvider) cfuAndDfuProvider.get());
  }

  /**
   * This is the only way to obtain the factory, because the constructor is private. It stores the
   * providers but does not call them, so nothing is resolved until get() runs. A provider passed
   * here is not checked for null; a null one only fails when get() dereferences it.
   */
  public static BlackSharkV3T2DeviceManager_Factory create(Provider2 textUtilsProvider,
      Provider2 localeUtilsProvider, Provider2 navigatorRepositoryProvider,
      Provider2 dataRepositoryProvider, Provider2 cloudDeviceProvider,
      Provider2 razerBleManagerProvider, Provider2 firmwareManagerProvider,
      Provider2 cloudDeviceDiskCacheProvider, Provider2 knownDevicesDiskCacheProvider,
      Provider2 cloudV2EqualizerListDiskCacheProvider,
      Provider2 cloudV2EqualizerLabelDiskCacheProvider,
      Provider2 firmwareManifestDiskCacheProvider, Provider2 cfuUpdateManagerProvider,
      Provider2 crcUtilsProvider, Provider2 coroutineScopesProvider,
      Provider2 sharedPreferencesUtilsProvider, Provider2 v4ProtocolUtilsProvider,
      Provider2 pairingHelperProvider, Provider2 analyticsHelperProvider,
      Provider2 appEnvironmentDiskCacheProvider, Provider2 macAddressReaderProvider,
      Provider2 gameModeReadWriteHandlerProvider, Provider2 hsAudioReadWriteHandlerProvider,
      Provider2 hsModeReadWriteHandlerProvider,
      Provider2 micEqualizerReadWriteHandlerProvider,
      Provider2 micSidetoneReadWriteHandlerProvider,
      Provider2 micStateReadWriteHandlerProvider,
      Provider2 micPromptStateReadWriteHandlerProvider,
      Provider2 rollerRoleReadWriteHandlerProvider,
      Provider2 firmwareVersionReaderProvider, Provider2 batteryStatusReaderProvider,
      Provider2 extraConfigProviderFactoryProvider,
      Provider2 serialNumberReaderProvider,
      Provider2 firmwareVersionProvider, Provider2 batteryProvider,
      Provider2 batteryChargingStatusProvider,
      Provider2 autoSleepReadWriteHandlerProvider, Provider2 autoSleepProvider,
      Provider2 autoStandByProvider, Provider2 hsAudioProvider,
      Provider2 gameModeProvider, Provider2 equalizerProvider,
      Provider2 hsModeProvider, Provider2 micEqualizerProvider,
      Provider2 micSidetoneProvider, Provider2 micStateProvider,
      Provider2 micPromptStateProvider, Provider2 rollerRoleProvider,
      Provider2 cfuAndDfuProvider) {
    return new BlackSharkV3T2DeviceManager_Factory(textUtilsProvider, localeUtilsProvider, navigatorRepositoryProvider, dataRepositoryProvider, cloudDeviceProvider, razerBleManagerProvider, firmwareManagerProvider, cloudDeviceDiskCacheProvider, knownDevicesDiskCacheProvider, cloudV2EqualizerListDiskCacheProvider, cloudV2EqualizerLabelDiskCacheProvider, firmwareManifestDiskCacheProvider, cfuUpdateManagerProvider, crcUtilsProvider, coroutineScopesProvider, sharedPreferencesUtilsProvider, v4ProtocolUtilsProvider, pairingHelperProvider, analyticsHelperProvider, appEnvironmentDiskCacheProvider, macAddressReaderProvider, gameModeReadWriteHandlerProvider, hsAudioReadWriteHandlerProvider, hsModeReadWriteHandlerProvider, micEqualizerReadWriteHandlerProvider, micSidetoneReadWriteHandlerProvider, micStateReadWriteHandlerProvider, micPromptStateReadWriteHandlerProvider, rollerRoleReadWriteHandlerProvider, firmwareVersionReaderProvider, batteryStatusReaderProvider, extraConfigProviderFactoryProvider, serialNumberReaderProvider, firmwareVersionProvider, batteryProvider, batteryChargingStatusProvider, autoSleepReadWriteHandlerProvider, autoSleepProvider, autoStandByProvider, hsAudioProvider, gameModeProvider, equalizerProvider, hsModeProvider, micEqualizerProvider, micSidetoneProvider, micStateProvider, micPromptStateProvider, rollerRoleProvider, cfuAndDfuProvider);
  }

  /**
   * This builds the manager directly from resolved instances and skips the providers entirely. It
   * is the path to use when all dependencies are already in hand, and its parameter order is the
   * single source that get() must follow.
   */
  public static BlackSharkV3T2DeviceManager newInstance(TextUtils textUtils,
      LocaleUtils localeUtils, NavigatorRepository navigatorRepository,
      DataRepository dataRepository, CloudDevice cloudDevice, BleProvider razerBleManager,
      ZipFirmwareManagerRepository firmwareManager, CloudDeviceDiskCache cloudDeviceDiskCache,
      KnownDevicesDiskCache knownDevicesDiskCache,
      CloudV2EqualizerListDiskCache cloudV2EqualizerListDiskCache,
      CloudV2EqualizerLabelDiskCache cloudV2EqualizerLabelDiskCache,
      FirmwareManifestDiskCache firmwareManifestDiskCache,
      CFUUpdateManager cfuUpdateManager, CRCUtils crcUtils, CoroutineScopes coroutineScopes,
      SharedPreferencesUtils sharedPreferencesUtils, V4ProtocolUtils v4ProtocolUtils,
      PairingHelper pairingHelper, AnalyticsHelper analyticsHelper,
      AppEnvironmentDiskCache appEnvironmentDiskCache, MacAddressReader macAddressReader,
      GameModeReadWriteHandler gameModeReadWriteHandler,
      HsAudioReadWriteHandler hsAudioReadWriteHandler,
      HsModeReadWriteHandler hsModeReadWriteHandler,
      V2MicEqualizerReadWriteHandler v2MicEqualizerReadWriteHandler,
      MicSidetoneReadWriteHandler micSidetoneReadWriteHandler,
      MicMuteReadWriteHandler micMuteReadWriteHandler,
      MicPromptStateReadWriteHandler micPromptStateReadWriteHandler,
      RollerRoleReadWriteHandler rollerRoleReadWriteHandler,
      FirmwareVersionReader firmwareVersionReader, BatteryStatusReader batteryStatusReader,
      ExtraConfigProviderFactory extraConfigProviderFactory,
      RazerDeviceSerialNumberReader razerDeviceSerialNumberReader,
      FirmwareVersionProvider firmwareVersionProvider, BatteryProvider batteryProvider,
      BatteryChargingStatusProvider batteryChargingStatusProvider,
      AutoSleepReadWriteHandler autoSleepReadWriteHandler,
      AutoSleepProvider autoSleepProvider, AutoStandbyProvider autoStandByProvider,
      HsAudioProvider hsAudioProvider, GameModeProvider gameModeProvider,
      V2EqualizerProvider equalizerProvider, HsModeProvider hsModeProvider,
      V2MicEqualizerProvider micEqualizerProvider, MicSidetoneProvider micSidetoneProvider,
      MicMuteProvider micStateProvider, MicPromptStateProvider micPromptStateProvider,
      RollerRoleProvider rollerRoleProvider, CFUAndDfuProvider cfuAndDfuProvider) {
    // The argument list mirrors the parameter list one to one. Adding a dependency to the manager
    // means inserting it at the same position in the fields, in the constructor, in create, in get
    // and here.
    return new BlackSharkV3T2DeviceManager(textUtils, localeUtils, navigatorRepository, dataRepository, cloudDevice, razerBleManager, firmwareManager, cloudDeviceDiskCache, knownDevicesDiskCache, cloudV2EqualizerListDiskCache, cloudV2EqualizerLabelDiskCache, firmwareManifestDiskCache, cfuUpdateManager, crcUtils, coroutineScopes, sharedPreferencesUtils, v4ProtocolUtils, pairingHelper, analyticsHelper, appEnvironmentDiskCache, macAddressReader, gameModeReadWriteHandler, hsAudioReadWriteHandler, hsModeReadWriteHandler, v2MicEqualizerReadWriteHandler, micSidetoneReadWriteHandler, micMuteReadWriteHandler, micPromptStateReadWriteHandler, rollerRoleReadWriteHandler, firmwareVersionReader, batteryStatusReader, extraConfigProviderFactory, razerDeviceSerialNumberReader, firmwareVersionProvider, batteryProvider, batteryChargingStatusProvider, autoSleepReadWriteHandler, autoSleepProvider, autoStandByProvider, hsAudioProvider, gameModeProvider, equalizerProvider, hsModeProvider, micEqualizerProvider, micSidetoneProvider, micStateProvider, micPromptStateProvider, rollerRoleProvider, cfuAndDfuProvider);
  }
}
