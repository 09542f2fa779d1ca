/*
 * Builds AmeliaT2DeviceManager objects for Dagger injection from thirty-two dependency providers.
 * The static create method stores the providers in a new factory. Each later call to get pulls one
 * value from every provider in a fixed order, casts it to the type the manager's constructor
 * expects, and hands the values to newInstance, which calls that constructor. The fields and
 * parameters are raw Provider types, so the compiler cannot check that a provider yields the right
 * type; the position of each argument is the only link between a provider and the constructor
 * parameter it fills. The factory keeps no state besides the providers and caches nothing.
 */
package com.daltanor.device.manager.impl.hammerhead.t2;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.bluetooth.data.datasource.common.TWSBleProvider;
import com.daltanor.bluetooth.utils.CRCUtils;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.domain.repository.NavigatorRepository;
import com.daltanor.common.utils.ClassicMacUtils;
import com.daltanor.common.utils.PairingHelper;
import com.daltanor.common.utils.SharedPreferencesUtils;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.device.manager.DfuProvider;
import com.daltanor.device.manager.ExtraConfigProviderFactory;
import com.daltanor.device.manager.battery.BatteryProvider;
import com.daltanor.device.manager.battery.BatteryStatusReader;
import com.daltanor.device.manager.compatibilitymode.CompatibilityModeProvider;
import com.daltanor.device.manager.compatibilitymode.CompatibilityModeReadWriteHandler;
import com.daltanor.device.manager.equalizer.EqualizerProvider;
import com.daltanor.device.manager.firmwareversion.FirmwareVersionProvider;
import com.daltanor.device.manager.firmwareversion.FirmwareVersionReader;
import com.daltanor.device.manager.gamemode.GameModeProvider;
import com.daltanor.device.manager.gamemode.GameModeReadWriteHandler;
import com.daltanor.device.manager.remap.RemapProvider;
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
 * Implements the raw dagger.internal.Provider interface, so code that only knows Provider can get
 * a manager through get(). The narrower AmeliaT2DeviceManager return type on get still satisfies
 * the raw, Object-returning method.
 */
public final class AmeliaT2DeviceManager_Factory implements Provider {
  /**
   * Each field holds a provider supplied once at construction and never reassigned. The
   * declaration order matches the constructor and create parameter order, and get reads the fields
   * in that same order.
   */
  private final Provider textUtilsProvider;

  private final Provider navigatorRepositoryProvider;

  private final Provider dataRepositoryProvider;

  /**
   * get casts this provider's value to CloudDevice, a domain model rather than a service, so
   * whatever binding backs it must supply the CloudDevice this manager should serve.
   */
  private final Provider cloudDeviceProvider;

  private final Provider crcUtilsProvider;

  /**
   * get casts the primary provider to TWSBleProvider and the secondary one to BleProvider. Keep
   * the two in their positions: a mix-up shows up only when get runs, as a ClassCastException or
   * as the wrong object reaching the manager.
   */
  private final Provider primaryRazerBleManagerProvider;

  private final Provider secondaryRazerBleManagerProvider;

  private final Provider firmwareManagerProvider;

  private final Provider knownDevicesDiskCacheProvider;

  private final Provider cloudDeviceDiskCacheProvider;

  private final Provider firmwareManifestDiskCacheProvider;

  private final Provider coroutineScopesProvider;

  private final Provider sharedPreferencesUtilsProvider;

  private final Provider classicMacUtilsProvider;

  private final Provider pairingHelperProvider;

  private final Provider analyticsHelperProvider;

  private final Provider appEnvironmentDiskCacheProvider;

  private final Provider gameModeReadWriteHandlerProvider;

  private final Provider firmwareVersionReaderProvider;

  private final Provider batteryStatusReaderProvider;

  private final Provider voicePromptLanguageReaderProvider;

  private final Provider extraConfigProviderFactoryProvider;

  private final Provider serialNumberReaderProvider;

