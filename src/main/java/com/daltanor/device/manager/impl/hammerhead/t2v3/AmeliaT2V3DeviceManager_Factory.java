/*
 * Builds the device manager for dependency injection. The factory keeps one dagger Provider for
 * each of the 55 constructor arguments. On each get() it pulls one value from every provider and
 * hands them all to newInstance, which calls the device manager's constructor. Providers are only
 * stored when the factory is built, so no dependency is resolved until get() runs. The constructor
 * is private, so a factory comes only from the static create method, while newInstance can be
 * called directly with ready values. The fields, create, get and newInstance all list the
 * dependencies in one shared order, and that order must match the device manager's constructor.
 */
package com.daltanor.device.manager.impl.hammerhead.t2v3;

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
import com.daltanor.device.manager.anc.ANCModeReadWriteHandler;
import com.daltanor.device.manager.anc.ANCProvider;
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
import com.daltanor.device.manager.fittest.FitTestProvider;
import com.daltanor.device.manager.gesture.GestureStateProvider;
import com.daltanor.device.manager.gesture.P4GestureStateReadWriteHandler;
import com.daltanor.device.manager.inputsource.InputSourceProvider;
import com.daltanor.device.manager.inputsource.InputSourceReadWriteHandler;
import com.daltanor.device.manager.mic.state.MicMuteProvider;
import com.daltanor.device.manager.mic.state.MicMuteReadWriteHandler;
import com.daltanor.device.manager.quickconnect.P4QuickConnectReaderImpl;
import com.daltanor.device.manager.quickconnect.QuickConnectProvider;
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReader;
import com.daltanor.device.manager.tutorial.V2AmeliaTutorialProvider;
import com.daltanor.device.manager.wearstatus.WearStatusProvider;
import com.daltanor.device.manager.wearstatus.WearStatusReader;
import com.daltanor.device.utils.AnalyticsHelper;
import com.daltanor.domain.model.cloudmanifest.CloudDevice;
import com.daltanor.domain.repository.DataRepository;
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache;
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache;
import com.daltanor.domain.repository.disk.CloudV2EqualizerLabelDiskCache;
import com.daltanor.domain.repository.disk.CloudV2EqualizerListDiskCache;
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache;
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache;

import dagger.internal.Provider;

/**
 * Implementing dagger's Provider lets the injector treat this class as a source of device
 * managers. Its only state is the final provider fields, so one factory can serve any number of
 * get() calls without changing.
 */
public final class AmeliaT2V3DeviceManager_Factory implements Provider<AmeliaT2V3DeviceManager> {
  /**
   * Source of the Android Context that becomes the first constructor argument. It is read only
   * inside get(), never when the factory is built.
   */
  private final Provider<Context> contextProvider;

  /**
   * Supplies TextUtils as the second argument. Like every field here, it is asked for a value once
   * per get() call.
   */
  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<NavigatorRepository> navigatorRepositoryProvider;

  /**
   * The DataRepository fills the fourth position, right after the navigator repository and before
   * the cloud device model.
   */
  private final Provider<DataRepository> dataRepositoryProvider;

  /**
   * Supplies the CloudDevice model as the fifth argument. It is fetched again on each get(), so
   * whether the same object comes back depends on how this provider was bound, not on this
   * factory.
   */
  private final Provider<CloudDevice> cloudDeviceProvider;

  /**
   * Two BLE sources sit side by side: this one is typed TWSBleProvider and the next is a plain
   * BleProvider. They fill the sixth and seventh arguments, and the field names call them primary
   * and secondary.
   */
  private final Provider<TWSBleProvider> primaryRazerBleManagerProvider;

  private final Provider<BleProvider> secondaryRazerBleManagerProvider;

  /**
   * This binary-file firmware repository fills the constructor parameter named
   * firmwareManagerImplRepository. The field and the parameter have different names, so match them
   * by position, which is eighth.
   */
  private final Provider<BinFileFirmwareManagerImplRepository> firmwareManagerProvider;

  /**
   * Begins a run of five disk-cache providers: known devices, equalizer list, equalizer labels,
   * cloud device and firmware manifest. They take positions nine to thirteen in every argument
   * list.
   */
  private final Provider<KnownDevicesDiskCache> knownDevicesDiskCacheProvider;

