/*
 * Turns a fixed set of dependency sources into a fully wired device manager. The factory keeps one
 * Dagger Provider per constructor dependency and resolves nothing up front. Each get() pulls one
 * value from every provider, casts each raw result to the type the manager expects and passes the
 * whole set to newInstance, which alone calls the manager's constructor. The only state shared
 * between calls is the set of final provider references fixed when the factory is built, so the
 * factory itself keeps no manager and no resolved dependency.
 */
package com.daltanor.device.manager.impl.kraken.kitty;

import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager;
import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.bluetooth.data.datasource.common.reader.MacAddressReader;
import com.daltanor.bluetooth.utils.CRCUtils;
import com.daltanor.bluetooth.utils.V4ProtocolUtils;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.domain.repository.NavigatorRepository;
import com.daltanor.common.utils.ColorUtils;
import com.daltanor.common.utils.LocaleUtils;
import com.daltanor.common.utils.PairingHelper;
import com.daltanor.common.utils.SharedPreferencesUtils;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.device.manager.AutoStandbyProvider;
import com.daltanor.device.manager.ExtraConfigProviderFactory;
import com.daltanor.device.manager.autosleep.AutoSleepProvider;
import com.daltanor.device.manager.autosleep.AutoSleepReadWriteHandler;
import com.daltanor.device.manager.battery.BatteryProvider;
import com.daltanor.device.manager.battery.BatteryStatusReader;
import com.daltanor.device.manager.batterycharging.BatteryChargingStatusProvider;
import com.daltanor.device.manager.cfu.CFUAndDfuProvider;
import com.daltanor.device.manager.chroma.ChromaEffectReadWriteHandler;
import com.daltanor.device.manager.chroma.ChromaModeHelper;
import com.daltanor.device.manager.chroma.ChromaProvider;
import com.daltanor.device.manager.donotdisturb.DNDModeProvider;
import com.daltanor.device.manager.donotdisturb.DNDModeReadWriteHandler;
import com.daltanor.device.manager.equalizer.v2.V2EqualizerProvider;
import com.daltanor.device.manager.firmwareversion.FirmwareVersionProvider;
import com.daltanor.device.manager.firmwareversion.FirmwareVersionReader;
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReader;
import com.daltanor.device.utils.AnalyticsHelper;
import com.daltanor.domain.model.cloudmanifest.CloudDevice;
import com.daltanor.domain.repository.DataRepository;
import com.daltanor.domain.repository.ZipFirmwareManagerRepository;
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache;
import com.daltanor.domain.repository.disk.ChromaColorListDiskCache;
import com.daltanor.domain.repository.disk.ChromaConfigDiskCache;
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache;
import com.daltanor.domain.repository.disk.CloudV2EqualizerLabelDiskCache;
import com.daltanor.domain.repository.disk.CloudV2EqualizerListDiskCache;
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache;
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache;

import dagger.internal.Provider;

/**
 * Builds KrakenV3ProDeviceManager from one Provider per dependency. It holds providers rather
 * than values, so each dependency is looked up at the moment a manager is requested. Instances are
 * obtained through create followed by get, or directly through newInstance when the values are
 * already at hand.
 */
public final class KrakenV3ProDeviceManager_Factory implements Provider {
  /**
   * All fields use the raw Provider type, so nothing in a field's declaration ties it to the type
   * it must yield; that pairing exists only in the cast applied to it in get(). Each field is
   * final and assigned exactly once, in the constructor.
   */
  private final Provider textUtilsProvider;

  private final Provider navigatorRepositoryProvider;

  private final Provider dataRepositoryProvider;

  /**
   * Unlike most neighbours, this supplies a CloudDevice domain model rather than a service, and
   * get() passes it as the fourth argument to newInstance.
   */
  private final Provider cloudDeviceProvider;

  private final Provider crcUtilsProvider;

  /**
   * Its get() result is cast to BleProvider, and newInstance receives it as the sixth argument.
   */
  private final Provider razerBleManagerProvider;

  /**
   * Despite the field name, get() casts this provider's value to ZipFirmwareManagerRepository, so
   * whatever is bound here must be an instance of that type.
   */
  private final Provider firmwareManagerProvider;

  private final Provider knownDevicesDiskCacheProvider;

  private final Provider cloudV2EqualizerListDiskCacheProvider;

  private final Provider cloudV2EqualizerLabelDiskCacheProvider;

  private final Provider cloudDeviceDiskCacheProvider;

  private final Provider firmwareManifestDiskCacheProvider;

  private final Provider chromaConfigDiskCacheProvider;

  private final Provider chromaColorListDiskCacheProvider;

