/*
 * Builds NoaT3DeviceManager instances for a Dagger dependency graph by holding one Provider for
 * each of the manager's dependencies and resolving them all at once. A caller gets the factory
 * through create, which stores the 35 providers in final fields without calling any of them, so
 * nothing is resolved at that point. Each get call asks every stored provider for a value, in one
 * fixed order, and passes the results to newInstance, which calls the NoaT3DeviceManager
 * constructor directly. newInstance also accepts ready-made objects and skips the providers
 * entirely. The factory caches no manager, so every get returns a new object.
 */
package com.daltanor.device.manager.impl.noa.t3;

import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager;
import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.domain.repository.NavigatorRepository;
import com.daltanor.common.utils.ColorUtils;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.device.manager.AutoStandbyProvider;
import com.daltanor.device.manager.ExtraConfigProviderFactory;
import com.daltanor.device.manager.audioreactive.AudioReactiveProvider;
import com.daltanor.device.manager.audioreactive.AudioReactiveReadWriteHandler;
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
import com.daltanor.device.manager.media.volume.state.MediaVolumeStateProvider;
import com.daltanor.device.manager.power.PowerProvider;
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReader;
import com.daltanor.device.manager.synapse.SynapseConnectProvider;
import com.daltanor.device.utils.AnalyticsHelper;
import com.daltanor.domain.model.cloudmanifest.CloudDevice;
import com.daltanor.domain.repository.disk.ChromaColorListDiskCache;
import com.daltanor.domain.repository.disk.ChromaConfigDiskCache;
import com.daltanor.domain.repository.disk.CurrentChromaEffectDiskCache;
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache;

import dagger.internal.Provider;

/**
 * Implements Dagger's raw Provider type, so the graph reaches the manager only through get. The
 * class is final and its only constructor is private, so create is the one way to obtain a
 * factory.
 */
public final class NoaT3DeviceManager_Factory implements Provider {
  /**
   * Each field below is set once in the constructor and read only in get. None is resolved or
   * checked for null when stored, so a null provider shows up as a NullPointerException on the
   * first get call, not at create.
   */
  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<CoroutineScopes> coroutineScopesProvider;

  /**
   * The CloudDevice handed to the manager is taken from this provider again on every get. Two
   * managers built by the same factory receive whatever this provider returns on each of those
   * calls, whether the same object or different ones.
   */
  private final Provider<CloudDevice> cloudDeviceProvider;

  private final Provider<BleProvider> razerBleManagerProvider;

  private final Provider<NavigatorRepository> navigatorRepositoryProvider;

  /**
   * This reader and the FirmwareVersionProvider further down are separate types and separate
   * constructor arguments, so the graph must bind both of them.
   */
  private final Provider<FirmwareVersionReader> firmwareVersionReaderProvider;

  private final Provider<ColorUtils> colorUtilsProvider;

  private final Provider<KnownDevicesDiskCache> knownDevicesDiskCacheProvider;

  private final Provider<CurrentChromaEffectDiskCache> currentChromaEffectDiskCacheProvider;

  private final Provider<ChromaConfigDiskCache> chromaConfigDiskCacheProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<CFUUpdateManager> cfuUpdateManagerProvider;

  private final Provider<ChromaColorListDiskCache> chromaColorListDiskCacheProvider;

  private final Provider<ChromaModeHelper> chromaModeHelperProvider;

  /**
   * These three read-write handler providers sit beside the similarly named InputSourceProvider,
   * AudioReactiveProvider and ChromaProvider further down. Each pair is two independent bindings
   * and two separate constructor arguments, not one object reached two ways.
   */
  private final Provider<InputSourceReadWriteHandler> inputSourceReadWriteHandlerProvider;

  private final Provider<AudioReactiveReadWriteHandler> audioReactiveReadWriteHandlerProvider;

  private final Provider<ChromaEffectReadWriteHandler> chromaEffectReadWriteHandlerProvider;

  private final Provider<ChromaProvider> chromaProvider;

  private final Provider<PowerProvider> powerProvider;

  private final Provider<RazerDeviceSerialNumberReader> serialNumberReaderProvider;

  private final Provider<EqualizerProvider> equalizerProvider;

  private final Provider<CustomEqualizerProvider> customEqualizerProvider;

  private final Provider<CFUProvider> cfuProvider;

  private final Provider<InputSourceProvider> inputSourceProvider;

  private final Provider<AutoStandbyProvider> autoStandByProvider;

  private final Provider<AudioReactiveProvider> audioReactiveProvider;

  private final Provider<FirmwareVersionProvider> firmwareVersionProvider;

  /**
   * Holds a provider of the ExtraConfigProviderFactory object itself. get resolves that factory
   * and passes it to the manager as is, without calling any of its methods here.
   */
  private final Provider<ExtraConfigProviderFactory> extraConfigProviderFactoryProvider;