  private final Provider<CloudV2EqualizerListDiskCache> cloudV2EqualizerListDiskCacheProvider;

  private final Provider<CloudV2EqualizerLabelDiskCache> cloudV2EqualizerLabelDiskCacheProvider;

  private final Provider<CloudDeviceDiskCache> cloudDeviceDiskCacheProvider;

  private final Provider<FirmwareManifestDiskCache> firmwareManifestDiskCacheProvider;

  /**
   * CoroutineScopes is the fourteenth argument. It is followed by the shared-preferences,
   * protocol, pairing, analytics and locale helpers, in that order.
   */
  private final Provider<CoroutineScopes> coroutineScopesProvider;

  private final Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider;

  /**
   * Supplies V4ProtocolUtils as the sixteenth argument, between the shared-preferences helper and
   * the pairing helper.
   */
  private final Provider<V4ProtocolUtils> v4ProtocolUtilsProvider;

  private final Provider<PairingHelper> pairingHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<LocaleUtils> localeUtilsProvider;

  /**
   * The app-environment disk cache is the twentieth argument and closes the block of shared
   * helpers. From the next field on, the list mostly pairs a reader or read-write handler type
   * with a matching provider type.
   */
  private final Provider<AppEnvironmentDiskCache> appEnvironmentDiskCacheProvider;

  /**
   * Fills the constructor parameter named earbudConnectionReadWriteHandler. The field name drops
   * the earbud prefix, but binding is by position, not by name.
   */
  private final Provider<EarbudConnectionReadWriteHandler> connectionReadWriteHandlerProvider;

  /**
   * Order here is not grouped by feature. The wear-status reader sits before the earbud connection
   * provider, while the wear-status provider comes a few fields later.
   */
  private final Provider<WearStatusReader> wearStatusReaderProvider;

  private final Provider<EarbudConnectionProvider> earbudConnectionProvider;

  /**
   * Serial-number reader, passed as the twenty-fourth argument with no matching provider field.
   */
  private final Provider<RazerDeviceSerialNumberReader> serialNumberReaderProvider;

  /**
   * The battery status reader is followed directly by its BatteryProvider, so the two battery
   * dependencies fill the twenty-fifth and twenty-sixth positions.
   */
  private final Provider<BatteryStatusReader> batteryStatusReaderProvider;

  private final Provider<BatteryProvider> batteryProvider;

  private final Provider<WearStatusProvider> wearStatusProvider;

  /**
   * The audio mute provider has no separate handler field, unlike the mic mute pair that follows.
   */
  private final Provider<AudioMuteProvider> audioMuteProvider;

  /**
   * Feeds the parameter named micMuteReadWriteHandler, while this field calls it mic state. Only
   * position ties the two together.
   */
  private final Provider<MicMuteReadWriteHandler> micStateReadWriteHandlerProvider;

  private final Provider<MicMuteProvider> micMuteProvider;

  /**
   * Typed to the concrete P4QuickConnectReaderImpl class rather than an abstraction, so its
   * binding must supply that class or a subclass of it.
   */
  private final Provider<P4QuickConnectReaderImpl> quickConnectReaderProvider;

  private final Provider<QuickConnectProvider> quickConnectProvider;

  /**
   * Becomes the constructor parameter called defaultReadWriteHandler. The match is positional,
   * between the quick connect provider and the input source provider.
   */
  private final Provider<InputSourceReadWriteHandler> inputSourceReadWriteHandlerProvider;

  private final Provider<InputSourceProvider> inputSourceProvider;

  /**
   * The ANC handler and ANC provider fill the thirty-fifth and thirty-sixth positions.
   */
  private final Provider<ANCModeReadWriteHandler> ancModeReadWriteHandlerProvider;

  private final Provider<ANCProvider> ancProvider;

  /**
   * Like the audio mute provider, the equalizer has no paired handler field. The
   * V2EqualizerProvider comes straight after the ANC provider.
   */
  private final Provider<V2EqualizerProvider> equalizerProvider;

  /**
   * The DND, auto-pause, firmware-version and auto-sleep dependencies each follow the same
   * pattern: a handler or reader first, then its provider.
   */
  private final Provider<DNDModeReadWriteHandler> dndModeReadWriteHandlerProvider;

