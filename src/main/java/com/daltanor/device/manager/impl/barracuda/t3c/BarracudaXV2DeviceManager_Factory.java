/*
 * Supplies BarracudaXV2DeviceManager instances to Dagger's object graph by resolving forty-one
 * dependencies on demand. create stores one raw Provider handle per dependency through the private
 * constructor. get() pulls a value from every handle, casts each one to the matching newInstance
 * parameter type, and newInstance passes them unchanged to the manager's constructor. The inputs
 * mix BLE access, CRC and protocol helpers, disk caches and read/write handlers with feature
 * objects for battery, chroma, equalizer, firmware and others. The factory holds nothing but the
 * handles and keeps no built manager.
 */
package com.daltanor.device.manager.impl.barracuda.t3c;

import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager;
import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.bluetooth.data.datasource.common.reader.MacAddressReader;
import com.daltanor.bluetooth.utils.CRCUtils;
import com.daltanor.bluetooth.utils.V4ProtocolUtils;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.domain.repository.NavigatorRepository;
import com.daltanor.common.utils.ColorUtils;
import com.daltanor.common.utils.PairingHelper;
import com.daltanor.common.utils.SharedPreferencesUtils;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.device.manager.AutoStandbyProvider;
import com.daltanor.device.manager.ExtraConfigProviderFactory;
import com.daltanor.device.manager.battery.BatteryProvider;
import com.daltanor.device.manager.battery.BatteryStatusReader;
import com.daltanor.device.manager.batterycharging.BatteryChargingStatusProvider;
import com.daltanor.device.manager.cfu.CFUAndDfuProvider;
import com.daltanor.device.manager.chroma.ChromaEffectReadWriteHandler;
import com.daltanor.device.manager.chroma.ChromaModeHelper;
import com.daltanor.device.manager.chroma.ChromaProvider;
import com.daltanor.device.manager.customequalizer.CustomEqualizerProvider;
import com.daltanor.device.manager.customequalizer.CustomEqualizerReadWriteHandler;
import com.daltanor.device.manager.donotdisturb.DNDModeProvider;
import com.daltanor.device.manager.donotdisturb.DNDModeReadWriteHandler;
import com.daltanor.device.manager.equalizer.EqualizerProvider;
import com.daltanor.device.manager.firmwareversion.FirmwareVersionProvider;
import com.daltanor.device.manager.firmwareversion.FirmwareVersionReader;
import com.daltanor.device.manager.gamemode.GameModeProvider;
import com.daltanor.device.manager.gamemode.GameModeReadWriteHandler;
import com.daltanor.device.manager.quickconnect.QuickConnectProvider;
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReader;
import com.daltanor.device.utils.AnalyticsHelper;
import com.daltanor.domain.model.cloudmanifest.CloudDevice;
import com.daltanor.domain.repository.DataRepository;
import com.daltanor.domain.repository.ZipFirmwareManagerRepository;
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache;
import com.daltanor.domain.repository.disk.ChromaColorListDiskCache;
import com.daltanor.domain.repository.disk.ChromaConfigDiskCache;
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache;
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache;
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache;

import dagger.internal.Provider;

/**
 * Implements the raw Provider type, so get() can declare the narrower BarracudaXV2DeviceManager
 * return type, while callers that hold it as a plain Provider see Object.
 */
public final class BarracudaXV2DeviceManager_Factory implements Provider {
  private final Provider textUtilsProvider;

  private final Provider navigatorRepositoryProvider;

  private final Provider dataRepositoryProvider;

  /**
   * Unlike most handles here, this one yields a CloudDevice model object rather than a helper. The
   * cast in get() throws ClassCastException if the handle returns anything else.
   */
  private final Provider cloudDeviceProvider;

  private final Provider crcUtilsProvider;

  /**
   * Its value is cast to BleProvider and passed as the manager's BLE access object, although the
   * field name suggests another type. When editing, match this handle by position, not by name.
   */
  private final Provider razerBleManagerProvider;

  /**
   * Its value is cast to ZipFirmwareManagerRepository; the short name firmwareManager does not
   * show that repository type.
   */
  private final Provider firmwareManagerProvider;

  private final Provider knownDevicesDiskCacheProvider;

  private final Provider cloudDeviceDiskCacheProvider;

  private final Provider firmwareManifestDiskCacheProvider;

