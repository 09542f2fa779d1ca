/*
 * Turns a set of dependency suppliers into a ready device manager in three steps. The static
 * create method only stores the suppliers in final fields. get then asks every supplier for its
 * object and casts it to the type its slot expects. newInstance hands the typed objects to the
 * device manager constructor. The stored suppliers are the only state: they are fixed once create
 * returns and read on every get, and each get runs all suppliers again and yields a fresh manager.
 */
package com.daltanor.device.manager.impl.kaira;

import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager;
import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.bluetooth.utils.CRCUtils;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.domain.repository.NavigatorRepository;
import com.daltanor.common.utils.ClassicMacUtils;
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
import com.daltanor.device.manager.quickconnect.QuickConnectReadWriteHandler;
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
 * Factory that builds a KairaProHSDeviceManager from 41 injected suppliers. Every dependency is
 * held as an untyped Provider, so the compiler cannot check that each supplier yields the type
 * its slot expects. Any mismatch only shows up as a ClassCastException when get runs, not when the
 * factory is wired.
 */
public final class KairaProHSDeviceManager_Factory implements Provider {
  /**
   * The order in which the fields are declared has no effect on behavior; only the positional
   * order shared by the constructor, create, get and newInstance matters. This slot is first in
   * all four and feeds the TextUtils argument.
   */
  private final Provider textUtilsProvider;

  private final Provider navigatorRepositoryProvider;

  private final Provider dataRepositoryProvider;

  /**
   * Unlike most slots, this supplier yields a CloudDevice model object rather than a helper, cache
   * or repository, so get passes on whatever device record the supplier returns at that call.
   */
  private final Provider cloudDeviceProvider;

  private final Provider crcUtilsProvider;

  /**
   * The field name and the type get casts to differ: its object must be a BleProvider. Pick the
   * supplier for this slot by the cast in get, not by the field name.
   */
  private final Provider razerBleManagerProvider;

  /**
   * Cast in get to ZipFirmwareManagerRepository; as with the BLE slot, the cast type, not the
   * field name, decides which supplier fits here.
   */
  private final Provider firmwareManagerProvider;

  private final Provider knownDevicesDiskCacheProvider;

  private final Provider cloudDeviceDiskCacheProvider;

  private final Provider firmwareManifestDiskCacheProvider;

  private final Provider chromaConfigDiskCacheProvider;

  private final Provider chromaColorListDiskCacheProvider;

  private final Provider chromaModeHelperProvider;

  private final Provider colorUtilsProvider;

  private final Provider coroutineScopesProvider;

  private final Provider cfuUpdateManagerProvider;

  private final Provider sharedPreferencesUtilsProvider;

  private final Provider classicMacUtilsProvider;

  private final Provider pairingHelperProvider;

  private final Provider analyticsHelperProvider;

  private final Provider appEnvironmentDiskCacheProvider;

  /**
   * The read-write handler suppliers fill slots 22 to 25, while the quick-connect handler sits
   * later among the feature providers; both groups must keep these exact positions in every list.
   */
  private final Provider dndModeReadWriteHandlerProvider;

  private final Provider gameModeReadWriteHandlerProvider;

  private final Provider chromaEffectReadWriteHandlerProvider;

  private final Provider customEqualizerReadWriteHandlerProvider;

  /**
   * Cast in get to the device serial number reader type; the field name is shorter than that
   * type's name, so search by the cast when tracing this slot.
   */
  private final Provider serialNumberReaderProvider;

  private final Provider firmwareVersionReaderProvider;

  private final Provider batteryStatusReaderProvider;

  /**
   * Yields an ExtraConfigProviderFactory object, so this is a supplier of a factory; the factory
   * object itself is what the manager receives, not anything it builds.
   */
  private final Provider extraConfigProviderFactoryProvider;

  /**
   * From here to the end, the fields ending in Provider are dagger suppliers whose objects also
   * have types ending in Provider. Calling get on this field returns the FirmwareVersionProvider
   * object that the manager receives.
   */
  private final Provider firmwareVersionProvider;

  private final Provider batteryProvider;

  /**
   * The field is spelled autoStandByProvider with a capital B, while the matching newInstance
   * parameter is autoStandbyProvider, so a text search for one spelling misses the other.
   */
  private final Provider autoStandByProvider;

