/*
 * Assembles the device manager for dependency injection from thirty-eight Dagger Provider handles.
 * create() captures the handles in a fixed order. get() resolves every one of them, casts each to
 * the matching parameter type and passes them on. newInstance() forwards its arguments unchanged
 * to the manager's constructor. Besides low-level collaborators such as the BLE source, disk
 * caches, utilities and read/write handlers, the manager also receives finished feature providers
 * for battery, chroma, equalizer, game mode, voice prompts and DFU, so building one manager calls
 * on all of those bindings at once.
 */
package com.daltanor.device.manager.impl.kraken.kitty;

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
import com.daltanor.device.manager.DfuProvider;
import com.daltanor.device.manager.ExtraConfigProviderFactory;
import com.daltanor.device.manager.battery.BatteryProvider;
import com.daltanor.device.manager.battery.BatteryStatusReader;
import com.daltanor.device.manager.chroma.ChromaEffectReadWriteHandler;
import com.daltanor.device.manager.chroma.ChromaModeHelper;
import com.daltanor.device.manager.chroma.ChromaProvider;
import com.daltanor.device.manager.customequalizer.CustomEqualizerProvider;
import com.daltanor.device.manager.customequalizer.CustomEqualizerReadWriteHandler;
import com.daltanor.device.manager.equalizer.EqualizerProvider;
import com.daltanor.device.manager.firmwareversion.FirmwareVersionProvider;
import com.daltanor.device.manager.firmwareversion.FirmwareVersionReader;
import com.daltanor.device.manager.gamemode.GameModeProvider;
import com.daltanor.device.manager.gamemode.GameModeReadWriteHandler;
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReader;
import com.daltanor.device.manager.voiceprompt.VoicePromptLanguageProvider;
import com.daltanor.device.manager.voiceprompt.VoicePromptLanguageReader;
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
 * Implements the raw Provider interface. Code that holds this object only as a Provider sees get()
 * return Object; through this class type, get() is declared to return the manager.
 */
public final class KrakenDeviceManager_Factory implements Provider {
  private final Provider textUtilsProvider;

  private final Provider navigatorRepositoryProvider;

  private final Provider dataRepositoryProvider;

  /**
   * Yields the CloudDevice passed to the manager. Whatever value this handle holds when get() runs
   * is the one the new manager receives.
   */
  private final Provider cloudDeviceProvider;

  private final Provider crcUtilsProvider;

  private final Provider razerBleManagerProvider;

  /**
   * get() casts this value to ZipFirmwareManagerRepository, so the binding behind it must produce
   * that type or a subtype. Otherwise get() fails with ClassCastException before any manager is
   * constructed.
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

  private final Provider sharedPreferencesUtilsProvider;

  private final Provider classicMacUtilsProvider;

  private final Provider pairingHelperProvider;

  private final Provider analyticsHelperProvider;

  private final Provider appEnvironmentDiskCacheProvider;

  /**
   * Several features reach the manager twice: once as a handler or reader resolved from these
   * handles, and again as a feature provider resolved further down. Game mode, custom equalizer,
   * firmware version, battery status and voice prompt language each follow this pattern. The pairs
   * are resolved independently, so nothing in this class ties a handler to its provider.
   */
  private final Provider gameModeReadWriteHandlerProvider;

  private final Provider chromaEffectReadWriteHandlerProvider;

  private final Provider customEqualizerReadWriteHandlerProvider;

  private final Provider firmwareVersionReaderProvider;

  private final Provider batteryStatusReaderProvider;

  /**
   * Yields an ExtraConfigProviderFactory, which the manager receives as is; this class never calls
   * into it.
   */
  private final Provider extraConfigProviderFactoryProvider;

  private final Provider firmwareVersionProvider;

  private final Provider batteryProvider;

  private final Provider autoStandByProvider;

  private final Provider gameModeProvider;

  private final Provider serialNumberReaderProvider;

  private final Provider equalizerProvider;

  private final Provider customEqualizerProvider;

  /**
   * get() casts this value to Integer and unboxes it into the int parameter maxBrightness, so a
   * null from the handle throws NullPointerException in get(). The number is forwarded without any
   * bounds check.
   */
  private final Provider maxBrightnessProvider;

