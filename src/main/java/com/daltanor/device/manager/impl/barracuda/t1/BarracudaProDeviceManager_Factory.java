/*
 * Builds BarracudaProDeviceManager objects for Dagger by keeping one Provider for each constructor
 * dependency and resolving them all when a manager is requested. The static create method wraps
 * forty providers into a factory. Each call to get pulls a value from every provider, casts it to
 * the type the constructor expects and hands the lot to newInstance, which calls the constructor
 * directly. The fields, the constructor parameters and the three argument lists all follow one
 * order, and that order alone ties each provider to its constructor slot. After construction the
 * factory holds only final fields, so get may be called any number of times.
 */
package com.daltanor.device.manager.impl.barracuda.t1;

import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager;
import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.bluetooth.utils.CRCUtils;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.domain.repository.NavigatorRepository;
import com.daltanor.common.utils.ClassicMacUtils;
import com.daltanor.common.utils.PairingHelper;
import com.daltanor.common.utils.SharedPreferencesUtils;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.device.manager.AutoStandbyProvider;
import com.daltanor.device.manager.ExtraConfigProviderFactory;
import com.daltanor.device.manager.aimic.AiMicProvider;
import com.daltanor.device.manager.anc.ANCModeReadWriteHandler;
import com.daltanor.device.manager.anc.ANCProvider;
import com.daltanor.device.manager.battery.BatteryProvider;
import com.daltanor.device.manager.battery.BatteryStatusReader;
import com.daltanor.device.manager.batterycharging.BatteryChargingStatusProvider;
import com.daltanor.device.manager.cfu.CFUAndDfuProvider;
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
import com.daltanor.device.manager.voiceprompt.VoicePromptLanguageProvider;
import com.daltanor.device.manager.voiceprompt.VoicePromptLanguageReader;
import com.daltanor.device.utils.AnalyticsHelper;
import com.daltanor.domain.model.cloudmanifest.CloudDevice;
import com.daltanor.domain.repository.DataRepository;
import com.daltanor.domain.repository.ZipFirmwareManagerRepository;
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache;
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache;
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache;
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache;

import dagger.internal.Provider;

/**
 * The raw Provider type means each field's get() returns Object, so no dependency's type is
 * checked until the casts in get(); a provider that yields an unexpected type fails with
 * ClassCastException only when a manager is requested, not when the factory is created.
 */
public final class BarracudaProDeviceManager_Factory implements Provider {
  /**
   * Supplies the TextUtils that becomes the constructor's first argument; like every field here it
   * is assigned once in the constructor and never replaced.
   */
  private final Provider textUtilsProvider;

  private final Provider navigatorRepositoryProvider;

  private final Provider dataRepositoryProvider;

  /**
   * Yields a CloudDevice, the only dependency here imported from the domain model package rather
   * than from a repository, utility or manager package.
   */
  private final Provider cloudDeviceProvider;

  /**
   * Despite its name, this provider must yield a BleProvider, which is the type get() casts its
   * value to.
   */
  private final Provider razerBleManagerProvider;

  /**
   * Must yield a ZipFirmwareManagerRepository; get() casts it to that type and passes it as the
   * constructor's firmwareManager argument.
   */
  private final Provider firmwareManagerProvider;

  private final Provider cloudDeviceDiskCacheProvider;

  private final Provider knownDevicesDiskCacheProvider;

  private final Provider firmwareManifestDiskCacheProvider;

  private final Provider cfuUpdateManagerProvider;

  private final Provider crcUtilsProvider;

  private final Provider analyticsHelperProvider;

  /**
   * Yields the CoroutineScopes holder; it is requested again on every get() like the rest, so
   * whether managers share scopes depends on how that binding is scoped, not on this factory.
   */
  private final Provider coroutineScopesProvider;

  private final Provider sharedPreferencesUtilsProvider;

  private final Provider classicMacUtilsProvider;

  private final Provider pairingHelperProvider;

  private final Provider appEnvironmentDiskCacheProvider;

  /**
   * First of four read-write handler providers (DND, game mode, ANC, custom equalizer) grouped
   * together here; the quick connect handler provider sits separately further down.
   */
  private final Provider dndModeReadWriteHandlerProvider;

  private final Provider gameModeReadWriteHandlerProvider;

  private final Provider ancModeReadWriteHandlerProvider;