  private final Provider gameModeProvider;

  private final Provider dndModeProvider;

  /**
   * Slot 35 holds the quick-connect read-write handler even though it is not grouped with the
   * handlers in slots 22 to 25. Moving it would require the same change in the constructor,
   * create, get, newInstance and the device manager constructor.
   */
  private final Provider quickConnectReadWriteHandlerProvider;

  private final Provider quickConnectProvider;

  private final Provider cfuAndDfuProvider;

  /**
   * Worked case for the cast check: suppose create received the battery supplier in this slot. get
   * would then cast a BatteryProvider to EqualizerProvider and throw ClassCastException. If that
   * object also implemented EqualizerProvider, the wrong object would reach the constructor with
   * no error.
   */
  private final Provider equalizerProvider;

  private final Provider customEqualizerProvider;

  private final Provider chromaProvider;

  /**
   * Last of the 41 slots; it is the final argument in create, in get, in newInstance and in the
   * device manager constructor.
   */
  private final Provider batteryChargingStatusProvider;

  /**
   * The constructor is private, so create is the only way to get an instance. The parameter order
   * here, in create, in get and in newInstance must stay identical. All 41 parameters share the
   * type Provider, so swapping two of them still compiles. Because every slot expects a distinct
   * type, a swap then fails at the cast in get.
   */
  private KairaProHSDeviceManager_Factory(Provider textUtilsProvider,
      Provider navigatorRepositoryProvider,
      Provider dataRepositoryProvider,
      Provider cloudDeviceProvider, Provider crcUtilsProvider,
      Provider razerBleManagerProvider,
      Provider firmwareManagerProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider chromaConfigDiskCacheProvider,
      Provider chromaColorListDiskCacheProvider,
      Provider chromaModeHelperProvider,
      Provider colorUtilsProvider,
      Provider coroutineScopesProvider,
      Provider cfuUpdateManagerProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider classicMacUtilsProvider,
      Provider pairingHelperProvider,
      Provider analyticsHelperProvider,
      Provider appEnvironmentDiskCacheProvider,
      Provider dndModeReadWriteHandlerProvider,
      Provider gameModeReadWriteHandlerProvider,
      Provider chromaEffectReadWriteHandlerProvider,
      Provider customEqualizerReadWriteHandlerProvider,
      Provider serialNumberReaderProvider,
      Provider firmwareVersionReaderProvider,
      Provider batteryStatusReaderProvider,
      Provider extraConfigProviderFactoryProvider,
      Provider firmwareVersionProvider,
      Provider batteryProvider,
      Provider autoStandByProvider,
      Provider gameModeProvider, Provider dndModeProvider,
      Provider quickConnectReadWriteHandlerProvider,
      Provider quickConnectProvider,
      Provider cfuAndDfuProvider,
      Provider equalizerProvider,
      Provider customEqualizerProvider,
      Provider chromaProvider,
      Provider batteryChargingStatusProvider) {
    // Each assignment stores the supplier reference unchanged. A null supplier is accepted here
    // and only fails with NullPointerException when get calls it, so a wiring gap shows up at
    // first use rather than in create.
    this.textUtilsProvider = textUtilsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.cloudDeviceProvider = cloudDeviceProvider;
    this.crcUtilsProvider = crcUtilsProvider;
    // The BLE supplier is only stored; nothing is asked of it until get runs.
    this.razerBleManagerProvider = razerBleManagerProvider;
    this.firmwareManagerProvider = firmwareManagerProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.firmwareManifestDiskCacheProvider = firmwareManifestDiskCacheProvider;
    this.chromaConfigDiskCacheProvider = chromaConfigDiskCacheProvider;
    this.chromaColorListDiskCacheProvider = chromaColorListDiskCacheProvider;
    this.chromaModeHelperProvider = chromaModeHelperProvider;
    this.colorUtilsProvider = colorUtilsProvider;
    // Stored as a supplier, so the CoroutineScopes object a manager receives is whatever the
    // supplier returns on that get call. It may or may not be the same instance across calls.
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.cfuUpdateManagerProvider = cfuUpdateManagerProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
    this.classicMacUtilsProvider = classicMacUtilsProvider;
    this.pairingHelperProvider = pairingHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.appEnvironmentDiskCacheProvider = appEnvironmentDiskCacheProvider;
    this.dndModeReadWriteHandlerProvider = dndModeReadWriteHandlerProvider;
    this.gameModeReadWriteHandlerProvider = gameModeReadWriteHandlerProvider;
    this.chromaEffectReadWriteHandlerProvider = chromaEffectReadWriteHandlerProvider;
    this.customEqualizerReadWriteHandlerProvider = customEqualizerReadWriteHandlerProvider;
    this.serialNumberReaderProvider = serialNumberReaderProvider;
    this.firmwareVersionReaderProvider = firmwareVersionReaderProvider;
    this.batteryStatusReaderProvider = batteryStatusReaderProvider;
    this.extraConfigProviderFactoryProvider = extraConfigProviderFactoryProvider;
    this.firmwareVersionProvider = firmwareVersionProvider;
    this.batteryProvider = batteryProvider;
    this.autoStandByProvider = autoStandByProvider;
    this.gameModeProvider = gameModeProvider;
    this.dndModeProvider = dndModeProvider;
    this.quickConnectReadWriteHandlerProvider = quickConnectReadWriteHandlerProvider;
    this.quickConnectProvider = quickConnectProvider;
    this.cfuAndDfuProvider = cfuAndDfuProvider;
    this.equalizerProvider = equalizerProvider;
    this.customEqualizerProvider = customEqualizerProvider;
    this.chromaProvider = chromaProvider;
    // After this assignment every field is set, and since all are final the factory's own state
    // never changes; get only reads these fields.
    this.batteryChargingStatusProvider = batteryChargingStatusProvider;
  }

