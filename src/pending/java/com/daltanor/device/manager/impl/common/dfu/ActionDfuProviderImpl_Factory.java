package com.daltanor.device.manager.impl.common.dfu;

import android.content.Context;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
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
public final class ActionDfuProviderImpl_Factory implements Provider2 {
  private final Provider2 dataRepositoryProvider;

  private final Provider2 cloudDeviceProvider;

  // Despite its name, this provider must yield a BleProvider, as the cast in get() requires.
  private final Provider2 primaryRazerBleManagerProvider;

  // Must yield a BinFileFirmwareManagerImplRepository; any other firmware manager type fails at
  // the cast in get().
  private final Provider2 firmwareManagerProvider;

  private final Provider2 knownDevicesDiskCacheProvider;

  private final Provider2 cloudDeviceDiskCacheProvider;

  private final Provider2 firmwareManifestDiskCacheProvider;

  private final Provider2 coroutineScopesProvider;

  private final Provider2 sharedPreferencesUtilsProvider;

  private final Provider2 appEnvironmentDiskCacheProvider;

  private final Provider2 contextProvider;

  private final Provider2 dfuSettingsProvider;

  // Parameter order here, in create() and in newInstance() must stay aligned; swapping two
  // providers of compatible types compiles and wires the wrong dependency silently.
  private ActionDfuProviderImpl_Factory(Provider2 dataRepositoryProvider,
      Provider2 cloudDeviceProvider,
      Provider2 primaryRazerBleManagerProvider,
      Provider2 firmwareManagerProvider,
      Provider2 knownDevicesDiskCacheProvider,
      Provider2 cloudDeviceDiskCacheProvider,
      Provider2 firmwareManifestDiskCacheProvider,
      Provider2 coroutineScopesProvider,
      Provider2 sharedPreferencesUtilsProvider,
      Provider2 appEnvironmentDiskCacheProvider,
      Provider2 contextProvider, Provider2 dfuSettingsProvider) {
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
    this.contextProvider = contextProvider;
    this.dfuSettingsProvider = dfuSettingsProvider;
  }

  @Override
  public ActionDfuProviderImpl get() {
    // Each get() calls all twelve providers in constructor order; a wrong type from any of them
    // throws ClassCastException here and no instance is made.
    return newInstance((DataRepository) dataRepositoryProvider.get(), (CloudDevice) cloudDeviceProvider.get(), (BleProvider) primaryRazerBleManagerProvider.get(), (BinFileFirmwareManagerImplRepository) firmwareManagerProvider.get(), (KnownDevicesDiskCache) knownDevicesDiskCacheProvider.get(), (CloudDeviceDiskCache) cloudDeviceDiskCacheProvider.get(), (FirmwareManifestDiskCache) firmwareManifestDiskCacheProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (SharedPreferencesUtils) sharedPreferencesUtilsProvider.get(), (AppEnvironmentDiskCache) appEnvironmentDiskCacheProvider.get(), (Context) contextProvider.get(), (FirmwareUpdateSettings) dfuSettingsProvider.get());
  }

  // Only stores the providers; nothing is resolved until get() is called.
  public static ActionDfuProviderImpl_Factory create(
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
      Provider2 contextProvider, Provider2 dfuSettingsProvider) {
    return new ActionDfuProviderImpl_Factory(dataRepositoryProvider, cloudDeviceProvider, primaryRazerBleManagerProvider, firmwareManagerProvider, knownDevicesDiskCacheProvider, cloudDeviceDiskCacheProvider, firmwareManifestDiskCacheProvider, coroutineScopesProvider, sharedPreferencesUtilsProvider, appEnvironmentDiskCacheProvider, contextProvider, dfuSettingsProvider);
  }

  // Direct construction path; context comes second to last here, while the Lorvevel factory takes it
  // first.
  public static ActionDfuProviderImpl newInstance(DataRepository dataRepository,
      CloudDevice cloudDevice, BleProvider primaryRazerBleManagerProvider,
      BinFileFirmwareManagerImplRepository firmwareManager,
      KnownDevicesDiskCache knownDevicesDiskCache, CloudDeviceDiskCache cloudDeviceDiskCache,
      FirmwareManifestDiskCache firmwareManifestDiskCache, CoroutineScopes coroutineScopes,
      SharedPreferencesUtils sharedPreferencesUtils,
      AppEnvironmentDiskCache appEnvironmentDiskCache, Context context,
      FirmwareUpdateSettings dfuSettings) {
    return new ActionDfuProviderImpl(dataRepository, cloudDevice, primaryRazerBleManagerProvider, firmwareManager, knownDevicesDiskCache, cloudDeviceDiskCache, firmwareManifestDiskCache, coroutineScopes, sharedPreferencesUtils, appEnvironmentDiskCache, context, dfuSettings);
  }
}