  private final Provider chromaConfigDiskCacheProvider;

  /**
   * The chroma disk caches, mode helper and colour utilities also appear in
   * BarracudaXV2ChromaProviderImpl_Factory. Here they reach the manager through this factory's own
   * handles, separately from the chromaProvider handle below.
   */
  private final Provider chromaColorListDiskCacheProvider;

  private final Provider chromaModeHelperProvider;

  private final Provider colorUtilsProvider;

  private final Provider coroutineScopesProvider;

  /**
   * CFU appears twice: as this CFUUpdateManager and as the CFUAndDfuProvider further down. Both
   * are separate dependencies, and both reach the manager.
   */
  private final Provider cfuUpdateManagerProvider;

  private final Provider sharedPreferencesUtilsProvider;

  private final Provider pairingHelperProvider;

  private final Provider v4ProtocolUtilsProvider;

  private final Provider analyticsHelperProvider;

  private final Provider appEnvironmentDiskCacheProvider;

  private final Provider macAddressReaderProvider;

  private final Provider dndModeReadWriteHandlerProvider;

  /**
   * The game mode read/write handler and gameModeProvider are two separate dependencies, and both
   * are passed on. DND mode follows the same handler-plus-provider pairing, and custom equalizer
   * and chroma each also come with their own read/write handler.
   */
  private final Provider gameModeReadWriteHandlerProvider;

  /**
   * Firmware version arrives in two forms: this reader and, further down, firmwareVersionProvider.
   * Battery likewise has batteryStatusReader and batteryProvider, and the manager receives both of
   * each pair.
   */
  private final Provider firmwareVersionReaderProvider;

  private final Provider serialNumberReaderProvider;

  private final Provider chromaEffectReadWriteHandlerProvider;

  private final Provider customEqualizerReadWriteHandlerProvider;

  /**
   * This field, like firmwareVersionProvider, batteryProvider and chromaProvider, is a Dagger
   * handle whose get() returns a feature object whose type name also ends in Provider. The handle
   * and the object it yields are different things.
   */
  private final Provider customEqualizerProvider;

  private final Provider batteryStatusReaderProvider;

  /**
   * Yields an ExtraConfigProviderFactory, which is handed to the manager as a dependency; this
   * class never calls it.
   */
  private final Provider extraConfigProviderFactoryProvider;

  private final Provider firmwareVersionProvider;

  private final Provider batteryProvider;

  private final Provider autoStandByProvider;

  private final Provider gameModeProvider;

  private final Provider dndModeProvider;

  private final Provider quickConnectProvider;

  private final Provider cfuAndDfuProvider;

  /**
   * newInstance types this as the ChromaProvider interface, so the cast in get() accepts whatever
   * implementation the graph supplies.
   */
  private final Provider chromaProvider;

  private final Provider equalizerProvider;

  /**
   * This dependency is last in every parameter list. A new dependency added after it must be
   * appended at the end of the private constructor, create, the casts in get() and newInstance
   * alike, so that positions stay aligned.
   */
  private final Provider batteryChargingStatusProvider;