  private final Provider<DNDModeProvider> dndModeProvider;

  private final Provider<AutoPauseReadWriteHandler> autoPauseReadWriteHandlerProvider;

  private final Provider<AutoPauseProvider> autoPauseProvider;

  /**
   * The firmware-version reader and provider both carry the V2P4 types and fill the forty-second
   * and forty-third arguments.
   */
  private final Provider<V2P4FirmwareVersionReader> firmwareVersionReaderProvider;

  private final Provider<V2P4FirmwareVersionProvider> firmwareVersionProvider;

  private final Provider<AutoSleepReadWriteHandler> autoSleepReadWriteHandlerProvider;

  private final Provider<AutoSleepProvider> autoSleepProvider;

  /**
   * This field is spelled autoStandByProvider and feeds the parameter autoStandbyProvider. The
   * difference in case does no harm, because arguments bind by position.
   */
  private final Provider<AutoStandbyProvider> autoStandByProvider;

  /**
   * The audio-prompt and gesture-state handlers are P4-specific types, each paired with a generic
   * provider type right after it.
   */
  private final Provider<P4AudioPromptReadWriteHandler> audioPromptReadWriteHandlerProvider;

  private final Provider<AudioPromptProvider> audioPromptProvider;

  private final Provider<P4GestureStateReadWriteHandler> gestureStateReadWriteHandlerProvider;

  private final Provider<GestureStateProvider> gestureStateProvider;

  /**
   * The fit-test, tutorial, onboarding and DFU providers have no paired handlers. They fill the
   * fifty-first to fifty-fourth arguments.
   */
  private final Provider<FitTestProvider> fitTestProvider;

  private final Provider<V2AmeliaTutorialProvider> tutorialProvider;

  private final Provider<OnBoardingProvider> onBoardingProvider;

  private final Provider<DfuProvider> dfuProvider;

  /**
   * Last of the 55 fields. It provides a factory, so get() hands the manager an
   * ExtraConfigProviderFactory rather than a finished config object.
   */
  private final Provider<ExtraConfigProviderFactory> extraConfigProviderFactoryProvider;

  /**
   * Private, so only create can build a factory. It stores each provider reference as given and
   * calls none of them, so a provider that would fail does so only when get() runs.
   */
  private AmeliaT2V3DeviceManager_Factory(Provider<Context> contextProvider,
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
      Provider<PairingHelper> pairingHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider, Provider<LocaleUtils> localeUtilsProvider,
      Provider<AppEnvironmentDiskCache> appEnvironmentDiskCacheProvider,
      Provider<EarbudConnectionReadWriteHandler> connectionReadWriteHandlerProvider,
      Provider<WearStatusReader> wearStatusReaderProvider,
      Provider<EarbudConnectionProvider> earbudConnectionProvider,
      Provider<RazerDeviceSerialNumberReader> serialNumberReaderProvider,
      Provider<BatteryStatusReader> batteryStatusReaderProvider,
      Provider<BatteryProvider> batteryProvider,
      Provider<WearStatusProvider> wearStatusProvider,
      Provider<AudioMuteProvider> audioMuteProvider,
      Provider<MicMuteReadWriteHandler> micStateReadWriteHandlerProvider,
      Provider<MicMuteProvider> micMuteProvider,
      Provider<P4QuickConnectReaderImpl> quickConnectReaderProvider,
      Provider<QuickConnectProvider> quickConnectProvider,
      Provider<InputSourceReadWriteHandler> inputSourceReadWriteHandlerProvider,
      Provider<InputSourceProvider> inputSourceProvider,
      Provider<ANCModeReadWriteHandler> ancModeReadWriteHandlerProvider,
      Provider<ANCProvider> ancProvider, Provider<V2EqualizerProvider> equalizerProvider,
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
      Provider<FitTestProvider> fitTestProvider, Provider<V2AmeliaTutorialProvider> tutorialProvider,
      Provider<OnBoardingProvider> onBoardingProvider, Provider<DfuProvider> dfuProvider,
      Provider<ExtraConfigProviderFactory> extraConfigProviderFactoryProvider) {
    // The assignments follow the parameter order one for one. A new dependency needs a field, a
    // parameter here and an assignment; if the assignment is left out, the final field stays
    // unassigned and the class does not compile.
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
    this.pairingHelperProvider = pairingHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.localeUtilsProvider = localeUtilsProvider;
    this.appEnvironmentDiskCacheProvider = appEnvironmentDiskCacheProvider;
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
    this.quickConnectReaderProvider = quickConnectReaderProvider;
    this.quickConnectProvider = quickConnectProvider;
    this.inputSourceReadWriteHandlerProvider = inputSourceReadWriteHandlerProvider;
    this.inputSourceProvider = inputSourceProvider;
    this.ancModeReadWriteHandlerProvider = ancModeReadWriteHandlerProvider;
    this.ancProvider = ancProvider;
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
    this.fitTestProvider = fitTestProvider;
    this.tutorialProvider = tutorialProvider;
    this.onBoardingProvider = onBoardingProvider;
    this.dfuProvider = dfuProvider;
    this.extraConfigProviderFactoryProvider = extraConfigProviderFactoryProvider;
  }

