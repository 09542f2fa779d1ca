/*
 * Builds NoaT1DeviceManager objects for Dagger injection. The static create method makes the
 * factory from one Provider for each of the 42 dependencies, and the factory keeps those providers
 * in final fields. On every get call it asks each provider for its value and hands the 42 results
 * to newInstance, which runs the manager's constructor. newInstance can also be called on its own
 * with values that are already resolved, which skips the providers. Every path relies on one fixed
 * argument order, so the constructor, create, get, newInstance and the manager's constructor must
 * change together when a dependency is added, removed or moved.
 */
package com.daltanor.device.manager.impl.noa.t1;

import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager;
import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.domain.repository.NavigatorRepository;
import com.daltanor.common.utils.ColorUtils;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.device.manager.AutoStandbyProvider;
import com.daltanor.device.manager.ExtraConfigProviderFactory;
import com.daltanor.device.manager.audio.mode.AudioModeProvider;
import com.daltanor.device.manager.audioreactive.AudioReactiveProvider;
import com.daltanor.device.manager.audioreactive.AudioReactiveReadWriteHandler;
import com.daltanor.device.manager.camera.CameraProvider;
import com.daltanor.device.manager.cfu.CFUProvider;
import com.daltanor.device.manager.chroma.ChromaEffectReadWriteHandler;
import com.daltanor.device.manager.chroma.ChromaModeHelper;
import com.daltanor.device.manager.chroma.ChromaProvider;
import com.daltanor.device.manager.customequalizer.CustomEqualizerProvider;
import com.daltanor.device.manager.equalizer.EqualizerProvider;
import com.daltanor.device.manager.firmwareversion.FirmwareVersionProvider;
import com.daltanor.device.manager.firmwareversion.FirmwareVersionReader;
import com.daltanor.device.manager.inputsource.InputSourceProvider;
import com.daltanor.device.manager.inputsource.InputSourceReadWriteHandler;
import com.daltanor.device.manager.media.next.MediaNextProvider;
import com.daltanor.device.manager.media.playpause.MediaPlayPauseProvider;
import com.daltanor.device.manager.media.previous.MediaPreviousProvider;
import com.daltanor.device.manager.media.remote.MediaRemoteProvider;
import com.daltanor.device.manager.media.volume.MediaDeviceVolumeProvider;
import com.daltanor.device.manager.media.volume.MediaSubwooferVolumeProvider;
import com.daltanor.device.manager.media.volume.source.MediaVolumeSourceProvider;
import com.daltanor.device.manager.media.volume.state.MediaVolumeStateProvider;
import com.daltanor.device.manager.outputsource.OutputSourceProvider;
import com.daltanor.device.manager.power.PowerProvider;
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReader;
import com.daltanor.device.manager.soundnormalization.SoundNormalizationProvider;
import com.daltanor.device.manager.soundnormalization.SoundNormalizationReadWriteHandler;
import com.daltanor.device.manager.synapse.SynapseConnectProvider;
import com.daltanor.device.utils.AnalyticsHelper;
import com.daltanor.domain.model.cloudmanifest.CloudDevice;
import com.daltanor.domain.repository.disk.ChromaColorListDiskCache;
import com.daltanor.domain.repository.disk.ChromaConfigDiskCache;
import com.daltanor.domain.repository.disk.CurrentChromaEffectDiskCache;
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache;

import dagger.internal.Provider;

/**
 * The factory holds no state besides the final provider fields, which are set once in the
 * constructor and never reassigned, so one factory can serve any number of get calls. It caches
 * nothing itself. Whether managers built by separate get calls share a dependency depends only on
 * what the supplied providers return.
 */
public final class NoaT1DeviceManager_Factory implements dagger.internal.Provider<NoaT1DeviceManager> {
  /**
   * Each field keeps the Provider and not the dependency itself, so nothing is fetched when the
   * factory is built. A dependency is resolved only when get runs, and it is resolved again on
   * every later get.
   */
  private final dagger.internal.Provider<TextUtils> textUtilsProvider;

  private final dagger.internal.Provider<CoroutineScopes> coroutineScopesProvider;

  private final dagger.internal.Provider<CloudDevice> cloudDeviceProvider;