  /**
   * The cast in get() is to the ChromaProvider interface only, so any implementation the handle
   * yields is accepted. The manager gets this finished provider in addition to the chroma caches,
   * mode helper and effect handler passed separately.
   */
  private final Provider chromaProvider;

  private final Provider voicePromptLanguageReaderProvider;

  private final Provider voicePromptLanguageProvider;

  private final Provider dfuProvider;

  /**
   * Private, so create() is the only way to obtain a factory. All thirty-eight parameters are raw
   * Provider, so the compiler cannot catch handles passed in the wrong slots. A mix-up surfaces
   * only when get() casts, and not at all when the swapped handles yield values that pass each
   * other's casts.
   */
  private KrakenDeviceManager_Factory(Provider textUtilsProvider,
      Provider navigatorRepositoryProvider,
      Provider dataRepositoryProvider, Provider cloudDeviceProvider,
      Provider crcUtilsProvider, Provider razerBleManagerProvider,
      Provider firmwareManagerProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider chromaConfigDiskCacheProvider,
      Provider chromaColorListDiskCacheProvider,
      Provider chromaModeHelperProvider, Provider colorUtilsProvider,
      Provider coroutineScopesProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider classicMacUtilsProvider,
      Provider pairingHelperProvider,
      Provider analyticsHelperProvider,
      Provider appEnvironmentDiskCacheProvider,
      Provider gameModeReadWriteHandlerProvider,
      Provider chromaEffectReadWriteHandlerProvider,
      Provider customEqualizerReadWriteHandlerProvider,
      Provider firmwareVersionReaderProvider,
      Provider batteryStatusReaderProvider,
      Provider extraConfigProviderFactoryProvider,
      Provider firmwareVersionProvider,
      Provider batteryProvider, Provider autoStandByProvider,
      Provider gameModeProvider,
      Provider serialNumberReaderProvider,
      Provider equalizerProvider,
      Provider customEqualizerProvider,
      Provider maxBrightnessProvider, Provider chromaProvider,
      Provider voicePromptLanguageReaderProvider,
      Provider voicePromptLanguageProvider,
      Provider dfuProvider) {
    // Each field is set once here from the parameter of the same name and never reassigned, so the
    // handles that get() reads never change after construction.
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
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
    this.classicMacUtilsProvider = classicMacUtilsProvider;
    this.pairingHelperProvider = pairingHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.appEnvironmentDiskCacheProvider = appEnvironmentDiskCacheProvider;
    this.gameModeReadWriteHandlerProvider = gameModeReadWriteHandlerProvider;
    this.chromaEffectReadWriteHandlerProvider = chromaEffectReadWriteHandlerProvider;
    this.customEqualizerReadWriteHandlerProvider = customEqualizerReadWriteHandlerProvider;
    this.firmwareVersionReaderProvider = firmwareVersionReaderProvider;
    this.batteryStatusReaderProvider = batteryStatusReaderProvider;
    this.extraConfigProviderFactoryProvider = extraConfigProviderFactoryProvider;
    this.firmwareVersionProvider = firmwareVersionProvider;
    this.batteryProvider = batteryProvider;
    this.autoStandByProvider = autoStandByProvider;
    this.gameModeProvider = gameModeProvider;
    this.serialNumberReaderProvider = serialNumberReaderProvider;
    this.equalizerProvider = equalizerProvider;
    this.customEqualizerProvider = customEqualizerProvider;
    this.maxBrightnessProvider = maxBrightnessProvider;
    this.chromaProvider = chromaProvider;
    this.voicePromptLanguageReaderProvider = voicePromptLanguageReaderProvider;
    this.voicePromptLanguageProvider = voicePromptLanguageProvider;
    this.dfuProvider = dfuProvider;
  }