  /**
   * Java evaluates arguments left to right, so the 55 provider get() calls happen in field order.
   * If any of them throws, the exception propagates and no manager is built; values already
   * obtained are simply dropped.
   */
  @Override
  public AmeliaT2V3DeviceManager get() {
    // Every call ends in newInstance, which always creates a new manager object, so this factory
    // never reuses a result. Any single-instance behaviour has to come from whatever wraps this
    // provider.
    return newInstance(contextProvider.get(), textUtilsProvider.get(), navigatorRepositoryProvider.get(), dataRepositoryProvider.get(), cloudDeviceProvider.get(), primaryRazerBleManagerProvider.get(), secondaryRazerBleManagerProvider.get(), firmwareManagerProvider.get(), knownDevicesDiskCacheProvider.get(), cloudV2EqualizerListDiskCacheProvider.get(), cloudV2EqualizerLabelDiskCacheProvider.get(), cloudDeviceDiskCacheProvider.get(), firmwareManifestDiskCacheProvider.get(), coroutineScopesProvider.get(), sharedPreferencesUtilsProvider.get(), v4ProtocolUtilsProvider.get(), pairingHelperProvider.get(), analyticsHelperProvider.get(), localeUtilsProvider.get(), appEnvironmentDiskCacheProvider.get(), connectionReadWriteHandlerProvider.get(), wearStatusReaderProvider.get(), earbudConnectionProvider.get(), serialNumberReaderProvider.get(), batteryStatusReaderProvider.get(), batteryProvider.get(), wearStatusProvider.get(), audioMuteProvider.get(), micStateReadWriteHandlerProvider.get(), micMuteProvider.get(), quickConnectReaderProvider.get(), quickConnectProvider.get(), inputSourceReadWriteHandlerProvider.get(), inputSourceProvider.get(), ancModeReadWriteHandlerProvider.get(), ancProvider.get(), equalizerProvider.get(), dndModeReadWriteHandlerProvider.get(), dndModeProvider.get(), autoPauseReadWriteHandlerProvider.get(), autoPauseProvider.get(), firmwareVersionReaderProvider.get(), firmwareVersionProvider.get(), autoSleepReadWriteHandlerProvider.get(), autoSleepProvider.get(), autoStandByProvider.get(), audioPromptReadWriteHandlerProvider.get(), audioPromptProvider.get(), gestureStateReadWriteHandlerProvider.get(), gestureStateProvider.get(), fitTestProvider.get(), tutorialProvider.get(), onBoardingProvider.get(), dfuProvider.get(), extraConfigProviderFactoryProvider.get());
  }

