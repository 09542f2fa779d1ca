/*
 * Builds AmeliaT3V3DeviceManager objects for a Dagger graph by holding one
 * dagger.internal.Provider for each constructor dependency and resolving them only on demand. A
 * component first calls create, which stores the providers without resolving any of them. Each
 * later call to get resolves every provider once and passes the values to newInstance, which calls
 * the manager's constructor with the same arguments in the same positions. The factory keeps no
 * reference to the managers it returns and shares no state with them beyond the providers
 * themselves, so get can be called any number of times and each call yields a separate manager.
 */
package com.daltanor.device.manager.impl.hammerhead.t3v3;

import android.content.Context;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.bluetooth.data.datasource.common.TWSBleProvider;
import com.daltanor.bluetooth.utils.V4ProtocolUtils;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.domain.repository.NavigatorRepository;
import com.daltanor.common.utils.LocaleUtils;
import com.daltanor.common.utils.PairingHelper;
import com.daltanor.common.utils.SharedPreferencesUtils;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.data.datasource.firmware.manager.BinFileFirmwareManagerImplRepository;
import com.daltanor.device.manager.AutoStandbyProvider;
import com.daltanor.device.manager.DfuProvider;
import com.daltanor.device.manager.ExtraConfigProviderFactory;
import com.daltanor.device.manager.OnBoardingProvider;
import com.daltanor.device.manager.audio.mute.AudioMuteProvider;
import com.daltanor.device.manager.audio.prompt.AudioPromptProvider;
import com.daltanor.device.manager.audio.prompt.P4AudioPromptReadWriteHandler;
import com.daltanor.device.manager.autopause.AutoPauseProvider;
import com.daltanor.device.manager.autopause.AutoPauseReadWriteHandler;
import com.daltanor.device.manager.autosleep.AutoSleepProvider;
import com.daltanor.device.manager.autosleep.AutoSleepReadWriteHandler;
import com.daltanor.device.manager.battery.BatteryProvider;
import com.daltanor.device.manager.battery.BatteryStatusReader;
import com.daltanor.device.manager.connection.EarbudConnectionProvider;
import com.daltanor.device.manager.connection.EarbudConnectionReadWriteHandler;
import com.daltanor.device.manager.donotdisturb.DNDModeProvider;
import com.daltanor.device.manager.donotdisturb.DNDModeReadWriteHandler;
import com.daltanor.device.manager.equalizer.v2.V2EqualizerProvider;
import com.daltanor.device.manager.firmwareversion.V2P4FirmwareVersionProvider;
import com.daltanor.device.manager.firmwareversion.V2P4FirmwareVersionReader;
import com.daltanor.device.manager.gesture.GestureStateProvider;
import com.daltanor.device.manager.gesture.P4GestureStateReadWriteHandler;
import com.daltanor.device.manager.inputsource.InputSourceProvider;
import com.daltanor.device.manager.inputsource.InputSourceReadWriteHandler;
import com.daltanor.device.manager.mic.state.MicMuteProvider;
import com.daltanor.device.manager.mic.state.MicMuteReadWriteHandler;
import com.daltanor.device.manager.quickconnect.QuickConnectProvider;
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReader;
import com.daltanor.device.manager.tutorial.V2AmeliaTutorialProvider;
import com.daltanor.device.manager.wearstatus.WearStatusProvider;
import com.daltanor.device.manager.wearstatus.WearStatusReader;
import com.daltanor.device.model.V2TutorialItem;
import com.daltanor.device.utils.AnalyticsHelper;
import com.daltanor.domain.model.cloudmanifest.CloudDevice;
import com.daltanor.domain.repository.DataRepository;
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache;
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache;
import com.daltanor.domain.repository.disk.CloudV2EqualizerLabelDiskCache;
import com.daltanor.domain.repository.disk.CloudV2EqualizerListDiskCache;
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache;
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache;

import java.util.List;

import dagger.internal.Provider;