  /**
   * Private, so create is the only way to build this factory. Each argument is stored as given,
   * without checks, so a null handle only shows up as a NullPointerException when get() calls it.
   */
  private BarracudaXV2DeviceManager_Factory(Provider textUtilsProvider,
      Provider navigatorRepositoryProvider,
      Provider dataRepositoryProvider, Provider cloudDeviceProvider,
      Provider crcUtilsProvider, Provider razerBleManagerProvider,
      Provider firmwareManagerProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider chromaConfigDiskCacheProvider,
      Provider chromaColorListDiskCacheProvider,
      Provider chromaModeHelperProvider,
      Provider colorUtilsProvider, Provider coroutineScopesProvider,
      Provider cfuUpdateManagerProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider pairingHelperProvider,
      Provider v4ProtocolUtilsProvider,
      Provider analyticsHelperProvider,
      Provider appEnvironmentDiskCacheProvider,
      Provider macAddressReaderProvider,
      Provider dndModeReadWriteHandlerProvider,
      Provider gameModeReadWriteHandlerProvider,
      Provider firmwareVersionReaderProvider,
      Provider serialNumberReaderProvider,
      Provider chromaEffectReadWriteHandlerProvider,
      Provider customEqualizerReadWriteHandlerProvider,
      Provider customEqualizerProvider,
      Provider batteryStatusReaderProvider,
      Provider extraConfigProviderFactoryProvider,
      Provider firmwareVersionProvider,
      Provider batteryProvider,
      Provider autoStandByProvider,
      Provider gameModeProvider, Provider dndModeProvider,
      Provider quickConnectProvider,
      Provider cfuAndDfuProvider, Provider chromaProvider,
      Provider equalizerProvider,
      Provider batteryChargingStatusProvider) {
    // These lines only store handles, and no handle's get() runs here. Building the factory
    // therefore resolves none of the forty-one dependencies.
    this.textUtilsProvider = textUtilsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.cloudDeviceProvider = cloudDeviceProvider;
    this.crcUtilsProvider = crcUtilsProvider;
    this.razerBleManagerProvider = razerBleManagerProvider;
    this.firmwareManagerProvider = firmwareManagerProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.firmwareManifestDiskCacheProvider = firmwareManifestDiskCacheProvider;
    this.chromaConfigDiskCacheProvider = chromaConfigDiskCacheProvider;
    this.chromaColorListDiskCacheProvider = chromaColorListDiskCacheProvider;
    this.chromaModeHelperProvider = chromaModeHelperProvider;
    this.colorUtilsProvider = colorUtilsProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.cfuUpdateManagerProvider = cfuUpdateManagerProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
    this.pairingHelperProvider = pairingHelperProvider;
    this.v4ProtocolUtilsProvider = v4ProtocolUtilsProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.appEnvironmentDiskCacheProvider = appEnvironmentDiskCacheProvider;
    this.macAddressReaderProvider = macAddressReaderProvider;
    this.dndModeReadWriteHandlerProvider = dndModeReadWriteHandlerProvider;
    this.gameModeReadWriteHandlerProvider = gameModeReadWriteHandlerProvider;
    this.firmwareVersionReaderProvider = firmwareVersionReaderProvider;
    this.serialNumberReaderProvider = serialNumberReaderProvider;
    this.chromaEffectReadWriteHandlerProvider = chromaEffectReadWriteHandlerProvider;
    this.customEqualizerReadWriteHandlerProvider = customEqualizerReadWriteHandlerProvider;
    this.customEqualizerProvider = customEqualizerProvider;
    this.batteryStatusReaderProvider = batteryStatusReaderProvider;
    this.extraConfigProviderFactoryProvider = extraConfigProviderFactoryProvider;
    this.firmwareVersionProvider = firmwareVersionProvider;
    this.batteryProvider = batteryProvider;
    this.autoStandByProvider = autoStandByProvider;
    this.gameModeProvider = gameModeProvider;
    this.dndModeProvider = dndModeProvider;
    this.quickConnectProvider = quickConnectProvider;
    this.cfuAndDfuProvider = cfuAndDfuProvider;
    this.chromaProvider = chromaProvider;
    this.equalizerProvider = equalizerProvider;
    this.batteryChargingStatusProvider = batteryChargingStatusProvider;
  }