  /**
   * get evaluates the 41 supplier calls left to right, as Java requires for method arguments, and
   * casts each result right after its call. The first failing cast throws before later suppliers
   * run and before any manager exists, so the exception points at the earliest mismatched slot.
   */
  @Override
  public KairaProHSDeviceManager get() {
    // A cast on null succeeds in Java, so a supplier that returns null passes this step and the
    // null goes on to the device manager constructor. Only a non-null object of the wrong type
    // fails here.
    return newInstance(
        (TextUtils) textUtilsProvider.get(),
        (NavigatorRepository) navigatorRepositoryProvider.get(),
        (DataRepository) dataRepositoryProvider.get(),
        (CloudDevice) cloudDeviceProvider.get(),
        (CRCUtils) crcUtilsProvider.get(),
        (BleProvider) razerBleManagerProvider.get(),
        (ZipFirmwareManagerRepository) firmwareManagerProvider.get(),
        (KnownDevicesDiskCache) knownDevicesDiskCacheProvider.get(),
        (CloudDeviceDiskCache) cloudDeviceDiskCacheProvider.get(),
        (FirmwareManifestDiskCache) firmwareManifestDiskCacheProvider.get(),
        (ChromaConfigDiskCache) chromaConfigDiskCacheProvider.get(),
        (ChromaColorListDiskCache) chromaColorListDiskCacheProvider.get(),
        (ChromaModeHelper) chromaModeHelperProvider.get(),
        (ColorUtils) colorUtilsProvider.get(),
        (CoroutineScopes) coroutineScopesProvider.get(),
        (CFUUpdateManager) cfuUpdateManagerProvider.get(),
        (SharedPreferencesUtils) sharedPreferencesUtilsProvider.get(),
        (ClassicMacUtils) classicMacUtilsProvider.get(),
        (PairingHelper) pairingHelperProvider.get(),
        (AnalyticsHelper) analyticsHelperProvider.get(),
        (AppEnvironmentDiskCache) appEnvironmentDiskCacheProvider.get(),
        (DNDModeReadWriteHandler) dndModeReadWriteHandlerProvider.get(),
        (GameModeReadWriteHandler) gameModeReadWriteHandlerProvider.get(),
        (ChromaEffectReadWriteHandler) chromaEffectReadWriteHandlerProvider.get(),
        (CustomEqualizerReadWriteHandler) customEqualizerReadWriteHandlerProvider.get(),
        (RazerDeviceSerialNumberReader) serialNumberReaderProvider.get(),
        (FirmwareVersionReader) firmwareVersionReaderProvider.get(),
        (BatteryStatusReader) batteryStatusReaderProvider.get(),
        (ExtraConfigProviderFactory) extraConfigProviderFactoryProvider.get(),
        (FirmwareVersionProvider) firmwareVersionProvider.get(),
        (BatteryProvider) batteryProvider.get(),
        (AutoStandbyProvider) autoStandByProvider.get(),
        (GameModeProvider) gameModeProvider.get(),
        (DNDModeProvider) dndModeProvider.get(),
        (QuickConnectReadWriteHandler) quickConnectReadWriteHandlerProvider.get(),
        (QuickConnectProvider) quickConnectProvider.get(),
        (CFUAndDfuProvider) cfuAndDfuProvider.get(),
        (EqualizerProvider) equalizerProvider.get(),
        (CustomEqualizerProvider) customEqualizerProvider.get(),
        (ChromaProvider) chromaProvider.get(),
        (BatteryChargingStatusProvider) batteryChargingStatusProvider.get());
  }