  private final Provider chromaModeHelperProvider;

  private final Provider colorUtilsProvider;

  private final Provider coroutineScopesProvider;

  private final Provider cfuUpdateManagerProvider;

  private final Provider sharedPreferencesUtilsProvider;

  private final Provider pairingHelperProvider;

  private final Provider v4ProtocolUtilsProvider;

  private final Provider analyticsHelperProvider;

  private final Provider localeUtilsProvider;

  private final Provider appEnvironmentDiskCacheProvider;

  private final Provider macAddressReaderProvider;

  /**
   * The handler this yields is cast to DNDModeReadWriteHandler and reaches newInstance under the
   * shorter parameter name dndModeRWHandler; chromaEffectReadWriteHandlerProvider is renamed the
   * same way to chromaEffectRWHandler.
   */
  private final Provider dndModeReadWriteHandlerProvider;

  private final Provider firmwareVersionReaderProvider;

  /**
   * Its value is cast to RazerDeviceSerialNumberReader, so a provider bound here that yields any
   * other kind of reader fails only when get() runs.
   */
  private final Provider serialNumberReaderProvider;

  private final Provider chromaEffectReadWriteHandlerProvider;

  private final Provider batteryStatusReaderProvider;

  private final Provider extraConfigProviderFactoryProvider;

  /**
   * Here the name describes the wrapped value, not the wrapper: this is a Dagger Provider whose
   * get() must return a FirmwareVersionProvider. The same holds for batteryProvider,
   * autoSleepProvider, autoStandByProvider, dndModeProvider, cfuAndDfuProvider, chromaProvider,
   * equalizerProvider and batteryChargingStatusProvider.
   */
  private final Provider firmwareVersionProvider;

  private final Provider batteryProvider;

  private final Provider autoSleepReadWriteHandlerProvider;

  private final Provider autoSleepProvider;

  /**
   * Spelled with a capital B here, while the matching newInstance parameter is
   * autoStandbyProvider; get() casts its value to AutoStandbyProvider.
   */
  private final Provider autoStandByProvider;

  private final Provider dndModeProvider;

  private final Provider cfuAndDfuProvider;

  /**
   * One of the two providers that yield a boxed Integer rather than a service. In get() the
   * Integer is unboxed into an int parameter of newInstance, so a provider returning null throws a
   * NullPointerException before any manager is built.
   */
  private final Provider defaultStaticColorProvider;

  /**
   * Sits directly after defaultStaticColorProvider, and both yield Integer. If create were given
   * these two in swapped order, every cast in get() would still succeed and the manager would
   * quietly receive the intensity as its color and the color as its intensity.
   */
  private final Provider defaultStaticIntensityProvider;

  private final Provider chromaProvider;

  /**
   * Its value is cast to V2EqualizerProvider, and newInstance passes it on as equalizerProvider.
   */
  private final Provider equalizerProvider;

  private final Provider batteryChargingStatusProvider;

