/*
 * Builds an OpusSamanthaT2DeviceManager from 32 dependencies, each reached through a raw Provider
 * that the factory holds. create() stores the providers without resolving any of them. get() asks
 * every provider for its object, casts each result to the type the manager's constructor expects,
 * and hands them all to newInstance(), which calls that constructor. newInstance() can also be
 * called on its own with objects already in hand. The provider fields are final and set once, so
 * one factory can serve any number of get() calls, and each call resolves everything again.
 */
package com.daltanor.device.manager.impl.opus.samantha.t2;

import com.daltanor.bluetooth.data.datasource.chipset.bes.opus.BESBleProviderImpl;
import com.daltanor.bluetooth.data.datasource.common.reader.MacAddressReader;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.domain.repository.NavigatorRepository;
import com.daltanor.common.utils.PairingHelper;
import com.daltanor.common.utils.SharedPreferencesUtils;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.data.datasource.firmware.manager.BinFileFirmwareManagerImplRepository;
import com.daltanor.device.manager.AutoStandbyProvider;
import com.daltanor.device.manager.DfuProvider;
import com.daltanor.device.manager.ExtraConfigProviderFactory;
import com.daltanor.device.manager.anc.ANCModeReadWriteHandler;
import com.daltanor.device.manager.anc.ANCProvider;
import com.daltanor.device.manager.ancvoiceprompt.AncVoicePromptProvider;
import com.daltanor.device.manager.ancvoiceprompt.AncVoicePromptReadWriteHandler;
import com.daltanor.device.manager.autostandby.AutoStandByReadWriteHandler;
import com.daltanor.device.manager.battery.BatteryProvider;
import com.daltanor.device.manager.battery.BatteryStatusReader;
import com.daltanor.device.manager.equalizer.EqualizerProvider;
import com.daltanor.device.manager.firmwareversion.FirmwareVersionProvider;
import com.daltanor.device.manager.gamemode.GameModeProvider;
import com.daltanor.device.manager.gamemode.GameModeReadWriteHandler;
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReader;
import com.daltanor.device.manager.voiceprompt.VoicePromptLanguageReader;
import com.daltanor.device.manager.voiceprompt.VoicePromptLanguageWriter;
import com.daltanor.device.utils.AnalyticsHelper;
import com.daltanor.domain.model.cloudmanifest.CloudDevice;
import com.daltanor.domain.repository.DataRepository;
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache;
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache;
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache;
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache;

import dagger.internal.Provider;

/**
 * Implements the raw dagger.internal.Provider, whose get() erases to Object, so the get() below
 * can narrow its return type to the concrete manager through a covariant override; callers that
 * hold only the interface still see Object and must cast.
 */
public final class OpusSamanthaT2DeviceManager_Factory implements Provider {
  /**
   * Every field is a raw Provider, so its get() yields Object, and the matching cast in get()
   * below is the only place its real type is checked; a provider that yields the wrong type fails
   * there with ClassCastException, not when the factory is created.
   */
  private final Provider textUtilsProvider;

  private final Provider dataRepositoryProvider;

  private final Provider cloudDeviceProvider;

  /**
   * Yields the Bluetooth Low Energy dependency passed as the manager's fourth argument; get()
   * casts it to the concrete BESBleProviderImpl class rather than to an interface, so any other
   * implementation fails that cast.
   */
  private final Provider razerBleManagerProvider;

  /**
   * Like the BLE slot above, this is cast to a concrete class,
   * BinFileFirmwareManagerImplRepository, not to an interface.
   */
  private final Provider firmwareManagerProvider;

  private final Provider knownDevicesDiskCacheProvider;

  private final Provider cloudDeviceDiskCacheProvider;

  private final Provider firmwareManifestDiskCacheProvider;

  private final Provider appEnvironmentDiskCacheProvider;

  private final Provider coroutineScopesProvider;

  private final Provider pairingHelperProvider;

  private final Provider sharedPreferencesUtilsProvider;

  private final Provider navigatorRepositoryProvider;

  private final Provider analyticsHelperProvider;

  private final Provider macAddressReaderProvider;

  private final Provider voicePromptLanguageReaderProvider;

  private final Provider voicePromptLanguageWriterProvider;

  private final Provider gameModeReadWriteHandlerProvider;