  @Override
  public BarracudaXV2DeviceManager get() {
    // Each call asks all forty-one handles for a value, left to right in argument order, and
    // builds a new manager. Whether two managers share a dependency such as the BLE object depends
    // on how each handle behaves, not on this factory. If any handle throws or yields the wrong
    // type, the later handles are not queried and no manager is built.
    return newInstance((TextUtils) textUtilsProvider.get(), (NavigatorRepository) navigatorRepositoryProvider.get(), (DataRepository) dataRepositoryProvider.get(), (CloudDevice) cloudDeviceProvider.get(), (CRCUtils) crcUtilsProvider.get(), (BleProvider) razerBleManagerProvider.get(), (ZipFirmwareManagerRepository) firmwareManagerProvider.get(), (KnownDevicesDiskCache) knownDevicesDiskCacheProvider.get(), (CloudDeviceDiskCache) cloudDeviceDiskCacheProvider.get(), (FirmwareManifestDiskCache) firmwareManifestDiskCacheProvider.get(), (ChromaConfigDiskCache) chromaConfigDiskCacheProvider.get(), (ChromaColorListDiskCache) chromaColorListDiskCacheProvider.get(), (ChromaModeHelper) chromaModeHelperProvider.get(), (ColorUtils) colorUtilsProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (CFUUpdateManager) cfuUpdateManagerProvider.get(), (SharedPreferencesUtils) sharedPreferencesUtilsProvider.get(), (PairingHelper) pairingHelperProvider.get(), (V4ProtocolUtils) v4ProtocolUtilsProvider.get(), (AnalyticsHelper) analyticsHelperProvider.get(), (AppEnvironmentDiskCache) appEnvironmentDiskCacheProvider.get(), (MacAddressReader) macAddressReaderProvider.get(), (DNDModeReadWriteHandler) dndModeReadWriteHandlerProvider.get(), (GameModeReadWriteHandler) gameModeReadWriteHandlerProvider.get(), (FirmwareVersionReader) firmwareVersionReaderProvider.get(), (RazerDeviceSerialNumberReader) serialNumberReaderProvider.get(), (ChromaEffectReadWriteHandler) chromaEffectReadWriteHandlerProvider.get(), (CustomEqualizerReadWriteHandler) customEqualizerReadWriteHandlerProvider.get(), (CustomEqualizerProvider) customEqualizerProvider.get(), (BatteryStatusReader) batteryStatusReaderProvider.get(), (ExtraConfigProviderFactory) extraConfigProviderFactoryProvider.get(), (FirmwareVersionProvider) firmwareVersionProvider.get(), (BatteryProvider) batteryProvider.get(), (AutoStandbyProvider) autoStandByProvider.get(), (GameModeProvider) gameModeProvider.get(), (DNDModeProvider) dndModeProvider.get(), (QuickConnectProvider) quickConnectProvider.get(), (CFUAndDfuProvider) cfuAndDfuProvider.get(), (ChromaProvider) chromaProvider.get(), (EqualizerProvider) equalizerProvider.get(), (BatteryChargingStatusProvider) batteryChargingStatusProvider.get());
  }

  /**
   * Every parameter is a Provider, so the compiler cannot catch a reordering. This list, the
   * private constructor and the casts in get() must stay in the same order, or a provider will be
   * cast to the type of its neighbour and fail at runtime.
   */
  public static BarracudaXV2DeviceManager_Factory create(Provider textUtilsProvider,
      Provider navigatorRepositoryProvider,
      Provider dataRepositoryProvider, Provider cloudDeviceProvider,
      Provider crcUtilsProvider, Provider razerBleManagerProvider,
      Provider firmwareManagerProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider chromaConfigDiskCacheProvider,
      Provider chromaColorListDiskCacheProvider,
      Provider chromaModeHelperProvider,
      Provider colorUtilsProvider, Provider coroutineScopesProvider,
      Provider cfuUpdateManagerProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider pairingHelperProvider,
      Provider v4ProtocolUtilsProvider,
      Provider analyticsHelperProvider,
      Provider appEnvironmentDiskCacheProvider,
      Provider macAddressReaderProvider,
      Provider dndModeReadWriteHandlerProvider,
      Provider gameModeReadWriteHandlerProvider,
      Provider firmwareVersionReaderProvider,
      Provider serialNumberReaderProvider,
      Provider chromaEffectReadWriteHandlerProvider,
      Provider customEqualizerReadWriteHandlerProvider,
      Provider customEqualizerProvider,
      Provider batteryStatusReaderProvider,
      Provider extraConfigProviderFactoryProvider,
      Provider firmwareVersionProvider,
      Provider batteryProvider,
      Provider autoStandByProvider,
      Provider gameModeProvider, Provider dndModeProvider,
      Provider quickConnectProvider,
      Provider cfuAndDfuProvider, Provider chromaProvider,
      Provider equalizerProvider,
      Provider batteryChargingStatusProvider) {
    // Forwards the handles in the same order as its own parameters; nothing is resolved until
    // get() is called on the result.
    return new BarracudaXV2DeviceManager_Factory(textUtilsProvider, navigatorRepositoryProvider, dataRepositoryProvider, cloudDeviceProvider, crcUtilsProvider, razerBleManagerProvider, firmwareManagerProvider, knownDevicesDiskCacheProvider, cloudDeviceDiskCacheProvider, firmwareManifestDiskCacheProvider, chromaConfigDiskCacheProvider, chromaColorListDiskCacheProvider, chromaModeHelperProvider, colorUtilsProvider, coroutineScopesProvider, cfuUpdateManagerProvider, sharedPreferencesUtilsProvider, pairingHelperProvider, v4ProtocolUtilsProvider, analyticsHelperProvider, appEnvironmentDiskCacheProvider, macAddressReaderProvider, dndModeReadWriteHandlerProvider, gameModeReadWriteHandlerProvider, firmwareVersionReaderProvider, serialNumberReaderProvider, chromaEffectReadWriteHandlerProvider, customEqualizerReadWriteHandlerProvider, customEqualizerProvider, batteryStatusReaderProvider, extraConfigProviderFactoryProvider, firmwareVersionProvider, batteryProvider, autoStandByProvider, gameModeProvider, dndModeProvider, quickConnectProvider, cfuAndDfuProvider, chromaProvider, equalizerProvider, batteryChargingStatusProvider);
  }