  /**
   * The constructor only records references and calls no provider, so building a factory resolves
   * no dependency. A null provider passed here is not detected until get() dereferences it and
   * throws a NullPointerException.
   */
  private KrakenV3ProDeviceManager_Factory(Provider textUtilsProvider,
      Provider navigatorRepositoryProvider, Provider dataRepositoryProvider,
      Provider cloudDeviceProvider, Provider crcUtilsProvider,
      Provider razerBleManagerProvider, Provider firmwareManagerProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider cloudV2EqualizerListDiskCacheProvider,
      Provider cloudV2EqualizerLabelDiskCacheProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider chromaConfigDiskCacheProvider,
      Provider chromaColorListDiskCacheProvider,
      Provider chromaModeHelperProvider, Provider colorUtilsProvider,
      Provider coroutineScopesProvider, Provider cfuUpdateManagerProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider pairingHelperProvider, Provider v4ProtocolUtilsProvider,
      Provider analyticsHelperProvider, Provider localeUtilsProvider,
      Provider appEnvironmentDiskCacheProvider,
      Provider macAddressReaderProvider,
      Provider dndModeReadWriteHandlerProvider,
      Provider firmwareVersionReaderProvider,
      Provider serialNumberReaderProvider,
      Provider chromaEffectReadWriteHandlerProvider,
      Provider batteryStatusReaderProvider,
      Provider extraConfigProviderFactoryProvider,
      Provider firmwareVersionProvider, Provider batteryProvider,
      Provider autoSleepReadWriteHandlerProvider,
      Provider autoSleepProvider, Provider autoStandByProvider,
      Provider dndModeProvider, Provider cfuAndDfuProvider,
      Provider defaultStaticColorProvider,
      Provider defaultStaticIntensityProvider, Provider chromaProvider,
      Provider equalizerProvider,
      Provider batteryChargingStatusProvider) {
    // Each parameter goes to the field of the same name; the order of these assignments has no
    // effect, because no field is read until get() runs.
    this.textUtilsProvider = textUtilsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.cloudDeviceProvider = cloudDeviceProvider;
    this.crcUtilsProvider = crcUtilsProvider;
    this.razerBleManagerProvider = razerBleManagerProvider;
    this.firmwareManagerProvider = firmwareManagerProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.cloudV2EqualizerListDiskCacheProvider = cloudV2EqualizerListDiskCacheProvider;
    this.cloudV2EqualizerLabelDiskCacheProvider = cloudV2EqualizerLabelDiskCacheProvider;
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.firmwareManifestDiskCacheProvider = firmwareManifestDiskCacheProvider;
    this.chromaConfigDiskCacheProvider = chromaConfigDiskCacheProvider;
    this.chromaColorListDiskCacheProvider = chromaColorListDiskCacheProvider;
    this.chromaModeHelperProvider = chromaModeHelperProvider;
    this.colorUtilsProvider = colorUtilsProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.cfuUpdateManagerProvider = cfuUpdateManagerProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
    this.pairingHelperProvider = pairingHelperProvider;
    this.v4ProtocolUtilsProvider = v4ProtocolUtilsProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.localeUtilsProvider = localeUtilsProvider;
    this.appEnvironmentDiskCacheProvider = appEnvironmentDiskCacheProvider;
    this.macAddressReaderProvider = macAddressReaderProvider;
    this.dndModeReadWriteHandlerProvider = dndModeReadWriteHandlerProvider;
    this.firmwareVersionReaderProvider = firmwareVersionReaderProvider;
    this.serialNumberReaderProvider = serialNumberReaderProvider;
    this.chromaEffectReadWriteHandlerProvider = chromaEffectReadWriteHandlerProvider;
    this.batteryStatusReaderProvider = batteryStatusReaderProvider;
    this.extraConfigProviderFactoryProvider = extraConfigProviderFactoryProvider;
    this.firmwareVersionProvider = firmwareVersionProvider;
    this.batteryProvider = batteryProvider;
    this.autoSleepReadWriteHandlerProvider = autoSleepReadWriteHandlerProvider;
    this.autoSleepProvider = autoSleepProvider;
    this.autoStandByProvider = autoStandByProvider;
    this.dndModeProvider = dndModeProvider;
    this.cfuAndDfuProvider = cfuAndDfuProvider;
    this.defaultStaticColorProvider = defaultStaticColorProvider;
    this.defaultStaticIntensityProvider = defaultStaticIntensityProvider;
    this.chromaProvider = chromaProvider;
    this.equalizerProvider = equalizerProvider;
    this.batteryChargingStatusProvider = batteryChargingStatusProvider;
  }