  /**
   * The field name does not match its type: this Provider yields a BleProvider, and get passes
   * that value as the fourth argument of newInstance.
   */
  private final dagger.internal.Provider<BleProvider> razerBleManagerProvider;

  private final dagger.internal.Provider<NavigatorRepository> navigatorRepositoryProvider;

  private final dagger.internal.Provider<FirmwareVersionReader> firmwareVersionReaderProvider;

  private final dagger.internal.Provider<ColorUtils> colorUtilsProvider;

  private final dagger.internal.Provider<KnownDevicesDiskCache> knownDevicesDiskCacheProvider;

  private final dagger.internal.Provider<CurrentChromaEffectDiskCache> currentChromaEffectDiskCacheProvider;

  private final dagger.internal.Provider<ChromaConfigDiskCache> chromaConfigDiskCacheProvider;

  private final dagger.internal.Provider<ChromaColorListDiskCache> chromaColorListDiskCacheProvider;

  private final dagger.internal.Provider<ChromaModeHelper> chromaModeHelperProvider;

  private final dagger.internal.Provider<AnalyticsHelper> analyticsHelperProvider;

  private final dagger.internal.Provider<CFUUpdateManager> cfuUpdateManagerProvider;

  private final dagger.internal.Provider<InputSourceReadWriteHandler> inputSourceReadWriteHandlerProvider;

  private final dagger.internal.Provider<AudioReactiveReadWriteHandler> audioReactiveReadWriteHandlerProvider;

  private final dagger.internal.Provider<SoundNormalizationReadWriteHandler> soundNormalizationReadWriteHandlerProvider;

  private final dagger.internal.Provider<ChromaEffectReadWriteHandler> chromaEffectReadWriteHandlerProvider;

  /**
   * Several dependency types here carry Provider in their own names. This field is a Dagger
   * Provider that wraps one of them, so calling get on it returns a PowerProvider instance, which
   * goes unchanged to the manager.
   */
  private final dagger.internal.Provider<PowerProvider> powerProvider;

  private final dagger.internal.Provider<RazerDeviceSerialNumberReader> serialNumberReaderProvider;

  private final dagger.internal.Provider<CFUProvider> cfuProvider;

  private final dagger.internal.Provider<EqualizerProvider> equalizerProvider;

  private final dagger.internal.Provider<CustomEqualizerProvider> customEqualizerProvider;

  private final dagger.internal.Provider<ChromaProvider> chromaProvider;

  private final dagger.internal.Provider<InputSourceProvider> inputSourceProvider;

  private final dagger.internal.Provider<AudioModeProvider> audioModeProvider;

  private final dagger.internal.Provider<SoundNormalizationProvider> soundNormalizationProvider;

  private final dagger.internal.Provider<OutputSourceProvider> outputSourceProvider;

  private final dagger.internal.Provider<AutoStandbyProvider> autoStandByProvider;

  private final dagger.internal.Provider<AudioReactiveProvider> audioReactiveProvider;

  private final dagger.internal.Provider<CameraProvider> cameraProvider;

  private final dagger.internal.Provider<FirmwareVersionProvider> firmwareVersionProvider;

  private final dagger.internal.Provider<MediaVolumeSourceProvider> mediaVolumeSourceProvider;

  /**
   * Wraps a factory type. Calling get on this field returns the ExtraConfigProviderFactory object,
   * which newInstance receives under the shorter parameter name extraConfigProviderFactory.
   */
  private final dagger.internal.Provider<ExtraConfigProviderFactory> extraConfigProviderFactoryProvider;

  private final dagger.internal.Provider<MediaDeviceVolumeProvider> mediaDeviceVolumeProvider;

  private final dagger.internal.Provider<MediaSubwooferVolumeProvider> mediaSubwooferVolumeProvider;

  private final dagger.internal.Provider<MediaVolumeStateProvider> mediaVolumeStateProvider;

  private final dagger.internal.Provider<MediaPreviousProvider> mediaPreviousProvider;

  private final dagger.internal.Provider<MediaNextProvider> mediaNextProvider;

  private final dagger.internal.Provider<MediaPlayPauseProvider> mediaPlayPauseProvider;

  private final dagger.internal.Provider<SynapseConnectProvider> synapseConnectProvider;

  private final dagger.internal.Provider<MediaRemoteProvider> mediaRemoteProvider;

