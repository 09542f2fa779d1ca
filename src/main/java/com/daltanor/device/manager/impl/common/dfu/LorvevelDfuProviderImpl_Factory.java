/*
 * Supplies DFU provider objects from twelve Dagger providers. create() stores the providers, and
 * each get() resolves them and passes the results to newInstance(), which calls the constructor.
 * The dependency set matches ActionDfuProviderImpl_Factory's, except that the BLE link is cast to
 * TWSBleProvider and the parameters come in a different order. Both the create() and newInstance()
 * paths end in the same constructor call, with the arguments in the same positions.
 */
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

import dagger.internal.Provider;

/**
 * The raw Provider fields make every cast in get() unchecked, and these suppressions silence the
 * warnings. A mismatch shows up only at run time.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LorvevelDfuProviderImpl_Factory implements Provider {
  // Callers of create() must pass the Context provider first. Passing the argument list the action
  // factory expects would compile, then fail in get() with a ClassCastException at the first cast.
  private final Provider contextProvider;

  private final Provider dataRepositoryProvider;

  private final Provider cloudDeviceProvider;

  // get() casts this to TWSBleProvider, so the bound provider must yield a TWSBleProvider and not
  // just any BLE provider.
  private final Provider primaryRazerBleManagerProvider;

  private final Provider firmwareManagerProvider;

  private final Provider knownDevicesDiskCacheProvider;

  private final Provider cloudDeviceDiskCacheProvider;

  private final Provider firmwareManifestDiskCacheProvider;

  private final Provider coroutineScopesProvider;

  private final Provider sharedPreferencesUtilsProvider;

  private final Provider appEnvironmentDiskCacheProvider;

  // This comes last in every parameter list, and get() casts it to FirmwareUpdateSettings.
  private final Provider dfuSettingsProvider;

  // The constructor is private, so create() is the only entry point. Providers are stored without
  // null checks, so a null one fails with NullPointerException only when get() reaches it.
  private LorvevelDfuProviderImpl_Factory(Provider contextProvider,
      Provider dataRepositoryProvider,
      Provider cloudDeviceProvider,
      Provider primaryRazerBleManagerProvider,
      Provider firmwareManagerProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider coroutineScopesProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider appEnvironmentDiskCacheProvider,
      Provider dfuSettingsProvider) {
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

  // All twelve parameters are raw Provider, so their order is not checked at compile time. A
  // mismatch shows up only when get() casts the results.
  public static LorvevelDfuProviderImpl_Factory create(Provider contextProvider,
      Provider dataRepositoryProvider,
      Provider cloudDeviceProvider,
      Provider primaryRazerBleManagerProvider,
      Provider firmwareManagerProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider coroutineScopesProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider appEnvironmentDiskCacheProvider,
      Provider dfuSettingsProvider) {
    return new LorvevelDfuProviderImpl_Factory(contextProvider, dataRepositoryProvider, cloudDeviceProvider, primaryRazerBleManagerProvider, firmwareManagerProvider, knownDevicesDiskCacheProvider, cloudDeviceDiskCacheProvider, firmwareManifestDiskCacheProvider, coroutineScopesProvider, sharedPreferencesUtilsProvider, appEnvironmentDiskCacheProvider, dfuSettingsProvider);
  }

  // The typed counterpart of get(), for callers that already hold resolved dependencies. Each
  // argument goes straight to the constructor in the same position, with no checks in between.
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