  /**
   * From here on, several fields drop the doubled suffix: gameModeProvider is a Provider whose
   * get() returns a GameModeProvider, and the same holds for autoStandbyProvider,
   * firmwareVersionProvider, dfuProvider, equalizerProvider, ancProvider and
   * ancVoicePromptProvider, so each of these names refers to the wrapper, not the feature object.
   */
  private final Provider gameModeProvider;

  private final Provider autoStandByReadWriteHandlerProvider;

  private final Provider autoStandbyProvider;

  private final Provider extraConfigProviderFactoryProvider;

  private final Provider batteryStatusReaderProvider;

  /**
   * Despite its name, this yields a BatteryProvider, not a status value; it is the second battery
   * dependency, next to the BatteryStatusReader from batteryStatusReaderProvider, and the two go
   * to the constructor in that order.
   */
  private final Provider batteryStatusProvider;

  private final Provider firmwareVersionProvider;

  private final Provider dfuProvider;

  private final Provider equalizerProvider;

  private final Provider ancModeReadWriteHandlerProvider;

  private final Provider ancProvider;

  private final Provider ancVoicePromptReadWriteHandlerProvider;

  private final Provider ancVoicePromptProvider;

  /**
   * Last in the order; get() casts its result to the serial number reader type and passes it as
   * the constructor's final argument.
   */
  private final Provider serialNumberReaderProvider;

  /**
   * Private so that instances come only from create(). The parameter order must match create() and
   * the field list, because all 32 arguments share the type Provider and a swapped pair would
   * still compile.
   */
  private OpusSamanthaT2DeviceManager_Factory(
      Provider textUtilsProvider, Provider dataRepositoryProvider,
      Provider cloudDeviceProvider,
      Provider razerBleManagerProvider,
      Provider firmwareManagerProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider appEnvironmentDiskCacheProvider,
      Provider coroutineScopesProvider,
      Provider pairingHelperProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider navigatorRepositoryProvider,
      Provider analyticsHelperProvider,
      Provider macAddressReaderProvider,
      Provider voicePromptLanguageReaderProvider,
      Provider voicePromptLanguageWriterProvider,
      Provider gameModeReadWriteHandlerProvider,
      Provider gameModeProvider,
      Provider autoStandByReadWriteHandlerProvider,
      Provider autoStandbyProvider,
      Provider extraConfigProviderFactoryProvider,
      Provider batteryStatusReaderProvider,
      Provider batteryStatusProvider,
      Provider firmwareVersionProvider, Provider dfuProvider,
      Provider equalizerProvider,
      Provider ancModeReadWriteHandlerProvider,
      Provider ancProvider,
      Provider ancVoicePromptReadWriteHandlerProvider,
      Provider ancVoicePromptProvider,
      Provider serialNumberReaderProvider) {
    // Assignments only: no provider is called here, so building the factory never creates or
    // checks a dependency, and a null argument is stored as is until get() dereferences it with a
    // NullPointerException.
    this.textUtilsProvider = textUtilsProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.cloudDeviceProvider = cloudDeviceProvider;
    this.razerBleManagerProvider = razerBleManagerProvider;
    this.firmwareManagerProvider = firmwareManagerProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.firmwareManifestDiskCacheProvider = firmwareManifestDiskCacheProvider;
    this.appEnvironmentDiskCacheProvider = appEnvironmentDiskCacheProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.pairingHelperProvider = pairingHelperProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.macAddressReaderProvider = macAddressReaderProvider;
    this.voicePromptLanguageReaderProvider = voicePromptLanguageReaderProvider;
    this.voicePromptLanguageWriterProvider = voicePromptLanguageWriterProvider;
    this.gameModeReadWriteHandlerProvider = gameModeReadWriteHandlerProvider;
    this.gameModeProvider = gameModeProvider;
    this.autoStandByReadWriteHandlerProvider = autoStandByReadWriteHandlerProvider;
    this.autoStandbyProvider = autoStandbyProvider;
    this.extraConfigProviderFactoryProvider = extraConfigProviderFactoryProvider;
    this.batteryStatusReaderProvider = batteryStatusReaderProvider;
    this.batteryStatusProvider = batteryStatusProvider;
    this.firmwareVersionProvider = firmwareVersionProvider;
    this.dfuProvider = dfuProvider;
    this.equalizerProvider = equalizerProvider;
    this.ancModeReadWriteHandlerProvider = ancModeReadWriteHandlerProvider;
    this.ancProvider = ancProvider;
    this.ancVoicePromptReadWriteHandlerProvider = ancVoicePromptReadWriteHandlerProvider;
    this.ancVoicePromptProvider = ancVoicePromptProvider;
    this.serialNumberReaderProvider = serialNumberReaderProvider;
  }

