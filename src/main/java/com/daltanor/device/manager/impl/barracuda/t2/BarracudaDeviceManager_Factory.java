/*
 * Assembles a device manager for dependency injection with Dagger: it holds one Provider for each
 * of the 38 objects the manager's constructor needs and resolves them only when a manager is
 * requested. The static create method is the only way to obtain the factory, because the
 * constructor is private, and it simply stores the providers. Each call to get pulls one value
 * from every provider, in the constructor's parameter order, and hands them to newInstance, which
 * calls the manager's constructor. The same parameter order is repeated in create, the
 * constructor, newInstance and get, so adding, removing or reordering a dependency of the manager
 * means changing all four together.
 */
package com.daltanor.device.manager.impl.barracuda.t2;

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
 * Implements Dagger's Provider so a manager can be requested through get(); the class holds no
 * state besides 38 final provider references, and those never change after create returns.
 */
public final class BarracudaDeviceManager_Factory implements Provider<BarracudaDeviceManager> {
  /**
   * Fields, like the parameter lists, follow the order of the manager's constructor; each field is
   * read only in get, which calls its get() once for every manager built.
   */
  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<NavigatorRepository> navigatorRepositoryProvider;

  private final Provider<DataRepository> dataRepositoryProvider;

  /**
   * CloudDevice is requested through a provider like the helper objects, so each new manager
   * receives whatever this provider returns at the moment get runs, not a value fixed when the
   * factory was made.
   */
  private final Provider<CloudDevice> cloudDeviceProvider;

  private final Provider<CRCUtils> crcUtilsProvider;

  /**
   * The name and the type differ here: this field supplies the BleProvider instance, which get
   * passes through newInstance as the sixth constructor argument.
   */
  private final Provider<BleProvider> razerBleManagerProvider;

  /**
   * Likewise this field supplies a ZipFirmwareManagerRepository despite its shorter name, and its
   * value fills the seventh constructor slot.
   */
  private final Provider<ZipFirmwareManagerRepository> firmwareManagerProvider;

  private final Provider<KnownDevicesDiskCache> knownDevicesDiskCacheProvider;

  private final Provider<CloudDeviceDiskCache> cloudDeviceDiskCacheProvider;

  private final Provider<FirmwareManifestDiskCache> firmwareManifestDiskCacheProvider;

  private final Provider<CoroutineScopes> coroutineScopesProvider;

  private final Provider<CFUUpdateManager> cfuUpdateManagerProvider;

  private final Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider;

  private final Provider<ClassicMacUtils> classicMacUtilsProvider;

  private final Provider<PairingHelper> pairingHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<AppEnvironmentDiskCache> appEnvironmentDiskCacheProvider;

  private final Provider<DNDModeReadWriteHandler> dndModeReadWriteHandlerProvider;

  private final Provider<GameModeReadWriteHandler> gameModeReadWriteHandlerProvider;

  private final Provider<CustomEqualizerReadWriteHandler> customEqualizerReadWriteHandlerProvider;

  private final Provider<FirmwareVersionReader> firmwareVersionReaderProvider;

  private final Provider<BatteryStatusReader> batteryStatusReaderProvider;

  private final Provider<RazerDeviceSerialNumberReader> serialNumberReaderProvider;

  private final Provider<VoicePromptLanguageReader> voicePromptLanguageReaderProvider;

  private final Provider<ExtraConfigProviderFactory> extraConfigProviderFactoryProvider;

  /**
   * From here on several fields wrap types that are themselves called providers, so
   * firmwareVersionProvider.get() returns a FirmwareVersionProvider instance, not a raw value; the
   * word in a field name does not tell which layer you hold.
   */
  private final Provider<FirmwareVersionProvider> firmwareVersionProvider;

  private final Provider<BatteryProvider> batteryProvider;

  /**
   * The field is spelled autoStandByProvider while its type is AutoStandbyProvider; the same
   * spelling is used in every parameter list, so a rename has to touch all of them.
   */
  private final Provider<AutoStandbyProvider> autoStandByProvider;

  private final Provider<GameModeProvider> gameModeProvider;

  private final Provider<DNDModeProvider> dndModeProvider;

  /**
   * The quick-connect handler and its provider sit apart from the other read-write handlers, at
   * positions 31 and 32 of the constructor order, so their place here follows the manager's
   * constructor rather than any grouping by kind.
   */
  private final Provider<QuickConnectReadWriteHandler> quickConnectReadWriteHandlerProvider;

  private final Provider<QuickConnectProvider> quickConnectProvider;

  private final Provider<AiMicProvider> aiMicProvider;

  private final Provider<CFUAndDfuProvider> cfuAndDfuProvider;

  private final Provider<VoicePromptLanguageProvider> voicePromptLanguageProvider;

  private final Provider<EqualizerProvider> equalizerProvider;