  /**
   * The only public way to get a factory. It passes its 55 providers unchanged to the private
   * constructor and calls none of them, so a null provider is accepted here and fails only when
   * get() dereferences it.
   */
  public static AmeliaT2V3DeviceManager_Factory create(Provider<Context> contextProvider,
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
      Provider<PairingHelper> pairingHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider, Provider<LocaleUtils> localeUtilsProvider,
      Provider<AppEnvironmentDiskCache> appEnvironmentDiskCacheProvider,
      Provider<EarbudConnectionReadWriteHandler> connectionReadWriteHandlerProvider,
      Provider<WearStatusReader> wearStatusReaderProvider,
      Provider<EarbudConnectionProvider> earbudConnectionProvider,
      Provider<RazerDeviceSerialNumberReader> serialNumberReaderProvider,
      Provider<BatteryStatusReader> batteryStatusReaderProvider,
      Provider<BatteryProvider> batteryProvider,
      Provider<WearStatusProvider> wearStatusProvider,
      Provider<AudioMuteProvider> audioMuteProvider,
      Provider<MicMuteReadWriteHandler> micStateReadWriteHandlerProvider,
      Provider<MicMuteProvider> micMuteProvider,
      Provider<P4QuickConnectReaderImpl> quickConnectReaderProvider,
      Provider<QuickConnectProvider> quickConnectProvider,
      Provider<InputSourceReadWriteHandler> inputSourceReadWriteHandlerProvider,
      Provider<InputSourceProvider> inputSourceProvider,
      Provider<ANCModeReadWriteHandler> ancModeReadWriteHandlerProvider,
      Provider<ANCProvider> ancProvider, Provider<V2EqualizerProvider> equalizerProvider,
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
      Provider<FitTestProvider> fitTestProvider, Provider<V2AmeliaTutorialProvider> tutorialProvider,
      Provider<OnBoardingProvider> onBoardingProvider, Provider<DfuProvider> dfuProvider,
      Provider<ExtraConfigProviderFactory> extraConfigProviderFactoryProvider) {
    // Positions must match the private constructor exactly. The compiler catches a swap only where
    // the two types are not assignable to each other.
    return new AmeliaT2V3DeviceManager_Factory(contextProvider, textUtilsProvider, navigatorRepositoryProvider, dataRepositoryProvider, cloudDeviceProvider, primaryRazerBleManagerProvider, secondaryRazerBleManagerProvider, firmwareManagerProvider, knownDevicesDiskCacheProvider, cloudV2EqualizerListDiskCacheProvider, cloudV2EqualizerLabelDiskCacheProvider, cloudDeviceDiskCacheProvider, firmwareManifestDiskCacheProvider, coroutineScopesProvider, sharedPreferencesUtilsProvider, v4ProtocolUtilsProvider, pairingHelperProvider, analyticsHelperProvider, localeUtilsProvider, appEnvironmentDiskCacheProvider, connectionReadWriteHandlerProvider, wearStatusReaderProvider, earbudConnectionProvider, serialNumberReaderProvider, batteryStatusReaderProvider, batteryProvider, wearStatusProvider, audioMuteProvider, micStateReadWriteHandlerProvider, micMuteProvider, quickConnectReaderProvider, quickConnectProvider, inputSourceReadWriteHandlerProvider, inputSourceProvider, ancModeReadWriteHandlerProvider, ancProvider, equalizerProvider, dndModeReadWriteHandlerProvider, dndModeProvider, autoPauseReadWriteHandlerProvider, autoPauseProvider, firmwareVersionReaderProvider, firmwareVersionProvider, autoSleepReadWriteHandlerProvider, autoSleepProvider, autoStandByProvider, audioPromptReadWriteHandlerProvider, audioPromptProvider, gestureStateReadWriteHandlerProvider, gestureStateProvider, fitTestProvider, tutorialProvider, onBoardingProvider, dfuProvider, extraConfigProviderFactoryProvider);
  }