  /**
   * The override narrows the return type from the interface's generic result to
   * KrakenV3ProDeviceManager, so callers holding this factory type need no cast.
   */
  @Override
  public KrakenV3ProDeviceManager get() {
    // Java evaluates these arguments left to right, so the providers are queried in the order
    // written, from textUtilsProvider through batteryChargingStatusProvider; if one throws, the
    // later ones are never queried and no manager exists. Every call builds a new manager through
    // newInstance, so two calls yield two distinct managers even when providers hand back shared
    // dependencies. The two Integer casts unbox into int parameters: a provider returning
    // Integer.valueOf(255) arrives as the int 255.
    return newInstance((TextUtils) textUtilsProvider.get(), (NavigatorRepository) navigatorRepositoryProvider.get(), (DataRepository) dataRepositoryProvider.get(), (CloudDevice) cloudDeviceProvider.get(), (CRCUtils) crcUtilsProvider.get(), (BleProvider) razerBleManagerProvider.get(), (ZipFirmwareManagerRepository) firmwareManagerProvider.get(), (KnownDevicesDiskCache) knownDevicesDiskCacheProvider.get(), (CloudV2EqualizerListDiskCache) cloudV2EqualizerListDiskCacheProvider.get(), (CloudV2EqualizerLabelDiskCache) cloudV2EqualizerLabelDiskCacheProvider.get(), (CloudDeviceDiskCache) cloudDeviceDiskCacheProvider.get(), (FirmwareManifestDiskCache) firmwareManifestDiskCacheProvider.get(), (ChromaConfigDiskCache) chromaConfigDiskCacheProvider.get(), (ChromaColorListDiskCache) chromaColorListDiskCacheProvider.get(), (ChromaModeHelper) chromaModeHelperProvider.get(), (ColorUtils) colorUtilsProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (CFUUpdateManager) cfuUpdateManagerProvider.get(), (SharedPreferencesUtils) sharedPreferencesUtilsProvider.get(), (PairingHelper) pairingHelperProvider.get(), (V4ProtocolUtils) v4ProtocolUtilsProvider.get(), (AnalyticsHelper) analyticsHelperProvider.get(), (LocaleUtils) localeUtilsProvider.get(), (AppEnvironmentDiskCache) appEnvironmentDiskCacheProvider.get(), (MacAddressReader) macAddressReaderProvider.get(), (DNDModeReadWriteHandler) dndModeReadWriteHandlerProvider.get(), (FirmwareVersionReader) firmwareVersionReaderProvider.get(), (RazerDeviceSerialNumberReader) serialNumberReaderProvider.get(), (ChromaEffectReadWriteHandler) chromaEffectReadWriteHandlerProvider.get(), (BatteryStatusReader) batteryStatusReaderProvider.get(), (ExtraConfigProviderFactory) extraConfigProviderFactoryProvider.get(), (FirmwareVersionProvider) firmwareVersionProvider.get(), (BatteryProvider) batteryProvider.get(), (AutoSleepReadWriteHandler) autoSleepReadWriteHandlerProvider.get(), (AutoSleepProvider) autoSleepProvider.get(), (AutoStandbyProvider) autoStandByProvider.get(), (DNDModeProvider) dndModeProvider.get(), (CFUAndDfuProvider) cfuAndDfuProvider.get(), (Integer) defaultStaticColorProvider.get(), (Integer) defaultStaticIntensityProvider.get(), (ChromaProvider) chromaProvider.get(), (V2EqualizerProvider) equalizerProvider.get(), (BatteryChargingStatusProvider) batteryChargingStatusProvider.get());
  }

  /**
   * Because the constructor is private, this static method is the only way outside the class to
   * obtain a factory; it performs no checks and resolves no provider.
   */
  public static KrakenV3ProDeviceManager_Factory create(Provider textUtilsProvider,
      Provider navigatorRepositoryProvider, Provider dataRepositoryProvider,
      Provider cloudDeviceProvider, Provider crcUtilsProvider,
      Provider razerBleManagerProvider,
      Provider firmwareManagerProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider cloudV2EqualizerListDiskCacheProvider,
      Provider cloudV2EqualizerLabelDiskCacheProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider chromaConfigDiskCacheProvider,
      Provider chromaColorListDiskCacheProvider,
      Provider chromaModeHelperProvider, Provider colorUtilsProvider,
      Provider coroutineScopesProvider, Provider cfuUpdateManagerProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider pairingHelperProvider, Provider v4ProtocolUtilsProvider,
      Provider analyticsHelperProvider, Provider localeUtilsProvider,
      Provider appEnvironmentDiskCacheProvider,
      Provider macAddressReaderProvider,
      Provider dndModeReadWriteHandlerProvider,
      Provider firmwareVersionReaderProvider,
      Provider serialNumberReaderProvider,
      Provider chromaEffectReadWriteHandlerProvider,
      Provider batteryStatusReaderProvider,
      Provider extraConfigProviderFactoryProvider,
      Provider firmwareVersionProvider, Provider batteryProvider,
      Provider autoSleepReadWriteHandlerProvider,
      Provider autoSleepProvider, Provider autoStandByProvider,
      Provider dndModeProvider, Provider cfuAndDfuProvider,
      Provider defaultStaticColorProvider,
      Provider defaultStaticIntensityProvider, Provider chromaProvider,
      Provider equalizerProvider,
      Provider batteryChargingStatusProvider) {
    // The provider order here must match the private constructor's parameter order. All parameters
    // share the Provider type, so a mismatch still compiles and only shows up later as a
    // ClassCastException or a wrongly wired value in get().
    return new KrakenV3ProDeviceManager_Factory(textUtilsProvider, navigatorRepositoryProvider, dataRepositoryProvider, cloudDeviceProvider, crcUtilsProvider, razerBleManagerProvider, firmwareManagerProvider, knownDevicesDiskCacheProvider, cloudV2EqualizerListDiskCacheProvider, cloudV2EqualizerLabelDiskCacheProvider, cloudDeviceDiskCacheProvider, firmwareManifestDiskCacheProvider, chromaConfigDiskCacheProvider, chromaColorListDiskCacheProvider, chromaModeHelperProvider, colorUtilsProvider, coroutineScopesProvider, cfuUpdateManagerProvider, sharedPreferencesUtilsProvider, pairingHelperProvider, v4ProtocolUtilsProvider, analyticsHelperProvider, localeUtilsProvider, appEnvironmentDiskCacheProvider, macAddressReaderProvider, dndModeReadWriteHandlerProvider, firmwareVersionReaderProvider, serialNumberReaderProvider, chromaEffectReadWriteHandlerProvider, batteryStatusReaderProvider, extraConfigProviderFactoryProvider, firmwareVersionProvider, batteryProvider, autoSleepReadWriteHandlerProvider, autoSleepProvider, autoStandByProvider, dndModeProvider, cfuAndDfuProvider, defaultStaticColorProvider, defaultStaticIntensityProvider, chromaProvider, equalizerProvider, batteryChargingStatusProvider);
  }

