/*
 * Builds device manager instances from forty injected javax.inject.Provider sources. The static
 * create method captures the forty providers once in private final fields. Each get call then asks
 * every provider for its current object, casts it to the type the manager's constructor expects,
 * and hands the results to newInstance, which calls that constructor. Every parameter list here
 * uses the same fixed positional order, and that order has to match across create, the private
 * constructor, newInstance and the device manager's own constructor.
 */
package com.daltanor.device.manager.impl.hammerhead.t1;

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
import com.daltanor.device.manager.OnBoardingProvider;
import com.daltanor.device.manager.anc.ANCModeReadWriteHandler;
import com.daltanor.device.manager.anc.ANCProvider;
import com.daltanor.device.manager.autopause.AutoPauseProvider;
import com.daltanor.device.manager.autopause.AutoPauseReadWriteHandler;
import com.daltanor.device.manager.battery.BatteryProvider;
import com.daltanor.device.manager.battery.BatteryStatusReader;
import com.daltanor.device.manager.customequalizer.CustomEqualizerProvider;
import com.daltanor.device.manager.customequalizer.CustomEqualizerReadWriteHandler;
import com.daltanor.device.manager.equalizer.EqualizerProvider;
import com.daltanor.device.manager.firmwareversion.FirmwareVersionProvider;
import com.daltanor.device.manager.firmwareversion.FirmwareVersionReader;
import com.daltanor.device.manager.fittest.FitTestProvider;
import com.daltanor.device.manager.quicksetting.QuickSettingProvider;
import com.daltanor.device.manager.remap.RemapProvider;
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReader;
import com.daltanor.device.manager.tutorial.TutorialProvider;
import com.daltanor.device.manager.voiceprompt.VoicePromptLanguageProvider;
import com.daltanor.device.manager.voiceprompt.VoicePromptLanguageReader;
import com.daltanor.device.manager.wearstatus.WearStatusProvider;
import com.daltanor.device.manager.wearstatus.WearStatusReader;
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
 * Implements the raw Provider type, so any code holding it only sees get returning an Object. The
 * overriding get declares AmeliaT1DeviceManager as its return type, so callers that use this class
 * directly get the concrete manager without casting. The class keeps no state beyond the providers
 * it is built with. Calling get twice builds two separate managers. Whether those managers share
 * dependencies depends only on what each underlying provider returns.
 */
public final class AmeliaT1DeviceManager_Factory implements Provider {
  /**
   * Each field holds a raw Provider, not the dependency itself, so a dependency is looked up only
   * when get runs and not when the factory is created. Every field is declared as plain Provider,
   * so its real element type shows only in the matching cast inside get. For example, this one
   * must yield a TextUtils or get fails with a ClassCastException.
   */
  private final Provider textUtilsProvider;

  private final Provider navigatorRepositoryProvider;

  private final Provider dataRepositoryProvider;

  private final Provider cloudDeviceProvider;

  /**
   * The primary and secondary BLE sources are cast to different types in get. The primary one must
   * yield a TWSBleProvider and the secondary one a BleProvider. Swapping these two fields in the
   * argument lists would therefore not compile-fail, since both are raw Providers. It would
   * surface only at runtime.
   */
  private final Provider primaryRazerBleManagerProvider;

  private final Provider secondaryRazerBleManagerProvider;

  private final Provider firmwareManagerProvider;

  private final Provider knownDevicesDiskCacheProvider;

  private final Provider cloudDeviceDiskCacheProvider;

  private final Provider firmwareManifestDiskCacheProvider;

  private final Provider crcUtilsProvider;

  private final Provider coroutineScopesProvider;

  private final Provider sharedPreferencesUtilsProvider;

  private final Provider classicMacUtilsProvider;

  private final Provider pairingHelperProvider;

  private final Provider appEnvironmentDiskCacheProvider;

  private final Provider wearStatusReaderProvider;

  private final Provider ancModeReadWriteHandlerProvider;

  private final Provider analyticsHelperProvider;