  /**
   * Takes already-built objects, so a caller that has them can construct the manager without any
   * handles. It adds no checks, so a null argument goes straight to the manager's constructor.
   */
  public static BarracudaXV2DeviceManager newInstance(TextUtils textUtils,
      NavigatorRepository navigatorRepository, DataRepository dataRepository,
      CloudDevice cloudDevice, CRCUtils crcUtils, BleProvider razerBleManager,
      ZipFirmwareManagerRepository firmwareManager, KnownDevicesDiskCache knownDevicesDiskCache,
      CloudDeviceDiskCache cloudDeviceDiskCache,
      FirmwareManifestDiskCache firmwareManifestDiskCache,
      ChromaConfigDiskCache chromaConfigDiskCache,
      ChromaColorListDiskCache chromaColorListDiskCache, ChromaModeHelper chromaModeHelper,
      ColorUtils colorUtils, CoroutineScopes coroutineScopes, CFUUpdateManager cfuUpdateManager,
      SharedPreferencesUtils sharedPreferencesUtils, PairingHelper pairingHelper,
      V4ProtocolUtils v4ProtocolUtils, AnalyticsHelper analyticsHelper,
      AppEnvironmentDiskCache appEnvironmentDiskCache, MacAddressReader macAddressReader,
      DNDModeReadWriteHandler dndModeReadWriteHandler,
      GameModeReadWriteHandler gameModeReadWriteHandler,
      FirmwareVersionReader firmwareVersionReader,
      RazerDeviceSerialNumberReader serialNumberReader,
      ChromaEffectReadWriteHandler chromaEffectReadWriteHandler,
      CustomEqualizerReadWriteHandler customEqualizerReadWriteHandler,
      CustomEqualizerProvider customEqualizerProvider, BatteryStatusReader batteryStatusReader,
      ExtraConfigProviderFactory extraConfigProviderFactory,
      FirmwareVersionProvider firmwareVersionProvider, BatteryProvider batteryProvider,
      AutoStandbyProvider autoStandByProvider, GameModeProvider gameModeProvider,
      DNDModeProvider dndModeProvider, QuickConnectProvider quickConnectProvider,
      CFUAndDfuProvider cfuAndDfuProvider, ChromaProvider chromaProvider,
      EqualizerProvider equalizerProvider,
      BatteryChargingStatusProvider batteryChargingStatusProvider) {
    // This is the only place this class constructs the manager, and both get() and direct callers
    // pass through here. A change to the manager's constructor therefore needs matching changes
    // here, in the casts in get(), in create and in the private constructor.
    return new BarracudaXV2DeviceManager(textUtils, navigatorRepository, dataRepository, cloudDevice, crcUtils, razerBleManager, firmwareManager, knownDevicesDiskCache, cloudDeviceDiskCache, firmwareManifestDiskCache, chromaConfigDiskCache, chromaColorListDiskCache, chromaModeHelper, colorUtils, coroutineScopes, cfuUpdateManager, sharedPreferencesUtils, pairingHelper, v4ProtocolUtils, analyticsHelper, appEnvironmentDiskCache, macAddressReader, dndModeReadWriteHandler, gameModeReadWriteHandler, firmwareVersionReader, serialNumberReader, chromaEffectReadWriteHandler, customEqualizerReadWriteHandler, customEqualizerProvider, batteryStatusReader, extraConfigProviderFactory, firmwareVersionProvider, batteryProvider, autoStandByProvider, gameModeProvider, dndModeProvider, quickConnectProvider, cfuAndDfuProvider, chromaProvider, equalizerProvider, batteryChargingStatusProvider);
  }
}