  /**
   * create calls no supplier, so building the factory cannot fail on a bad dependency; every
   * supplier is first called inside get. The suppliers' objects therefore only need to be
   * obtainable by the time get first runs.
   */
  public static KairaProHSDeviceManager_Factory create(
      Provider textUtilsProvider,
      Provider navigatorRepositoryProvider,
      Provider dataRepositoryProvider,
      Provider cloudDeviceProvider, Provider crcUtilsProvider,
      Provider razerBleManagerProvider,
      Provider firmwareManagerProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider chromaConfigDiskCacheProvider,
      Provider chromaColorListDiskCacheProvider,
      Provider chromaModeHelperProvider,
      Provider colorUtilsProvider,
      Provider coroutineScopesProvider,
      Provider cfuUpdateManagerProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider classicMacUtilsProvider,
      Provider pairingHelperProvider,
      Provider analyticsHelperProvider,
      Provider appEnvironmentDiskCacheProvider,
      Provider dndModeReadWriteHandlerProvider,
      Provider gameModeReadWriteHandlerProvider,
      Provider chromaEffectReadWriteHandlerProvider,
      Provider customEqualizerReadWriteHandlerProvider,
      Provider serialNumberReaderProvider,
      Provider firmwareVersionReaderProvider,
      Provider batteryStatusReaderProvider,
      Provider extraConfigProviderFactoryProvider,
      Provider firmwareVersionProvider,
      Provider batteryProvider,
      Provider autoStandByProvider,
      Provider gameModeProvider, Provider dndModeProvider,
      Provider quickConnectReadWriteHandlerProvider,
      Provider quickConnectProvider,
      Provider cfuAndDfuProvider,
      Provider equalizerProvider,
      Provider customEqualizerProvider,
      Provider chromaProvider,
      Provider batteryChargingStatusProvider) {
    // The argument list must mirror the create signature exactly. A shift of one position still
    // compiles, because every argument is a Provider. It then moves each later supplier into the
    // wrong field, which surfaces as a cast failure in get.
    return new KairaProHSDeviceManager_Factory(
        textUtilsProvider,
        navigatorRepositoryProvider,
        dataRepositoryProvider,
        cloudDeviceProvider,
        crcUtilsProvider,
        razerBleManagerProvider,
        firmwareManagerProvider,
        knownDevicesDiskCacheProvider,
        cloudDeviceDiskCacheProvider,
        firmwareManifestDiskCacheProvider,
        chromaConfigDiskCacheProvider,
        chromaColorListDiskCacheProvider,
        chromaModeHelperProvider,
        colorUtilsProvider,
        coroutineScopesProvider,
        cfuUpdateManagerProvider,
        sharedPreferencesUtilsProvider,
        classicMacUtilsProvider,
        pairingHelperProvider,
        analyticsHelperProvider,
        appEnvironmentDiskCacheProvider,
        dndModeReadWriteHandlerProvider,
        gameModeReadWriteHandlerProvider,
        chromaEffectReadWriteHandlerProvider,
        customEqualizerReadWriteHandlerProvider,
        serialNumberReaderProvider,
        firmwareVersionReaderProvider,
        batteryStatusReaderProvider,
        extraConfigProviderFactoryProvider,
        firmwareVersionProvider,
        batteryProvider,
        autoStandByProvider,
        gameModeProvider,
        dndModeProvider,
        quickConnectReadWriteHandlerProvider,
        quickConnectProvider,
        cfuAndDfuProvider,
        equalizerProvider,
        customEqualizerProvider,
        chromaProvider,
        batteryChargingStatusProvider);
  }