  /**
   * The constructor is private, so create is the only way to obtain a factory. It stores each
   * argument as given with no null check. A null provider is noticed only when get calls it, which
   * throws a NullPointerException at that point and not here.
   */
  private NoaT1DeviceManager_Factory(Provider<TextUtils> textUtilsProvider,
      Provider<CoroutineScopes> coroutineScopesProvider, Provider<CloudDevice> cloudDeviceProvider,
      Provider<BleProvider> razerBleManagerProvider,
      Provider<NavigatorRepository> navigatorRepositoryProvider,
      Provider<FirmwareVersionReader> firmwareVersionReaderProvider,
      Provider<ColorUtils> colorUtilsProvider,
      Provider<KnownDevicesDiskCache> knownDevicesDiskCacheProvider,
      Provider<CurrentChromaEffectDiskCache> currentChromaEffectDiskCacheProvider,
      Provider<ChromaConfigDiskCache> chromaConfigDiskCacheProvider,
      Provider<ChromaColorListDiskCache> chromaColorListDiskCacheProvider,
      Provider<ChromaModeHelper> chromaModeHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<CFUUpdateManager> cfuUpdateManagerProvider,
      Provider<InputSourceReadWriteHandler> inputSourceReadWriteHandlerProvider,
      Provider<AudioReactiveReadWriteHandler> audioReactiveReadWriteHandlerProvider,
      Provider<SoundNormalizationReadWriteHandler> soundNormalizationReadWriteHandlerProvider,
      Provider<ChromaEffectReadWriteHandler> chromaEffectReadWriteHandlerProvider,
      Provider<PowerProvider> powerProvider,
      Provider<RazerDeviceSerialNumberReader> serialNumberReaderProvider,
      Provider<CFUProvider> cfuProvider, Provider<EqualizerProvider> equalizerProvider,
      Provider<CustomEqualizerProvider> customEqualizerProvider,
      Provider<ChromaProvider> chromaProvider, Provider<InputSourceProvider> inputSourceProvider,
      Provider<AudioModeProvider> audioModeProvider,
      Provider<SoundNormalizationProvider> soundNormalizationProvider,
      Provider<OutputSourceProvider> outputSourceProvider,
      Provider<AutoStandbyProvider> autoStandByProvider,
      Provider<AudioReactiveProvider> audioReactiveProvider,
      Provider<CameraProvider> cameraProvider,
      Provider<FirmwareVersionProvider> firmwareVersionProvider,
      Provider<MediaVolumeSourceProvider> mediaVolumeSourceProvider,
      Provider<ExtraConfigProviderFactory> extraConfigProviderFactoryProvider,
      Provider<MediaDeviceVolumeProvider> mediaDeviceVolumeProvider,
      Provider<MediaSubwooferVolumeProvider> mediaSubwooferVolumeProvider,
      Provider<MediaVolumeStateProvider> mediaVolumeStateProvider,
      Provider<MediaPreviousProvider> mediaPreviousProvider,
      Provider<MediaNextProvider> mediaNextProvider,
      Provider<MediaPlayPauseProvider> mediaPlayPauseProvider,
      Provider<SynapseConnectProvider> synapseConnectProvider,
      Provider<MediaRemoteProvider> mediaRemoteProvider) {
    // The order of the assignments does not change behaviour; what matters is that each parameter
    // reaches its own field. Every field is final, so each must be assigned exactly once here or
    // the class will not compile.
    this.textUtilsProvider = textUtilsProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.cloudDeviceProvider = cloudDeviceProvider;
    this.razerBleManagerProvider = razerBleManagerProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.firmwareVersionReaderProvider = firmwareVersionReaderProvider;
    this.colorUtilsProvider = colorUtilsProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.currentChromaEffectDiskCacheProvider = currentChromaEffectDiskCacheProvider;
    this.chromaConfigDiskCacheProvider = chromaConfigDiskCacheProvider;
    this.chromaColorListDiskCacheProvider = chromaColorListDiskCacheProvider;
    this.chromaModeHelperProvider = chromaModeHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.cfuUpdateManagerProvider = cfuUpdateManagerProvider;
    this.inputSourceReadWriteHandlerProvider = inputSourceReadWriteHandlerProvider;
    this.audioReactiveReadWriteHandlerProvider = audioReactiveReadWriteHandlerProvider;
    this.soundNormalizationReadWriteHandlerProvider = soundNormalizationReadWriteHandlerProvider;
    this.chromaEffectReadWriteHandlerProvider = chromaEffectReadWriteHandlerProvider;
    this.powerProvider = powerProvider;
    this.serialNumberReaderProvider = serialNumberReaderProvider;
    this.cfuProvider = cfuProvider;
    this.equalizerProvider = equalizerProvider;
    this.customEqualizerProvider = customEqualizerProvider;
    this.chromaProvider = chromaProvider;
    this.inputSourceProvider = inputSourceProvider;
    this.audioModeProvider = audioModeProvider;
    this.soundNormalizationProvider = soundNormalizationProvider;
    this.outputSourceProvider = outputSourceProvider;
    this.autoStandByProvider = autoStandByProvider;
    this.audioReactiveProvider = audioReactiveProvider;
    this.cameraProvider = cameraProvider;
    this.firmwareVersionProvider = firmwareVersionProvider;
    this.mediaVolumeSourceProvider = mediaVolumeSourceProvider;
    this.extraConfigProviderFactoryProvider = extraConfigProviderFactoryProvider;
    this.mediaDeviceVolumeProvider = mediaDeviceVolumeProvider;
    this.mediaSubwooferVolumeProvider = mediaSubwooferVolumeProvider;
    this.mediaVolumeStateProvider = mediaVolumeStateProvider;
    this.mediaPreviousProvider = mediaPreviousProvider;
    this.mediaNextProvider = mediaNextProvider;
    this.mediaPlayPauseProvider = mediaPlayPauseProvider;
    this.synapseConnectProvider = synapseConnectProvider;
    this.mediaRemoteProvider = mediaRemoteProvider;
  }