  private final Provider customEqualizerReadWriteHandlerProvider;

  private final Provider firmwareVersionReaderProvider;

  private final Provider batteryStatusReaderProvider;

  private final Provider voicePromptLanguageReaderProvider;

  private final Provider extraConfigProviderFactoryProvider;

  /**
   * Fields from here on, such as firmwareVersionProvider, batteryProvider, ancProvider and
   * dfuProvider, drop the extra Provider suffix. Each is still a Provider wrapping a feature
   * object, such as a FirmwareVersionProvider or a BatteryProvider, and not the feature object
   * itself. Calling get on it is what produces the feature provider passed to the manager.
   */
  private final Provider firmwareVersionProvider;

  private final Provider batteryProvider;

  private final Provider wearStatusProvider;

  private final Provider autoPauseReadWriteHandlerProvider;

  private final Provider autoPauseProvider;

  /**
   * Its name does not follow the dependency's type name. It must supply the serial number reader
   * type that get casts it to, as the thirtieth argument.
   */
  private final Provider serialNumberReaderProvider;

  private final Provider ancProvider;

  private final Provider dfuProvider;

  private final Provider voicePromptLanguageProvider;

  private final Provider equalizerProvider;

  private final Provider customEqualizerProvider;

  private final Provider remapProvider;

  private final Provider tutorialProvider;

  private final Provider fitTestProvider;

  private final Provider onBoardingProvider;

  private final Provider quickSettingProvider;

  /**
   * Private, so instances come only from the static create method. It does no validation: null
   * providers are stored as given and only fail later, with a NullPointerException, when get calls
   * them. All forty parameters share the type Provider, so the compiler cannot catch two arguments
   * passed in the wrong order.
   */
  private AmeliaT1DeviceManager_Factory(Provider textUtilsProvider,
      Provider navigatorRepositoryProvider, Provider dataRepositoryProvider,
      Provider cloudDeviceProvider, Provider primaryRazerBleManagerProvider,
      Provider secondaryRazerBleManagerProvider, Provider firmwareManagerProvider,
      Provider knownDevicesDiskCacheProvider, Provider cloudDeviceDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider, Provider crcUtilsProvider,
      Provider coroutineScopesProvider, Provider sharedPreferencesUtilsProvider,
      Provider classicMacUtilsProvider, Provider pairingHelperProvider,
      Provider appEnvironmentDiskCacheProvider, Provider wearStatusReaderProvider,
      Provider ancModeReadWriteHandlerProvider, Provider analyticsHelperProvider,
      Provider customEqualizerReadWriteHandlerProvider,
      Provider firmwareVersionReaderProvider, Provider batteryStatusReaderProvider,
      Provider voicePromptLanguageReaderProvider,
      Provider extraConfigProviderFactoryProvider, Provider firmwareVersionProvider,
      Provider batteryProvider, Provider wearStatusProvider,
      Provider autoPauseReadWriteHandlerProvider, Provider autoPauseProvider,
      Provider serialNumberReaderProvider, Provider ancProvider, Provider dfuProvider,
      Provider voicePromptLanguageProvider, Provider equalizerProvider,
      Provider customEqualizerProvider, Provider remapProvider,
      Provider tutorialProvider, Provider fitTestProvider,
      Provider onBoardingProvider, Provider quickSettingProvider) {
    // Plain field assignments in parameter order, with no calls made. No dependency is resolved
    // during construction, which keeps building the factory cheap. It also allows a provider to
    // become ready only later, as long as it is ready before the first get.
    this.textUtilsProvider = textUtilsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.cloudDeviceProvider = cloudDeviceProvider;
    this.primaryRazerBleManagerProvider = primaryRazerBleManagerProvider;
    this.secondaryRazerBleManagerProvider = secondaryRazerBleManagerProvider;
    this.firmwareManagerProvider = firmwareManagerProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.firmwareManifestDiskCacheProvider = firmwareManifestDiskCacheProvider;
    this.crcUtilsProvider = crcUtilsProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
    this.classicMacUtilsProvider = classicMacUtilsProvider;
    this.pairingHelperProvider = pairingHelperProvider;
    this.appEnvironmentDiskCacheProvider = appEnvironmentDiskCacheProvider;
    this.wearStatusReaderProvider = wearStatusReaderProvider;
    this.ancModeReadWriteHandlerProvider = ancModeReadWriteHandlerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.customEqualizerReadWriteHandlerProvider = customEqualizerReadWriteHandlerProvider;
    this.firmwareVersionReaderProvider = firmwareVersionReaderProvider;
    this.batteryStatusReaderProvider = batteryStatusReaderProvider;
    this.voicePromptLanguageReaderProvider = voicePromptLanguageReaderProvider;
    this.extraConfigProviderFactoryProvider = extraConfigProviderFactoryProvider;
    this.firmwareVersionProvider = firmwareVersionProvider;
    this.batteryProvider = batteryProvider;
    this.wearStatusProvider = wearStatusProvider;
    this.autoPauseReadWriteHandlerProvider = autoPauseReadWriteHandlerProvider;
    this.autoPauseProvider = autoPauseProvider;
    this.serialNumberReaderProvider = serialNumberReaderProvider;
    this.ancProvider = ancProvider;
    this.dfuProvider = dfuProvider;
    this.voicePromptLanguageProvider = voicePromptLanguageProvider;
    this.equalizerProvider = equalizerProvider;
    this.customEqualizerProvider = customEqualizerProvider;
    this.remapProvider = remapProvider;
    this.tutorialProvider = tutorialProvider;
    this.fitTestProvider = fitTestProvider;
    this.onBoardingProvider = onBoardingProvider;
    this.quickSettingProvider = quickSettingProvider;
  }

