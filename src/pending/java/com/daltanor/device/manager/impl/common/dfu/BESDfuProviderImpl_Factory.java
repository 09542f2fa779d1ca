package com.daltanor.device.manager.impl.common.dfu;

import com.daltanor.bluetooth.data.datasource.chipset.bes.opus.BESBleProviderImpl;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.SharedPreferencesUtils;
import com.daltanor.data.datasource.firmware.manager.BinFileFirmwareManagerImplRepository;
import com.daltanor.domain.model.cloudmanifest.CloudDevice;
import com.daltanor.domain.repository.DataRepository;
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache;
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache;
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache;
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache;

import unnamed.Provider2;

/**
 * Builds a BESDfuProviderImpl from ten providers. In this class the known-devices cache comes
 * fourth and the app-environment cache comes last, unlike the audio factory, so the orders cannot
 * be copied across.
 */
public final class BESDfuProviderImpl_Factory implements Provider2 {
  private final Provider2 dataRepositoryProvider;

  private final Provider2 cloudDeviceProvider;

  private final Provider2 razerBleManagerProvider;

  private final Provider2 firmwareManagerProvider;

  private final Provider2 knownDevicesDiskCacheProvider;

  private final Provider2 cloudDeviceDiskCacheProvider;

  private final Provider2 firmwareManifestDiskCacheProvider;

  private final Provider2 coroutineScopesProvider;

  private final Provider2 sharedPreferencesUtilsProvider;

  private final Provider2 appEnvironmentDiskCacheProvider;

  /**
   * Private; create is the only way to get an instance, and the providers are stored without being
   * called.
   */
  private BESDfuProviderImpl_Factory(Provider2 dataRepositoryProvider,
      Provider2 cloudDeviceProvider,
      Provider2 razerBleManagerProvider,
      Provider2 firmwareManagerProvider,
      Provider2 knownDevicesDiskCacheProvider,
      Provider2 cloudDeviceDiskCacheProvider,
      Provider2 firmwareManifestDiskCacheProvider,
      Provider2 coroutineScopesProvider,
      Provider2 sharedPreferencesUtilsProvider,
      Provider2 appEnvironmentDiskCacheProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.cloudDeviceProvider = cloudDeviceProvider;
    this.razerBleManagerProvider = razerBleManagerProvider;
    this.firmwareManagerProvider = firmwareManagerProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.firmwareManifestDiskCacheProvider = firmwareManifestDiskCacheProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
    this.appEnvironmentDiskCacheProvider = appEnvironmentDiskCacheProvider;
  }

  @Override
  public BESDfuProviderImpl get() {
    // The BLE manager is cast to BESBleProviderImpl and the firmware manager to
    // BinFileFirmwareManagerImplRepository, not their interfaces, so the binding must supply those
    // concrete classes or the cast fails here.
    return newInstance((DataRepository) dataRepositoryProvider.get(), (CloudDevice) cloudDeviceProvider.get(), (BESBleProviderImpl) razerBleManagerProvider.get(), (BinFileFirmwareManagerImplRepository) firmwareManagerProvider.get(), (KnownDevicesDiskCache) knownDevicesDiskCacheProvider.get(), (CloudDeviceDiskCache) cloudDeviceDiskCacheProvider.get(), (FirmwareManifestDiskCache) firmwareManifestDiskCacheProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (SharedPreferencesUtils) sharedPreferencesUtilsProvider.get(), (AppEnvironmentDiskCache) appEnvironmentDiskCacheProvider.get());
  }

  /**
   * Arguments are taken by position and every one is a Provider2, so reordering them compiles but
   * wires the wrong dependency.
   */
  public static BESDfuProviderImpl_Factory create(Provider2 dataRepositoryProvider,
      Provider2 cloudDeviceProvider,
      Provider2 razerBleManagerProvider,
      Provider2 firmwareManagerProvider,
      Provider2 knownDevicesDiskCacheProvider,
      Provider2 cloudDeviceDiskCacheProvider,
      Provider2 firmwareManifestDiskCacheProvider,
      Provider2 coroutineScopesProvider,
      Provider2 sharedPreferencesUtilsProvider,
      Provider2 appEnvironmentDiskCacheProvider) {
    return new BESDfuProviderImpl_Factory(dataRepositoryProvider, cloudDeviceProvider, razerBleManagerProvider, firmwareManagerProvider, knownDevicesDiskCacheProvider, cloudDeviceDiskCacheProvider, firmwareManifestDiskCacheProvider, coroutineScopesProvider, sharedPreferencesUtilsProvider, appEnvironmentDiskCacheProvider);
  }

  /**
   * Takes resolved dependencies and forwards them unchanged in constructor order, so tests or
   * callers can build the provider without any providers.
   */
  public static BESDfuProviderImpl newInstance(DataRepository dataRepository,
      CloudDevice cloudManifestDevice, BESBleProviderImpl razerBleManager,
      BinFileFirmwareManagerImplRepository firmwareManager,
      KnownDevicesDiskCache knownDevicesDiskCache, CloudDeviceDiskCache cloudDeviceDiskCache,
      FirmwareManifestDiskCache firmwareManifestDiskCache, CoroutineScopes coroutineScopes,
      SharedPreferencesUtils sharedPreferencesUtils,
      AppEnvironmentDiskCache appEnvironmentDiskCache) {
    return new BESDfuProviderImpl(dataRepository, cloudManifestDevice, razerBleManager, firmwareManager, knownDevicesDiskCache, cloudDeviceDiskCache, firmwareManifestDiskCache, coroutineScopes, sharedPreferencesUtils, appEnvironmentDiskCache);
  }
}