  /**
   * Satisfies the Provider contract, so this factory can itself be passed wherever a Provider of
   * NoaT1DeviceManager is expected.
   */
  @Override
  public NoaT1DeviceManager get() {
    // Java evaluates arguments from left to right, so the providers are queried in the listed
    // order, from textUtilsProvider to mediaRemoteProvider. If any of these get calls throws, the
    // providers after it are not queried and no manager is built. Each call creates a new manager.
    // For example, two get calls run all 42 lookups twice and return two distinct objects, though
    // these may share dependencies if the providers hand back the same instances.
    return newInstance(textUtilsProvider.get(), coroutineScopesProvider.get(), cloudDeviceProvider.get(), razerBleManagerProvider.get(), navigatorRepositoryProvider.get(), firmwareVersionReaderProvider.get(), colorUtilsProvider.get(), knownDevicesDiskCacheProvider.get(), currentChromaEffectDiskCacheProvider.get(), chromaConfigDiskCacheProvider.get(), chromaColorListDiskCacheProvider.get(), chromaModeHelperProvider.get(), analyticsHelperProvider.get(), cfuUpdateManagerProvider.get(), inputSourceReadWriteHandlerProvider.get(), audioReactiveReadWriteHandlerProvider.get(), soundNormalizationReadWriteHandlerProvider.get(), chromaEffectReadWriteHandlerProvider.get(), powerProvider.get(), serialNumberReaderProvider.get(), cfuProvider.get(), equalizerProvider.get(), customEqualizerProvider.get(), chromaProvider.get(), inputSourceProvider.get(), audioModeProvider.get(), soundNormalizationProvider.get(), outputSourceProvider.get(), autoStandByProvider.get(), audioReactiveProvider.get(), cameraProvider.get(), firmwareVersionProvider.get(), mediaVolumeSourceProvider.get(), extraConfigProviderFactoryProvider.get(), mediaDeviceVolumeProvider.get(), mediaSubwooferVolumeProvider.get(), mediaVolumeStateProvider.get(), mediaPreviousProvider.get(), mediaNextProvider.get(), mediaPlayPauseProvider.get(), synapseConnectProvider.get(), mediaRemoteProvider.get());
  }