  /**
   * The five media dependencies from here on (device volume, volume state, previous, next,
   * play/pause) are consecutive arguments, followed by two more providers. Any reordering must be
   * made in the field list, the constructor, create, newInstance and get together.
   */
  private final Provider<MediaDeviceVolumeProvider> mediaDeviceVolumeProvider;

  private final Provider<MediaVolumeStateProvider> mediaVolumeStateProvider;

  private final Provider<MediaPreviousProvider> mediaPreviousProvider;

  private final Provider<MediaNextProvider> mediaNextProvider;

  private final Provider<MediaPlayPauseProvider> mediaPlayPauseProvider;

  private final Provider<SynapseConnectProvider> synapseConnectProvider;

  private final Provider<MediaRemoteProvider> mediaRemoteProvider;

  /**
   * Private, so factories come only from create. It copies each argument into the field of the
   * same name. Its parameter order matches the order get later uses to call newInstance, which
   * keeps the five member lists easy to compare side by side.
   */
  private NoaT3DeviceManager_Factory(Provider<TextUtils> textUtilsProvider,
      Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<CloudDevice> cloudDeviceProvider,
      Provider<BleProvider> razerBleManagerProvider,
      Provider<NavigatorRepository> navigatorRepositoryProvider,
      Provider<FirmwareVersionReader> firmwareVersionReaderProvider,
      Provider<ColorUtils> colorUtilsProvider,
      Provider<KnownDevicesDiskCache> knownDevicesDiskCacheProvider,
      Provider<CurrentChromaEffectDiskCache> currentChromaEffectDiskCacheProvider,
      Provider<ChromaConfigDiskCache> chromaConfigDiskCacheProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<CFUUpdateManager> cfuUpdateManagerProvider,
      Provider<ChromaColorListDiskCache> chromaColorListDiskCacheProvider,
      Provider<ChromaModeHelper> chromaModeHelperProvider,
      Provider<InputSourceReadWriteHandler> inputSourceReadWriteHandlerProvider,
      Provider<AudioReactiveReadWriteHandler> audioReactiveReadWriteHandlerProvider,
      Provider<ChromaEffectReadWriteHandler> chromaEffectReadWriteHandlerProvider,
      Provider<ChromaProvider> chromaProvider, Provider<PowerProvider> powerProvider,
      Provider<RazerDeviceSerialNumberReader> serialNumberReaderProvider,
      Provider<EqualizerProvider> equalizerProvider,
      Provider<CustomEqualizerProvider> customEqualizerProvider,
      Provider<CFUProvider> cfuProvider,
      Provider<InputSourceProvider> inputSourceProvider,
      Provider<AutoStandbyProvider> autoStandByProvider,
      Provider<AudioReactiveProvider> audioReactiveProvider,
      Provider<FirmwareVersionProvider> firmwareVersionProvider,
      Provider<ExtraConfigProviderFactory> extraConfigProviderFactoryProvider,
      Provider<MediaDeviceVolumeProvider> mediaDeviceVolumeProvider,
      Provider<MediaVolumeStateProvider> mediaVolumeStateProvider,
      Provider<MediaPreviousProvider> mediaPreviousProvider,
      Provider<MediaNextProvider> mediaNextProvider,
      Provider<MediaPlayPauseProvider> mediaPlayPauseProvider,
      Provider<SynapseConnectProvider> synapseConnectProvider,
      Provider<MediaRemoteProvider> mediaRemoteProvider) {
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
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.cfuUpdateManagerProvider = cfuUpdateManagerProvider;
    this.chromaColorListDiskCacheProvider = chromaColorListDiskCacheProvider;
    this.chromaModeHelperProvider = chromaModeHelperProvider;
    this.inputSourceReadWriteHandlerProvider = inputSourceReadWriteHandlerProvider;
    this.audioReactiveReadWriteHandlerProvider = audioReactiveReadWriteHandlerProvider;
    this.chromaEffectReadWriteHandlerProvider = chromaEffectReadWriteHandlerProvider;
    this.chromaProvider = chromaProvider;
    this.powerProvider = powerProvider;
    this.serialNumberReaderProvider = serialNumberReaderProvider;
    this.equalizerProvider = equalizerProvider;
    this.customEqualizerProvider = customEqualizerProvider;
    this.cfuProvider = cfuProvider;
    this.inputSourceProvider = inputSourceProvider;
    this.autoStandByProvider = autoStandByProvider;
    this.audioReactiveProvider = audioReactiveProvider;
    this.firmwareVersionProvider = firmwareVersionProvider;
    this.extraConfigProviderFactoryProvider = extraConfigProviderFactoryProvider;
    this.mediaDeviceVolumeProvider = mediaDeviceVolumeProvider;
    this.mediaVolumeStateProvider = mediaVolumeStateProvider;
    this.mediaPreviousProvider = mediaPreviousProvider;
    this.mediaNextProvider = mediaNextProvider;
    this.mediaPlayPauseProvider = mediaPlayPauseProvider;
    this.synapseConnectProvider = synapseConnectProvider;
    this.mediaRemoteProvider = mediaRemoteProvider;
  }