  /**
   * This is separate from firmwareVersionReaderProvider and is cast to FirmwareVersionProvider
   * rather than FirmwareVersionReader. The battery, game mode, voice prompt and compatibility mode
   * dependencies come in the same reader/handler and provider pairs, and each member of a pair is
   * its own constructor argument.
   */
  private final Provider firmwareVersionProvider;

  private final Provider batteryProvider;

  private final Provider gameModeProvider;

  private final Provider dfuProvider;

  private final Provider voicePromptLanguageProvider;

  private final Provider equalizerProvider;

  private final Provider remapProvider;

  private final Provider compatibilityModeReadWriteHandlerProvider;

  private final Provider compatibilityModeProvider;

  /**
   * Private, so factories are obtained only through create. The constructor calls no provider, so
   * no dependency is created until get is first called.
   */
  private AmeliaT2DeviceManager_Factory(Provider textUtilsProvider,
      Provider navigatorRepositoryProvider,
      Provider dataRepositoryProvider,
      Provider cloudDeviceProvider, Provider crcUtilsProvider,
      Provider primaryRazerBleManagerProvider,
      Provider secondaryRazerBleManagerProvider,
      Provider firmwareManagerProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider coroutineScopesProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider classicMacUtilsProvider,
      Provider pairingHelperProvider,
      Provider analyticsHelperProvider,
      Provider appEnvironmentDiskCacheProvider,
      Provider gameModeReadWriteHandlerProvider,
      Provider firmwareVersionReaderProvider,
      Provider batteryStatusReaderProvider,
      Provider voicePromptLanguageReaderProvider,
      Provider extraConfigProviderFactoryProvider,
      Provider serialNumberReaderProvider,
      Provider firmwareVersionProvider,
      Provider batteryProvider, Provider gameModeProvider,
      Provider dfuProvider,
      Provider voicePromptLanguageProvider,
      Provider equalizerProvider, Provider remapProvider,
      Provider compatibilityModeReadWriteHandlerProvider,
      Provider compatibilityModeProvider) {
    // Plain assignment with no null check. A null provider is accepted here and fails only with a
    // NullPointerException when get dereferences it.
    this.textUtilsProvider = textUtilsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.cloudDeviceProvider = cloudDeviceProvider;
    this.crcUtilsProvider = crcUtilsProvider;
    this.primaryRazerBleManagerProvider = primaryRazerBleManagerProvider;
    this.secondaryRazerBleManagerProvider = secondaryRazerBleManagerProvider;
    this.firmwareManagerProvider = firmwareManagerProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.firmwareManifestDiskCacheProvider = firmwareManifestDiskCacheProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
    this.classicMacUtilsProvider = classicMacUtilsProvider;
    this.pairingHelperProvider = pairingHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.appEnvironmentDiskCacheProvider = appEnvironmentDiskCacheProvider;
    this.gameModeReadWriteHandlerProvider = gameModeReadWriteHandlerProvider;
    this.firmwareVersionReaderProvider = firmwareVersionReaderProvider;
    this.batteryStatusReaderProvider = batteryStatusReaderProvider;
    this.voicePromptLanguageReaderProvider = voicePromptLanguageReaderProvider;
    this.extraConfigProviderFactoryProvider = extraConfigProviderFactoryProvider;
    this.serialNumberReaderProvider = serialNumberReaderProvider;
    this.firmwareVersionProvider = firmwareVersionProvider;
    this.batteryProvider = batteryProvider;
    this.gameModeProvider = gameModeProvider;
    this.dfuProvider = dfuProvider;
    this.voicePromptLanguageProvider = voicePromptLanguageProvider;
    this.equalizerProvider = equalizerProvider;
    this.remapProvider = remapProvider;
    this.compatibilityModeReadWriteHandlerProvider = compatibilityModeReadWriteHandlerProvider;
    // Last of the assignments. All thirty-two fields are final and set exactly once, so one
    // factory can be kept and its get called repeatedly without changing it.
    this.compatibilityModeProvider = compatibilityModeProvider;
  }