  /**
   * Each call resolves all 32 dependencies again and builds a new manager; whether those
   * dependencies are shared between managers depends only on what each stored Provider returns,
   * not on this factory.
   */
  @Override
  public OpusSamanthaT2DeviceManager get() {
    // Java evaluates these arguments left to right, so the providers are asked in field order; if
    // one throws or a cast fails, the later providers are never asked and no manager is built.
    // Example: a failing cast on the battery status reader leaves the last nine providers
    // untouched.
    return newInstance(
        (TextUtils) textUtilsProvider.get(),
        (DataRepository) dataRepositoryProvider.get(),
        (CloudDevice) cloudDeviceProvider.get(),
        (BESBleProviderImpl) razerBleManagerProvider.get(),
        (BinFileFirmwareManagerImplRepository) firmwareManagerProvider.get(),
        (KnownDevicesDiskCache) knownDevicesDiskCacheProvider.get(),
        (CloudDeviceDiskCache) cloudDeviceDiskCacheProvider.get(),
        (FirmwareManifestDiskCache) firmwareManifestDiskCacheProvider.get(),
        (AppEnvironmentDiskCache) appEnvironmentDiskCacheProvider.get(),
        (CoroutineScopes) coroutineScopesProvider.get(),
        (PairingHelper) pairingHelperProvider.get(),
        (SharedPreferencesUtils) sharedPreferencesUtilsProvider.get(),
        (NavigatorRepository) navigatorRepositoryProvider.get(),
        (AnalyticsHelper) analyticsHelperProvider.get(),
        (MacAddressReader) macAddressReaderProvider.get(),
        (VoicePromptLanguageReader) voicePromptLanguageReaderProvider.get(),
        (VoicePromptLanguageWriter) voicePromptLanguageWriterProvider.get(),
        (GameModeReadWriteHandler) gameModeReadWriteHandlerProvider.get(),
        (GameModeProvider) gameModeProvider.get(),
        (AutoStandByReadWriteHandler) autoStandByReadWriteHandlerProvider.get(),
        (AutoStandbyProvider) autoStandbyProvider.get(),
        (ExtraConfigProviderFactory) extraConfigProviderFactoryProvider.get(),
        (BatteryStatusReader) batteryStatusReaderProvider.get(),
        (BatteryProvider) batteryStatusProvider.get(),
        (FirmwareVersionProvider) firmwareVersionProvider.get(),
        (DfuProvider) dfuProvider.get(),
        (EqualizerProvider) equalizerProvider.get(),
        (ANCModeReadWriteHandler) ancModeReadWriteHandlerProvider.get(),
        (ANCProvider) ancProvider.get(),
        (AncVoicePromptReadWriteHandler) ancVoicePromptReadWriteHandlerProvider.get(),
        (AncVoicePromptProvider) ancVoicePromptProvider.get(),
        (RazerDeviceSerialNumberReader) serialNumberReaderProvider.get());
  }