  /**
   * Static entry point for wiring the graph. It only forwards its 35 arguments to the private
   * constructor and does no checks. Adding a dependency means extending create, the constructor,
   * the fields, newInstance and get, all with the same argument order.
   */
  public static NoaT3DeviceManager_Factory create(
      Provider<TextUtils> textUtilsProvider,
      Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<CloudDevice> cloudDeviceProvider,
      Provider<BleProvider> razerBleManagerProvider,
      Provider<NavigatorRepository> navigatorRepositoryProvider,
      Provider<FirmwareVersionReader> firmwareVersionReaderProvider,
      Provider<ColorUtils> colorUtilsProvider,
      Provider<KnownDevicesDiskCache> knownDevicesDiskCacheProvider,
      Provider<CurrentChromaEffectDiskCache> currentChromaEffectDiskCacheProvider,
      Provider<ChromaConfigDiskCache> chromaConfigDiskCacheProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<CFUUpdateManager> cfuUpdateManagerProvider,
      Provider<ChromaColorListDiskCache> chromaColorListDiskCacheProvider,
      Provider<ChromaModeHelper> chromaModeHelperProvider,
      Provider<InputSourceReadWriteHandler> inputSourceReadWriteHandlerProvider,
      Provider<AudioReactiveReadWriteHandler> audioReactiveReadWriteHandlerProvider,
      Provider<ChromaEffectReadWriteHandler> chromaEffectReadWriteHandlerProvider,
      Provider<ChromaProvider> chromaProvider, Provider<PowerProvider> powerProvider,
      Provider<RazerDeviceSerialNumberReader> serialNumberReaderProvider,
      Provider<EqualizerProvider> equalizerProvider,
      Provider<CustomEqualizerProvider> customEqualizerProvider,
      Provider<CFUProvider> cfuProvider,
      Provider<InputSourceProvider> inputSourceProvider,
      Provider<AutoStandbyProvider> autoStandByProvider,
      Provider<AudioReactiveProvider> audioReactiveProvider,
      Provider<FirmwareVersionProvider> firmwareVersionProvider,
      Provider<ExtraConfigProviderFactory> extraConfigProviderFactoryProvider,
      Provider<MediaDeviceVolumeProvider> mediaDeviceVolumeProvider,
      Provider<MediaVolumeStateProvider> mediaVolumeStateProvider,
      Provider<MediaPreviousProvider> mediaPreviousProvider,
      Provider<MediaNextProvider> mediaNextProvider,
      Provider<MediaPlayPauseProvider> mediaPlayPauseProvider,
      Provider<SynapseConnectProvider> synapseConnectProvider,
      Provider<MediaRemoteProvider> mediaRemoteProvider) {
    // The argument order here must match the constructor's parameter list. Since each of the 35
    // parameter types is different, an argument in the wrong position stops compilation rather
    // than quietly handing one dependency to another parameter.
    return new NoaT3DeviceManager_Factory(textUtilsProvider, coroutineScopesProvider, cloudDeviceProvider, razerBleManagerProvider, navigatorRepositoryProvider, firmwareVersionReaderProvider, colorUtilsProvider, knownDevicesDiskCacheProvider, currentChromaEffectDiskCacheProvider, chromaConfigDiskCacheProvider, analyticsHelperProvider, cfuUpdateManagerProvider, chromaColorListDiskCacheProvider, chromaModeHelperProvider, inputSourceReadWriteHandlerProvider, audioReactiveReadWriteHandlerProvider, chromaEffectReadWriteHandlerProvider, chromaProvider, powerProvider, serialNumberReaderProvider, equalizerProvider, customEqualizerProvider, cfuProvider, inputSourceProvider, autoStandByProvider, audioReactiveProvider, firmwareVersionProvider, extraConfigProviderFactoryProvider, mediaDeviceVolumeProvider, mediaVolumeStateProvider, mediaPreviousProvider, mediaNextProvider, mediaPlayPauseProvider, synapseConnectProvider, mediaRemoteProvider);
  }