  private final Provider customEqualizerReadWriteHandlerProvider;

  /**
   * Must yield the serial number reader type named in get()'s cast; it opens the block of four
   * reader providers that fill constructor slots twenty-two to twenty-five.
   */
  private final Provider serialNumberReaderProvider;

  private final Provider firmwareVersionReaderProvider;

  private final Provider batteryStatusReaderProvider;

  private final Provider voicePromptLanguageReaderProvider;

  /**
   * Yields an ExtraConfigProviderFactory, itself a factory object, which sits between the reader
   * providers and the feature providers in the argument order.
   */
  private final Provider extraConfigProviderFactoryProvider;

  /**
   * From here on, several fields drop the Provider suffix because the dependency type already ends
   * in Provider; this field is a Provider whose get() returns a FirmwareVersionProvider, not the
   * FirmwareVersionProvider itself.
   */
  private final Provider firmwareVersionProvider;

  private final Provider batteryProvider;

  /**
   * Spelled autoStandBy with a capital B while the dependency type is AutoStandbyProvider; the
   * difference is only in the name, and get() casts the value to AutoStandbyProvider.
   */
  private final Provider autoStandByProvider;

  private final Provider ancProvider;

  private final Provider gameModeProvider;

  private final Provider dndModeProvider;

  /**
   * Sits between the DND and quick connect providers instead of with the other read-write handler
   * providers above, and get() reads it at the same position, so the constructor receives it as
   * its thirty-third argument.
   */
  private final Provider quickConnectReadWriteHandlerProvider;

  private final Provider quickConnectProvider;

  private final Provider aiMicProvider;

  /**
   * Yields the CFUAndDfuProvider, which is distinct from cfuUpdateManagerProvider above; the two
   * reach the constructor as separate arguments, the tenth and the thirty-sixth.
   */
  private final Provider cfuAndDfuProvider;

  private final Provider voicePromptLanguageProvider;

  private final Provider equalizerProvider;

  /**
   * Yields a CustomEqualizerProvider, separate from both equalizerProvider and
   * customEqualizerReadWriteHandlerProvider; all three are passed to the constructor as
   * independent arguments.
   */
  private final Provider customEqualizerProvider;

  /**
   * Last of the forty providers; the number and order of fields must match the constructor's
   * parameter list and the arguments in get() one for one.
   */
  private final Provider batteryChargingStatusProvider;