  @Override
  public AmeliaT2DeviceManager get() {
    // Java evaluates arguments left to right, so the providers are invoked in declaration order,
    // from textUtilsProvider to compatibilityModeProvider, once each per call. Each raw get()
    // returns Object, hence the casts; a provider bound to the wrong type fails here with
    // ClassCastException instead of earlier. If any provider throws, no manager is built and the
    // exception propagates. Every call constructs a new AmeliaT2DeviceManager. Whether managers
    // share dependencies depends only on what each provider returns.
    return newInstance((TextUtils) textUtilsProvider.get(), (NavigatorRepository) navigatorRepositoryProvider.get(), (DataRepository) dataRepositoryProvider.get(), (CloudDevice) cloudDeviceProvider.get(), (CRCUtils) crcUtilsProvider.get(), (TWSBleProvider) primaryRazerBleManagerProvider.get(), (BleProvider) secondaryRazerBleManagerProvider.get(), (ZipFirmwareManagerRepository) firmwareManagerProvider.get(), (KnownDevicesDiskCache) knownDevicesDiskCacheProvider.get(), (CloudDeviceDiskCache) cloudDeviceDiskCacheProvider.get(), (FirmwareManifestDiskCache) firmwareManifestDiskCacheProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (SharedPreferencesUtils) sharedPreferencesUtilsProvider.get(), (ClassicMacUtils) classicMacUtilsProvider.get(), (PairingHelper) pairingHelperProvider.get(), (AnalyticsHelper) analyticsHelperProvider.get(), (AppEnvironmentDiskCache) appEnvironmentDiskCacheProvider.get(), (GameModeReadWriteHandler) gameModeReadWriteHandlerProvider.get(), (FirmwareVersionReader) firmwareVersionReaderProvider.get(), (BatteryStatusReader) batteryStatusReaderProvider.get(), (VoicePromptLanguageReader) voicePromptLanguageReaderProvider.get(), (ExtraConfigProviderFactory) extraConfigProviderFactoryProvider.get(), (RazerDeviceSerialNumberReader) serialNumberReaderProvider.get(), (FirmwareVersionProvider) firmwareVersionProvider.get(), (BatteryProvider) batteryProvider.get(), (GameModeProvider) gameModeProvider.get(), (DfuProvider) dfuProvider.get(), (VoicePromptLanguageProvider) voicePromptLanguageProvider.get(), (EqualizerProvider) equalizerProvider.get(), (RemapProvider) remapProvider.get(), (CompatibilityModeReadWriteHandler) compatibilityModeReadWriteHandlerProvider.get(), (CompatibilityModeProvider) compatibilityModeProvider.get());
  }

  /**
   * The public way to obtain a factory. It forwards its arguments unchanged and in the same order
   * to the private constructor, with no validation, so wiring mistakes surface only at the first
   * get.
   */
  public static AmeliaT2DeviceManager_Factory create(Provider textUtilsProvider,
      Provider navigatorRepositoryProvider,
      Provider dataRepositoryProvider,
      Provider cloudDeviceProvider, Provider crcUtilsProvider,
      Provider primaryRazerBleManagerProvider,
      Provider secondaryRazerBleManagerProvider,
      Provider firmwareManagerProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider coroutineScopesProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider classicMacUtilsProvider,
      Provider pairingHelperProvider,
      Provider analyticsHelperProvider,
      Provider appEnvironmentDiskCacheProvider,
      Provider gameModeReadWriteHandlerProvider,
      Provider firmwareVersionReaderProvider,
      Provider batteryStatusReaderProvider,
      Provider voicePromptLanguageReaderProvider,
      Provider extraConfigProviderFactoryProvider,
      Provider serialNumberReaderProvider,
      Provider firmwareVersionProvider,
      Provider batteryProvider, Provider gameModeProvider,
      Provider dfuProvider,
      Provider voicePromptLanguageProvider,
      Provider equalizerProvider, Provider remapProvider,
      Provider compatibilityModeReadWriteHandlerProvider,
      Provider compatibilityModeProvider) {
    return new AmeliaT2DeviceManager_Factory(textUtilsProvider, navigatorRepositoryProvider, dataRepositoryProvider, cloudDeviceProvider, crcUtilsProvider, primaryRazerBleManagerProvider, secondaryRazerBleManagerProvider, firmwareManagerProvider, knownDevicesDiskCacheProvider, cloudDeviceDiskCacheProvider, firmwareManifestDiskCacheProvider, coroutineScopesProvider, sharedPreferencesUtilsProvider, classicMacUtilsProvider, pairingHelperProvider, analyticsHelperProvider, appEnvironmentDiskCacheProvider, gameModeReadWriteHandlerProvider, firmwareVersionReaderProvider, batteryStatusReaderProvider, voicePromptLanguageReaderProvider, extraConfigProviderFactoryProvider, serialNumberReaderProvider, firmwareVersionProvider, batteryProvider, gameModeProvider, dfuProvider, voicePromptLanguageProvider, equalizerProvider, remapProvider, compatibilityModeReadWriteHandlerProvider, compatibilityModeProvider);
  }