  /**
   * The public entry point for building the factory. It passes its arguments straight through to
   * the private constructor in the same order and keeps no cache. Each call therefore returns a
   * new factory, even when given identical providers.
   */
  public static AmeliaT1DeviceManager_Factory create(Provider textUtilsProvider,
      Provider navigatorRepositoryProvider, Provider dataRepositoryProvider,
      Provider cloudDeviceProvider, Provider primaryRazerBleManagerProvider,
      Provider secondaryRazerBleManagerProvider, Provider firmwareManagerProvider,
      Provider knownDevicesDiskCacheProvider, Provider cloudDeviceDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider, Provider crcUtilsProvider,
      Provider coroutineScopesProvider, Provider sharedPreferencesUtilsProvider,
      Provider classicMacUtilsProvider, Provider pairingHelperProvider,
      Provider appEnvironmentDiskCacheProvider, Provider wearStatusReaderProvider,
      Provider ancModeReadWriteHandlerProvider, Provider analyticsHelperProvider,
      Provider customEqualizerReadWriteHandlerProvider,
      Provider firmwareVersionReaderProvider, Provider batteryStatusReaderProvider,
      Provider voicePromptLanguageReaderProvider,
      Provider extraConfigProviderFactoryProvider, Provider firmwareVersionProvider,
      Provider batteryProvider, Provider wearStatusProvider,
      Provider autoPauseReadWriteHandlerProvider, Provider autoPauseProvider,
      Provider serialNumberReaderProvider, Provider ancProvider, Provider dfuProvider,
      Provider voicePromptLanguageProvider, Provider equalizerProvider,
      Provider customEqualizerProvider, Provider remapProvider,
      Provider tutorialProvider, Provider fitTestProvider,
      Provider onBoardingProvider, Provider quickSettingProvider) {
    // Argument order here must mirror the constructor's parameter order one to one. Every argument
    // is a raw Provider, so a transposed pair such as ancProvider and dfuProvider still compiles.
    // It would only show up when get casts the object to the wrong type.
    return new AmeliaT1DeviceManager_Factory(textUtilsProvider, navigatorRepositoryProvider, dataRepositoryProvider, cloudDeviceProvider, primaryRazerBleManagerProvider, secondaryRazerBleManagerProvider, firmwareManagerProvider, knownDevicesDiskCacheProvider, cloudDeviceDiskCacheProvider, firmwareManifestDiskCacheProvider, crcUtilsProvider, coroutineScopesProvider, sharedPreferencesUtilsProvider, classicMacUtilsProvider, pairingHelperProvider, appEnvironmentDiskCacheProvider, wearStatusReaderProvider, ancModeReadWriteHandlerProvider, analyticsHelperProvider, customEqualizerReadWriteHandlerProvider, firmwareVersionReaderProvider, batteryStatusReaderProvider, voicePromptLanguageReaderProvider, extraConfigProviderFactoryProvider, firmwareVersionProvider, batteryProvider, wearStatusProvider, autoPauseReadWriteHandlerProvider, autoPauseProvider, serialNumberReaderProvider, ancProvider, dfuProvider, voicePromptLanguageProvider, equalizerProvider, customEqualizerProvider, remapProvider, tutorialProvider, fitTestProvider, onBoardingProvider, quickSettingProvider);
  }