  /**
   * Static entry point that stands in for the private constructor. It only forwards the 42
   * providers in the same order and does not call get on any of them. Creating a factory therefore
   * never builds a manager and never touches the dependencies.
   */
  public static NoaT1DeviceManager_Factory create(Provider<TextUtils> textUtilsProvider,
      Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<CloudDevice> cloudDeviceProvider,
      Provider<BleProvider> razerBleManagerProvider,
      Provider<NavigatorRepository> navigatorRepositoryProvider,
      Provider<FirmwareVersionReader> firmwareVersionReaderProvider,
      Provider<ColorUtils> colorUtilsProvider,
      Provider<KnownDevicesDiskCache> knownDevicesDiskCacheProvider,
      Provider<CurrentChromaEffectDiskCache> currentChromaEffectDiskCacheProvider,
      Provider<ChromaConfigDiskCache> chromaConfigDiskCacheProvider,
      Provider<ChromaColorListDiskCache> chromaColorListDiskCacheProvider,
      Provider<ChromaModeHelper> chromaModeHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<CFUUpdateManager> cfuUpdateManagerProvider,
      Provider<InputSourceReadWriteHandler> inputSourceReadWriteHandlerProvider,
      Provider<AudioReactiveReadWriteHandler> audioReactiveReadWriteHandlerProvider,
      Provider<SoundNormalizationReadWriteHandler> soundNormalizationReadWriteHandlerProvider,
      Provider<ChromaEffectReadWriteHandler> chromaEffectReadWriteHandlerProvider,
      Provider<PowerProvider> powerProvider,
      Provider<RazerDeviceSerialNumberReader> serialNumberReaderProvider,
      Provider<CFUProvider> cfuProvider, Provider<EqualizerProvider> equalizerProvider,
      Provider<CustomEqualizerProvider> customEqualizerProvider,
      Provider<ChromaProvider> chromaProvider, Provider<InputSourceProvider> inputSourceProvider,
      Provider<AudioModeProvider> audioModeProvider,
      Provider<SoundNormalizationProvider> soundNormalizationProvider,
      Provider<OutputSourceProvider> outputSourceProvider,
      Provider<AutoStandbyProvider> autoStandByProvider,
      Provider<AudioReactiveProvider> audioReactiveProvider,
      Provider<CameraProvider> cameraProvider,
      Provider<FirmwareVersionProvider> firmwareVersionProvider,
      Provider<MediaVolumeSourceProvider> mediaVolumeSourceProvider,
      Provider<ExtraConfigProviderFactory> extraConfigProviderFactoryProvider,
      Provider<MediaDeviceVolumeProvider> mediaDeviceVolumeProvider,
      Provider<MediaSubwooferVolumeProvider> mediaSubwooferVolumeProvider,
      Provider<MediaVolumeStateProvider> mediaVolumeStateProvider,
      Provider<MediaPreviousProvider> mediaPreviousProvider,
      Provider<MediaNextProvider> mediaNextProvider,
      Provider<MediaPlayPauseProvider> mediaPlayPauseProvider,
      Provider<SynapseConnectProvider> synapseConnectProvider,
      Provider<MediaRemoteProvider> mediaRemoteProvider) {
    // Each argument goes to the constructor parameter with the same name and position. The
    // compiler checks each one against the Provider type declared at that position, which catches
    // a misplaced argument whenever the two types are not assignable to each other.
    return new NoaT1DeviceManager_Factory(textUtilsProvider, coroutineScopesProvider, cloudDeviceProvider, razerBleManagerProvider, navigatorRepositoryProvider, firmwareVersionReaderProvider, colorUtilsProvider, knownDevicesDiskCacheProvider, currentChromaEffectDiskCacheProvider, chromaConfigDiskCacheProvider, chromaColorListDiskCacheProvider, chromaModeHelperProvider, analyticsHelperProvider, cfuUpdateManagerProvider, inputSourceReadWriteHandlerProvider, audioReactiveReadWriteHandlerProvider, soundNormalizationReadWriteHandlerProvider, chromaEffectReadWriteHandlerProvider, powerProvider, serialNumberReaderProvider, cfuProvider, equalizerProvider, customEqualizerProvider, chromaProvider, inputSourceProvider, audioModeProvider, soundNormalizationProvider, outputSourceProvider, autoStandByProvider, audioReactiveProvider, cameraProvider, firmwareVersionProvider, mediaVolumeSourceProvider, extraConfigProviderFactoryProvider, mediaDeviceVolumeProvider, mediaSubwooferVolumeProvider, mediaVolumeStateProvider, mediaPreviousProvider, mediaNextProvider, mediaPlayPauseProvider, synapseConnectProvider, mediaRemoteProvider);
  }