  /**
   * Lets code that already holds the concrete dependencies build a manager without any providers.
   * get goes through this method too, so both paths construct the manager identically. Unlike
   * create, the parameters here are typed, so the compiler checks each argument's type at the call
   * site.
   */
  public static AmeliaT2DeviceManager newInstance(TextUtils textUtils,
      NavigatorRepository navigatorRepository, DataRepository dataRepository,
      CloudDevice cloudDevice, CRCUtils crcUtils, TWSBleProvider primaryRazerBleManager,
      BleProvider secondaryRazerBleManager, ZipFirmwareManagerRepository firmwareManager,
      KnownDevicesDiskCache knownDevicesDiskCache, CloudDeviceDiskCache cloudDeviceDiskCache,
      FirmwareManifestDiskCache firmwareManifestDiskCache, CoroutineScopes coroutineScopes,
      SharedPreferencesUtils sharedPreferencesUtils, ClassicMacUtils classicMacUtils,
      PairingHelper pairingHelper, AnalyticsHelper analyticsHelper,
      AppEnvironmentDiskCache appEnvironmentDiskCache,
      GameModeReadWriteHandler gameModeReadWriteHandler,
      FirmwareVersionReader firmwareVersionReader, BatteryStatusReader batteryStatusReader,
      VoicePromptLanguageReader voicePromptLanguageReader,
      ExtraConfigProviderFactory extraConfigProviderFactory,
      RazerDeviceSerialNumberReader serialNumberReader,
      FirmwareVersionProvider firmwareVersionProvider, BatteryProvider batteryProvider,
      GameModeProvider gameModeProvider, DfuProvider dfuProvider,
      VoicePromptLanguageProvider voicePromptLanguageProvider, EqualizerProvider equalizerProvider,
      RemapProvider remapProvider,
      CompatibilityModeReadWriteHandler compatibilityModeReadWriteHandler,
      CompatibilityModeProvider compatibilityModeProvider) {
    // Passes the thirty-two arguments to the AmeliaT2DeviceManager constructor in the order
    // received. This method checks nothing, so a null argument is handed on as it is.
    return new AmeliaT2DeviceManager(textUtils, navigatorRepository, dataRepository, cloudDevice, crcUtils, primaryRazerBleManager, secondaryRazerBleManager, firmwareManager, knownDevicesDiskCache, cloudDeviceDiskCache, firmwareManifestDiskCache, coroutineScopes, sharedPreferencesUtils, classicMacUtils, pairingHelper, analyticsHelper, appEnvironmentDiskCache, gameModeReadWriteHandler, firmwareVersionReader, batteryStatusReader, voicePromptLanguageReader, extraConfigProviderFactory, serialNumberReader, firmwareVersionProvider, batteryProvider, gameModeProvider, dfuProvider, voicePromptLanguageProvider, equalizerProvider, remapProvider, compatibilityModeReadWriteHandler, compatibilityModeProvider);
  }
}