  /**
   * Builds a manager directly from already-resolved dependencies, without any Provider lookups.
   * Because it is static, it can be called without a factory instance, for example to build a
   * manager from hand-made objects. It adds no checks of its own: whatever the manager's
   * constructor does with null or odd arguments applies here unchanged.
   */
  public static AmeliaT1DeviceManager newInstance(TextUtils textUtils,
      NavigatorRepository navigatorRepository, DataRepository dataRepository,
      CloudDevice cloudDevice, TWSBleProvider primaryRazerBleManager,
      BleProvider secondaryRazerBleManager, ZipFirmwareManagerRepository firmwareManager,
      KnownDevicesDiskCache knownDevicesDiskCache,
      CloudDeviceDiskCache cloudDeviceDiskCache,
      FirmwareManifestDiskCache firmwareManifestDiskCache, CRCUtils crcUtils,
      CoroutineScopes coroutineScopes, SharedPreferencesUtils sharedPreferencesUtils,
      ClassicMacUtils classicMacUtils, PairingHelper pairingHelper,
      AppEnvironmentDiskCache appEnvironmentDiskCache,
      WearStatusReader wearStatusReader, ANCModeReadWriteHandler ancModeReadWriteHandler,
      AnalyticsHelper analyticsHelper,
      CustomEqualizerReadWriteHandler customEqualizerReadWriteHandler,
      FirmwareVersionReader firmwareVersionReader,
      BatteryStatusReader batteryStatusReader,
      VoicePromptLanguageReader voicePromptLanguageReader,
      ExtraConfigProviderFactory extraConfigProviderFactory,
      FirmwareVersionProvider firmwareVersionProvider, BatteryProvider batteryProvider,
      WearStatusProvider wearStatusProvider,
      AutoPauseReadWriteHandler autoPauseReadWriteHandler,
      AutoPauseProvider autoPauseProvider,
      RazerDeviceSerialNumberReader serialNumberReader, ANCProvider ancProvider,
      DfuProvider dfuProvider, VoicePromptLanguageProvider voicePromptLanguageProvider,
      EqualizerProvider equalizerProvider,
      CustomEqualizerProvider customEqualizerProvider, RemapProvider remapProvider,
      TutorialProvider tutorialProvider, FitTestProvider fitTestProvider,
      OnBoardingProvider onBoardingProvider, QuickSettingProvider quickSettingProvider) {
    // Always creates a new manager with the new operator, so this method never hands back a shared
    // instance. Any reuse of a manager has to be arranged by whoever calls get.
    return new AmeliaT1DeviceManager(textUtils, navigatorRepository, dataRepository, cloudDevice, primaryRazerBleManager, secondaryRazerBleManager, firmwareManager, knownDevicesDiskCache, cloudDeviceDiskCache, firmwareManifestDiskCache, crcUtils, coroutineScopes, sharedPreferencesUtils, classicMacUtils, pairingHelper, appEnvironmentDiskCache, wearStatusReader, ancModeReadWriteHandler, analyticsHelper, customEqualizerReadWriteHandler, firmwareVersionReader, batteryStatusReader, voicePromptLanguageReader, extraConfigProviderFactory, firmwareVersionProvider, batteryProvider, wearStatusProvider, autoPauseReadWriteHandler, autoPauseProvider, serialNumberReader, ancProvider, dfuProvider, voicePromptLanguageProvider, equalizerProvider, customEqualizerProvider, remapProvider, tutorialProvider, fitTestProvider, onBoardingProvider, quickSettingProvider);
  }