  @Override
  public KrakenDeviceManager get() {
    // Arguments are evaluated left to right, so the handles are resolved in order from
    // textUtilsProvider to dfuProvider. If one throws or fails its cast, the later handles are not
    // asked and no manager is built. Every call resolves all handles again and calls newInstance()
    // afresh, so two calls give two distinct manager objects.
    return newInstance((TextUtils) textUtilsProvider.get(), (NavigatorRepository) navigatorRepositoryProvider.get(), (DataRepository) dataRepositoryProvider.get(), (CloudDevice) cloudDeviceProvider.get(), (CRCUtils) crcUtilsProvider.get(), (BleProvider) razerBleManagerProvider.get(), (ZipFirmwareManagerRepository) firmwareManagerProvider.get(), (KnownDevicesDiskCache) knownDevicesDiskCacheProvider.get(), (CloudDeviceDiskCache) cloudDeviceDiskCacheProvider.get(), (FirmwareManifestDiskCache) firmwareManifestDiskCacheProvider.get(), (ChromaConfigDiskCache) chromaConfigDiskCacheProvider.get(), (ChromaColorListDiskCache) chromaColorListDiskCacheProvider.get(), (ChromaModeHelper) chromaModeHelperProvider.get(), (ColorUtils) colorUtilsProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (SharedPreferencesUtils) sharedPreferencesUtilsProvider.get(), (ClassicMacUtils) classicMacUtilsProvider.get(), (PairingHelper) pairingHelperProvider.get(), (AnalyticsHelper) analyticsHelperProvider.get(), (AppEnvironmentDiskCache) appEnvironmentDiskCacheProvider.get(), (GameModeReadWriteHandler) gameModeReadWriteHandlerProvider.get(), (ChromaEffectReadWriteHandler) chromaEffectReadWriteHandlerProvider.get(), (CustomEqualizerReadWriteHandler) customEqualizerReadWriteHandlerProvider.get(), (FirmwareVersionReader) firmwareVersionReaderProvider.get(), (BatteryStatusReader) batteryStatusReaderProvider.get(), (ExtraConfigProviderFactory) extraConfigProviderFactoryProvider.get(), (FirmwareVersionProvider) firmwareVersionProvider.get(), (BatteryProvider) batteryProvider.get(), (AutoStandbyProvider) autoStandByProvider.get(), (GameModeProvider) gameModeProvider.get(), (RazerDeviceSerialNumberReader) serialNumberReaderProvider.get(), (EqualizerProvider) equalizerProvider.get(), (CustomEqualizerProvider) customEqualizerProvider.get(), (Integer) maxBrightnessProvider.get(), (ChromaProvider) chromaProvider.get(), (VoicePromptLanguageReader) voicePromptLanguageReaderProvider.get(), (VoicePromptLanguageProvider) voicePromptLanguageProvider.get(), (DfuProvider) dfuProvider.get());
  }

  /**
   * Static entry point that wraps the given handles without calling any of them, so building the
   * factory never pulls in the dependencies. They are first requested when get() runs.
   */
  public static KrakenDeviceManager_Factory create(Provider textUtilsProvider,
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
      Provider sharedPreferencesUtilsProvider,
      Provider classicMacUtilsProvider,
      Provider pairingHelperProvider,
      Provider analyticsHelperProvider,
      Provider appEnvironmentDiskCacheProvider,
      Provider gameModeReadWriteHandlerProvider,
      Provider chromaEffectReadWriteHandlerProvider,
      Provider customEqualizerReadWriteHandlerProvider,
      Provider firmwareVersionReaderProvider,
      Provider batteryStatusReaderProvider,
      Provider extraConfigProviderFactoryProvider,
      Provider firmwareVersionProvider,
      Provider batteryProvider,
      Provider autoStandByProvider,
      Provider gameModeProvider,
      Provider serialNumberReaderProvider,
      Provider equalizerProvider,
      Provider customEqualizerProvider,
      Provider maxBrightnessProvider, Provider chromaProvider,
      Provider voicePromptLanguageReaderProvider,
      Provider voicePromptLanguageProvider,
      Provider dfuProvider) {
    // Passes the handles in exactly the order received, so a handle's position in the call to
    // create() decides which field it lands in.
    return new KrakenDeviceManager_Factory(textUtilsProvider, navigatorRepositoryProvider, dataRepositoryProvider, cloudDeviceProvider, crcUtilsProvider, razerBleManagerProvider, firmwareManagerProvider, knownDevicesDiskCacheProvider, cloudDeviceDiskCacheProvider, firmwareManifestDiskCacheProvider, chromaConfigDiskCacheProvider, chromaColorListDiskCacheProvider, chromaModeHelperProvider, colorUtilsProvider, coroutineScopesProvider, sharedPreferencesUtilsProvider, classicMacUtilsProvider, pairingHelperProvider, analyticsHelperProvider, appEnvironmentDiskCacheProvider, gameModeReadWriteHandlerProvider, chromaEffectReadWriteHandlerProvider, customEqualizerReadWriteHandlerProvider, firmwareVersionReaderProvider, batteryStatusReaderProvider, extraConfigProviderFactoryProvider, firmwareVersionProvider, batteryProvider, autoStandByProvider, gameModeProvider, serialNumberReaderProvider, equalizerProvider, customEqualizerProvider, maxBrightnessProvider, chromaProvider, voicePromptLanguageReaderProvider, voicePromptLanguageProvider, dfuProvider);
  }

