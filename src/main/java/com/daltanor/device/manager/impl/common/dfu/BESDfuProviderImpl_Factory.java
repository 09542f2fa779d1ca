/*
 * Builds a BESDfuProviderImpl from ten dagger Providers. create only stores them; each get call
 * resolves all ten, casts them and passes them to newInstance, which calls the constructor. The
 * BLE and firmware-manager slots are cast to the concrete classes BESBleProviderImpl and
 * BinFileFirmwareManagerImplRepository. A provider bound to any other implementation therefore
 * fails in get.
 */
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

import dagger.internal.Provider;

public final class BESDfuProviderImpl_Factory implements Provider {
  private final Provider dataRepositoryProvider;

  private final Provider cloudDeviceProvider;

  /**
   * Supplies the third constructor argument. Its value must be a BESBleProviderImpl, because get
   * casts it to that class rather than to a wider type.
   */
  private final Provider razerBleManagerProvider;

  private final Provider firmwareManagerProvider;

  /**
   * The known-devices cache is fifth here, ahead of the cloud-device and manifest caches. The
   * AudioWise factory puts it eleventh, so tie this order to the BESDfuProviderImpl constructor
   * alone.
   */
  private final Provider knownDevicesDiskCacheProvider;

  private final Provider cloudDeviceDiskCacheProvider;

  private final Provider firmwareManifestDiskCacheProvider;

  private final Provider coroutineScopesProvider;

  private final Provider sharedPreferencesUtilsProvider;

  private final Provider appEnvironmentDiskCacheProvider;

  /**
   * Private, so create is the only way in. It stores the providers without calling any of them, so
   * a faulty binding does not show up until get runs.
   */
  private BESDfuProviderImpl_Factory(Provider dataRepositoryProvider,
      Provider cloudDeviceProvider,
      Provider razerBleManagerProvider,
      Provider firmwareManagerProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider coroutineScopesProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider appEnvironmentDiskCacheProvider) {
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
    // Resolves each of the ten providers once per call, so two calls look up every dependency
    // twice. A wrong value type throws a ClassCastException at this point. A null slips through
    // the cast and reaches the constructor as null.
    return newInstance((DataRepository) dataRepositoryProvider.get(), (CloudDevice) cloudDeviceProvider.get(), (BESBleProviderImpl) razerBleManagerProvider.get(), (BinFileFirmwareManagerImplRepository) firmwareManagerProvider.get(), (KnownDevicesDiskCache) knownDevicesDiskCacheProvider.get(), (CloudDeviceDiskCache) cloudDeviceDiskCacheProvider.get(), (FirmwareManifestDiskCache) firmwareManifestDiskCacheProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (SharedPreferencesUtils) sharedPreferencesUtilsProvider.get(), (AppEnvironmentDiskCache) appEnvironmentDiskCacheProvider.get());
  }

  /**
   * Arguments are taken by position and every one is a Provider, so reordering them compiles but
   * wires the wrong dependency.
   */
  public static BESDfuProviderImpl_Factory create(Provider dataRepositoryProvider,
      Provider cloudDeviceProvider,
      Provider razerBleManagerProvider,
      Provider firmwareManagerProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider coroutineScopesProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider appEnvironmentDiskCacheProvider) {
    return new BESDfuProviderImpl_Factory(dataRepositoryProvider, cloudDeviceProvider, razerBleManagerProvider, firmwareManagerProvider, knownDevicesDiskCacheProvider, cloudDeviceDiskCacheProvider, firmwareManifestDiskCacheProvider, coroutineScopesProvider, sharedPreferencesUtilsProvider, appEnvironmentDiskCacheProvider);
  }

  /**
   * Takes already-built objects, so callers outside injection can build a BESDfuProviderImpl
   * directly. Each parameter has a distinct declared type, so an argument swap here will not
   * compile, unlike in create.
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