/**
 * The suppression covers the whole class, so unchecked, raw-type, cast and Kotlin-internal
 * warnings from any code added here go unreported as well; the class implements Provider so a
 * component can treat it like any other source of AmeliaT3V3DeviceManager, and being final with a
 * private constructor it can only be obtained through create.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AmeliaT3V3DeviceManager_Factory implements Provider<AmeliaT3V3DeviceManager> {
  // Each field holds the provider for one constructor argument of the manager, declared in the
  // order the constructor takes them; nothing checks these for null, so a null provider passed to
  // create only fails with a NullPointerException when get reaches it.
  private final Provider<Context> contextProvider;

  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<NavigatorRepository> navigatorRepositoryProvider;

  private final Provider<DataRepository> dataRepositoryProvider;

  // The CloudDevice is resolved afresh on every get like any other dependency, so each manager
  // receives whatever CloudDevice the graph yields at that moment rather than one fixed when the
  // factory was created.
  private final Provider<CloudDevice> cloudDeviceProvider;

  // The primary link is typed TWSBleProvider and the secondary at the next field BleProvider; they
  // travel as the sixth and seventh arguments everywhere, and their positions in get and
  // newInstance must stay matched with the manager's constructor so each value reaches the
  // intended parameter.
  private final Provider<TWSBleProvider> primaryRazerBleManagerProvider;

  private final Provider<BleProvider> secondaryRazerBleManagerProvider;

  private final Provider<BinFileFirmwareManagerImplRepository> firmwareManagerProvider;

  private final Provider<KnownDevicesDiskCache> knownDevicesDiskCacheProvider;

  // Equalizer lists and equalizer labels come from two separate disk caches and stay two separate
  // arguments; they are the tenth and eleventh values passed to the manager.
  private final Provider<CloudV2EqualizerListDiskCache> cloudV2EqualizerListDiskCacheProvider;

  private final Provider<CloudV2EqualizerLabelDiskCache> cloudV2EqualizerLabelDiskCacheProvider;

  private final Provider<CloudDeviceDiskCache> cloudDeviceDiskCacheProvider;

  private final Provider<FirmwareManifestDiskCache> firmwareManifestDiskCacheProvider;

  private final Provider<CoroutineScopes> coroutineScopesProvider;

  private final Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider;

  private final Provider<V4ProtocolUtils> v4ProtocolUtilsProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<LocaleUtils> localeUtilsProvider;

  private final Provider<AppEnvironmentDiskCache> appEnvironmentDiskCacheProvider;

  private final Provider<PairingHelper> pairingHelperProvider;

  // Where a feature has both a reader or read/write handler and a provider, the reader or handler
  // is declared ahead of the provider, for example the wear status reader here and its provider
  // further down, or the mic mute handler directly before the mic mute provider; this order is the
  // one get and newInstance follow too.
  private final Provider<EarbudConnectionReadWriteHandler> connectionReadWriteHandlerProvider;

  private final Provider<WearStatusReader> wearStatusReaderProvider;

  private final Provider<EarbudConnectionProvider> earbudConnectionProvider;

  // The serial number reader has no matching provider field, so the manager gets only the reader
  // for that feature.
  private final Provider<RazerDeviceSerialNumberReader> serialNumberReaderProvider;

  private final Provider<BatteryStatusReader> batteryStatusReaderProvider;

  private final Provider<BatteryProvider> batteryProvider;

  private final Provider<WearStatusProvider> wearStatusProvider;

  private final Provider<AudioMuteProvider> audioMuteProvider;

  // The field is named for mic state while its type is MicMuteReadWriteHandler; the value is
  // passed positionally, so the name difference has no effect on which parameter receives it.
  private final Provider<MicMuteReadWriteHandler> micStateReadWriteHandlerProvider;

  private final Provider<MicMuteProvider> micMuteProvider;

  private final Provider<QuickConnectProvider> quickConnectProvider;

  private final Provider<InputSourceReadWriteHandler> inputSourceReadWriteHandlerProvider;

  private final Provider<InputSourceProvider> inputSourceProvider;

  private final Provider<V2EqualizerProvider> equalizerProvider;

  private final Provider<DNDModeReadWriteHandler> dndModeReadWriteHandlerProvider;

  private final Provider<DNDModeProvider> dndModeProvider;

  private final Provider<AutoPauseReadWriteHandler> autoPauseReadWriteHandlerProvider;

  private final Provider<AutoPauseProvider> autoPauseProvider;

  private final Provider<V2P4FirmwareVersionReader> firmwareVersionReaderProvider;

  private final Provider<V2P4FirmwareVersionProvider> firmwareVersionProvider;

  private final Provider<AutoSleepReadWriteHandler> autoSleepReadWriteHandlerProvider;

  private final Provider<AutoSleepProvider> autoSleepProvider;

  // Auto standby has only a provider and no handler of its own, unlike auto sleep just above; the
  // field is spelled autoStandByProvider while the newInstance parameter is autoStandbyProvider,
  // which is harmless because arguments are matched by position, not name.
  private final Provider<AutoStandbyProvider> autoStandByProvider;

  private final Provider<P4AudioPromptReadWriteHandler> audioPromptReadWriteHandlerProvider;

  private final Provider<AudioPromptProvider> audioPromptProvider;

  private final Provider<P4GestureStateReadWriteHandler> gestureStateReadWriteHandlerProvider;

  private final Provider<GestureStateProvider> gestureStateProvider;

  // The tutorial items arrive as one List from a single provider rather than item by item; the
  // list resolved on each get is passed to the manager as it is, so whether managers share one
  // list depends on how the graph binds it.
  private final Provider<List<V2TutorialItem>> tutorialItemsProvider;

  private final Provider<V2AmeliaTutorialProvider> tutorialProvider;

  private final Provider<OnBoardingProvider> onBoardingProvider;

  private final Provider<DfuProvider> dfuProvider;

  // This is the last constructor argument; a new dependency must be inserted at the same position
  // in the fields, the private constructor, create, get and newInstance, since each of those lists
  // is positional.
  private final Provider<ExtraConfigProviderFactory> extraConfigProviderFactoryProvider;

  // Private so that instances come only from create; it does nothing but copy references into
  // final fields, so building the factory cannot fail because of a missing or broken dependency.
  private AmeliaT3V3DeviceManager_Factory(Provider<Context> contextProvider,
      Provider<TextUtils> textUtilsProvider,
      Provider<NavigatorRepository> navigatorRepositoryProvider,
      Provider<DataRepository> dataRepositoryProvider, Provider<CloudDevice> cloudDeviceProvider,
      Provider<TWSBleProvider> primaryRazerBleManagerProvider,
      Provider<BleProvider> secondaryRazerBleManagerProvider,
      Provider<BinFileFirmwareManagerImplRepository> firmwareManagerProvider,
      Provider<KnownDevicesDiskCache> knownDevicesDiskCacheProvider,
      Provider<CloudV2EqualizerListDiskCache> cloudV2EqualizerListDiskCacheProvider,
      Provider<CloudV2EqualizerLabelDiskCache> cloudV2EqualizerLabelDiskCacheProvider,
      Provider<CloudDeviceDiskCache> cloudDeviceDiskCacheProvider,
      Provider<FirmwareManifestDiskCache> firmwareManifestDiskCacheProvider,
      Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider,
      Provider<V4ProtocolUtils> v4ProtocolUtilsProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<LocaleUtils> localeUtilsProvider,
      Provider<AppEnvironmentDiskCache> appEnvironmentDiskCacheProvider,
      Provider<PairingHelper> pairingHelperProvider,
      Provider<EarbudConnectionReadWriteHandler> connectionReadWriteHandlerProvider,
      Provider<WearStatusReader> wearStatusReaderProvider,
      Provider<EarbudConnectionProvider> earbudConnectionProvider,
      Provider<RazerDeviceSerialNumberReader> serialNumberReaderProvider,
      Provider<BatteryStatusReader> batteryStatusReaderProvider,
      Provider<BatteryProvider> batteryProvider, Provider<WearStatusProvider> wearStatusProvider,
      Provider<AudioMuteProvider> audioMuteProvider,
      Provider<MicMuteReadWriteHandler> micStateReadWriteHandlerProvider,
      Provider<MicMuteProvider> micMuteProvider,
      Provider<QuickConnectProvider> quickConnectProvider,
      Provider<InputSourceReadWriteHandler> inputSourceReadWriteHandlerProvider,
      Provider<InputSourceProvider> inputSourceProvider,
      Provider<V2EqualizerProvider> equalizerProvider,
      Provider<DNDModeReadWriteHandler> dndModeReadWriteHandlerProvider,
      Provider<DNDModeProvider> dndModeProvider,
      Provider<AutoPauseReadWriteHandler> autoPauseReadWriteHandlerProvider,
      Provider<AutoPauseProvider> autoPauseProvider,
      Provider<V2P4FirmwareVersionReader> firmwareVersionReaderProvider,
      Provider<V2P4FirmwareVersionProvider> firmwareVersionProvider,
      Provider<AutoSleepReadWriteHandler> autoSleepReadWriteHandlerProvider,
      Provider<AutoSleepProvider> autoSleepProvider,
      Provider<AutoStandbyProvider> autoStandByProvider,
      Provider<P4AudioPromptReadWriteHandler> audioPromptReadWriteHandlerProvider,
      Provider<AudioPromptProvider> audioPromptProvider,
      Provider<P4GestureStateReadWriteHandler> gestureStateReadWriteHandlerProvider,
      Provider<GestureStateProvider> gestureStateProvider,
      Provider<List<V2TutorialItem>> tutorialItemsProvider,
      Provider<V2AmeliaTutorialProvider> tutorialProvider,
      Provider<OnBoardingProvider> onBoardingProvider, Provider<DfuProvider> dfuProvider,
      Provider<ExtraConfigProviderFactory> extraConfigProviderFactoryProvider) {
    // The assignments are plain copies with no checks; their order here has no effect on
    // behaviour, whereas the order of resolution in get does.
    this.contextProvider = contextProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.cloudDeviceProvider = cloudDeviceProvider;
    this.primaryRazerBleManagerProvider = primaryRazerBleManagerProvider;
    this.secondaryRazerBleManagerProvider = secondaryRazerBleManagerProvider;
    this.firmwareManagerProvider = firmwareManagerProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.cloudV2EqualizerListDiskCacheProvider = cloudV2EqualizerListDiskCacheProvider;
    this.cloudV2EqualizerLabelDiskCacheProvider = cloudV2EqualizerLabelDiskCacheProvider;
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.firmwareManifestDiskCacheProvider = firmwareManifestDiskCacheProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
    this.v4ProtocolUtilsProvider = v4ProtocolUtilsProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.localeUtilsProvider = localeUtilsProvider;
    this.appEnvironmentDiskCacheProvider = appEnvironmentDiskCacheProvider;
    this.pairingHelperProvider = pairingHelperProvider;
    this.connectionReadWriteHandlerProvider = connectionReadWriteHandlerProvider;
    this.wearStatusReaderProvider = wearStatusReaderProvider;
    this.earbudConnectionProvider = earbudConnectionProvider;
    this.serialNumberReaderProvider = serialNumberReaderProvider;
    this.batteryStatusReaderProvider = batteryStatusReaderProvider;
    this.batteryProvider = batteryProvider;
    this.wearStatusProvider = wearStatusProvider;
    this.audioMuteProvider = audioMuteProvider;
    this.micStateReadWriteHandlerProvider = micStateReadWriteHandlerProvider;
    this.micMuteProvider = micMuteProvider;
    this.quickConnectProvider = quickConnectProvider;
    this.inputSourceReadWriteHandlerProvider = inputSourceReadWriteHandlerProvider;
    this.inputSourceProvider = inputSourceProvider;
    this.equalizerProvider = equalizerProvider;
    this.dndModeReadWriteHandlerProvider = dndModeReadWriteHandlerProvider;
    this.dndModeProvider = dndModeProvider;
    this.autoPauseReadWriteHandlerProvider = autoPauseReadWriteHandlerProvider;
    this.autoPauseProvider = autoPauseProvider;
    this.firmwareVersionReaderProvider = firmwareVersionReaderProvider;
    this.firmwareVersionProvider = firmwareVersionProvider;
    this.autoSleepReadWriteHandlerProvider = autoSleepReadWriteHandlerProvider;
    this.autoSleepProvider = autoSleepProvider;
    this.autoStandByProvider = autoStandByProvider;
    this.audioPromptReadWriteHandlerProvider = audioPromptReadWriteHandlerProvider;
    this.audioPromptProvider = audioPromptProvider;
    this.gestureStateReadWriteHandlerProvider = gestureStateReadWriteHandlerProvider;
    this.gestureStateProvider = gestureStateProvider;
    this.tutorialItemsProvider = tutorialItemsProvider;
    this.tutorialProvider = tutorialProvider;
    this.onBoardingProvider = onBoardingProvider;
    this.dfuProvider = dfuProvider;
    this.extraConfigProviderFactoryProvider = extraConfigProviderFactoryProvider;
  }

  // All resolution happens here: each call resolves every provider again and builds a new manager,
  // so a component that needs one shared manager must keep or scope that instance outside this
  // class.
  @Override
  public AmeliaT3V3DeviceManager get() {
    // Java evaluates these arguments left to right, so providers are resolved in declaration
    // order, context first and extraConfigProviderFactory last; if one provider's get throws, the
    // providers after it are not called and no manager is built. For example, an exception from
    // cloudDeviceProvider, the fifth argument, means neither BLE provider nor the firmware manager
    // provider is ever asked for a value.
    return newInstance(contextProvider.get(), textUtilsProvider.get(), navigatorRepositoryProvider.get(), dataRepositoryProvider.get(), cloudDeviceProvider.get(), primaryRazerBleManagerProvider.get(), secondaryRazerBleManagerProvider.get(), firmwareManagerProvider.get(), knownDevicesDiskCacheProvider.get(), cloudV2EqualizerListDiskCacheProvider.get(), cloudV2EqualizerLabelDiskCacheProvider.get(), cloudDeviceDiskCacheProvider.get(), firmwareManifestDiskCacheProvider.get(), coroutineScopesProvider.get(), sharedPreferencesUtilsProvider.get(), v4ProtocolUtilsProvider.get(), analyticsHelperProvider.get(), localeUtilsProvider.get(), appEnvironmentDiskCacheProvider.get(), pairingHelperProvider.get(), connectionReadWriteHandlerProvider.get(), wearStatusReaderProvider.get(), earbudConnectionProvider.get(), serialNumberReaderProvider.get(), batteryStatusReaderProvider.get(), batteryProvider.get(), wearStatusProvider.get(), audioMuteProvider.get(), micStateReadWriteHandlerProvider.get(), micMuteProvider.get(), quickConnectProvider.get(), inputSourceReadWriteHandlerProvider.get(), inputSourceProvider.get(), equalizerProvider.get(), dndModeReadWriteHandlerProvider.get(), dndModeProvider.get(), autoPauseReadWriteHandlerProvider.get(), autoPauseProvider.get(), firmwareVersionReaderProvider.get(), firmwareVersionProvider.get(), autoSleepReadWriteHandlerProvider.get(), autoSleepProvider.get(), autoStandByProvider.get(), audioPromptReadWriteHandlerProvider.get(), audioPromptProvider.get(), gestureStateReadWriteHandlerProvider.get(), gestureStateProvider.get(), tutorialItemsProvider.get(), tutorialProvider.get(), onBoardingProvider.get(), dfuProvider.get(), extraConfigProviderFactoryProvider.get());
  }

  // create is the public entry point a component uses; it takes the providers in exactly the
  // positional order of the private constructor and returns a new factory on each call, with no
  // caching of factories built earlier.
  public static AmeliaT3V3DeviceManager_Factory create(Provider<Context> contextProvider,
      Provider<TextUtils> textUtilsProvider,
      Provider<NavigatorRepository> navigatorRepositoryProvider,
      Provider<DataRepository> dataRepositoryProvider, Provider<CloudDevice> cloudDeviceProvider,
      Provider<TWSBleProvider> primaryRazerBleManagerProvider,
      Provider<BleProvider> secondaryRazerBleManagerProvider,
      Provider<BinFileFirmwareManagerImplRepository> firmwareManagerProvider,
      Provider<KnownDevicesDiskCache> knownDevicesDiskCacheProvider,
      Provider<CloudV2EqualizerListDiskCache> cloudV2EqualizerListDiskCacheProvider,
      Provider<CloudV2EqualizerLabelDiskCache> cloudV2EqualizerLabelDiskCacheProvider,
      Provider<CloudDeviceDiskCache> cloudDeviceDiskCacheProvider,
      Provider<FirmwareManifestDiskCache> firmwareManifestDiskCacheProvider,
      Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider,
      Provider<V4ProtocolUtils> v4ProtocolUtilsProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<LocaleUtils> localeUtilsProvider,
      Provider<AppEnvironmentDiskCache> appEnvironmentDiskCacheProvider,
      Provider<PairingHelper> pairingHelperProvider,
      Provider<EarbudConnectionReadWriteHandler> connectionReadWriteHandlerProvider,
      Provider<WearStatusReader> wearStatusReaderProvider,
      Provider<EarbudConnectionProvider> earbudConnectionProvider,
      Provider<RazerDeviceSerialNumberReader> serialNumberReaderProvider,
      Provider<BatteryStatusReader> batteryStatusReaderProvider,
      Provider<BatteryProvider> batteryProvider, Provider<WearStatusProvider> wearStatusProvider,
      Provider<AudioMuteProvider> audioMuteProvider,
      Provider<MicMuteReadWriteHandler> micStateReadWriteHandlerProvider,
      Provider<MicMuteProvider> micMuteProvider,
      Provider<QuickConnectProvider> quickConnectProvider,
      Provider<InputSourceReadWriteHandler> inputSourceReadWriteHandlerProvider,
      Provider<InputSourceProvider> inputSourceProvider,
      Provider<V2EqualizerProvider> equalizerProvider,
      Provider<DNDModeReadWriteHandler> dndModeReadWriteHandlerProvider,
      Provider<DNDModeProvider> dndModeProvider,
      Provider<AutoPauseReadWriteHandler> autoPauseReadWriteHandlerProvider,
      Provider<AutoPauseProvider> autoPauseProvider,
      Provider<V2P4FirmwareVersionReader> firmwareVersionReaderProvider,
      Provider<V2P4FirmwareVersionProvider> firmwareVersionProvider,
      Provider<AutoSleepReadWriteHandler> autoSleepReadWriteHandlerProvider,
      Provider<AutoSleepProvider> autoSleepProvider,
      Provider<AutoStandbyProvider> autoStandByProvider,
      Provider<P4AudioPromptReadWriteHandler> audioPromptReadWriteHandlerProvider,
      Provider<AudioPromptProvider> audioPromptProvider,
      Provider<P4GestureStateReadWriteHandler> gestureStateReadWriteHandlerProvider,
      Provider<GestureStateProvider> gestureStateProvider,
      Provider<List<V2TutorialItem>> tutorialItemsProvider,
      Provider<V2AmeliaTutorialProvider> tutorialProvider,
      Provider<OnBoardingProvider> onBoardingProvider, Provider<DfuProvider> dfuProvider,
      Provider<ExtraConfigProviderFactory> extraConfigProviderFactoryProvider) {
    // The factory holds the provider references exactly as passed and does not call get() on any
    // of them here. Lazy resolution is deferred until get() runs.
    return new AmeliaT3V3DeviceManager_Factory(contextProvider, textUtilsProvider, navigatorRepositoryProvider, dataRepositoryProvider, cloudDeviceProvider, primaryRazerBleManagerProvider, secondaryRazerBleManagerProvider, firmwareManagerProvider, knownDevicesDiskCacheProvider, cloudV2EqualizerListDiskCacheProvider, cloudV2EqualizerLabelDiskCacheProvider, cloudDeviceDiskCacheProvider, firmwareManifestDiskCacheProvider, coroutineScopesProvider, sharedPreferencesUtilsProvider, v4ProtocolUtilsProvider, analyticsHelperProvider, localeUtilsProvider, appEnvironmentDiskCacheProvider, pairingHelperProvider, connectionReadWriteHandlerProvider, wearStatusReaderProvider, earbudConnectionProvider, serialNumberReaderProvider, batteryStatusReaderProvider, batteryProvider, wearStatusProvider, audioMuteProvider, micStateReadWriteHandlerProvider, micMuteProvider, quickConnectProvider, inputSourceReadWriteHandlerProvider, inputSourceProvider, equalizerProvider, dndModeReadWriteHandlerProvider, dndModeProvider, autoPauseReadWriteHandlerProvider, autoPauseProvider, firmwareVersionReaderProvider, firmwareVersionProvider, autoSleepReadWriteHandlerProvider, autoSleepProvider, autoStandByProvider, audioPromptReadWriteHandlerProvider, audioPromptProvider, gestureStateReadWriteHandlerProvider, gestureStateProvider, tutorialItemsProvider, tutorialProvider, onBoardingProvider, dfuProvider, extraConfigProviderFactoryProvider);
  }

  // newInstance builds a manager from values that are already resolved, with no providers
  // involved; get delegates to it, so any change to how the manager is constructed belongs here
  // and then applies both to get and to callers that use this method directly.
  public static AmeliaT3V3DeviceManager newInstance(Context context, TextUtils textUtils,
      NavigatorRepository navigatorRepository, DataRepository dataRepository,
      CloudDevice cloudDevice, TWSBleProvider primaryRazerBleManager, BleProvider secondaryRazerBleManager,
      BinFileFirmwareManagerImplRepository firmwareManager,
      KnownDevicesDiskCache knownDevicesDiskCache,
      CloudV2EqualizerListDiskCache cloudV2EqualizerListDiskCache,
      CloudV2EqualizerLabelDiskCache cloudV2EqualizerLabelDiskCache,
      CloudDeviceDiskCache cloudDeviceDiskCache,
      FirmwareManifestDiskCache firmwareManifestDiskCache, CoroutineScopes coroutineScopes,
      SharedPreferencesUtils sharedPreferencesUtils, V4ProtocolUtils v4ProtocolUtils,
      AnalyticsHelper analyticsHelper, LocaleUtils localeUtils,
      AppEnvironmentDiskCache appEnvironmentDiskCache, PairingHelper pairingHelper,
      EarbudConnectionReadWriteHandler connectionReadWriteHandler,
      WearStatusReader wearStatusReader, EarbudConnectionProvider earbudConnectionProvider,
      RazerDeviceSerialNumberReader serialNumberReader, BatteryStatusReader batteryStatusReader,
      BatteryProvider batteryProvider, WearStatusProvider wearStatusProvider,
      AudioMuteProvider audioMuteProvider, MicMuteReadWriteHandler micStateReadWriteHandler,
      MicMuteProvider micMuteProvider, QuickConnectProvider quickConnectProvider,
      InputSourceReadWriteHandler inputSourceReadWriteHandler,
      InputSourceProvider inputSourceProvider, V2EqualizerProvider equalizerProvider,
      DNDModeReadWriteHandler dndModeReadWriteHandler, DNDModeProvider dndModeProvider,
      AutoPauseReadWriteHandler autoPauseReadWriteHandler, AutoPauseProvider autoPauseProvider,
      V2P4FirmwareVersionReader firmwareVersionReader,
      V2P4FirmwareVersionProvider firmwareVersionProvider,
      AutoSleepReadWriteHandler autoSleepReadWriteHandler, AutoSleepProvider autoSleepProvider,
      AutoStandbyProvider autoStandbyProvider,
      P4AudioPromptReadWriteHandler audioPromptReadWriteHandler,
      AudioPromptProvider audioPromptProvider,
      P4GestureStateReadWriteHandler gestureStateReadWriteHandler,
      GestureStateProvider gestureStateProvider, List<V2TutorialItem> tutorialItems,
      V2AmeliaTutorialProvider tutorialProvider, OnBoardingProvider onBoardingProvider,
      DfuProvider dfuProvider, ExtraConfigProviderFactory extraConfigProviderFactory) {
    // A new manager is created on every call and nothing here keeps hold of it, so the caller
    // alone owns the returned instance; the argument list matches the manager's constructor one
    // for one, from context through extraConfigProviderFactory.
    return new AmeliaT3V3DeviceManager(context, textUtils, navigatorRepository, dataRepository, cloudDevice, primaryRazerBleManager, secondaryRazerBleManager, firmwareManager, knownDevicesDiskCache, cloudV2EqualizerListDiskCache, cloudV2EqualizerLabelDiskCache, cloudDeviceDiskCache, firmwareManifestDiskCache, coroutineScopes, sharedPreferencesUtils, v4ProtocolUtils, analyticsHelper, localeUtils, appEnvironmentDiskCache, pairingHelper, connectionReadWriteHandler, wearStatusReader, earbudConnectionProvider, serialNumberReader, batteryStatusReader, batteryProvider, wearStatusProvider, audioMuteProvider, micStateReadWriteHandler, micMuteProvider, quickConnectProvider, inputSourceReadWriteHandler, inputSourceProvider, equalizerProvider, dndModeReadWriteHandler, dndModeProvider, autoPauseReadWriteHandler, autoPauseProvider, firmwareVersionReader, firmwareVersionProvider, autoSleepReadWriteHandler, autoSleepProvider, autoStandbyProvider, audioPromptReadWriteHandler, audioPromptProvider, gestureStateReadWriteHandler, gestureStateProvider, tutorialItems, tutorialProvider, onBoardingProvider, dfuProvider, extraConfigProviderFactory);
  }
}