  /**
   * Builds the manager from concrete values with no Provider handles. Here maxBrightness is a
   * primitive int, so the Integer unboxing done in get() does not occur on this path.
   */
  public static KrakenDeviceManager newInstance(TextUtils textUtils,
      NavigatorRepository navigatorRepository, DataRepository dataRepository,
      CloudDevice cloudDevice, CRCUtils crcUtils, BleProvider razerBleManager,
      ZipFirmwareManagerRepository firmwareManager,
      KnownDevicesDiskCache knownDevicesDiskCache, CloudDeviceDiskCache cloudDeviceDiskCache,
      FirmwareManifestDiskCache firmwareManifestDiskCache,
      ChromaConfigDiskCache chromaConfigDiskCache,
      ChromaColorListDiskCache chromaColorListDiskCache, ChromaModeHelper chromaModeHelper,
      ColorUtils colorUtils, CoroutineScopes coroutineScopes,
      SharedPreferencesUtils sharedPreferencesUtils, ClassicMacUtils classicMacUtils,
      PairingHelper pairingHelper, AnalyticsHelper analyticsHelper,
      AppEnvironmentDiskCache appEnvironmentDiskCache,
      GameModeReadWriteHandler gameModeReadWriteHandler,
      ChromaEffectReadWriteHandler chromaEffectReadWriteHandler,
      CustomEqualizerReadWriteHandler customEqualizerReadWriteHandler,
      FirmwareVersionReader firmwareVersionReader, BatteryStatusReader batteryStatusReader,
      ExtraConfigProviderFactory extraConfigProviderFactory,
      FirmwareVersionProvider firmwareVersionProvider, BatteryProvider batteryProvider,
      AutoStandbyProvider autoStandByProvider, GameModeProvider gameModeProvider,
      RazerDeviceSerialNumberReader serialNumberReader, EqualizerProvider equalizerProvider,
      CustomEqualizerProvider customEqualizerProvider, int maxBrightness,
      ChromaProvider chromaProvider, VoicePromptLanguageReader voicePromptLanguageReader,
      VoicePromptLanguageProvider voicePromptLanguageProvider, DfuProvider dfuProvider) {
    // Forwards all thirty-eight arguments in the same order to the manager's constructor with no
    // checks or changes, so a null reference argument reaches that constructor as is.
    return new KrakenDeviceManager(textUtils, navigatorRepository, dataRepository, cloudDevice, crcUtils, razerBleManager, firmwareManager, knownDevicesDiskCache, cloudDeviceDiskCache, firmwareManifestDiskCache, chromaConfigDiskCache, chromaColorListDiskCache, chromaModeHelper, colorUtils, coroutineScopes, sharedPreferencesUtils, classicMacUtils, pairingHelper, analyticsHelper, appEnvironmentDiskCache, gameModeReadWriteHandler, chromaEffectReadWriteHandler, customEqualizerReadWriteHandler, firmwareVersionReader, batteryStatusReader, extraConfigProviderFactory, firmwareVersionProvider, batteryProvider, autoStandByProvider, gameModeProvider, serialNumberReader, equalizerProvider, customEqualizerProvider, maxBrightness, chromaProvider, voicePromptLanguageReader, voicePromptLanguageProvider, dfuProvider);
  }
}