  /**
   * Private, so instances come only through create; it stores the providers without calling them
   * or checking them for null, so a null provider shows up only later, as a NullPointerException
   * when get() dereferences it.
   */
  private BarracudaProDeviceManager_Factory(
      Provider textUtilsProvider,
      Provider navigatorRepositoryProvider,
      Provider dataRepositoryProvider,
      Provider cloudDeviceProvider,
      Provider razerBleManagerProvider,
      Provider firmwareManagerProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider cfuUpdateManagerProvider,
      Provider crcUtilsProvider,
      Provider analyticsHelperProvider,
      Provider coroutineScopesProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider classicMacUtilsProvider,
      Provider pairingHelperProvider,
      Provider appEnvironmentDiskCacheProvider,
      Provider dndModeReadWriteHandlerProvider,
      Provider gameModeReadWriteHandlerProvider,
      Provider ancModeReadWriteHandlerProvider,
      Provider customEqualizerReadWriteHandlerProvider,
      Provider serialNumberReaderProvider,
      Provider firmwareVersionReaderProvider,
      Provider batteryStatusReaderProvider,
      Provider voicePromptLanguageReaderProvider,
      Provider extraConfigProviderFactoryProvider,
      Provider firmwareVersionProvider,
      Provider batteryProvider,
      Provider autoStandByProvider,
      Provider ancProvider,
      Provider gameModeProvider,
      Provider dndModeProvider,
      Provider quickConnectReadWriteHandlerProvider,
      Provider quickConnectProvider,
      Provider aiMicProvider,
      Provider cfuAndDfuProvider,
      Provider voicePromptLanguageProvider,
      Provider equalizerProvider,
      Provider customEqualizerProvider,
      Provider batteryChargingStatusProvider) {
    // Each field keeps the Provider itself, not its value, so no dependency is resolved until
    // get() runs.
    this.textUtilsProvider = textUtilsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.cloudDeviceProvider = cloudDeviceProvider;
    this.razerBleManagerProvider = razerBleManagerProvider;
    this.firmwareManagerProvider = firmwareManagerProvider;
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.firmwareManifestDiskCacheProvider = firmwareManifestDiskCacheProvider;
    this.cfuUpdateManagerProvider = cfuUpdateManagerProvider;
    this.crcUtilsProvider = crcUtilsProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
    this.classicMacUtilsProvider = classicMacUtilsProvider;
    this.pairingHelperProvider = pairingHelperProvider;
    this.appEnvironmentDiskCacheProvider = appEnvironmentDiskCacheProvider;
    this.dndModeReadWriteHandlerProvider = dndModeReadWriteHandlerProvider;
    this.gameModeReadWriteHandlerProvider = gameModeReadWriteHandlerProvider;
    this.ancModeReadWriteHandlerProvider = ancModeReadWriteHandlerProvider;
    this.customEqualizerReadWriteHandlerProvider = customEqualizerReadWriteHandlerProvider;
    this.serialNumberReaderProvider = serialNumberReaderProvider;
    this.firmwareVersionReaderProvider = firmwareVersionReaderProvider;
    this.batteryStatusReaderProvider = batteryStatusReaderProvider;
    this.voicePromptLanguageReaderProvider = voicePromptLanguageReaderProvider;
    this.extraConfigProviderFactoryProvider = extraConfigProviderFactoryProvider;
    this.firmwareVersionProvider = firmwareVersionProvider;
    this.batteryProvider = batteryProvider;
    this.autoStandByProvider = autoStandByProvider;
    this.ancProvider = ancProvider;
    this.gameModeProvider = gameModeProvider;
    this.dndModeProvider = dndModeProvider;
    this.quickConnectReadWriteHandlerProvider = quickConnectReadWriteHandlerProvider;
    this.quickConnectProvider = quickConnectProvider;
    this.aiMicProvider = aiMicProvider;
    this.cfuAndDfuProvider = cfuAndDfuProvider;
    this.voicePromptLanguageProvider = voicePromptLanguageProvider;
    this.equalizerProvider = equalizerProvider;
    this.customEqualizerProvider = customEqualizerProvider;
    // Last assignment; the constructor does no other work, so creating the factory runs no
    // dependency code.
    this.batteryChargingStatusProvider = batteryChargingStatusProvider;
  }

  /**
   * Each call resolves all forty providers again and builds a new BarracudaProDeviceManager;
   * whether the dependencies inside are shared between managers depends on what each Provider
   * returns for repeated get() calls.
   */
  @Override
  public BarracudaProDeviceManager get() {
    // Java evaluates these arguments left to right, so providers are queried in field order; if,
    // for example, the twentieth (the ANC read-write handler provider) throws, the first nineteen
    // have already produced their values and no manager is built.
    return newInstance(
        (TextUtils) textUtilsProvider.get(),
        (NavigatorRepository) navigatorRepositoryProvider.get(),
        (DataRepository) dataRepositoryProvider.get(),
        (CloudDevice) cloudDeviceProvider.get(),
        (BleProvider) razerBleManagerProvider.get(),
        (ZipFirmwareManagerRepository) firmwareManagerProvider.get(),
        (CloudDeviceDiskCache) cloudDeviceDiskCacheProvider.get(),
        (KnownDevicesDiskCache) knownDevicesDiskCacheProvider.get(),
        (FirmwareManifestDiskCache) firmwareManifestDiskCacheProvider.get(),
        (CFUUpdateManager) cfuUpdateManagerProvider.get(),
        (CRCUtils) crcUtilsProvider.get(),
        (AnalyticsHelper) analyticsHelperProvider.get(),
        (CoroutineScopes) coroutineScopesProvider.get(),
        (SharedPreferencesUtils) sharedPreferencesUtilsProvider.get(),
        (ClassicMacUtils) classicMacUtilsProvider.get(),
        (PairingHelper) pairingHelperProvider.get(),
        (AppEnvironmentDiskCache) appEnvironmentDiskCacheProvider.get(),
        (DNDModeReadWriteHandler) dndModeReadWriteHandlerProvider.get(),
        (GameModeReadWriteHandler) gameModeReadWriteHandlerProvider.get(),
        (ANCModeReadWriteHandler) ancModeReadWriteHandlerProvider.get(),
        (CustomEqualizerReadWriteHandler) customEqualizerReadWriteHandlerProvider.get(),
        (RazerDeviceSerialNumberReader) serialNumberReaderProvider.get(),
        (FirmwareVersionReader) firmwareVersionReaderProvider.get(),
        (BatteryStatusReader) batteryStatusReaderProvider.get(),
        (VoicePromptLanguageReader) voicePromptLanguageReaderProvider.get(),
        (ExtraConfigProviderFactory) extraConfigProviderFactoryProvider.get(),
        (FirmwareVersionProvider) firmwareVersionProvider.get(),
        (BatteryProvider) batteryProvider.get(),
        (AutoStandbyProvider) autoStandByProvider.get(),
        (ANCProvider) ancProvider.get(),
        (GameModeProvider) gameModeProvider.get(),
        (DNDModeProvider) dndModeProvider.get(),
        (QuickConnectReadWriteHandler) quickConnectReadWriteHandlerProvider.get(),
        (QuickConnectProvider) quickConnectProvider.get(),
        (AiMicProvider) aiMicProvider.get(),
        (CFUAndDfuProvider) cfuAndDfuProvider.get(),
        (VoicePromptLanguageProvider) voicePromptLanguageProvider.get(),
        (EqualizerProvider) equalizerProvider.get(),
        (CustomEqualizerProvider) customEqualizerProvider.get(),
        (BatteryChargingStatusProvider) batteryChargingStatusProvider.get());
  }

