package com.daltanor.device.manager.impl.common.dfu;

import android.content.Context;

import com.daltanor.bluetooth.data.datasource.common.TWSBleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.SharedPreferencesUtils;
import com.daltanor.data.datasource.firmware.manager.BinFileFirmwareManagerImplRepository;
import com.daltanor.device.state.FirmwareUpdateSettings;
import com.daltanor.domain.model.cloudmanifest.CloudDevice;
import com.daltanor.domain.repository.DataRepository;
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache;
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache;
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache;
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache;

import unnamed.Provider2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LorvevelDfuProviderImpl_Factory implements Provider2 {
  private final Provider2 contextProvider;

  private final Provider2 dataRepositoryProvider;

  private final Provider2 cloudDeviceProvider;

  // Must yield a TWSBleProvider; a plain BleProvider fails at the cast in get().
  private final Provider2 primaryRazerBleManagerProvider;

  private final Provider2 firmwareManagerProvider;

  private final Provider2 knownDevicesDiskCacheProvider;

  private final Provider2 cloudDeviceDiskCacheProvider;

  private final Provider2 firmwareManifestDiskCacheProvider;

  private final Provider2 coroutineScopesProvider;

  private final Provider2 sharedPreferencesUtilsProvider;

  private final Provider2 appEnvironmentDiskCacheProvider;

  private final Provider2 dfuSettingsProvider;

  // The order of these twelve providers must match create() and newInstance(), since several share
  // compatible types and a swap would not be caught at compile time.
  private LorvevelDfuProviderImpl_Factory(Provider2 contextProvider,
      Provider2 dataRepositoryProvider,
      Provider2 cloudDeviceProvider,
      Provider2 primaryRazerBleManagerProvider,
      Provider2 firmwareManagerProvider,
      Provider2 knownDevicesDiskCacheProvider,
      Provider2 cloudDeviceDiskCacheProvider,
      Provider2 firmwareManifestDiskCacheProvider,
      Provider2 coroutineScopesProvider,
      Provider2 sharedPreferencesUtilsProvider,
      Provider2 appEnvironmentDiskCacheProvider,
      Provider2 dfuSettingsProvider) {
    this.contextProvider = contextProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.cloudDeviceProvider = cloudDeviceProvider;
    this.primaryRazerBleManagerProvider = primaryRazerBleManagerProvider;
    this.firmwareManagerProvider = firmwareManagerProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.firmwareManifestDiskCacheProvider = firmwareManifestDiskCacheProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
    this.appEnvironmentDiskCacheProvider = appEnvironmentDiskCacheProvider;
    this.dfuSettingsProvider = dfuSettingsProvider;
  }

  @Override
  public LorvevelDfuProviderImpl get() {
    // Providers are called in constructor order on every get(), so each call builds a fresh
    // LorvevelDfuProviderImpl; a wrong type throws ClassCastException here.
    return newInstance((Context) contextProvider.get(), (DataRepository) dataRepositoryProvider.get(), (CloudDevice) cloudDeviceProvider.get(), (TWSBleProvider) primaryRazerBleManagerProvider.get(), (BinFileFirmwareManagerImplRepository) firmwareManagerProvider.get(), (KnownDevicesDiskCache) knownDevicesDiskCacheProvider.get(), (CloudDeviceDiskCache) cloudDeviceDiskCacheProvider.get(), (FirmwareManifestDiskCache) firmwareManifestDiskCacheProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (SharedPreferencesUtils) sharedPreferencesUtilsProvider.get(), (AppEnvironmentDiskCache) appEnvironmentDiskCacheProvider.get(), (FirmwareUpdateSettings) dfuSettingsProvider.get());
  }

  // Only stores the providers; nothing is resolved until get() is called.
  public static LorvevelDfuProviderImpl_Factory create(Provider2 contextProvider,
      Provider2 dataRepositoryProvider,
      Provider2 cloudDeviceProvider,
      Provider2 primaryRazerBleManagerProvider,
      Provider2 firmwareManagerProvider,
      Provider2 knownDevicesDiskCacheProvider,
      Provider2 cloudDeviceDiskCacheProvider,
      Provider2 firmwareManifestDiskCacheProvider,
      Provider2 coroutineScopesProvider,
      Provider2 sharedPreferencesUtilsProvider,
      Provider2 appEnvironmentDiskCacheProvider,
      Provider2 dfuSettingsProvider) {
    return new LorvevelDfuProviderImpl_Factory(contextProvider, dataRepositoryProvider, cloudDeviceProvider, primaryRazerBleManagerProvider, firmwareManagerProvider, knownDevicesDiskCacheProvider, cloudDeviceDiskCacheProvider, firmwareManifestDiskCacheProvider, coroutineScopesProvider, sharedPreferencesUtilsProvider, appEnvironmentDiskCacheProvider, dfuSettingsProvider);
  }

  // Direct construction path for callers that already hold every dependency.
  public static LorvevelDfuProviderImpl newInstance(Context context, DataRepository dataRepository,
      CloudDevice cloudDevice, TWSBleProvider primaryRazerBleManagerProvider,
      BinFileFirmwareManagerImplRepository firmwareManager,
      KnownDevicesDiskCache knownDevicesDiskCache, CloudDeviceDiskCache cloudDeviceDiskCache,
      FirmwareManifestDiskCache firmwareManifestDiskCache, CoroutineScopes coroutineScopes,
      SharedPreferencesUtils sharedPreferencesUtils,
      AppEnvironmentDiskCache appEnvironmentDiskCache, FirmwareUpdateSettings dfuSettings) {
    return new LorvevelDfuProviderImpl(context, dataRepository, cloudDevice, primaryRazerBleManagerProvider, firmwareManager, knownDevicesDiskCache, cloudDeviceDiskCache, firmwareManifestDiskCache, coroutineScopes, sharedPreferencesUtils, appEnvironmentDiskCache, dfuSettings);
  }
}
