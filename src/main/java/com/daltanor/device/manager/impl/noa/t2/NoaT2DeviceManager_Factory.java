/*
 * Builds NoaT2DeviceManager objects for Dagger injection, either from Provider objects that are
 * resolved on demand or from dependencies that are already resolved. create stores one Provider
 * per dependency through the private constructor. Each later get() call asks every stored Provider
 * for its value, casts it to the expected type and hands the results to newInstance, which runs
 * the manager's constructor. The factory keeps no state beyond those final Provider references, so
 * every get() call queries each Provider again and builds a separate manager. The constructor,
 * create, newInstance and the call inside get() all depend on one shared positional order of the
 * dependencies.
 */
package com.daltanor.device.manager.impl.noa.t2;

import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager;
import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.domain.repository.NavigatorRepository;
import com.daltanor.common.utils.ColorUtils;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.device.manager.ExtraConfigProviderFactory;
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
import com.daltanor.device.manager.synapse.SynapseConnectProvider;
import com.daltanor.device.utils.AnalyticsHelper;
import com.daltanor.domain.model.cloudmanifest.CloudDevice;
import com.daltanor.domain.repository.disk.ChromaColorListDiskCache;
import com.daltanor.domain.repository.disk.ChromaConfigDiskCache;
import com.daltanor.domain.repository.disk.CurrentChromaEffectDiskCache;
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache;

import dagger.internal.Provider;

/**
 * This factory builds a NoaT2DeviceManager from 31 injected dependencies, holding one Provider
 * per constructor parameter. Each field pairs by name with the dependency of the same position in
 * newInstance.
 */
public final class NoaT2DeviceManager_Factory implements Provider {
  /**
   * The first sixteen fields, ending with chromaEffectReadWriteHandlerProvider, feed the first
   * sixteen constructor arguments in order; each of their names is the matching newInstance
   * parameter name plus a Provider suffix.
   */
  private final Provider textUtilsProvider;

  private final Provider coroutineScopesProvider;

  private final Provider cloudDeviceProvider;

  /**
   * razerBleManagerProvider must yield a BleProvider: get() casts its value to BleProvider and
   * passes it as the fourth argument, which newInstance names razerBleManager.
   */
  private final Provider razerBleManagerProvider;

  private final Provider navigatorRepositoryProvider;

  private final Provider firmwareVersionReaderProvider;

  private final Provider colorUtilsProvider;

  private final Provider knownDevicesDiskCacheProvider;

  private final Provider currentChromaEffectDiskCacheProvider;

  private final Provider chromaConfigDiskCacheProvider;

  private final Provider chromaColorListDiskCacheProvider;

  /**
   * cfuUpdateManagerProvider yields a CFUUpdateManager, passed as the twelfth argument; it is
   * separate from cfuProvider, which yields a CFUProvider passed as the twenty-sixth.
   */
  private final Provider cfuUpdateManagerProvider;

  private final Provider chromaModeHelperProvider;

  private final Provider analyticsHelperProvider;

  private final Provider inputSourceReadWriteHandlerProvider;

  private final Provider chromaEffectReadWriteHandlerProvider;

  /**
   * chromaProvider, powerProvider and the other fields named after a provider type hold a
   * Provider that yields that type, not the type itself. get() unwraps each one with a cast.
   */
  private final Provider chromaProvider;

  private final Provider powerProvider;

  private final Provider equalizerProvider;

  private final Provider customEqualizerProvider;

  private final Provider inputSourceProvider;

  private final Provider firmwareVersionProvider;

  /**
   * From chromaProvider onward, this is the one field whose name adds a Provider suffix: it yields
   * an ExtraConfigProviderFactory, the twenty-third argument, which newInstance names
   * extraConfigProviderFactory.
   */
  private final Provider extraConfigProviderFactoryProvider;

  private final Provider mediaDeviceVolumeProvider;

  private final Provider mediaVolumeStateProvider;

  private final Provider cfuProvider;

  private final Provider mediaPreviousProvider;

  private final Provider mediaNextProvider;

  private final Provider mediaPlayPauseProvider;

  private final Provider synapseConnectProvider;

  /**
   * mediaRemoteProvider is the last field and feeds the thirty-first and last argument; a new
   * dependency has to go in at the same position in the fields, the constructor, create,
   * newInstance and get(), or every later argument shifts.
   */
  private final Provider mediaRemoteProvider;