  /**
   * Static entry point for wiring code: it takes the forty providers in constructor order and
   * returns a factory without resolving any of them, so building the factory triggers no
   * dependency creation.
   */
  public static BarracudaProDeviceManager_Factory create(
      Provider textUtilsProvider,
      Provider navigatorRepositoryProvider,
      Provider dataRepositoryProvider,
      Provider cloudDeviceProvider,
      Provider razerBleManagerProvider,
      Provider firmwareManagerProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider cfuUpdateManagerProvider,
      Provider crcUtilsProvider,
      Provider analyticsHelperProvider,
      Provider coroutineScopesProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider classicMacUtilsProvider,
      Provider pairingHelperProvider,
      Provider appEnvironmentDiskCacheProvider,
      Provider dndModeReadWriteHandlerProvider,
      Provider gameModeReadWriteHandlerProvider,
      Provider ancModeReadWriteHandlerProvider,
      Provider customEqualizerReadWriteHandlerProvider,
      Provider serialNumberReaderProvider,
      Provider firmwareVersionReaderProvider,
      Provider batteryStatusReaderProvider,
      Provider voicePromptLanguageReaderProvider,
      Provider extraConfigProviderFactoryProvider,
      Provider firmwareVersionProvider,
      Provider batteryProvider,
      Provider autoStandByProvider,
      Provider ancProvider,
      Provider gameModeProvider,
      Provider dndModeProvider,
      Provider quickConnectReadWriteHandlerProvider,
      Provider quickConnectProvider,
      Provider aiMicProvider,
      Provider cfuAndDfuProvider,
      Provider voicePromptLanguageProvider,
      Provider equalizerProvider,
      Provider customEqualizerProvider,
      Provider batteryChargingStatusProvider) {
    // Arguments are forwarded positionally; since all parameters share the type Provider,
    // reordering here would still compile while silently crossing dependencies.
    return new BarracudaProDeviceManager_Factory(
        textUtilsProvider,
        navigatorRepositoryProvider,
        dataRepositoryProvider,
        cloudDeviceProvider,
        razerBleManagerProvider,
        firmwareManagerProvider,
        cloudDeviceDiskCacheProvider,
        knownDevicesDiskCacheProvider,
        firmwareManifestDiskCacheProvider,
        cfuUpdateManagerProvider,
        crcUtilsProvider,
        analyticsHelperProvider,
        coroutineScopesProvider,
        sharedPreferencesUtilsProvider,
        classicMacUtilsProvider,
        pairingHelperProvider,
        appEnvironmentDiskCacheProvider,
        dndModeReadWriteHandlerProvider,
        gameModeReadWriteHandlerProvider,
        ancModeReadWriteHandlerProvider,
        customEqualizerReadWriteHandlerProvider,
        serialNumberReaderProvider,
        firmwareVersionReaderProvider,
        batteryStatusReaderProvider,
        voicePromptLanguageReaderProvider,
        extraConfigProviderFactoryProvider,
        firmwareVersionProvider,
        batteryProvider,
        autoStandByProvider,
        ancProvider,
        gameModeProvider,
        dndModeProvider,
        quickConnectReadWriteHandlerProvider,
        quickConnectProvider,
        aiMicProvider,
        cfuAndDfuProvider,
        voicePromptLanguageProvider,
        equalizerProvider,
        customEqualizerProvider,
        batteryChargingStatusProvider);
  }

