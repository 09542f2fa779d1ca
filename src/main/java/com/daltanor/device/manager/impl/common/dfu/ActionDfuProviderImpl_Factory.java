/*
 * Supplies firmware-update provider objects from twelve Dagger providers. create() stores the
 * providers. Each get() resolves them in field order, casts each result to its declared type and
 * passes the set to newInstance(), which calls the constructor. The dependencies cover data access
 * (a repository, a cloud device record, four disk caches and shared preferences), a BLE link, a
 * bin-file firmware manager, coroutine scopes, an Android Context and update settings.
 * newInstance() lets callers that already hold these dependencies build the same object without
 * going through providers.
 */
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

import dagger.internal.Provider;

/**
 * The raw Provider fields make every cast in get() unchecked, and these suppressions silence the
 * warnings. A type mismatch therefore shows up only at run time.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActionDfuProviderImpl_Factory implements Provider {
  private final Provider dataRepositoryProvider;

  private final Provider cloudDeviceProvider;

  // get() casts this field to BleProvider. The field of the same name in the Lorvevel factory is
  // cast to TWSBleProvider instead.
  private final Provider primaryRazerBleManagerProvider;

  private final Provider firmwareManagerProvider;

  private final Provider knownDevicesDiskCacheProvider;

  private final Provider cloudDeviceDiskCacheProvider;

  private final Provider firmwareManifestDiskCacheProvider;

  private final Provider coroutineScopesProvider;

  private final Provider sharedPreferencesUtilsProvider;

  private final Provider appEnvironmentDiskCacheProvider;

  private final Provider contextProvider;

  private final Provider dfuSettingsProvider;

  // The constructor is private, so create() is the only entry point. The twelve arguments are kept
  // without null checks, so a null provider fails later, in get(), with NullPointerException.
  private ActionDfuProviderImpl_Factory(Provider dataRepositoryProvider,
      Provider cloudDeviceProvider,
      Provider primaryRazerBleManagerProvider,
      Provider firmwareManagerProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider coroutineScopesProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider appEnvironmentDiskCacheProvider,
      Provider contextProvider, Provider dfuSettingsProvider) {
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
    // Each get() calls all twelve providers in order and builds a new object with `new`. The
    // object this returns is never one handed out before, although whether its dependencies are
    // shared depends on how each provider is bound.
    return newInstance((DataRepository) dataRepositoryProvider.get(), (CloudDevice) cloudDeviceProvider.get(), (BleProvider) primaryRazerBleManagerProvider.get(), (BinFileFirmwareManagerImplRepository) firmwareManagerProvider.get(), (KnownDevicesDiskCache) knownDevicesDiskCacheProvider.get(), (CloudDeviceDiskCache) cloudDeviceDiskCacheProvider.get(), (FirmwareManifestDiskCache) firmwareManifestDiskCacheProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (SharedPreferencesUtils) sharedPreferencesUtilsProvider.get(), (AppEnvironmentDiskCache) appEnvironmentDiskCacheProvider.get(), (Context) contextProvider.get(), (FirmwareUpdateSettings) dfuSettingsProvider.get());
  }

  // The parameter order here must match the constructor's. Because every parameter is a raw
  // Provider, swapping two of them still compiles and only fails as a ClassCastException once
  // get() casts the results.
  public static ActionDfuProviderImpl_Factory create(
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
      Provider contextProvider, Provider dfuSettingsProvider) {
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
    // The arguments follow the twelve parameters above one for one. The BleProvider argument is
    // already a resolved instance, even though its name sounds like a provider.
    return new ActionDfuProviderImpl(dataRepository, cloudDevice, primaryRazerBleManagerProvider, firmwareManager, knownDevicesDiskCache, cloudDeviceDiskCache, firmwareManifestDiskCache, coroutineScopes, sharedPreferencesUtils, appEnvironmentDiskCache, context, dfuSettings);
  }
}