  private final Provider<CustomEqualizerProvider> customEqualizerProvider;

  /**
   * Last of the 38 dependencies; appending a new one after it means adding a field, a parameter to
   * the constructor, create and newInstance, an assignment, and a matching .get() call in get.
   */
  private final Provider<BatteryChargingStatusProvider> batteryChargingStatusProvider;

  /**
   * Private, so instances come only from create; it stores the providers without calling any of
   * them and without null checks, so a null provider only surfaces as a NullPointerException when
   * get later dereferences it.
   */
  private BarracudaDeviceManager_Factory(Provider<TextUtils> textUtilsProvider,
      Provider<NavigatorRepository> navigatorRepositoryProvider,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CloudDevice> cloudDeviceProvider, Provider<CRCUtils> crcUtilsProvider,
      Provider<BleProvider> razerBleManagerProvider,
      Provider<ZipFirmwareManagerRepository> firmwareManagerProvider,
      Provider<KnownDevicesDiskCache> knownDevicesDiskCacheProvider,
      Provider<CloudDeviceDiskCache> cloudDeviceDiskCacheProvider,
      Provider<FirmwareManifestDiskCache> firmwareManifestDiskCacheProvider,
      Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<CFUUpdateManager> cfuUpdateManagerProvider,
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider,
      Provider<ClassicMacUtils> classicMacUtilsProvider,
      Provider<PairingHelper> pairingHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<AppEnvironmentDiskCache> appEnvironmentDiskCacheProvider,
      Provider<DNDModeReadWriteHandler> dndModeReadWriteHandlerProvider,
      Provider<GameModeReadWriteHandler> gameModeReadWriteHandlerProvider,
      Provider<CustomEqualizerReadWriteHandler> customEqualizerReadWriteHandlerProvider,
      Provider<FirmwareVersionReader> firmwareVersionReaderProvider,
      Provider<BatteryStatusReader> batteryStatusReaderProvider,
      Provider<RazerDeviceSerialNumberReader> serialNumberReaderProvider,
      Provider<VoicePromptLanguageReader> voicePromptLanguageReaderProvider,
      Provider<ExtraConfigProviderFactory> extraConfigProviderFactoryProvider,
      Provider<FirmwareVersionProvider> firmwareVersionProvider,
      Provider<BatteryProvider> batteryProvider,
      Provider<AutoStandbyProvider> autoStandByProvider,
      Provider<GameModeProvider> gameModeProvider, Provider<DNDModeProvider> dndModeProvider,
      Provider<QuickConnectReadWriteHandler> quickConnectReadWriteHandlerProvider,
      Provider<QuickConnectProvider> quickConnectProvider, Provider<AiMicProvider> aiMicProvider,
      Provider<CFUAndDfuProvider> cfuAndDfuProvider,
      Provider<VoicePromptLanguageProvider> voicePromptLanguageProvider,
      Provider<EqualizerProvider> equalizerProvider,
      Provider<CustomEqualizerProvider> customEqualizerProvider,
      Provider<BatteryChargingStatusProvider> batteryChargingStatusProvider) {
    // These assignments only copy references and resolve nothing, so building the factory does no
    // dependency lookups; every lookup is deferred until get runs.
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
    this.pairingHelperProvider = pairingHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.appEnvironmentDiskCacheProvider = appEnvironmentDiskCacheProvider;
    this.dndModeReadWriteHandlerProvider = dndModeReadWriteHandlerProvider;
    this.gameModeReadWriteHandlerProvider = gameModeReadWriteHandlerProvider;
    this.customEqualizerReadWriteHandlerProvider = customEqualizerReadWriteHandlerProvider;
    this.firmwareVersionReaderProvider = firmwareVersionReaderProvider;
    this.batteryStatusReaderProvider = batteryStatusReaderProvider;
    this.serialNumberReaderProvider = serialNumberReaderProvider;
    this.voicePromptLanguageReaderProvider = voicePromptLanguageReaderProvider;
    this.extraConfigProviderFactoryProvider = extraConfigProviderFactoryProvider;
    this.firmwareVersionProvider = firmwareVersionProvider;
    this.batteryProvider = batteryProvider;
    this.autoStandByProvider = autoStandByProvider;
    this.gameModeProvider = gameModeProvider;
    this.dndModeProvider = dndModeProvider;
    this.quickConnectReadWriteHandlerProvider = quickConnectReadWriteHandlerProvider;
    this.quickConnectProvider = quickConnectProvider;
    this.aiMicProvider = aiMicProvider;
    this.cfuAndDfuProvider = cfuAndDfuProvider;
    this.voicePromptLanguageProvider = voicePromptLanguageProvider;
    this.equalizerProvider = equalizerProvider;
    this.customEqualizerProvider = customEqualizerProvider;
    // After this line every field is set and, being final, never changes, so each later get works
    // from the same set of providers.
    this.batteryChargingStatusProvider = batteryChargingStatusProvider;
  }

