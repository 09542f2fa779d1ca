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
 * Factory that holds one provider per NoaT1DeviceManager dependency and resolves them all when
 * get() is called. The same forty-two dependencies appear in the same order in the fields, the
 * private constructor, create, get and newInstance.
 */
public final class NoaT1DeviceManager_Factory implements unnamed.Provider<NoaT1DeviceManager> {
  private final unnamed.Provider<TextUtils> textUtilsProvider;

  private final unnamed.Provider<CoroutineScopes> coroutineScopesProvider;

  /**
   * The CloudDevice is resolved anew on each get(). So managers built at different times see
   * whatever this provider returns at that moment.
   */
  private final unnamed.Provider<CloudDevice> cloudDeviceProvider;

  /**
   * This supplies the BleProvider that newInstance passes to the manager as razerBleManager; only
   * the name differs from the type.
   */
  private final unnamed.Provider<BleProvider> razerBleManagerProvider;

  private final unnamed.Provider<NavigatorRepository> navigatorRepositoryProvider;

  private final unnamed.Provider<FirmwareVersionReader> firmwareVersionReaderProvider;

  private final unnamed.Provider<ColorUtils> colorUtilsProvider;

  private final unnamed.Provider<KnownDevicesDiskCache> knownDevicesDiskCacheProvider;

  private final unnamed.Provider<CurrentChromaEffectDiskCache> currentChromaEffectDiskCacheProvider;

  private final unnamed.Provider<ChromaConfigDiskCache> chromaConfigDiskCacheProvider;

  private final unnamed.Provider<ChromaColorListDiskCache> chromaColorListDiskCacheProvider;

  private final unnamed.Provider<ChromaModeHelper> chromaModeHelperProvider;

  private final unnamed.Provider<AnalyticsHelper> analyticsHelperProvider;

  private final unnamed.Provider<CFUUpdateManager> cfuUpdateManagerProvider;

  private final unnamed.Provider<InputSourceReadWriteHandler> inputSourceReadWriteHandlerProvider;

  private final unnamed.Provider<AudioReactiveReadWriteHandler> audioReactiveReadWriteHandlerProvider;

  private final unnamed.Provider<SoundNormalizationReadWriteHandler> soundNormalizationReadWriteHandlerProvider;

  private final unnamed.Provider<ChromaEffectReadWriteHandler> chromaEffectReadWriteHandlerProvider;

  private final unnamed.Provider<PowerProvider> powerProvider;

  private final unnamed.Provider<RazerDeviceSerialNumberReader> serialNumberReaderProvider;

  private final unnamed.Provider<CFUProvider> cfuProvider;

  private final unnamed.Provider<EqualizerProvider> equalizerProvider;

  private final unnamed.Provider<CustomEqualizerProvider> customEqualizerProvider;

  private final unnamed.Provider<ChromaProvider> chromaProvider;

  private final unnamed.Provider<InputSourceProvider> inputSourceProvider;

  private final unnamed.Provider<AudioModeProvider> audioModeProvider;

  private final unnamed.Provider<SoundNormalizationProvider> soundNormalizationProvider;

  private final unnamed.Provider<OutputSourceProvider> outputSourceProvider;

  private final unnamed.Provider<AutoStandbyProvider> autoStandByProvider;

  private final unnamed.Provider<AudioReactiveProvider> audioReactiveProvider;

  private final unnamed.Provider<CameraProvider> cameraProvider;

  private final unnamed.Provider<FirmwareVersionProvider> firmwareVersionProvider;

  private final unnamed.Provider<MediaVolumeSourceProvider> mediaVolumeSourceProvider;

  /**
   * This supplies an ExtraConfigProviderFactory itself, not a value built by it. It reaches the
   * manager's constructor as extraConfigProviderFactory.
   */
  private final unnamed.Provider<ExtraConfigProviderFactory> extraConfigProviderFactoryProvider;

  private final unnamed.Provider<MediaDeviceVolumeProvider> mediaDeviceVolumeProvider;

  private final unnamed.Provider<MediaSubwooferVolumeProvider> mediaSubwooferVolumeProvider;

  private final unnamed.Provider<MediaVolumeStateProvider> mediaVolumeStateProvider;

  private final unnamed.Provider<MediaPreviousProvider> mediaPreviousProvider;

  private final unnamed.Provider<MediaNextProvider> mediaNextProvider;

  private final unnamed.Provider<MediaPlayPauseProvider> mediaPlayPauseProvider;

  private final unnamed.Provider<SynapseConnectProvider> synapseConnectProvider;

  private final unnamed.Provider<MediaRemoteProvider> mediaRemoteProvider;