  /** Proxies {@link BarracudaProDeviceManager#BarracudaProDeviceManager}. */
  public static BarracudaProDeviceManager newInstance(
      TextUtils textUtils,
      NavigatorRepository navigatorRepository,
      DataRepository dataRepository,
      CloudDevice cloudDevice,
      BleProvider razerBleManager,
      ZipFirmwareManagerRepository firmwareManager,
      CloudDeviceDiskCache cloudDeviceDiskCache,
      KnownDevicesDiskCache knownDevicesDiskCache,
      FirmwareManifestDiskCache firmwareManifestDiskCache,
      CFUUpdateManager cfuUpdateManager,
      CRCUtils crcUtils,
      AnalyticsHelper analyticsHelper,
      CoroutineScopes coroutineScopes,
      SharedPreferencesUtils sharedPreferencesUtils,
      ClassicMacUtils classicMacUtils,
      PairingHelper pairingHelper,
      AppEnvironmentDiskCache appEnvironmentDiskCache,
      DNDModeReadWriteHandler dndModeReadWriteHandler,
      GameModeReadWriteHandler gameModeReadWriteHandler,
      ANCModeReadWriteHandler ancModeReadWriteHandler,
      CustomEqualizerReadWriteHandler customEqualizerReadWriteHandler,
      RazerDeviceSerialNumberReader serialNumberReader,
      FirmwareVersionReader firmwareVersionReader,
      BatteryStatusReader batteryStatusReader,
      VoicePromptLanguageReader voicePromptLanguageReader,
      ExtraConfigProviderFactory extraConfigProviderFactory,
      FirmwareVersionProvider firmwareVersionProvider,
      BatteryProvider batteryProvider,
      AutoStandbyProvider autoStandByProvider,
      ANCProvider ancProvider,
      GameModeProvider gameModeProvider,
      DNDModeProvider dndModeProvider,
      QuickConnectReadWriteHandler quickConnectReadWriteHandler,
      QuickConnectProvider quickConnectProvider,
      AiMicProvider aiMicProvider,
      CFUAndDfuProvider cfuAndDfuProvider,
      VoicePromptLanguageProvider voicePromptLanguageProvider,
      EqualizerProvider equalizerProvider,
      CustomEqualizerProvider customEqualizerProvider,
      BatteryChargingStatusProvider batteryChargingStatusProvider) {
    // Passes already-resolved values straight to the constructor, so callers that hold concrete
    // instances can build a manager without wrapping each one in a Provider; no cast or null check
    // happens here, so whatever the constructor does with a null argument applies unchanged.
    return new BarracudaProDeviceManager(
        textUtils,
        navigatorRepository,
        dataRepository,
        cloudDevice,
        razerBleManager,
        firmwareManager,
        cloudDeviceDiskCache,
        knownDevicesDiskCache,
        firmwareManifestDiskCache,
        cfuUpdateManager,
        crcUtils,
        analyticsHelper,
        coroutineScopes,
        sharedPreferencesUtils,
        classicMacUtils,
        pairingHelper,
        appEnvironmentDiskCache,
        dndModeReadWriteHandler,
        gameModeReadWriteHandler,
        ancModeReadWriteHandler,
        customEqualizerReadWriteHandler,
        serialNumberReader,
        firmwareVersionReader,
        batteryStatusReader,
        voicePromptLanguageReader,
        extraConfigProviderFactory,
        firmwareVersionProvider,
        batteryProvider,
        autoStandByProvider,
        ancProvider,
        gameModeProvider,
        dndModeProvider,
        quickConnectReadWriteHandler,
        quickConnectProvider,
        aiMicProvider,
        cfuAndDfuProvider,
        voicePromptLanguageProvider,
        equalizerProvider,
        customEqualizerProvider,
        batteryChargingStatusProvider);
  }
}