  /**
   * Builds a manager from values that are already resolved, with no providers involved. get is
   * only the provider-based route into this same method, so both routes produce managers built in
   * the same way. Values are passed through unchanged and unchecked, so a null argument reaches
   * the manager's constructor as null and is handled however that constructor handles it.
   */
  public static NoaT1DeviceManager newInstance(TextUtils textUtils,
      CoroutineScopes coroutineScopes, CloudDevice cloudDevice, BleProvider razerBleManager,
      NavigatorRepository navigatorRepository, FirmwareVersionReader firmwareVersionReader,
      ColorUtils colorUtils, KnownDevicesDiskCache knownDevicesDiskCache,
      CurrentChromaEffectDiskCache currentChromaEffectDiskCache,
      ChromaConfigDiskCache chromaConfigDiskCache,
      ChromaColorListDiskCache chromaColorListDiskCache, ChromaModeHelper chromaModeHelper,
      AnalyticsHelper analyticsHelper, CFUUpdateManager cfuUpdateManager,
      InputSourceReadWriteHandler inputSourceReadWriteHandler,
      AudioReactiveReadWriteHandler audioReactiveReadWriteHandler,
      SoundNormalizationReadWriteHandler soundNormalizationReadWriteHandler,
      ChromaEffectReadWriteHandler chromaEffectReadWriteHandler, PowerProvider powerProvider,
      RazerDeviceSerialNumberReader serialNumberReader, CFUProvider cfuProvider,
      EqualizerProvider equalizerProvider, CustomEqualizerProvider customEqualizerProvider,
      ChromaProvider chromaProvider, InputSourceProvider inputSourceProvider,
      AudioModeProvider audioModeProvider, SoundNormalizationProvider soundNormalizationProvider,
      OutputSourceProvider outputSourceProvider, AutoStandbyProvider autoStandByProvider,
      AudioReactiveProvider audioReactiveProvider, CameraProvider cameraProvider,
      FirmwareVersionProvider firmwareVersionProvider,
      MediaVolumeSourceProvider mediaVolumeSourceProvider,
      ExtraConfigProviderFactory extraConfigProviderFactory,
      MediaDeviceVolumeProvider mediaDeviceVolumeProvider,
      MediaSubwooferVolumeProvider mediaSubwooferVolumeProvider,
      MediaVolumeStateProvider mediaVolumeStateProvider,
      MediaPreviousProvider mediaPreviousProvider, MediaNextProvider mediaNextProvider,
      MediaPlayPauseProvider mediaPlayPauseProvider,
      SynapseConnectProvider synapseConnectProvider, MediaRemoteProvider mediaRemoteProvider) {
    // The 42 arguments follow the parameter order of newInstance exactly. This call is the one
    // place where that order must match the NoaT1DeviceManager constructor. Any change to that
    // constructor's signature must be repeated here, in get, in create, in the private constructor
    // and in the field list.
    return new NoaT1DeviceManager(textUtils, coroutineScopes, cloudDevice, razerBleManager, navigatorRepository, firmwareVersionReader, colorUtils, knownDevicesDiskCache, currentChromaEffectDiskCache, chromaConfigDiskCache, chromaColorListDiskCache, chromaModeHelper, analyticsHelper, cfuUpdateManager, inputSourceReadWriteHandler, audioReactiveReadWriteHandler, soundNormalizationReadWriteHandler, chromaEffectReadWriteHandler, powerProvider, serialNumberReader, cfuProvider, equalizerProvider, customEqualizerProvider, chromaProvider, inputSourceProvider, audioModeProvider, soundNormalizationProvider, outputSourceProvider, autoStandByProvider, audioReactiveProvider, cameraProvider, firmwareVersionProvider, mediaVolumeSourceProvider, extraConfigProviderFactory, mediaDeviceVolumeProvider, mediaSubwooferVolumeProvider, mediaVolumeStateProvider, mediaPreviousProvider, mediaNextProvider, mediaPlayPauseProvider, synapseConnectProvider, mediaRemoteProvider);
  }
}