  /**
   * Private so that instances are made through create. Each argument is stored as given, with no
   * null check, so a null provider fails only later, when get() dereferences it.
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
    // The assignments only store references. No provider is called while the factory is being
    // built.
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
    // Every call builds a new NoaT1DeviceManager and calls get() on each of the 42 providers once,
    // in constructor-parameter order. Whether two managers share a dependency depends on what each
    // provider returns, not on this factory. Any side effect in a provider's get() runs here, in
    // this order, before the constructor starts.
    return newInstance(textUtilsProvider.get(), coroutineScopesProvider.get(), cloudDeviceProvider.get(), razerBleManagerProvider.get(), navigatorRepositoryProvider.get(), firmwareVersionReaderProvider.get(), colorUtilsProvider.get(), knownDevicesDiskCacheProvider.get(), currentChromaEffectDiskCacheProvider.get(), chromaConfigDiskCacheProvider.get(), chromaColorListDiskCacheProvider.get(), chromaModeHelperProvider.get(), analyticsHelperProvider.get(), cfuUpdateManagerProvider.get(), inputSourceReadWriteHandlerProvider.get(), audioReactiveReadWriteHandlerProvider.get(), soundNormalizationReadWriteHandlerProvider.get(), chromaEffectReadWriteHandlerProvider.get(), powerProvider.get(), serialNumberReaderProvider.get(), cfuProvider.get(), equalizerProvider.get(), customEqualizerProvider.get(), chromaProvider.get(), inputSourceProvider.get(), audioModeProvider.get(), soundNormalizationProvider.get(), outputSourceProvider.get(), autoStandByProvider.get(), audioReactiveProvider.get(), cameraProvider.get(), firmwareVersionProvider.get(), mediaVolumeSourceProvider.get(), extraConfigProviderFactoryProvider.get(), mediaDeviceVolumeProvider.get(), mediaSubwooferVolumeProvider.get(), mediaVolumeStateProvider.get(), mediaPreviousProvider.get(), mediaNextProvider.get(), mediaPlayPauseProvider.get(), synapseConnectProvider.get(), mediaRemoteProvider.get());
  }

  /**
   * Static entry point for building the factory. Its parameter list mirrors the private
   * constructor one for one.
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
    // This only wraps the providers; nothing is resolved until get() is called. So a provider that
    // cannot yet supply its value does not fail here.
    return new NoaT1DeviceManager_Factory(textUtilsProvider, coroutineScopesProvider, cloudDeviceProvider, razerBleManagerProvider, navigatorRepositoryProvider, firmwareVersionReaderProvider, colorUtilsProvider, knownDevicesDiskCacheProvider, currentChromaEffectDiskCacheProvider, chromaConfigDiskCacheProvider, chromaColorListDiskCacheProvider, chromaModeHelperProvider, analyticsHelperProvider, cfuUpdateManagerProvider, inputSourceReadWriteHandlerProvider, audioReactiveReadWriteHandlerProvider, soundNormalizationReadWriteHandlerProvider, chromaEffectReadWriteHandlerProvider, powerProvider, serialNumberReaderProvider, cfuProvider, equalizerProvider, customEqualizerProvider, chromaProvider, inputSourceProvider, audioModeProvider, soundNormalizationProvider, outputSourceProvider, autoStandByProvider, audioReactiveProvider, cameraProvider, firmwareVersionProvider, mediaVolumeSourceProvider, extraConfigProviderFactoryProvider, mediaDeviceVolumeProvider, mediaSubwooferVolumeProvider, mediaVolumeStateProvider, mediaPreviousProvider, mediaNextProvider, mediaPlayPauseProvider, synapseConnectProvider, mediaRemoteProvider);
  }

  /**
   * Builds the manager directly from already-resolved dependencies, bypassing the providers. This
   * suits callers that hold the instances themselves. The order must match the constructor, as in
   * get().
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
    // The arguments are passed by position, so their order must match the NoaT1DeviceManager
    // constructor exactly. Each parameter has a distinct type, so swapping two of them fails to
    // compile rather than silently miswiring. Adding or removing a dependency means changing the
    // fields, the private constructor, create, get and newInstance together.
    return new NoaT1DeviceManager(textUtils, coroutineScopes, cloudDevice, razerBleManager, navigatorRepository, firmwareVersionReader, colorUtils, knownDevicesDiskCache, currentChromaEffectDiskCache, chromaConfigDiskCache, chromaColorListDiskCache, chromaModeHelper, analyticsHelper, cfuUpdateManager, inputSourceReadWriteHandler, audioReactiveReadWriteHandler, soundNormalizationReadWriteHandler, chromaEffectReadWriteHandler, powerProvider, serialNumberReader, cfuProvider, equalizerProvider, customEqualizerProvider, chromaProvider, inputSourceProvider, audioModeProvider, soundNormalizationProvider, outputSourceProvider, autoStandByProvider, audioReactiveProvider, cameraProvider, firmwareVersionProvider, mediaVolumeSourceProvider, extraConfigProviderFactory, mediaDeviceVolumeProvider, mediaSubwooferVolumeProvider, mediaVolumeStateProvider, mediaPreviousProvider, mediaNextProvider, mediaPlayPauseProvider, synapseConnectProvider, mediaRemoteProvider);
  }
}