  /**
   * Builds a manager from values already resolved, with no provider involved, and get() reuses it
   * after resolving its providers. The color and intensity defaults are plain int here, so callers
   * of this method cannot pass null for them; that risk exists only in get(), where Integer values
   * are unboxed.
   */
  public static KrakenV3ProDeviceManager newInstance(TextUtils textUtils,
      NavigatorRepository navigatorRepository, DataRepository dataRepository,
      CloudDevice cloudDevice, CRCUtils crcUtils, BleProvider razerBleManager,
      ZipFirmwareManagerRepository firmwareManager,
      KnownDevicesDiskCache knownDevicesDiskCache,
      CloudV2EqualizerListDiskCache cloudV2EqualizerListDiskCache,
      CloudV2EqualizerLabelDiskCache cloudV2EqualizerLabelDiskCache,
      CloudDeviceDiskCache cloudDeviceDiskCache,
      FirmwareManifestDiskCache firmwareManifestDiskCache,
      ChromaConfigDiskCache chromaConfigDiskCache,
      ChromaColorListDiskCache chromaColorListDiskCache,
      ChromaModeHelper chromaModeHelper, ColorUtils colorUtils,
      CoroutineScopes coroutineScopes, CFUUpdateManager cfuUpdateManager,
      SharedPreferencesUtils sharedPreferencesUtils, PairingHelper pairingHelper,
      V4ProtocolUtils v4ProtocolUtils, AnalyticsHelper analyticsHelper,
      LocaleUtils localeUtils, AppEnvironmentDiskCache appEnvironmentDiskCache,
      MacAddressReader macAddressReader, DNDModeReadWriteHandler dndModeRWHandler,
      FirmwareVersionReader firmwareVersionReader,
      RazerDeviceSerialNumberReader serialNumberReader,
      ChromaEffectReadWriteHandler chromaEffectRWHandler,
      BatteryStatusReader batteryStatusReader, ExtraConfigProviderFactory extraConfigProviderFactory,
      FirmwareVersionProvider firmwareVersionProvider, BatteryProvider batteryProvider,
      AutoSleepReadWriteHandler autoSleepReadWriteHandler,
      AutoSleepProvider autoSleepProvider, AutoStandbyProvider autoStandbyProvider,
      DNDModeProvider dndModeProvider, CFUAndDfuProvider cfuAndDfuProvider,
      int defaultStaticColor, int defaultStaticIntensity, ChromaProvider chromaProvider,
      V2EqualizerProvider equalizerProvider,
      BatteryChargingStatusProvider batteryChargingStatusProvider) {
    // Arguments are passed in the same order as the parameters above. The two int parameters,
    // defaultStaticColor and defaultStaticIntensity, share a type, so swapping them compiles and
    // silently exchanges the values the manager receives.
    return new KrakenV3ProDeviceManager(textUtils, navigatorRepository, dataRepository, cloudDevice, crcUtils, razerBleManager, firmwareManager, knownDevicesDiskCache, cloudV2EqualizerListDiskCache, cloudV2EqualizerLabelDiskCache, cloudDeviceDiskCache, firmwareManifestDiskCache, chromaConfigDiskCache, chromaColorListDiskCache, chromaModeHelper, colorUtils, coroutineScopes, cfuUpdateManager, sharedPreferencesUtils, pairingHelper, v4ProtocolUtils, analyticsHelper, localeUtils, appEnvironmentDiskCache, macAddressReader, dndModeRWHandler, firmwareVersionReader, serialNumberReader, chromaEffectRWHandler, batteryStatusReader, extraConfigProviderFactory, firmwareVersionProvider, batteryProvider, autoSleepReadWriteHandler, autoSleepProvider, autoStandbyProvider, dndModeProvider, cfuAndDfuProvider, defaultStaticColor, defaultStaticIntensity, chromaProvider, equalizerProvider, batteryChargingStatusProvider);
  }
}