  /**
   * Lets code that already holds the values build a manager without any providers. Several
   * parameter names differ from the factory's fields, for example defaultReadWriteHandler and
   * micMuteReadWriteHandler, and only position links them.
   */
  public static AmeliaT2V3DeviceManager newInstance(Context context, TextUtils textUtils,
      NavigatorRepository navigatorRepository, DataRepository dataRepository,
      CloudDevice cloudDevice, TWSBleProvider primaryRazerBleManager,
      BleProvider secondaryRazerBleManager,
      BinFileFirmwareManagerImplRepository firmwareManagerImplRepository,
      KnownDevicesDiskCache knownDevicesDiskCache,
      CloudV2EqualizerListDiskCache cloudV2EqualizerListDiskCache,
      CloudV2EqualizerLabelDiskCache cloudV2EqualizerLabelDiskCache,
      CloudDeviceDiskCache cloudDeviceDiskCache,
      FirmwareManifestDiskCache firmwareManifestDiskCache, CoroutineScopes coroutineScopes,
      SharedPreferencesUtils sharedPreferencesUtils, V4ProtocolUtils v4ProtocolUtils,
      PairingHelper pairingHelper, AnalyticsHelper analyticsHelper, LocaleUtils localeUtils,
      AppEnvironmentDiskCache appEnvironmentDiskCache,
      EarbudConnectionReadWriteHandler earbudConnectionReadWriteHandler,
      WearStatusReader wearStatusReader, EarbudConnectionProvider earbudConnectionProvider,
      RazerDeviceSerialNumberReader razerDeviceSerialNumberReader,
      BatteryStatusReader batteryStatusReader, BatteryProvider batteryProvider,
      WearStatusProvider wearStatusProvider, AudioMuteProvider audioMuteProvider,
      MicMuteReadWriteHandler micMuteReadWriteHandler, MicMuteProvider micMuteProvider,
      P4QuickConnectReaderImpl p4QuickConnectReaderImpl,
      QuickConnectProvider quickConnectProvider, InputSourceReadWriteHandler defaultReadWriteHandler,
      InputSourceProvider inputSourceProvider, ANCModeReadWriteHandler ancModeReadWriteHandler,
      ANCProvider ancProvider, V2EqualizerProvider equalizerProvider,
      DNDModeReadWriteHandler dndModeReadWriteHandler, DNDModeProvider dndModeProvider,
      AutoPauseReadWriteHandler autoPauseReadWriteHandler, AutoPauseProvider autoPauseProvider,
      V2P4FirmwareVersionReader firmwareVersionReader,
      V2P4FirmwareVersionProvider firmwareVersionProvider,
      AutoSleepReadWriteHandler autoSleepReadWriteHandler, AutoSleepProvider autoSleepProvider,
      AutoStandbyProvider autoStandbyProvider,
      P4AudioPromptReadWriteHandler audioPromptReadWriteHandler,
      AudioPromptProvider audioPromptProvider,
      P4GestureStateReadWriteHandler gestureStateReadWriteHandler,
      GestureStateProvider gestureStateProvider, FitTestProvider fitTestProvider,
      V2AmeliaTutorialProvider tutorialProvider, OnBoardingProvider onBoardingProvider,
      DfuProvider dfuProvider, ExtraConfigProviderFactory extraConfigProviderFactory) {
    // Forwards the 55 values in order to the device manager's constructor with no checks. Null
    // arguments and any validation are left entirely to that constructor.
    return new AmeliaT2V3DeviceManager(context, textUtils, navigatorRepository, dataRepository, cloudDevice, primaryRazerBleManager, secondaryRazerBleManager, firmwareManagerImplRepository, knownDevicesDiskCache, cloudV2EqualizerListDiskCache, cloudV2EqualizerLabelDiskCache, cloudDeviceDiskCache, firmwareManifestDiskCache, coroutineScopes, sharedPreferencesUtils, v4ProtocolUtils, pairingHelper, analyticsHelper, localeUtils, appEnvironmentDiskCache, earbudConnectionReadWriteHandler, wearStatusReader, earbudConnectionProvider, razerDeviceSerialNumberReader, batteryStatusReader, batteryProvider, wearStatusProvider, audioMuteProvider, micMuteReadWriteHandler, micMuteProvider, p4QuickConnectReaderImpl, quickConnectProvider, defaultReadWriteHandler, inputSourceProvider, ancModeReadWriteHandler, ancProvider, equalizerProvider, dndModeReadWriteHandler, dndModeProvider, autoPauseReadWriteHandler, autoPauseProvider, firmwareVersionReader, firmwareVersionProvider, autoSleepReadWriteHandler, autoSleepProvider, autoStandbyProvider, audioPromptReadWriteHandler, audioPromptProvider, gestureStateReadWriteHandler, gestureStateProvider, fitTestProvider, tutorialProvider, onBoardingProvider, dfuProvider, extraConfigProviderFactory);
  }
}