  /**
   * Static entry point that forwards the providers unchanged to the private constructor; it makes
   * no null or type checks, so a wrong provider only shows up on the first get().
   */
  public static OpusSamanthaT2DeviceManager_Factory create(
      Provider textUtilsProvider, Provider dataRepositoryProvider,
      Provider cloudDeviceProvider,
      Provider razerBleManagerProvider,
      Provider firmwareManagerProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider appEnvironmentDiskCacheProvider,
      Provider coroutineScopesProvider,
      Provider pairingHelperProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider navigatorRepositoryProvider,
      Provider analyticsHelperProvider,
      Provider macAddressReaderProvider,
      Provider voicePromptLanguageReaderProvider,
      Provider voicePromptLanguageWriterProvider,
      Provider gameModeReadWriteHandlerProvider,
      Provider gameModeProvider,
      Provider autoStandByReadWriteHandlerProvider,
      Provider autoStandbyProvider,
      Provider extraConfigProviderFactoryProvider,
      Provider batteryStatusReaderProvider,
      Provider batteryStatusProvider,
      Provider firmwareVersionProvider, Provider dfuProvider,
      Provider equalizerProvider,
      Provider ancModeReadWriteHandlerProvider,
      Provider ancProvider,
      Provider ancVoicePromptReadWriteHandlerProvider,
      Provider ancVoicePromptProvider,
      Provider serialNumberReaderProvider) {
    // The forwarding order here must match both the constructor's parameters and the order get()
    // reads the fields in, since every value is a raw Provider and nothing but the position ties a
    // provider to its dependency.
    return new OpusSamanthaT2DeviceManager_Factory(
        textUtilsProvider,
        dataRepositoryProvider,
        cloudDeviceProvider,
        razerBleManagerProvider,
        firmwareManagerProvider,
        knownDevicesDiskCacheProvider,
        cloudDeviceDiskCacheProvider,
        firmwareManifestDiskCacheProvider,
        appEnvironmentDiskCacheProvider,
        coroutineScopesProvider,
        pairingHelperProvider,
        sharedPreferencesUtilsProvider,
        navigatorRepositoryProvider,
        analyticsHelperProvider,
        macAddressReaderProvider,
        voicePromptLanguageReaderProvider,
        voicePromptLanguageWriterProvider,
        gameModeReadWriteHandlerProvider,
        gameModeProvider,
        autoStandByReadWriteHandlerProvider,
        autoStandbyProvider,
        extraConfigProviderFactoryProvider,
        batteryStatusReaderProvider,
        batteryStatusProvider,
        firmwareVersionProvider,
        dfuProvider,
        equalizerProvider,
        ancModeReadWriteHandlerProvider,
        ancProvider,
        ancVoicePromptReadWriteHandlerProvider,
        ancVoicePromptProvider,
        serialNumberReaderProvider);
  }

  /**
   * Builds the manager straight from resolved objects, with no Provider involved and no factory
   * instance needed; get() also ends here, so both routes reach the constructor the same way.
   */
  public static OpusSamanthaT2DeviceManager newInstance(TextUtils textUtils,
      DataRepository dataRepository, CloudDevice cloudDevice, BESBleProviderImpl razerBleManager,
      BinFileFirmwareManagerImplRepository firmwareManager,
      KnownDevicesDiskCache knownDevicesDiskCache, CloudDeviceDiskCache cloudDeviceDiskCache,
      FirmwareManifestDiskCache firmwareManifestDiskCache,
      AppEnvironmentDiskCache appEnvironmentDiskCache, CoroutineScopes coroutineScopes,
      PairingHelper pairingHelper, SharedPreferencesUtils sharedPreferencesUtils,
      NavigatorRepository navigatorRepository, AnalyticsHelper analyticsHelper,
      MacAddressReader macAddressReader, VoicePromptLanguageReader voicePromptLanguageReader,
      VoicePromptLanguageWriter voicePromptLanguageWriter,
      GameModeReadWriteHandler gameModeReadWriteHandler, GameModeProvider gameModeProvider,
      AutoStandByReadWriteHandler autoStandByReadWriteHandler,
      AutoStandbyProvider autoStandbyProvider,
      ExtraConfigProviderFactory extraConfigProviderFactory, BatteryStatusReader batteryStatusReader,
      BatteryProvider batteryStatusProvider, FirmwareVersionProvider firmwareVersionProvider,
      DfuProvider dfuProvider, EqualizerProvider equalizerProvider,
      ANCModeReadWriteHandler ancModeReadWriteHandler, ANCProvider ancProvider,
      AncVoicePromptReadWriteHandler ancVoicePromptReadWriteHandler,
      AncVoicePromptProvider ancVoicePromptProvider,
      RazerDeviceSerialNumberReader serialNumberReader) {
    // Unlike create(), the 32 parameter types here are all distinct, so the compiler catches most
    // reorderings between these parameters and the constructor call, which it cannot do for the
    // raw providers.
    return new OpusSamanthaT2DeviceManager(textUtils, dataRepository, cloudDevice, razerBleManager, firmwareManager, knownDevicesDiskCache, cloudDeviceDiskCache, firmwareManifestDiskCache, appEnvironmentDiskCache, coroutineScopes, pairingHelper, sharedPreferencesUtils, navigatorRepository, analyticsHelper, macAddressReader, voicePromptLanguageReader, voicePromptLanguageWriter, gameModeReadWriteHandler, gameModeProvider, autoStandByReadWriteHandler, autoStandbyProvider, extraConfigProviderFactory, batteryStatusReader, batteryStatusProvider, firmwareVersionProvider, dfuProvider, equalizerProvider, ancModeReadWriteHandler, ancProvider, ancVoicePromptReadWriteHandler, ancVoicePromptProvider, serialNumberReader);
  }
}