  /**
   * Static entry point for obtaining the factory; it takes the same 38 providers in the same order
   * and forwards them unchanged to the private constructor.
   */
  public static BarracudaDeviceManager_Factory create(Provider<TextUtils> textUtilsProvider,
      Provider<NavigatorRepository> navigatorRepositoryProvider,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CloudDevice> cloudDeviceProvider, Provider<CRCUtils> crcUtilsProvider,
      Provider<BleProvider> razerBleManagerProvider,
      Provider<ZipFirmwareManagerRepository> firmwareManagerProvider,
      Provider<KnownDevicesDiskCache> knownDevicesDiskCacheProvider,
      Provider<CloudDeviceDiskCache> cloudDeviceDiskCacheProvider,
      Provider<FirmwareManifestDiskCache> firmwareManifestDiskCacheProvider,
      Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<CFUUpdateManager> cfuUpdateManagerProvider,
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider,
      Provider<ClassicMacUtils> classicMacUtilsProvider,
      Provider<PairingHelper> pairingHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<AppEnvironmentDiskCache> appEnvironmentDiskCacheProvider,
      Provider<DNDModeReadWriteHandler> dndModeReadWriteHandlerProvider,
      Provider<GameModeReadWriteHandler> gameModeReadWriteHandlerProvider,
      Provider<CustomEqualizerReadWriteHandler> customEqualizerReadWriteHandlerProvider,
      Provider<FirmwareVersionReader> firmwareVersionReaderProvider,
      Provider<BatteryStatusReader> batteryStatusReaderProvider,
      Provider<RazerDeviceSerialNumberReader> serialNumberReaderProvider,
      Provider<VoicePromptLanguageReader> voicePromptLanguageReaderProvider,
      Provider<ExtraConfigProviderFactory> extraConfigProviderFactoryProvider,
      Provider<FirmwareVersionProvider> firmwareVersionProvider,
      Provider<BatteryProvider> batteryProvider,
      Provider<AutoStandbyProvider> autoStandByProvider,
      Provider<GameModeProvider> gameModeProvider, Provider<DNDModeProvider> dndModeProvider,
      Provider<QuickConnectReadWriteHandler> quickConnectReadWriteHandlerProvider,
      Provider<QuickConnectProvider> quickConnectProvider, Provider<AiMicProvider> aiMicProvider,
      Provider<CFUAndDfuProvider> cfuAndDfuProvider,
      Provider<VoicePromptLanguageProvider> voicePromptLanguageProvider,
      Provider<EqualizerProvider> equalizerProvider,
      Provider<CustomEqualizerProvider> customEqualizerProvider,
      Provider<BatteryChargingStatusProvider> batteryChargingStatusProvider) {
    // Arguments are matched by position only; because every provider has a different type argument
    // and generic types do not convert into one another, passing two of them in swapped order
    // fails to compile rather than wiring the wrong object.
    return new BarracudaDeviceManager_Factory(textUtilsProvider, navigatorRepositoryProvider, dataRepositoryProvider, cloudDeviceProvider, crcUtilsProvider, razerBleManagerProvider, firmwareManagerProvider, knownDevicesDiskCacheProvider, cloudDeviceDiskCacheProvider, firmwareManifestDiskCacheProvider, coroutineScopesProvider, cfuUpdateManagerProvider, sharedPreferencesUtilsProvider, classicMacUtilsProvider, pairingHelperProvider, analyticsHelperProvider, appEnvironmentDiskCacheProvider, dndModeReadWriteHandlerProvider, gameModeReadWriteHandlerProvider, customEqualizerReadWriteHandlerProvider, firmwareVersionReaderProvider, batteryStatusReaderProvider, serialNumberReaderProvider, voicePromptLanguageReaderProvider, extraConfigProviderFactoryProvider, firmwareVersionProvider, batteryProvider, autoStandByProvider, gameModeProvider, dndModeProvider, quickConnectReadWriteHandlerProvider, quickConnectProvider, aiMicProvider, cfuAndDfuProvider, voicePromptLanguageProvider, equalizerProvider, customEqualizerProvider, batteryChargingStatusProvider);
  }