  /** Proxies {@link KairaProHSDeviceManager#KairaProHSDeviceManager}. */
  public static KairaProHSDeviceManager newInstance(
      TextUtils textUtils,
      NavigatorRepository navigatorRepository,
      DataRepository dataRepository,
      CloudDevice cloudDevice,
      CRCUtils crcUtils,
      BleProvider razerBleManager,
      ZipFirmwareManagerRepository firmwareManager,
      KnownDevicesDiskCache knownDevicesDiskCache,
      CloudDeviceDiskCache cloudDeviceDiskCache,
      FirmwareManifestDiskCache firmwareManifestDiskCache,
      ChromaConfigDiskCache chromaConfigDiskCache,
      ChromaColorListDiskCache chromaColorListDiskCache,
      ChromaModeHelper chromaModeHelper,
      ColorUtils colorUtils,
      CoroutineScopes coroutineScopes,
      CFUUpdateManager cfuUpdateManager,
      SharedPreferencesUtils sharedPreferencesUtils,
      ClassicMacUtils classicMacUtils,
      PairingHelper pairingHelper,
      AnalyticsHelper analyticsHelper,
      AppEnvironmentDiskCache appEnvironmentDiskCache,
      DNDModeReadWriteHandler dndModeReadWriteHandler,
      GameModeReadWriteHandler gameModeReadWriteHandler,
      ChromaEffectReadWriteHandler chromaEffectReadWriteHandler,
      CustomEqualizerReadWriteHandler customEqualizerReadWriteHandler,
      RazerDeviceSerialNumberReader serialNumberReader,
      FirmwareVersionReader firmwareVersionReader,
      BatteryStatusReader batteryStatusReader,
      ExtraConfigProviderFactory extraConfigProviderFactory,
      FirmwareVersionProvider firmwareVersionProvider,
      BatteryProvider batteryProvider,
      AutoStandbyProvider autoStandbyProvider,
      GameModeProvider gameModeProvider,
      DNDModeProvider dndModeProvider,
      QuickConnectReadWriteHandler quickConnectReadWriteHandler,
      QuickConnectProvider quickConnectProvider,
      CFUAndDfuProvider cfuAndDfuProvider,
      EqualizerProvider equalizerProvider,
      CustomEqualizerProvider customEqualizerProvider,
      ChromaProvider chromaProvider,
      BatteryChargingStatusProvider batteryChargingStatusProvider) {
    // Unlike create and get, newInstance takes typed parameters, so swapping two arguments of
    // different types fails at compile time here. It also lets a caller build a manager from
    // objects already in hand, with no suppliers. Its argument order must match the device manager
    // constructor, which the compiler checks only by type.
    return new KairaProHSDeviceManager(
        textUtils,
        navigatorRepository,
        dataRepository,
        cloudDevice,
        crcUtils,
        razerBleManager,
        firmwareManager,
        knownDevicesDiskCache,
        cloudDeviceDiskCache,
        firmwareManifestDiskCache,
        chromaConfigDiskCache,
        chromaColorListDiskCache,
        chromaModeHelper,
        colorUtils,
        coroutineScopes,
        cfuUpdateManager,
        sharedPreferencesUtils,
        classicMacUtils,
        pairingHelper,
        analyticsHelper,
        appEnvironmentDiskCache,
        dndModeReadWriteHandler,
        gameModeReadWriteHandler,
        chromaEffectReadWriteHandler,
        customEqualizerReadWriteHandler,
        serialNumberReader,
        firmwareVersionReader,
        batteryStatusReader,
        extraConfigProviderFactory,
        firmwareVersionProvider,
        batteryProvider,
        autoStandbyProvider,
        gameModeProvider,
        dndModeProvider,
        quickConnectReadWriteHandler,
        quickConnectProvider,
        cfuAndDfuProvider,
        equalizerProvider,
        customEqualizerProvider,
        chromaProvider,
        batteryChargingStatusProvider);
  }
}