  /**
   * The get method satisfies the Provider contract. Each call resolves all forty dependencies
   * afresh through their providers, then builds one manager through newInstance.
   */
  @Override
  public AmeliaT1DeviceManager get() {
    // Java evaluates these arguments left to right, so the providers are queried strictly in
    // parameter order, from the text utilities first to the quick setting provider last. If any
    // provider's get or a cast throws, the providers after it are not queried and no manager is
    // built. For example, if the primary BLE provider returned a plain object that is not a
    // TWSBleProvider, the cast would throw ClassCastException. That would happen after the first
    // four lookups had already run and before the secondary BLE provider was called. Each cast
    // also fixes what the matching field must really supply.
    return newInstance((TextUtils) textUtilsProvider.get(), (NavigatorRepository) navigatorRepositoryProvider.get(), (DataRepository) dataRepositoryProvider.get(), (CloudDevice) cloudDeviceProvider.get(), (TWSBleProvider) primaryRazerBleManagerProvider.get(), (BleProvider) secondaryRazerBleManagerProvider.get(), (ZipFirmwareManagerRepository) firmwareManagerProvider.get(), (KnownDevicesDiskCache) knownDevicesDiskCacheProvider.get(), (CloudDeviceDiskCache) cloudDeviceDiskCacheProvider.get(), (FirmwareManifestDiskCache) firmwareManifestDiskCacheProvider.get(), (CRCUtils) crcUtilsProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (SharedPreferencesUtils) sharedPreferencesUtilsProvider.get(), (ClassicMacUtils) classicMacUtilsProvider.get(), (PairingHelper) pairingHelperProvider.get(), (AppEnvironmentDiskCache) appEnvironmentDiskCacheProvider.get(), (WearStatusReader) wearStatusReaderProvider.get(), (ANCModeReadWriteHandler) ancModeReadWriteHandlerProvider.get(), (AnalyticsHelper) analyticsHelperProvider.get(), (CustomEqualizerReadWriteHandler) customEqualizerReadWriteHandlerProvider.get(), (FirmwareVersionReader) firmwareVersionReaderProvider.get(), (BatteryStatusReader) batteryStatusReaderProvider.get(), (VoicePromptLanguageReader) voicePromptLanguageReaderProvider.get(), (ExtraConfigProviderFactory) extraConfigProviderFactoryProvider.get(), (FirmwareVersionProvider) firmwareVersionProvider.get(), (BatteryProvider) batteryProvider.get(), (WearStatusProvider) wearStatusProvider.get(), (AutoPauseReadWriteHandler) autoPauseReadWriteHandlerProvider.get(), (AutoPauseProvider) autoPauseProvider.get(), (RazerDeviceSerialNumberReader) serialNumberReaderProvider.get(), (ANCProvider) ancProvider.get(), (DfuProvider) dfuProvider.get(), (VoicePromptLanguageProvider) voicePromptLanguageProvider.get(), (EqualizerProvider) equalizerProvider.get(), (CustomEqualizerProvider) customEqualizerProvider.get(), (RemapProvider) remapProvider.get(), (TutorialProvider) tutorialProvider.get(), (FitTestProvider) fitTestProvider.get(), (OnBoardingProvider) onBoardingProvider.get(), (QuickSettingProvider) quickSettingProvider.get());
  }
}