  /**
   * Builds a manager from objects that are already resolved, with no providers involved; get
   * delegates to it. Every argument is passed through unchanged with no checks, so a null reaches
   * the NoaT3DeviceManager constructor as it is.
   */
  public static NoaT3DeviceManager newInstance(TextUtils textUtils,
      CoroutineScopes coroutineScopes, CloudDevice cloudDevice, BleProvider razerBleManager,
      NavigatorRepository navigatorRepository, FirmwareVersionReader firmwareVersionReader,
      ColorUtils colorUtils, KnownDevicesDiskCache knownDevicesDiskCache,
      CurrentChromaEffectDiskCache currentChromaEffectDiskCache,
      ChromaConfigDiskCache chromaConfigDiskCache, AnalyticsHelper analyticsHelper,
      CFUUpdateManager cfuUpdateManager, ChromaColorListDiskCache chromaColorListDiskCache,
      ChromaModeHelper chromaModeHelper, InputSourceReadWriteHandler inputSourceReadWriteHandler,
      AudioReactiveReadWriteHandler audioReactiveReadWriteHandler,
      ChromaEffectReadWriteHandler chromaEffectReadWriteHandler, ChromaProvider chromaProvider,
      PowerProvider powerProvider, RazerDeviceSerialNumberReader serialNumberReader,
      EqualizerProvider equalizerProvider, CustomEqualizerProvider customEqualizerProvider,
      CFUProvider cfuProvider, InputSourceProvider inputSourceProvider,
      AutoStandbyProvider autoStandByProvider, AudioReactiveProvider audioReactiveProvider,
      FirmwareVersionProvider firmwareVersionProvider,
      ExtraConfigProviderFactory extraConfigProviderFactory,
      MediaDeviceVolumeProvider mediaDeviceVolumeProvider,
      MediaVolumeStateProvider mediaVolumeStateProvider,
      MediaPreviousProvider mediaPreviousProvider, MediaNextProvider mediaNextProvider,
      MediaPlayPauseProvider mediaPlayPauseProvider, SynapseConnectProvider synapseConnectProvider,
      MediaRemoteProvider mediaRemoteProvider) {
    // Each call creates a new NoaT3DeviceManager, and nothing here reuses an earlier instance.
    // Sharing a single manager would have to come from whoever holds this factory, not from this
    // method.
    return new NoaT3DeviceManager(textUtils, coroutineScopes, cloudDevice, razerBleManager, navigatorRepository, firmwareVersionReader, colorUtils, knownDevicesDiskCache, currentChromaEffectDiskCache, chromaConfigDiskCache, analyticsHelper, cfuUpdateManager, chromaColorListDiskCache, chromaModeHelper, inputSourceReadWriteHandler, audioReactiveReadWriteHandler, chromaEffectReadWriteHandler, chromaProvider, powerProvider, serialNumberReader, equalizerProvider, customEqualizerProvider, cfuProvider, inputSourceProvider, autoStandByProvider, audioReactiveProvider, firmwareVersionProvider, extraConfigProviderFactory, mediaDeviceVolumeProvider, mediaVolumeStateProvider, mediaPreviousProvider, mediaNextProvider, mediaPlayPauseProvider, synapseConnectProvider, mediaRemoteProvider);
  }

  /**
   * Resolving the 35 providers is the only work done before construction. If any provider's get
   * throws, the exception propagates out of this method and no manager is created.
   */
  @Override
  public NoaT3DeviceManager get() {
    // Java evaluates method arguments left to right, so the providers are queried in
    // field-declaration order, from textUtilsProvider first to mediaRemoteProvider last. That
    // order only matters if some provider's get has side effects or itself builds other objects.
    // Calling get twice queries every provider twice and returns two separate managers.
    return newInstance(textUtilsProvider.get(), coroutineScopesProvider.get(), cloudDeviceProvider.get(), razerBleManagerProvider.get(), navigatorRepositoryProvider.get(), firmwareVersionReaderProvider.get(), colorUtilsProvider.get(), knownDevicesDiskCacheProvider.get(), currentChromaEffectDiskCacheProvider.get(), chromaConfigDiskCacheProvider.get(), analyticsHelperProvider.get(), cfuUpdateManagerProvider.get(), chromaColorListDiskCacheProvider.get(), chromaModeHelperProvider.get(), inputSourceReadWriteHandlerProvider.get(), audioReactiveReadWriteHandlerProvider.get(), chromaEffectReadWriteHandlerProvider.get(), chromaProvider.get(), powerProvider.get(), serialNumberReaderProvider.get(), equalizerProvider.get(), customEqualizerProvider.get(), cfuProvider.get(), inputSourceProvider.get(), autoStandByProvider.get(), audioReactiveProvider.get(), firmwareVersionProvider.get(), extraConfigProviderFactoryProvider.get(), mediaDeviceVolumeProvider.get(), mediaVolumeStateProvider.get(), mediaPreviousProvider.get(), mediaNextProvider.get(), mediaPlayPauseProvider.get(), synapseConnectProvider.get(), mediaRemoteProvider.get());
  }
}
