/*
 * Builds BlackSharkV3T2DeviceManager objects for Dagger by holding one Provider per constructor
 * dependency and pulling from all of them when a manager is requested. The factory can only be
 * made through create(), because its constructor is private, and it keeps 49 providers in final
 * fields. Each get() asks every provider for its value, casts each value to the manager's matching
 * parameter type, and passes the 49 objects to newInstance(), which calls the manager's
 * constructor. One argument order runs through the constructor, create(), get() and newInstance(),
 * and it must match the manager's constructor position by position. newInstance() can also be
 * called directly with ready-made dependencies, which skips the providers entirely.
 */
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

import dagger.internal.Provider;

/**
 * The class implements the raw Provider type, so get() returns a fresh manager through the same
 * interface its own dependencies use. The factory holds no cache, so caching or scoping must come
 * from whoever wraps it.
 */
public final class BlackSharkV3T2DeviceManager_Factory implements Provider {
  /**
   * Every field uses the raw Provider type, and the type each one must supply is fixed only by the
   * cast in get(). The compiler therefore cannot reject a provider of the wrong kind here. If a
   * provider supplies an object that does not fit its cast, get() throws ClassCastException at
   * that point.
   */
  private final Provider textUtilsProvider;

  private final Provider localeUtilsProvider;

  private final Provider navigatorRepositoryProvider;

  private final Provider dataRepositoryProvider;

  /**
   * Supplies the CloudDevice model that is passed to the manager as its fifth constructor
   * argument.
   */
  private final Provider cloudDeviceProvider;

  /**
   * Despite its name, the value this field supplies is cast to BleProvider in get(), and it
   * reaches newInstance() as the razerBleManager parameter.
   */
  private final Provider razerBleManagerProvider;

  /**
   * The value from this field is cast to ZipFirmwareManagerRepository, not to a type named after a
   * firmware manager, before it goes to the manager.
   */
  private final Provider firmwareManagerProvider;

  /**
   * Starts a run of five disk-cache dependencies: cloud devices, known devices, the V2 equalizer
   * list, V2 equalizer labels and the firmware manifest. They are passed in that order, so
   * reordering these fields without also changing get() and newInstance() would send a cache to
   * the wrong constructor slot.
   */
  private final Provider cloudDeviceDiskCacheProvider;

  private final Provider knownDevicesDiskCacheProvider;

  private final Provider cloudV2EqualizerListDiskCacheProvider;

  private final Provider cloudV2EqualizerLabelDiskCacheProvider;

  private final Provider firmwareManifestDiskCacheProvider;

  private final Provider cfuUpdateManagerProvider;

  /**
   * Supplies CRCUtils, which sits between the CFU update manager and the coroutine scopes in the
   * argument order.
   */
  private final Provider crcUtilsProvider;

  /**
   * Supplies the CoroutineScopes object that get() passes through to the manager unchanged.
   */
  private final Provider coroutineScopesProvider;

  private final Provider sharedPreferencesUtilsProvider;

  private final Provider v4ProtocolUtilsProvider;

  private final Provider pairingHelperProvider;

  private final Provider analyticsHelperProvider;

  private final Provider appEnvironmentDiskCacheProvider;

  private final Provider macAddressReaderProvider;

  /**
   * Starts the read-write handlers. Several features receive both a handler from this group and a
   * provider from the later group: game mode, HS audio, HS mode, mic equalizer, mic sidetone, mic
   * mute, mic prompt state and roller role. Auto sleep also gets both, but its handler appears
   * further down, between the charging-status and auto-sleep providers.
   */
  private final Provider gameModeReadWriteHandlerProvider;

  private final Provider hsAudioReadWriteHandlerProvider;

  private final Provider hsModeReadWriteHandlerProvider;

  /**
   * The value here is cast to V2MicEqualizerReadWriteHandler, so any replacement binding must
   * supply the V2 handler type.
   */
  private final Provider micEqualizerReadWriteHandlerProvider;

  private final Provider micSidetoneReadWriteHandlerProvider;

  /**
   * Although the field name says mic state, get() casts its value to MicMuteReadWriteHandler. In
   * newInstance() the matching parameter is named micMuteReadWriteHandler.
   */
  private final Provider micStateReadWriteHandlerProvider;

  private final Provider micPromptStateReadWriteHandlerProvider;

  private final Provider rollerRoleReadWriteHandlerProvider;

  /**
   * Firmware-version and battery-status readers come next, followed by the extra-config factory
   * and the serial-number reader. All four are passed together before the feature providers.
   */
  private final Provider firmwareVersionReaderProvider;

  private final Provider batteryStatusReaderProvider;