  /**
   * The constructor only stores references and calls no Provider's get(), so building the factory
   * resolves nothing; dependencies are first resolved when get() runs. Because it is private,
   * create is the only way to obtain a factory from outside.
   */
  private NoaT2DeviceManager_Factory(Provider textUtilsProvider,
      Provider coroutineScopesProvider, Provider cloudDeviceProvider,
      Provider razerBleManagerProvider, Provider navigatorRepositoryProvider,
      Provider firmwareVersionReaderProvider, Provider colorUtilsProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider currentChromaEffectDiskCacheProvider,
      Provider chromaConfigDiskCacheProvider,
      Provider chromaColorListDiskCacheProvider, Provider cfuUpdateManagerProvider,
      Provider chromaModeHelperProvider, Provider analyticsHelperProvider,
      Provider inputSourceReadWriteHandlerProvider,
      Provider chromaEffectReadWriteHandlerProvider, Provider chromaProvider,
      Provider powerProvider, Provider equalizerProvider,
      Provider customEqualizerProvider, Provider inputSourceProvider,
      Provider firmwareVersionProvider, Provider extraConfigProviderFactoryProvider,
      Provider mediaDeviceVolumeProvider, Provider mediaVolumeStateProvider,
      Provider cfuProvider, Provider mediaPreviousProvider,
      Provider mediaNextProvider, Provider mediaPlayPauseProvider,
      Provider synapseConnectProvider, Provider mediaRemoteProvider) {
    // Each assignment copies a parameter into the field of the same name. Every parameter has the
    // raw Provider type, so the compiler cannot catch two swapped arguments here or in create, and
    // a swap would only show up as a ClassCastException inside get().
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
    this.cfuUpdateManagerProvider = cfuUpdateManagerProvider;
    this.chromaModeHelperProvider = chromaModeHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.inputSourceReadWriteHandlerProvider = inputSourceReadWriteHandlerProvider;
    this.chromaEffectReadWriteHandlerProvider = chromaEffectReadWriteHandlerProvider;
    this.chromaProvider = chromaProvider;
    this.powerProvider = powerProvider;
    this.equalizerProvider = equalizerProvider;
    this.customEqualizerProvider = customEqualizerProvider;
    this.inputSourceProvider = inputSourceProvider;
    this.firmwareVersionProvider = firmwareVersionProvider;
    this.extraConfigProviderFactoryProvider = extraConfigProviderFactoryProvider;
    this.mediaDeviceVolumeProvider = mediaDeviceVolumeProvider;
    this.mediaVolumeStateProvider = mediaVolumeStateProvider;
    this.cfuProvider = cfuProvider;
    this.mediaPreviousProvider = mediaPreviousProvider;
    this.mediaNextProvider = mediaNextProvider;
    this.mediaPlayPauseProvider = mediaPlayPauseProvider;
    this.synapseConnectProvider = synapseConnectProvider;
    this.mediaRemoteProvider = mediaRemoteProvider;
  }

  /**
   * create forwards its Providers unchanged and in the same order to the private constructor; it
   * checks none of them, so a null Provider is stored and only fails with a NullPointerException
   * when get() calls it.
   */
  public static NoaT2DeviceManager_Factory create(Provider textUtilsProvider,
      Provider coroutineScopesProvider, Provider cloudDeviceProvider,
      Provider razerBleManagerProvider, Provider navigatorRepositoryProvider,
      Provider firmwareVersionReaderProvider, Provider colorUtilsProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider currentChromaEffectDiskCacheProvider,
      Provider chromaConfigDiskCacheProvider,
      Provider chromaColorListDiskCacheProvider, Provider cfuUpdateManagerProvider,
      Provider chromaModeHelperProvider, Provider analyticsHelperProvider,
      Provider inputSourceReadWriteHandlerProvider,
      Provider chromaEffectReadWriteHandlerProvider, Provider chromaProvider,
      Provider powerProvider, Provider equalizerProvider,
      Provider customEqualizerProvider, Provider inputSourceProvider,
      Provider firmwareVersionProvider, Provider extraConfigProviderFactoryProvider,
      Provider mediaDeviceVolumeProvider, Provider mediaVolumeStateProvider,
      Provider cfuProvider, Provider mediaPreviousProvider,
      Provider mediaNextProvider, Provider mediaPlayPauseProvider,
      Provider synapseConnectProvider, Provider mediaRemoteProvider) {
    return new NoaT2DeviceManager_Factory(textUtilsProvider, coroutineScopesProvider, cloudDeviceProvider, razerBleManagerProvider, navigatorRepositoryProvider, firmwareVersionReaderProvider, colorUtilsProvider, knownDevicesDiskCacheProvider, currentChromaEffectDiskCacheProvider, chromaConfigDiskCacheProvider, chromaColorListDiskCacheProvider, cfuUpdateManagerProvider, chromaModeHelperProvider, analyticsHelperProvider, inputSourceReadWriteHandlerProvider, chromaEffectReadWriteHandlerProvider, chromaProvider, powerProvider, equalizerProvider, customEqualizerProvider, inputSourceProvider, firmwareVersionProvider, extraConfigProviderFactoryProvider, mediaDeviceVolumeProvider, mediaVolumeStateProvider, cfuProvider, mediaPreviousProvider, mediaNextProvider, mediaPlayPauseProvider, synapseConnectProvider, mediaRemoteProvider);
  }

