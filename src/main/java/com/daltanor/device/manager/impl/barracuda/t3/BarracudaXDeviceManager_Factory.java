/*
 * Builds BarracudaXDeviceManager instances from 37 javax.inject Provider sources, one for each
 * constructor argument. A caller gets the factory through create, which stores the providers
 * without resolving them. Each later get() call resolves every provider in a fixed order, casts
 * the raw results to the expected types and hands them to newInstance, which calls the
 * BarracudaXDeviceManager constructor. newInstance can also be called directly with dependencies
 * that are already built, which skips the providers. The providers are the only state; they sit in
 * final fields that are read but never replaced.
 */
package com.daltanor.device.manager.impl.barracuda.t3;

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

import javax.inject.Provider;

/**
 * The suppressions cover the raw Provider fields and the unchecked casts in get().
 * Removing them only brings back warnings, not behaviour changes.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class BarracudaXDeviceManager_Factory implements Provider {
  // Each of the 37 fields holds a raw Provider. get() casts its result to the type of the matching
  // newInstance parameter, so this one must yield a TextUtils. All fields are final and are set
  // once by the constructor.
  private final Provider textUtilsProvider;

  private final Provider navigatorRepositoryProvider;

  private final Provider dataRepositoryProvider;

  // Supplies the CloudDevice argument. Like every other field it is resolved again on each get()
  // call, so a provider that returns a different CloudDevice each time gives each manager its own.
  private final Provider cloudDeviceProvider;

  private final Provider crcUtilsProvider;

  // Despite its name, get() casts what this yields to BleProvider and passes it as the
  // razerBleManager argument.
  private final Provider razerBleManagerProvider;

  // Must yield a ZipFirmwareManagerRepository, which is passed as the firmwareManager argument.
  private final Provider firmwareManagerProvider;

  private final Provider knownDevicesDiskCacheProvider;

  private final Provider cloudDeviceDiskCacheProvider;

  private final Provider firmwareManifestDiskCacheProvider;

  private final Provider coroutineScopesProvider;

  // Must yield a CFUUpdateManager. It is separate from cfuAndDfuProvider, which must yield a
  // CFUAndDfuProvider, and the two are not interchangeable because each is cast to its own type.
  private final Provider cfuUpdateManagerProvider;

  private final Provider sharedPreferencesUtilsProvider;

  private final Provider classicMacUtilsProvider;

  private final Provider analyticsHelperProvider;

  private final Provider pairingHelperProvider;

  private final Provider appEnvironmentDiskCacheProvider;

  private final Provider dndModeReadWriteHandlerProvider;

  private final Provider gameModeReadWriteHandlerProvider;

  private final Provider customEqualizerReadWriteHandlerProvider;

  private final Provider firmwareVersionReaderProvider;

  private final Provider batteryStatusReaderProvider;

  private final Provider voicePromptLanguageReaderProvider;

  // Must yield an ExtraConfigProviderFactory, not a Provider. The cast in get() checks this only
  // when get() runs.
  private final Provider extraConfigProviderFactoryProvider;

  private final Provider firmwareVersionProvider;

  // This field is itself an injection Provider, and the BatteryProvider is whatever its get()
  // returns. The same applies to the other fields whose names end in Provider and match a
  // device-manager type, such as gameModeProvider and equalizerProvider.
  private final Provider batteryProvider;

  // Its capitalisation differs from the AutoStandbyProvider type it must yield. The field name is
  // the spelling used by the constructor and create.
  private final Provider autoStandByProvider;

  private final Provider gameModeProvider;

  private final Provider dndModeProvider;

  private final Provider quickConnectReadWriteHandlerProvider;

  private final Provider quickConnectProvider;

  private final Provider cfuAndDfuProvider;

  private final Provider voicePromptLanguageProvider;

  // Must yield a RazerDeviceSerialNumberReader, which is passed as the serialNumberReader
  // argument.
  private final Provider serialNumberReaderProvider;

  private final Provider equalizerProvider;

  private final Provider customEqualizerProvider;

  // This is the last parameter in every method here. A new dependency has to go in the same
  // position in the constructor, create, get() and newInstance, or the positional forwarding pairs
  // providers with the wrong slots.
  private final Provider batteryChargingStatusProvider;

  // The constructor is private, so create is the only way to obtain an instance. It takes the
  // providers in the same order that create receives them.
  private BarracudaXDeviceManager_Factory(Provider textUtilsProvider,
      Provider navigatorRepositoryProvider,
      Provider dataRepositoryProvider, Provider cloudDeviceProvider,
      Provider crcUtilsProvider, Provider razerBleManagerProvider,
      Provider firmwareManagerProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider coroutineScopesProvider,
      Provider cfuUpdateManagerProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider classicMacUtilsProvider,
      Provider analyticsHelperProvider,
      Provider pairingHelperProvider,
      Provider appEnvironmentDiskCacheProvider,
      Provider dndModeReadWriteHandlerProvider,
      Provider gameModeReadWriteHandlerProvider,
      Provider customEqualizerReadWriteHandlerProvider,
      Provider firmwareVersionReaderProvider,
      Provider batteryStatusReaderProvider,
      Provider voicePromptLanguageReaderProvider,
      Provider extraConfigProviderFactoryProvider,
      Provider firmwareVersionProvider,
      Provider batteryProvider,
      Provider autoStandByProvider,
      Provider gameModeProvider, Provider dndModeProvider,
      Provider quickConnectReadWriteHandlerProvider,
      Provider quickConnectProvider,
      Provider cfuAndDfuProvider,
      Provider voicePromptLanguageProvider,
      Provider serialNumberReaderProvider,
      Provider equalizerProvider,
      Provider customEqualizerProvider,
      Provider batteryChargingStatusProvider) {
    // Only references are stored here and no provider's get() runs, so a provider that fails, or a
    // null one, goes unnoticed until get() is called. A null field then leads to a
    // NullPointerException on its get() call.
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
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.cfuUpdateManagerProvider = cfuUpdateManagerProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
    this.classicMacUtilsProvider = classicMacUtilsProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.pairingHelperProvider = pairingHelperProvider;
    this.appEnvironmentDiskCacheProvider = appEnvironmentDiskCacheProvider;
    this.dndModeReadWriteHandlerProvider = dndModeReadWriteHandlerProvider;
    this.gameModeReadWriteHandlerProvider = gameModeReadWriteHandlerProvider;
    this.customEqualizerReadWriteHandlerProvider = customEqualizerReadWriteHandlerProvider;
    this.firmwareVersionReaderProvider = firmwareVersionReaderProvider;
    this.batteryStatusReaderProvider = batteryStatusReaderProvider;
    this.voicePromptLanguageReaderProvider = voicePromptLanguageReaderProvider;
    this.extraConfigProviderFactoryProvider = extraConfigProviderFactoryProvider;
    this.firmwareVersionProvider = firmwareVersionProvider;
    this.batteryProvider = batteryProvider;
    this.autoStandByProvider = autoStandByProvider;
    this.gameModeProvider = gameModeProvider;
    this.dndModeProvider = dndModeProvider;
    this.quickConnectReadWriteHandlerProvider = quickConnectReadWriteHandlerProvider;
    this.quickConnectProvider = quickConnectProvider;
    this.cfuAndDfuProvider = cfuAndDfuProvider;
    this.voicePromptLanguageProvider = voicePromptLanguageProvider;
    this.serialNumberReaderProvider = serialNumberReaderProvider;
    this.equalizerProvider = equalizerProvider;
    this.customEqualizerProvider = customEqualizerProvider;
    this.batteryChargingStatusProvider = batteryChargingStatusProvider;
  }

  // Every call builds a new BarracudaXDeviceManager and nothing is cached here. Whether a manager
  // or any dependency is reused depends only on the providers that were supplied.
  @Override
  public BarracudaXDeviceManager get() {
    // Java evaluates arguments left to right, so providers are resolved in field order, from
    // textUtilsProvider to batteryChargingStatusProvider. If one throws, or yields an object of
    // the wrong type and its cast raises ClassCastException, the providers after it are not called
    // and no manager is built. For example, if razerBleManagerProvider returned a CRCUtils, the
    // sixth cast (to BleProvider) would fail after the first five providers had already been
    // resolved.
    return newInstance((TextUtils) textUtilsProvider.get(), (NavigatorRepository) navigatorRepositoryProvider.get(), (DataRepository) dataRepositoryProvider.get(), (CloudDevice) cloudDeviceProvider.get(), (CRCUtils) crcUtilsProvider.get(), (BleProvider) razerBleManagerProvider.get(), (ZipFirmwareManagerRepository) firmwareManagerProvider.get(), (KnownDevicesDiskCache) knownDevicesDiskCacheProvider.get(), (CloudDeviceDiskCache) cloudDeviceDiskCacheProvider.get(), (FirmwareManifestDiskCache) firmwareManifestDiskCacheProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (CFUUpdateManager) cfuUpdateManagerProvider.get(), (SharedPreferencesUtils) sharedPreferencesUtilsProvider.get(), (ClassicMacUtils) classicMacUtilsProvider.get(), (AnalyticsHelper) analyticsHelperProvider.get(), (PairingHelper) pairingHelperProvider.get(), (AppEnvironmentDiskCache) appEnvironmentDiskCacheProvider.get(), (DNDModeReadWriteHandler) dndModeReadWriteHandlerProvider.get(), (GameModeReadWriteHandler) gameModeReadWriteHandlerProvider.get(), (CustomEqualizerReadWriteHandler) customEqualizerReadWriteHandlerProvider.get(), (FirmwareVersionReader) firmwareVersionReaderProvider.get(), (BatteryStatusReader) batteryStatusReaderProvider.get(), (VoicePromptLanguageReader) voicePromptLanguageReaderProvider.get(), (ExtraConfigProviderFactory) extraConfigProviderFactoryProvider.get(), (FirmwareVersionProvider) firmwareVersionProvider.get(), (BatteryProvider) batteryProvider.get(), (AutoStandbyProvider) autoStandByProvider.get(), (GameModeProvider) gameModeProvider.get(), (DNDModeProvider) dndModeProvider.get(), (QuickConnectReadWriteHandler) quickConnectReadWriteHandlerProvider.get(), (QuickConnectProvider) quickConnectProvider.get(), (CFUAndDfuProvider) cfuAndDfuProvider.get(), (VoicePromptLanguageProvider) voicePromptLanguageProvider.get(), (RazerDeviceSerialNumberReader) serialNumberReaderProvider.get(), (EqualizerProvider) equalizerProvider.get(), (CustomEqualizerProvider) customEqualizerProvider.get(), (BatteryChargingStatusProvider) batteryChargingStatusProvider.get());
  }

  // This static entry point returns a new factory on each call. It resolves nothing, so its
  // outcome does not depend on how any provider behaves.
  public static BarracudaXDeviceManager_Factory create(Provider textUtilsProvider,
      Provider navigatorRepositoryProvider,
      Provider dataRepositoryProvider, Provider cloudDeviceProvider,
      Provider crcUtilsProvider, Provider razerBleManagerProvider,
      Provider firmwareManagerProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider coroutineScopesProvider,
      Provider cfuUpdateManagerProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider classicMacUtilsProvider,
      Provider analyticsHelperProvider,
      Provider pairingHelperProvider,
      Provider appEnvironmentDiskCacheProvider,
      Provider dndModeReadWriteHandlerProvider,
      Provider gameModeReadWriteHandlerProvider,
      Provider customEqualizerReadWriteHandlerProvider,
      Provider firmwareVersionReaderProvider,
      Provider batteryStatusReaderProvider,
      Provider voicePromptLanguageReaderProvider,
      Provider extraConfigProviderFactoryProvider,
      Provider firmwareVersionProvider,
      Provider batteryProvider,
      Provider autoStandByProvider,
      Provider gameModeProvider, Provider dndModeProvider,
      Provider quickConnectReadWriteHandlerProvider,
      Provider quickConnectProvider,
      Provider cfuAndDfuProvider,
      Provider voicePromptLanguageProvider,
      Provider serialNumberReaderProvider,
      Provider equalizerProvider,
      Provider customEqualizerProvider,
      Provider batteryChargingStatusProvider) {
    // Arguments are forwarded positionally. Because every parameter has the same Provider
    // type, the compiler cannot catch two providers passed in swapped order. A swap would show up
    // later as a cast failure in get(), or silently if both slots expect the same type.
    return new BarracudaXDeviceManager_Factory(textUtilsProvider, navigatorRepositoryProvider, dataRepositoryProvider, cloudDeviceProvider, crcUtilsProvider, razerBleManagerProvider, firmwareManagerProvider, knownDevicesDiskCacheProvider, cloudDeviceDiskCacheProvider, firmwareManifestDiskCacheProvider, coroutineScopesProvider, cfuUpdateManagerProvider, sharedPreferencesUtilsProvider, classicMacUtilsProvider, analyticsHelperProvider, pairingHelperProvider, appEnvironmentDiskCacheProvider, dndModeReadWriteHandlerProvider, gameModeReadWriteHandlerProvider, customEqualizerReadWriteHandlerProvider, firmwareVersionReaderProvider, batteryStatusReaderProvider, voicePromptLanguageReaderProvider, extraConfigProviderFactoryProvider, firmwareVersionProvider, batteryProvider, autoStandByProvider, gameModeProvider, dndModeProvider, quickConnectReadWriteHandlerProvider, quickConnectProvider, cfuAndDfuProvider, voicePromptLanguageProvider, serialNumberReaderProvider, equalizerProvider, customEqualizerProvider, batteryChargingStatusProvider);
  }

  // Takes dependencies that are already resolved and bypasses the providers, for callers that
  // build the manager themselves. get() also goes through this method, so both paths construct the
  // manager the same way. No argument is checked for null here.
  public static BarracudaXDeviceManager newInstance(TextUtils textUtils,
      NavigatorRepository navigatorRepository, DataRepository dataRepository,
      CloudDevice cloudDevice, CRCUtils crcUtils, BleProvider razerBleManager,
      ZipFirmwareManagerRepository firmwareManager,
      KnownDevicesDiskCache knownDevicesDiskCache,
      CloudDeviceDiskCache cloudDeviceDiskCache,
      FirmwareManifestDiskCache firmwareManifestDiskCache, CoroutineScopes coroutineScopes,
      CFUUpdateManager cfuUpdateManager, SharedPreferencesUtils sharedPreferencesUtils,
      ClassicMacUtils classicMacUtils, AnalyticsHelper analyticsHelper,
      PairingHelper pairingHelper, AppEnvironmentDiskCache appEnvironmentDiskCache,
      DNDModeReadWriteHandler dndModeReadWriteHandler,
      GameModeReadWriteHandler gameModeReadWriteHandler,
      CustomEqualizerReadWriteHandler customEqualizerReadWriteHandler,
      FirmwareVersionReader firmwareVersionReader, BatteryStatusReader batteryStatusReader,
      VoicePromptLanguageReader voicePromptLanguageReader,
      ExtraConfigProviderFactory extraConfigProviderFactory,
      FirmwareVersionProvider firmwareVersionProvider, BatteryProvider batteryProvider,
      AutoStandbyProvider autoStandByProvider, GameModeProvider gameModeProvider,
      DNDModeProvider dndModeProvider,
      QuickConnectReadWriteHandler quickConnectReadWriteHandler,
      QuickConnectProvider quickConnectProvider, CFUAndDfuProvider cfuAndDfuProvider,
      VoicePromptLanguageProvider voicePromptLanguageProvider,
      RazerDeviceSerialNumberReader serialNumberReader, EqualizerProvider equalizerProvider,
      CustomEqualizerProvider customEqualizerProvider,
      BatteryChargingStatusProvider batteryChargingStatusProvider) {
    // Arguments reach the constructor in parameter order. Unlike create, the parameters here have
    // distinct declared types, so many reorderings against the constructor show up as compile
    // errors rather than runtime cast failures.
    return new BarracudaXDeviceManager(textUtils, navigatorRepository, dataRepository, cloudDevice, crcUtils, razerBleManager, firmwareManager, knownDevicesDiskCache, cloudDeviceDiskCache, firmwareManifestDiskCache, coroutineScopes, cfuUpdateManager, sharedPreferencesUtils, classicMacUtils, analyticsHelper, pairingHelper, appEnvironmentDiskCache, dndModeReadWriteHandler, gameModeReadWriteHandler, customEqualizerReadWriteHandler, firmwareVersionReader, batteryStatusReader, voicePromptLanguageReader, extraConfigProviderFactory, firmwareVersionProvider, batteryProvider, autoStandByProvider, gameModeProvider, dndModeProvider, quickConnectReadWriteHandler, quickConnectProvider, cfuAndDfuProvider, voicePromptLanguageProvider, serialNumberReader, equalizerProvider, customEqualizerProvider, batteryChargingStatusProvider);
  }
}