  /**
   * This field supplies an ExtraConfigProviderFactory instance, not a Provider of one. get()
   * unwraps it like every other field.
   */
  private final Provider extraConfigProviderFactoryProvider;

  /**
   * The value is cast to RazerDeviceSerialNumberReader. newInstance() takes it under the parameter
   * name razerDeviceSerialNumberReader.
   */
  private final Provider serialNumberReaderProvider;

  /**
   * Starts the feature providers. Firmware version, battery and charging status come first; the
   * auto-sleep read-write handler is placed among them before the auto-sleep and auto-standby
   * providers.
   */
  private final Provider firmwareVersionProvider;

  private final Provider batteryProvider;

  private final Provider batteryChargingStatusProvider;

  private final Provider autoSleepReadWriteHandlerProvider;

  private final Provider autoSleepProvider;

  private final Provider autoStandByProvider;

  private final Provider hsAudioProvider;

  private final Provider gameModeProvider;

  /**
   * The value is cast to V2EqualizerProvider and passed as equalizerProvider. A binding that
   * supplies another equalizer type fails the cast at get() time.
   */
  private final Provider equalizerProvider;

  private final Provider hsModeProvider;

  private final Provider micEqualizerProvider;

  private final Provider micSidetoneProvider;

  /**
   * Although the field name says mic state, the value is cast to MicMuteProvider. It matches the
   * mic-mute read-write handler passed earlier.
   */
  private final Provider micStateProvider;

  private final Provider micPromptStateProvider;

  private final Provider rollerRoleProvider;

  /**
   * Supplies the CFUAndDfuProvider, which is the last argument of the manager's constructor and of
   * every method in this class.
   */
  private final Provider cfuAndDfuProvider;