  /**
   * newInstance takes resolved, typed dependencies, so a caller that already holds the objects can
   * build a manager without any Provider. get() goes through it too, so both paths reach the
   * NoaT2DeviceManager constructor with one argument order.
   */
  public static NoaT2DeviceManager newInstance(TextUtils textUtils,
      CoroutineScopes coroutineScopes, CloudDevice cloudDevice, BleProvider razerBleManager,
      NavigatorRepository navigatorRepository, FirmwareVersionReader firmwareVersionReader,
      ColorUtils colorUtils, KnownDevicesDiskCache knownDevicesDiskCache,
      CurrentChromaEffectDiskCache currentChromaEffectDiskCache,
      ChromaConfigDiskCache chromaConfigDiskCache,
      ChromaColorListDiskCache chromaColorListDiskCache, CFUUpdateManager cfuUpdateManager,
      ChromaModeHelper chromaModeHelper, AnalyticsHelper analyticsHelper,
      InputSourceReadWriteHandler inputSourceReadWriteHandler,
      ChromaEffectReadWriteHandler chromaEffectReadWriteHandler, ChromaProvider chromaProvider,
      PowerProvider powerProvider, EqualizerProvider equalizerProvider,
      CustomEqualizerProvider customEqualizerProvider, InputSourceProvider inputSourceProvider,
      FirmwareVersionProvider firmwareVersionProvider,
      ExtraConfigProviderFactory extraConfigProviderFactory,
      MediaDeviceVolumeProvider mediaDeviceVolumeProvider,
      MediaVolumeStateProvider mediaVolumeStateProvider, CFUProvider cfuProvider,
      MediaPreviousProvider mediaPreviousProvider, MediaNextProvider mediaNextProvider,
      MediaPlayPauseProvider mediaPlayPauseProvider, SynapseConnectProvider synapseConnectProvider,
      MediaRemoteProvider mediaRemoteProvider) {
    // Each call returns a new manager; nothing here caches or reuses an earlier result, and the
    // arguments pass through unchecked.
    return new NoaT2DeviceManager(textUtils, coroutineScopes, cloudDevice, razerBleManager, navigatorRepository, firmwareVersionReader, colorUtils, knownDevicesDiskCache, currentChromaEffectDiskCache, chromaConfigDiskCache, chromaColorListDiskCache, cfuUpdateManager, chromaModeHelper, analyticsHelper, inputSourceReadWriteHandler, chromaEffectReadWriteHandler, chromaProvider, powerProvider, equalizerProvider, customEqualizerProvider, inputSourceProvider, firmwareVersionProvider, extraConfigProviderFactory, mediaDeviceVolumeProvider, mediaVolumeStateProvider, cfuProvider, mediaPreviousProvider, mediaNextProvider, mediaPlayPauseProvider, synapseConnectProvider, mediaRemoteProvider);
  }

  /**
   * get() fulfils the Provider contract by returning a freshly built manager, so callers holding
   * this factory as a Provider receive NoaT2DeviceManager instances.
   */
  @Override
  public NoaT2DeviceManager get() {
    // Java evaluates these arguments left to right, so the Providers are queried in field order
    // from textUtilsProvider to mediaRemoteProvider; if one throws, the later ones are not queried
    // and no manager is built. Each cast is needed because the raw Provider returns Object, so a
    // value of the wrong type fails here rather than at create.
    return newInstance((TextUtils) textUtilsProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (CloudDevice) cloudDeviceProvider.get(), (BleProvider) razerBleManagerProvider.get(), (NavigatorRepository) navigatorRepositoryProvider.get(), (FirmwareVersionReader) firmwareVersionReaderProvider.get(), (ColorUtils) colorUtilsProvider.get(), (KnownDevicesDiskCache) knownDevicesDiskCacheProvider.get(), (CurrentChromaEffectDiskCache) currentChromaEffectDiskCacheProvider.get(), (ChromaConfigDiskCache) chromaConfigDiskCacheProvider.get(), (ChromaColorListDiskCache) chromaColorListDiskCacheProvider.get(), (CFUUpdateManager) cfuUpdateManagerProvider.get(), (ChromaModeHelper) chromaModeHelperProvider.get(), (AnalyticsHelper) analyticsHelperProvider.get(), (InputSourceReadWriteHandler) inputSourceReadWriteHandlerProvider.get(), (ChromaEffectReadWriteHandler) chromaEffectReadWriteHandlerProvider.get(), (ChromaProvider) chromaProvider.get(), (PowerProvider) powerProvider.get(), (EqualizerProvider) equalizerProvider.get(), (CustomEqualizerProvider) customEqualizerProvider.get(), (InputSourceProvider) inputSourceProvider.get(), (FirmwareVersionProvider) firmwareVersionProvider.get(), (ExtraConfigProviderFactory) extraConfigProviderFactoryProvider.get(), (MediaDeviceVolumeProvider) mediaDeviceVolumeProvider.get(), (MediaVolumeStateProvider) mediaVolumeStateProvider.get(), (CFUProvider) cfuProvider.get(), (MediaPreviousProvider) mediaPreviousProvider.get(), (MediaNextProvider) mediaNextProvider.get(), (MediaPlayPauseProvider) mediaPlayPauseProvider.get(), (SynapseConnectProvider) synapseConnectProvider.get(), (MediaRemoteProvider) mediaRemoteProvider.get());
  }
}