  /**
   * Builds a manager directly from already-resolved objects, so a caller that holds them can skip
   * the providers altogether; it adds no checks of its own before calling the constructor.
   */
  public static BarracudaDeviceManager newInstance(TextUtils textUtils,
      NavigatorRepository navigatorRepository, DataRepository dataRepository,
      CloudDevice cloudDevice, CRCUtils crcUtils, BleProvider razerBleManager,
      ZipFirmwareManagerRepository firmwareManager,
      KnownDevicesDiskCache knownDevicesDiskCache,
      CloudDeviceDiskCache cloudDeviceDiskCache,
      FirmwareManifestDiskCache firmwareManifestDiskCache, CoroutineScopes coroutineScopes,
      CFUUpdateManager cfuUpdateManager, SharedPreferencesUtils sharedPreferencesUtils,
      ClassicMacUtils classicMacUtils, PairingHelper pairingHelper,
      AnalyticsHelper analyticsHelper, AppEnvironmentDiskCache appEnvironmentDiskCache,
      DNDModeReadWriteHandler dndModeReadWriteHandler,
      GameModeReadWriteHandler gameModeReadWriteHandler,
      CustomEqualizerReadWriteHandler customEqualizerReadWriteHandler,
      FirmwareVersionReader firmwareVersionReader, BatteryStatusReader batteryStatusReader,
      RazerDeviceSerialNumberReader serialNumberReader,
      VoicePromptLanguageReader voicePromptLanguageReader,
      ExtraConfigProviderFactory extraConfigProviderFactory,
      FirmwareVersionProvider firmwareVersionProvider, BatteryProvider batteryProvider,
      AutoStandbyProvider autoStandByProvider, GameModeProvider gameModeProvider,
      DNDModeProvider dndModeProvider, QuickConnectReadWriteHandler quickConnectReadWriteHandler,
      QuickConnectProvider quickConnectProvider, AiMicProvider aiMicProvider,
      CFUAndDfuProvider cfuAndDfuProvider, VoicePromptLanguageProvider voicePromptLanguageProvider,
      EqualizerProvider equalizerProvider, CustomEqualizerProvider customEqualizerProvider,
      BatteryChargingStatusProvider batteryChargingStatusProvider) {
    // Each call runs the constructor, so two calls never return the same manager object, even when
    // given identical arguments.
    return new BarracudaDeviceManager(textUtils, navigatorRepository, dataRepository, cloudDevice, crcUtils, razerBleManager, firmwareManager, knownDevicesDiskCache, cloudDeviceDiskCache, firmwareManifestDiskCache, coroutineScopes, cfuUpdateManager, sharedPreferencesUtils, classicMacUtils, pairingHelper, analyticsHelper, appEnvironmentDiskCache, dndModeReadWriteHandler, gameModeReadWriteHandler, customEqualizerReadWriteHandler, firmwareVersionReader, batteryStatusReader, serialNumberReader, voicePromptLanguageReader, extraConfigProviderFactory, firmwareVersionProvider, batteryProvider, autoStandByProvider, gameModeProvider, dndModeProvider, quickConnectReadWriteHandler, quickConnectProvider, aiMicProvider, cfuAndDfuProvider, voicePromptLanguageProvider, equalizerProvider, customEqualizerProvider, batteryChargingStatusProvider);
  }

  /**
   * Called whenever a manager is needed; each call yields a fresh manager, while whether its
   * dependencies are fresh or shared is decided by each underlying provider, not here.
   */
  @Override
  public BarracudaDeviceManager get() {
    // Java evaluates these arguments left to right, so providers are asked in field order, from
    // textUtilsProvider to batteryChargingStatusProvider; if one throws, the ones before it have
    // already been called and the exception leaves get without a manager being built. For example,
    // if the CloudDevice provider, fourth in line, throws, only the first three were resolved.
    return newInstance(textUtilsProvider.get(), navigatorRepositoryProvider.get(), dataRepositoryProvider.get(), cloudDeviceProvider.get(), crcUtilsProvider.get(), razerBleManagerProvider.get(), firmwareManagerProvider.get(), knownDevicesDiskCacheProvider.get(), cloudDeviceDiskCacheProvider.get(), firmwareManifestDiskCacheProvider.get(), coroutineScopesProvider.get(), cfuUpdateManagerProvider.get(), sharedPreferencesUtilsProvider.get(), classicMacUtilsProvider.get(), pairingHelperProvider.get(), analyticsHelperProvider.get(), appEnvironmentDiskCacheProvider.get(), dndModeReadWriteHandlerProvider.get(), gameModeReadWriteHandlerProvider.get(), customEqualizerReadWriteHandlerProvider.get(), firmwareVersionReaderProvider.get(), batteryStatusReaderProvider.get(), serialNumberReaderProvider.get(), voicePromptLanguageReaderProvider.get(), extraConfigProviderFactoryProvider.get(), firmwareVersionProvider.get(), batteryProvider.get(), autoStandByProvider.get(), gameModeProvider.get(), dndModeProvider.get(), quickConnectReadWriteHandlerProvider.get(), quickConnectProvider.get(), aiMicProvider.get(), cfuAndDfuProvider.get(), voicePromptLanguageProvider.get(), equalizerProvider.get(), customEqualizerProvider.get(), batteryChargingStatusProvider.get());
  }
}