  /**
   * Private, so create() is the only path that builds a factory. The constructor stores each
   * provider as given and calls none of them, so building the factory fetches no dependency. A
   * null provider is not detected here; it fails only later, when get() calls it.
   */
  private BlackSharkV3T2DeviceManager_Factory(Provider textUtilsProvider,
      Provider localeUtilsProvider, Provider navigatorRepositoryProvider,
      Provider dataRepositoryProvider, Provider cloudDeviceProvider,
      Provider razerBleManagerProvider, Provider firmwareManagerProvider,
      Provider cloudDeviceDiskCacheProvider, Provider knownDevicesDiskCacheProvider,
      Provider cloudV2EqualizerListDiskCacheProvider,
      Provider cloudV2EqualizerLabelDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider, Provider cfuUpdateManagerProvider,
      Provider crcUtilsProvider, Provider coroutineScopesProvider,
      Provider sharedPreferencesUtilsProvider, Provider v4ProtocolUtilsProvider,
      Provider pairingHelperProvider, Provider analyticsHelperProvider,
      Provider appEnvironmentDiskCacheProvider, Provider macAddressReaderProvider,
      Provider gameModeReadWriteHandlerProvider, Provider hsAudioReadWriteHandlerProvider,
      Provider hsModeReadWriteHandlerProvider,
      Provider micEqualizerReadWriteHandlerProvider,
      Provider micSidetoneReadWriteHandlerProvider,
      Provider micStateReadWriteHandlerProvider,
      Provider micPromptStateReadWriteHandlerProvider,
      Provider rollerRoleReadWriteHandlerProvider,
      Provider firmwareVersionReaderProvider, Provider batteryStatusReaderProvider,
      Provider extraConfigProviderFactoryProvider,
      Provider serialNumberReaderProvider,
      Provider firmwareVersionProvider, Provider batteryProvider,
      Provider batteryChargingStatusProvider,
      Provider autoSleepReadWriteHandlerProvider, Provider autoSleepProvider,
      Provider autoStandByProvider, Provider hsAudioProvider,
      Provider gameModeProvider, Provider equalizerProvider,
      Provider hsModeProvider, Provider micEqualizerProvider,
      Provider micSidetoneProvider, Provider micStateProvider,
      Provider micPromptStateProvider, Provider rollerRoleProvider,
      Provider cfuAndDfuProvider) {
    // The assignments follow the parameter order exactly. Because every parameter has the same raw
    // type, a swapped pair would still compile, and the mistake would show up only as a failed
    // cast or a wrong dependency inside get().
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

  /**
   * Overrides Provider.get() with the concrete manager type as the return type. Callers that hold
   * this factory directly therefore need no cast.
   */
  @Override
  public BlackSharkV3T2DeviceManager get() {
    // Java evaluates arguments from left to right, so the providers are called in field order,
    // starting with the text utils and ending with the CFU/DFU provider. If one provider throws,
    // the providers after it are never called and no manager is built. A null returned by a
    // provider passes the cast unchanged and reaches the manager's constructor as null. Each call
    // builds a new manager, because newInstance() always uses new.
    return newInstance((TextUtils) textUtilsProvider.get(), (LocaleUtils) localeUtilsProvider.get(), (NavigatorRepository) navigatorRepositoryProvider.get(), (DataRepository) dataRepositoryProvider.get(), (CloudDevice) cloudDeviceProvider.get(), (BleProvider) razerBleManagerProvider.get(), (ZipFirmwareManagerRepository) firmwareManagerProvider.get(), (CloudDeviceDiskCache) cloudDeviceDiskCacheProvider.get(), (KnownDevicesDiskCache) knownDevicesDiskCacheProvider.get(), (CloudV2EqualizerListDiskCache) cloudV2EqualizerListDiskCacheProvider.get(), (CloudV2EqualizerLabelDiskCache) cloudV2EqualizerLabelDiskCacheProvider.get(), (FirmwareManifestDiskCache) firmwareManifestDiskCacheProvider.get(), (CFUUpdateManager) cfuUpdateManagerProvider.get(), (CRCUtils) crcUtilsProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (SharedPreferencesUtils) sharedPreferencesUtilsProvider.get(), (V4ProtocolUtils) v4ProtocolUtilsProvider.get(), (PairingHelper) pairingHelperProvider.get(), (AnalyticsHelper) analyticsHelperProvider.get(), (AppEnvironmentDiskCache) appEnvironmentDiskCacheProvider.get(), (MacAddressReader) macAddressReaderProvider.get(), (GameModeReadWriteHandler) gameModeReadWriteHandlerProvider.get(), (HsAudioReadWriteHandler) hsAudioReadWriteHandlerProvider.get(), (HsModeReadWriteHandler) hsModeReadWriteHandlerProvider.get(), (V2MicEqualizerReadWriteHandler) micEqualizerReadWriteHandlerProvider.get(), (MicSidetoneReadWriteHandler) micSidetoneReadWriteHandlerProvider.get(), (MicMuteReadWriteHandler) micStateReadWriteHandlerProvider.get(), (MicPromptStateReadWriteHandler) micPromptStateReadWriteHandlerProvider.get(), (RollerRoleReadWriteHandler) rollerRoleReadWriteHandlerProvider.get(), (FirmwareVersionReader) firmwareVersionReaderProvider.get(), (BatteryStatusReader) batteryStatusReaderProvider.get(), (ExtraConfigProviderFactory) extraConfigProviderFactoryProvider.get(), (RazerDeviceSerialNumberReader) serialNumberReaderProvider.get(), (FirmwareVersionProvider) firmwareVersionProvider.get(), (BatteryProvider) batteryProvider.get(), (BatteryChargingStatusProvider) batteryChargingStatusProvider.get(), (AutoSleepReadWriteHandler) autoSleepReadWriteHandlerProvider.get(), (AutoSleepProvider) autoSleepProvider.get(), (AutoStandbyProvider) autoStandByProvider.get(), (HsAudioProvider) hsAudioProvider.get(), (GameModeProvider) gameModeProvider.get(), (V2EqualizerProvider) equalizerProvider.get(), (HsModeProvider) hsModeProvider.get(), (V2MicEqualizerProvider) micEqualizerProvider.get(), (MicSidetoneProvider) micSidetoneProvider.get(), (MicMuteProvider) micStateProvider.get(), (MicPromptStateProvider) micPromptStateProvider.get(), (RollerRoleProvider) rollerRoleProvider.get(), (CFUAndDfuProvider) cfuAndDfuProvider.get());
  }

  /**
   * Static entry point that takes the 49 providers in constructor order and wraps them without
   * calling any of them. The only work it does is pass them to the private constructor, so the
   * order rules and the lack of null checks there apply here too.
   */
  public static BlackSharkV3T2DeviceManager_Factory create(Provider textUtilsProvider,
      Provider localeUtilsProvider, Provider navigatorRepositoryProvider,
      Provider dataRepositoryProvider, Provider cloudDeviceProvider,
      Provider razerBleManagerProvider, Provider firmwareManagerProvider,
      Provider cloudDeviceDiskCacheProvider, Provider knownDevicesDiskCacheProvider,
      Provider cloudV2EqualizerListDiskCacheProvider,
      Provider cloudV2EqualizerLabelDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider, Provider cfuUpdateManagerProvider,
      Provider crcUtilsProvider, Provider coroutineScopesProvider,
      Provider sharedPreferencesUtilsProvider, Provider v4ProtocolUtilsProvider,
      Provider pairingHelperProvider, Provider analyticsHelperProvider,
      Provider appEnvironmentDiskCacheProvider, Provider macAddressReaderProvider,
      Provider gameModeReadWriteHandlerProvider, Provider hsAudioReadWriteHandlerProvider,
      Provider hsModeReadWriteHandlerProvider,
      Provider micEqualizerReadWriteHandlerProvider,
      Provider micSidetoneReadWriteHandlerProvider,
      Provider micStateReadWriteHandlerProvider,
      Provider micPromptStateReadWriteHandlerProvider,
      Provider rollerRoleReadWriteHandlerProvider,
      Provider firmwareVersionReaderProvider, Provider batteryStatusReaderProvider,
      Provider extraConfigProviderFactoryProvider,
      Provider serialNumberReaderProvider,
      Provider firmwareVersionProvider, Provider batteryProvider,
      Provider batteryChargingStatusProvider,
      Provider autoSleepReadWriteHandlerProvider, Provider autoSleepProvider,
      Provider autoStandByProvider, Provider hsAudioProvider,
      Provider gameModeProvider, Provider equalizerProvider,
      Provider hsModeProvider, Provider micEqualizerProvider,
      Provider micSidetoneProvider, Provider micStateProvider,
      Provider micPromptStateProvider, Provider rollerRoleProvider,
      Provider cfuAndDfuProvider) {
    // Forwards the parameters one to one. If the manager gains or loses a dependency, this line,
    // the fields, the constructor, get() and newInstance() all have to change together.
    return new BlackSharkV3T2DeviceManager_Factory(textUtilsProvider, localeUtilsProvider, navigatorRepositoryProvider, dataRepositoryProvider, cloudDeviceProvider, razerBleManagerProvider, firmwareManagerProvider, cloudDeviceDiskCacheProvider, knownDevicesDiskCacheProvider, cloudV2EqualizerListDiskCacheProvider, cloudV2EqualizerLabelDiskCacheProvider, firmwareManifestDiskCacheProvider, cfuUpdateManagerProvider, crcUtilsProvider, coroutineScopesProvider, sharedPreferencesUtilsProvider, v4ProtocolUtilsProvider, pairingHelperProvider, analyticsHelperProvider, appEnvironmentDiskCacheProvider, macAddressReaderProvider, gameModeReadWriteHandlerProvider, hsAudioReadWriteHandlerProvider, hsModeReadWriteHandlerProvider, micEqualizerReadWriteHandlerProvider, micSidetoneReadWriteHandlerProvider, micStateReadWriteHandlerProvider, micPromptStateReadWriteHandlerProvider, rollerRoleReadWriteHandlerProvider, firmwareVersionReaderProvider, batteryStatusReaderProvider, extraConfigProviderFactoryProvider, serialNumberReaderProvider, firmwareVersionProvider, batteryProvider, batteryChargingStatusProvider, autoSleepReadWriteHandlerProvider, autoSleepProvider, autoStandByProvider, hsAudioProvider, gameModeProvider, equalizerProvider, hsModeProvider, micEqualizerProvider, micSidetoneProvider, micStateProvider, micPromptStateProvider, rollerRoleProvider, cfuAndDfuProvider);
  }

  /**
   * Builds a manager straight from already-resolved dependencies, bypassing the providers and the
   * casts in get(). Since these parameters are typed, a wrong kind of object is rejected at
   * compile time here, unlike the raw providers.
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
    // Calls the manager's constructor with the arguments in the same order as received. Nothing is
    // checked, copied or cached on the way, so every call returns a distinct manager that uses
    // exactly the objects passed in.
    return new BlackSharkV3T2DeviceManager(textUtils, localeUtils, navigatorRepository, dataRepository, cloudDevice, razerBleManager, firmwareManager, cloudDeviceDiskCache, knownDevicesDiskCache, cloudV2EqualizerListDiskCache, cloudV2EqualizerLabelDiskCache, firmwareManifestDiskCache, cfuUpdateManager, crcUtils, coroutineScopes, sharedPreferencesUtils, v4ProtocolUtils, pairingHelper, analyticsHelper, appEnvironmentDiskCache, macAddressReader, gameModeReadWriteHandler, hsAudioReadWriteHandler, hsModeReadWriteHandler, v2MicEqualizerReadWriteHandler, micSidetoneReadWriteHandler, micMuteReadWriteHandler, micPromptStateReadWriteHandler, rollerRoleReadWriteHandler, firmwareVersionReader, batteryStatusReader, extraConfigProviderFactory, razerDeviceSerialNumberReader, firmwareVersionProvider, batteryProvider, batteryChargingStatusProvider, autoSleepReadWriteHandler, autoSleepProvider, autoStandByProvider, hsAudioProvider, gameModeProvider, equalizerProvider, hsModeProvider, micEqualizerProvider, micSidetoneProvider, micStateProvider, micPromptStateProvider, rollerRoleProvider, cfuAndDfuProvider);
  }
}
