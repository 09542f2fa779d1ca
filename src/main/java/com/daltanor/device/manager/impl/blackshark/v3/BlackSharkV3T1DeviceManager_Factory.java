/*
 * Supplies BlackSharkV3T1DeviceManager objects to a Dagger dependency graph through Dagger's
 * Provider interface. Control runs from the static create(), which wraps 52 providers into a
 * factory, to get(), which asks each provider for its value and hands the results to the static
 * newInstance(), which calls the manager's constructor. The providers sit in final fields written
 * once by the private constructor, so the factory keeps no changing state of its own between
 * calls. newInstance() can also be called directly by code that already holds the resolved
 * objects. The same 52 dependencies appear in one fixed order in the fields, the constructor,
 * create(), get() and newInstance(), and that shared order keeps each value in its right slot.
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

import dagger.internal.Provider;

/**
 * Builds a BlackSharkV3T1DeviceManager from 52 dependency providers. Each field holds one
 * provider, and get() resolves them all into a new manager. The class is final and its constructor
 * is private, so create() is the only way to get an instance from outside. The suppressed warnings
 * cover the generic Provider fields and calls.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BlackSharkV3T1DeviceManager_Factory implements Provider<BlackSharkV3T1DeviceManager> {
  // First of the 52 provider fields, and position 1 in every list of the class. The fields are
  // declared in the same order as the parameters of the constructor, create() and newInstance(),
  // so a field's position here matches its argument position everywhere else. Adding or removing a
  // dependency means editing the field list, the constructor, create(), get() and newInstance()
  // together.
  private final Provider<TextUtils> textUtilsProvider;

  // Position 2; get() resolves it right after textUtilsProvider and passes the result as the
  // localeUtils argument of newInstance().
  private final Provider<LocaleUtils> localeUtilsProvider;

  // Position 3. Like every field here it holds the Provider itself, not its value, so the
  // NavigatorRepository is fetched anew, or reused, only as the bound Provider decides on each
  // get().
  private final Provider<NavigatorRepository> navigatorRepositoryProvider;

  private final Provider<DataRepository> dataRepositoryProvider;

  // Position 5. It supplies a CloudDevice from the domain model package rather than a helper or
  // cache. Whether two managers built by two get() calls share one CloudDevice depends only on
  // what this Provider returns.
  private final Provider<CloudDevice> cloudDeviceProvider;

  // Named razerBleManagerProvider but typed Provider<BleProvider>. As a traced example, it is
  // sixth in the fields, the constructor, create() and get(), and its value lands in
  // newInstance()'s sixth parameter, razerBleManager, of type BleProvider.
  private final Provider<BleProvider> razerBleManagerProvider;

  // Position 7. Its name says firmwareManager while its type is ZipFirmwareManagerRepository, and
  // newInstance() receives the value under the name firmwareManager.
  private final Provider<ZipFirmwareManagerRepository> firmwareManagerProvider;

  // Opens a run of disk cache providers at positions 8 to 12; the remaining one,
  // appEnvironmentDiskCacheProvider, sits apart at position 20. The two V2 equalizer caches at
  // positions 10 and 11 have different types, so a swap between them would not compile.
  private final Provider<CloudDeviceDiskCache> cloudDeviceDiskCacheProvider;

  private final Provider<KnownDevicesDiskCache> knownDevicesDiskCacheProvider;

  private final Provider<CloudV2EqualizerListDiskCache> cloudV2EqualizerListDiskCacheProvider;

  private final Provider<CloudV2EqualizerLabelDiskCache> cloudV2EqualizerLabelDiskCacheProvider;

  private final Provider<FirmwareManifestDiskCache> firmwareManifestDiskCacheProvider;

  // Position 13, the last provider before the utility group of CRCUtils, CoroutineScopes,
  // SharedPreferencesUtils and V4ProtocolUtils at positions 14 to 17.
  private final Provider<CFUUpdateManager> cfuUpdateManagerProvider;

  private final Provider<CRCUtils> crcUtilsProvider;

  private final Provider<CoroutineScopes> coroutineScopesProvider;

  private final Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider;

  private final Provider<V4ProtocolUtils> v4ProtocolUtilsProvider;

  // Position 18. PairingHelper and AnalyticsHelper at 18 and 19 have distinct types, so the
  // compiler rejects an exchange of the two in any argument list.
  private final Provider<PairingHelper> pairingHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<AppEnvironmentDiskCache> appEnvironmentDiskCacheProvider;

  // Position 21, resolved just before the ten read/write handler providers that follow.
  private final Provider<MacAddressReader> macAddressReaderProvider;

  // Opens the ten consecutive read/write handler providers at positions 22 to 31. Each has a
  // different declared type, so a swap inside this run fails to compile. Keep them in this order
  // anyway, because the constructor, create() and get() all pass them by position.
  private final Provider<ANCModeReadWriteHandler> ancModeReadWriteHandlerProvider;

  // Named as a V2 equalizer handler but typed BlackSharkV3EqualizerReadWriteHandler. newInstance()
  // takes that same type under the name v2EqualizerReadWriteHandler, so the name and the type
  // disagree in every place it appears.
  private final Provider<BlackSharkV3EqualizerReadWriteHandler> v2EqualizerReadWriteHandlerProvider;

  private final Provider<GameModeReadWriteHandler> gameModeReadWriteHandlerProvider;

  private final Provider<HsAudioReadWriteHandler> hsAudioReadWriteHandlerProvider;

  private final Provider<HsModeReadWriteHandler> hsModeReadWriteHandlerProvider;

  private final Provider<V2MicEqualizerReadWriteHandler> micEqualizerReadWriteHandlerProvider;

  private final Provider<MicSidetoneReadWriteHandler> micSidetoneReadWriteHandlerProvider;

  // Position 29. The name says micState while the type is MicMuteReadWriteHandler, matching
  // micStateProvider at position 49, which is typed MicMuteProvider.
  private final Provider<MicMuteReadWriteHandler> micStateReadWriteHandlerProvider;

  private final Provider<MicPromptStateReadWriteHandler> micPromptStateReadWriteHandlerProvider;

  private final Provider<RollerRoleReadWriteHandler> rollerRoleReadWriteHandlerProvider;

  // Positions 32 and 33 are the firmware version and battery status readers. The serial number
  // reader is one slot later, at 35, with the extra config factory provider between them.
  private final Provider<FirmwareVersionReader> firmwareVersionReaderProvider;

  private final Provider<BatteryStatusReader> batteryStatusReaderProvider;

  // Position 34. This is a Provider of a factory type, so each get() call obtains one
  // ExtraConfigProviderFactory from it and passes that object, not the Provider, to newInstance().
  private final Provider<ExtraConfigProviderFactory> extraConfigProviderFactoryProvider;

  // Typed RazerDeviceSerialNumberReader while the field and the newInstance parameter are both
  // named serialNumberReader.
  private final Provider<RazerDeviceSerialNumberReader> serialNumberReaderProvider;

  // Position 36. From here to the end, most fields drop the usual Provider suffix from their
  // names: firmwareVersionProvider holds a Provider<FirmwareVersionProvider>, so
  // firmwareVersionProvider.get() in get() yields a FirmwareVersionProvider. The one exception in
  // this run is autoSleepReadWriteHandlerProvider at position 39.
  private final Provider<FirmwareVersionProvider> firmwareVersionProvider;

  private final Provider<BatteryProvider> batteryProvider;

  private final Provider<BatteryChargingStatusProvider> batteryChargingStatusProvider;

  // Position 39. This is the only read/write handler provider outside the run at 22 to 31, placed
  // between the battery charging status provider and the auto sleep provider.
  private final Provider<AutoSleepReadWriteHandler> autoSleepReadWriteHandlerProvider;

  private final Provider<AutoSleepProvider> autoSleepProvider;

  // The field is spelled autoStandByProvider while its type is AutoStandbyProvider. The parameter
  // names of the constructor, create() and newInstance() use the same spelling.
  private final Provider<AutoStandbyProvider> autoStandByProvider;

  private final Provider<HsAudioProvider> hsAudioProvider;

  private final Provider<ANCProvider> ancProvider;

  private final Provider<GameModeProvider> gameModeProvider;

  // Position 45. It is typed V2EqualizerProvider, while the handler at position 23 is typed
  // BlackSharkV3EqualizerReadWriteHandler, so the equalizer provider and its handler come from
  // different packages.
  private final Provider<V2EqualizerProvider> equalizerProvider;

  private final Provider<HsModeProvider> hsModeProvider;

  private final Provider<V2MicEqualizerProvider> micEqualizerProvider;

  private final Provider<MicSidetoneProvider> micSidetoneProvider;

  // Position 49. The name says micState while the type is MicMuteProvider, which pairs it with the
  // MicMuteReadWriteHandler held at position 29.
  private final Provider<MicMuteProvider> micStateProvider;

  private final Provider<MicPromptStateProvider> micPromptStateProvider;

  private final Provider<RollerRoleProvider> rollerRoleProvider;

  // Position 52, the final argument in every list. A new dependency appended after it has to be
  // appended at the end of the constructor, create(), get() and newInstance() as well.
  private final Provider<CFUAndDfuProvider> cfuAndDfuProvider;

  // Private, so only create() can call it. It stores the 52 providers without calling any of them
  // and without checking for null. A null provider therefore goes unnoticed until get() calls it,
  // where it throws a NullPointerException before the manager is built.
  private BlackSharkV3T1DeviceManager_Factory(Provider<TextUtils> textUtilsProvider,
      Provider<LocaleUtils> localeUtilsProvider,
      Provider<NavigatorRepository> navigatorRepositoryProvider,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CloudDevice> cloudDeviceProvider, Provider<BleProvider> razerBleManagerProvider,
      Provider<ZipFirmwareManagerRepository> firmwareManagerProvider,
      Provider<CloudDeviceDiskCache> cloudDeviceDiskCacheProvider,
      Provider<KnownDevicesDiskCache> knownDevicesDiskCacheProvider,
      Provider<CloudV2EqualizerListDiskCache> cloudV2EqualizerListDiskCacheProvider,
      Provider<CloudV2EqualizerLabelDiskCache> cloudV2EqualizerLabelDiskCacheProvider,
      Provider<FirmwareManifestDiskCache> firmwareManifestDiskCacheProvider,
      Provider<CFUUpdateManager> cfuUpdateManagerProvider, Provider<CRCUtils> crcUtilsProvider,
      Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider,
      Provider<V4ProtocolUtils> v4ProtocolUtilsProvider,
      Provider<PairingHelper> pairingHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<AppEnvironmentDiskCache> appEnvironmentDiskCacheProvider,
      Provider<MacAddressReader> macAddressReaderProvider,
      Provider<ANCModeReadWriteHandler> ancModeReadWriteHandlerProvider,
      Provider<BlackSharkV3EqualizerReadWriteHandler> v2EqualizerReadWriteHandlerProvider,
      Provider<GameModeReadWriteHandler> gameModeReadWriteHandlerProvider,
      Provider<HsAudioReadWriteHandler> hsAudioReadWriteHandlerProvider,
      Provider<HsModeReadWriteHandler> hsModeReadWriteHandlerProvider,
      Provider<V2MicEqualizerReadWriteHandler> micEqualizerReadWriteHandlerProvider,
      Provider<MicSidetoneReadWriteHandler> micSidetoneReadWriteHandlerProvider,
      Provider<MicMuteReadWriteHandler> micStateReadWriteHandlerProvider,
      Provider<MicPromptStateReadWriteHandler> micPromptStateReadWriteHandlerProvider,
      Provider<RollerRoleReadWriteHandler> rollerRoleReadWriteHandlerProvider,
      Provider<FirmwareVersionReader> firmwareVersionReaderProvider,
      Provider<BatteryStatusReader> batteryStatusReaderProvider,
      Provider<ExtraConfigProviderFactory> extraConfigProviderFactoryProvider,
      Provider<RazerDeviceSerialNumberReader> serialNumberReaderProvider,
      Provider<FirmwareVersionProvider> firmwareVersionProvider,
      Provider<BatteryProvider> batteryProvider,
      Provider<BatteryChargingStatusProvider> batteryChargingStatusProvider,
      Provider<AutoSleepReadWriteHandler> autoSleepReadWriteHandlerProvider,
      Provider<AutoSleepProvider> autoSleepProvider,
      Provider<AutoStandbyProvider> autoStandByProvider, Provider<HsAudioProvider> hsAudioProvider,
      Provider<ANCProvider> ancProvider, Provider<GameModeProvider> gameModeProvider,
      Provider<V2EqualizerProvider> equalizerProvider,
      Provider<HsModeProvider> hsModeProvider,
      Provider<V2MicEqualizerProvider> micEqualizerProvider,
      Provider<MicSidetoneProvider> micSidetoneProvider,
      Provider<MicMuteProvider> micStateProvider,
      Provider<MicPromptStateProvider> micPromptStateProvider,
      Provider<RollerRoleProvider> rollerRoleProvider,
      Provider<CFUAndDfuProvider> cfuAndDfuProvider) {
    // Each assignment copies only the reference to the Provider. Since nothing is resolved here,
    // building the factory touches no dependency. Because every field is final and set exactly
    // once, the stored providers never change for the life of the factory.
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

  // Java evaluates method arguments from left to right, so within one get() call textUtilsProvider
  // is asked first and cfuAndDfuProvider last. A provider that has side effects, or that relies on
  // another having run, sees exactly this order. If one throws, every provider to its right is
  // never called.
  @Override
  public BlackSharkV3T1DeviceManager get() {
    // Every provider is resolved on each call, in the same order as the parameters of newInstance.
    // Each get() therefore builds a new manager. Whether the dependencies inside it are shared
    // with other callers depends only on what each Provider returns. If any provider throws, no
    // manager is built and the exception goes to the caller. The arguments are passed by position,
    // so all of them need to stay in the order newInstance declares.
    return newInstance(textUtilsProvider.get(), localeUtilsProvider.get(), navigatorRepositoryProvider.get(), dataRepositoryProvider.get(), cloudDeviceProvider.get(), razerBleManagerProvider.get(), firmwareManagerProvider.get(), cloudDeviceDiskCacheProvider.get(), knownDevicesDiskCacheProvider.get(), cloudV2EqualizerListDiskCacheProvider.get(), cloudV2EqualizerLabelDiskCacheProvider.get(), firmwareManifestDiskCacheProvider.get(), cfuUpdateManagerProvider.get(), crcUtilsProvider.get(), coroutineScopesProvider.get(), sharedPreferencesUtilsProvider.get(), v4ProtocolUtilsProvider.get(), pairingHelperProvider.get(), analyticsHelperProvider.get(), appEnvironmentDiskCacheProvider.get(), macAddressReaderProvider.get(), ancModeReadWriteHandlerProvider.get(), v2EqualizerReadWriteHandlerProvider.get(), gameModeReadWriteHandlerProvider.get(), hsAudioReadWriteHandlerProvider.get(), hsModeReadWriteHandlerProvider.get(), micEqualizerReadWriteHandlerProvider.get(), micSidetoneReadWriteHandlerProvider.get(), micStateReadWriteHandlerProvider.get(), micPromptStateReadWriteHandlerProvider.get(), rollerRoleReadWriteHandlerProvider.get(), firmwareVersionReaderProvider.get(), batteryStatusReaderProvider.get(), extraConfigProviderFactoryProvider.get(), serialNumberReaderProvider.get(), firmwareVersionProvider.get(), batteryProvider.get(), batteryChargingStatusProvider.get(), autoSleepReadWriteHandlerProvider.get(), autoSleepProvider.get(), autoStandByProvider.get(), hsAudioProvider.get(), ancProvider.get(), gameModeProvider.get(), equalizerProvider.get(), hsModeProvider.get(), micEqualizerProvider.get(), micSidetoneProvider.get(), micStateProvider.get(), micPromptStateProvider.get(), rollerRoleProvider.get(), cfuAndDfuProvider.get());
  }

  // Returns a new factory on every call, with no caching. It only stores the providers, so no
  // manager exists until get() is called on the result. Its parameters have the same names and
  // order as the private constructor, which it calls unchanged.
  public static BlackSharkV3T1DeviceManager_Factory create(
      Provider<TextUtils> textUtilsProvider, Provider<LocaleUtils> localeUtilsProvider,
      Provider<NavigatorRepository> navigatorRepositoryProvider,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CloudDevice> cloudDeviceProvider, Provider<BleProvider> razerBleManagerProvider,
      Provider<ZipFirmwareManagerRepository> firmwareManagerProvider,
      Provider<CloudDeviceDiskCache> cloudDeviceDiskCacheProvider,
      Provider<KnownDevicesDiskCache> knownDevicesDiskCacheProvider,
      Provider<CloudV2EqualizerListDiskCache> cloudV2EqualizerListDiskCacheProvider,
      Provider<CloudV2EqualizerLabelDiskCache> cloudV2EqualizerLabelDiskCacheProvider,
      Provider<FirmwareManifestDiskCache> firmwareManifestDiskCacheProvider,
      Provider<CFUUpdateManager> cfuUpdateManagerProvider,
      Provider<CRCUtils> crcUtilsProvider, Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider,
      Provider<V4ProtocolUtils> v4ProtocolUtilsProvider,
      Provider<PairingHelper> pairingHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<AppEnvironmentDiskCache> appEnvironmentDiskCacheProvider,
      Provider<MacAddressReader> macAddressReaderProvider,
      Provider<ANCModeReadWriteHandler> ancModeReadWriteHandlerProvider,
      Provider<BlackSharkV3EqualizerReadWriteHandler> v2EqualizerReadWriteHandlerProvider,
      Provider<GameModeReadWriteHandler> gameModeReadWriteHandlerProvider,
      Provider<HsAudioReadWriteHandler> hsAudioReadWriteHandlerProvider,
      Provider<HsModeReadWriteHandler> hsModeReadWriteHandlerProvider,
      Provider<V2MicEqualizerReadWriteHandler> micEqualizerReadWriteHandlerProvider,
      Provider<MicSidetoneReadWriteHandler> micSidetoneReadWriteHandlerProvider,
      Provider<MicMuteReadWriteHandler> micStateReadWriteHandlerProvider,
      Provider<MicPromptStateReadWriteHandler> micPromptStateReadWriteHandlerProvider,
      Provider<RollerRoleReadWriteHandler> rollerRoleReadWriteHandlerProvider,
      Provider<FirmwareVersionReader> firmwareVersionReaderProvider,
      Provider<BatteryStatusReader> batteryStatusReaderProvider,
      Provider<ExtraConfigProviderFactory> extraConfigProviderFactoryProvider,
      Provider<RazerDeviceSerialNumberReader> serialNumberReaderProvider,
      Provider<FirmwareVersionProvider> firmwareVersionProvider,
      Provider<BatteryProvider> batteryProvider,
      Provider<BatteryChargingStatusProvider> batteryChargingStatusProvider,
      Provider<AutoSleepReadWriteHandler> autoSleepReadWriteHandlerProvider,
      Provider<AutoSleepProvider> autoSleepProvider,
      Provider<AutoStandbyProvider> autoStandByProvider, Provider<HsAudioProvider> hsAudioProvider,
      Provider<ANCProvider> ancProvider, Provider<GameModeProvider> gameModeProvider,
      Provider<V2EqualizerProvider> equalizerProvider,
      Provider<HsModeProvider> hsModeProvider,
      Provider<V2MicEqualizerProvider> micEqualizerProvider,
      Provider<MicSidetoneProvider> micSidetoneProvider,
      Provider<MicMuteProvider> micStateProvider,
      Provider<MicPromptStateProvider> micPromptStateProvider,
      Provider<RollerRoleProvider> rollerRoleProvider,
      Provider<CFUAndDfuProvider> cfuAndDfuProvider) {
    // The arguments are passed by position into a constructor whose parameter list matches this
    // one name for name, so the two signatures have to change together.
    return new BlackSharkV3T1DeviceManager_Factory(textUtilsProvider, localeUtilsProvider, navigatorRepositoryProvider, dataRepositoryProvider, cloudDeviceProvider, razerBleManagerProvider, firmwareManagerProvider, cloudDeviceDiskCacheProvider, knownDevicesDiskCacheProvider, cloudV2EqualizerListDiskCacheProvider, cloudV2EqualizerLabelDiskCacheProvider, firmwareManifestDiskCacheProvider, cfuUpdateManagerProvider, crcUtilsProvider, coroutineScopesProvider, sharedPreferencesUtilsProvider, v4ProtocolUtilsProvider, pairingHelperProvider, analyticsHelperProvider, appEnvironmentDiskCacheProvider, macAddressReaderProvider, ancModeReadWriteHandlerProvider, v2EqualizerReadWriteHandlerProvider, gameModeReadWriteHandlerProvider, hsAudioReadWriteHandlerProvider, hsModeReadWriteHandlerProvider, micEqualizerReadWriteHandlerProvider, micSidetoneReadWriteHandlerProvider, micStateReadWriteHandlerProvider, micPromptStateReadWriteHandlerProvider, rollerRoleReadWriteHandlerProvider, firmwareVersionReaderProvider, batteryStatusReaderProvider, extraConfigProviderFactoryProvider, serialNumberReaderProvider, firmwareVersionProvider, batteryProvider, batteryChargingStatusProvider, autoSleepReadWriteHandlerProvider, autoSleepProvider, autoStandByProvider, hsAudioProvider, ancProvider, gameModeProvider, equalizerProvider, hsModeProvider, micEqualizerProvider, micSidetoneProvider, micStateProvider, micPromptStateProvider, rollerRoleProvider, cfuAndDfuProvider);
  }

  // A plain static constructor call with no caching, so each call returns a distinct manager. It
  // checks no argument for null, so what happens with a null depends on the manager's constructor.
  // get() reaches the manager only through this method, so a change to how the manager is built
  // lands here and covers both get() and direct callers.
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
    // The manager builds its shared handlers and providers as the T2 manager does; of the rest it
    // takes the ANC handler and provider.
    return new BlackSharkV3T1DeviceManager(textUtils, localeUtils, navigatorRepository, dataRepository, cloudDevice, razerBleManager, firmwareManager, cloudDeviceDiskCache, knownDevicesDiskCache, cloudV2EqualizerListDiskCache, cloudV2EqualizerLabelDiskCache, firmwareManifestDiskCache, cfuUpdateManager, crcUtils, coroutineScopes, sharedPreferencesUtils, v4ProtocolUtils, pairingHelper, analyticsHelper, appEnvironmentDiskCache, extraConfigProviderFactory, ancModeReadWriteHandler, ancProvider);
  }
}
