/*
 * Supplies ZipFirmwareProvider instances through Dagger's Provider interface. It has the same
 * six-dependency shape as the binary factory in this package, except that the firmware manager is
 * a ZipFirmwareManagerRepository. create() stores the providers, get() resolves and casts each
 * one, and newInstance() passes the results to the constructor in the order the constructor
 * declares.
 */
package com.daltanor.device.manager.impl.common.firmware;

import com.daltanor.common.utils.SharedPreferencesUtils;
import com.daltanor.domain.model.cloudmanifest.CloudDevice;
import com.daltanor.domain.repository.DataRepository;
import com.daltanor.domain.repository.ZipFirmwareManagerRepository;
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache;
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache;

import dagger.internal.Provider;

/**
 * Provider is used as a raw type, so get() on each field returns Object, which is why every
 * dependency is cast before construction. The fields are listed alphabetically, and that order has
 * no bearing on argument order.
 */
public final class ZipFirmwareProvider_Factory implements Provider {
   private final Provider appEnvironmentDiskCacheProvider;

   private final Provider cloudDeviceProvider;

   private final Provider dataRepositoryProvider;

   private final Provider firmwareManagerProvider;

   private final Provider firmwareManifestDiskCacheProvider;

   private final Provider sharedPreferencesUtilsProvider;

   /**
    * Arguments are positional and all typed Provider. Swapping two of them compiles fine and only
    * fails on the cast in get(), or passes silently if the types happen to match.
    */
   private ZipFirmwareProvider_Factory(
         Provider dataRepositoryProvider,
         Provider cloudDeviceProvider,
         Provider firmwareManifestDiskCacheProvider,
         Provider firmwareManagerProvider,
         Provider sharedPreferencesUtilsProvider,
         Provider appEnvironmentDiskCacheProvider) {
      this.dataRepositoryProvider = dataRepositoryProvider;
      this.cloudDeviceProvider = cloudDeviceProvider;
      this.firmwareManifestDiskCacheProvider = firmwareManifestDiskCacheProvider;
      this.firmwareManagerProvider = firmwareManagerProvider;
      this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
      this.appEnvironmentDiskCacheProvider = appEnvironmentDiskCacheProvider;
   }

   /**
    * Static entry point that binds the six providers to a new factory without resolving any of
    * them, so nothing is built until get() runs.
    */
   public static ZipFirmwareProvider_Factory create(
         Provider dataRepositoryProvider,
         Provider cloudDeviceProvider,
         Provider firmwareManifestDiskCacheProvider,
         Provider firmwareManagerProvider,
         Provider sharedPreferencesUtilsProvider,
         Provider appEnvironmentDiskCacheProvider) {
      return new ZipFirmwareProvider_Factory(dataRepositoryProvider, cloudDeviceProvider, firmwareManifestDiskCacheProvider, firmwareManagerProvider, sharedPreferencesUtilsProvider, appEnvironmentDiskCacheProvider);
   }

   /**
    * Builds a provider from plain, already-resolved objects with no lookup or cast, so here the
    * compiler checks each argument's type. Its parameter order mirrors the constructor's.
    */
   public static ZipFirmwareProvider newInstance(
         DataRepository dataRepository,
         CloudDevice cloudDevice,
         FirmwareManifestDiskCache firmwareManifestDiskCache,
         ZipFirmwareManagerRepository firmwareManager,
         SharedPreferencesUtils sharedPreferencesUtils,
         AppEnvironmentDiskCache appEnvironmentDiskCache) {
      return new ZipFirmwareProvider(dataRepository, cloudDevice, firmwareManifestDiskCache, firmwareManager, sharedPreferencesUtils, appEnvironmentDiskCache);
   }

   @Override
   public ZipFirmwareProvider get() {
      // A new ZipFirmwareProvider is made on every call. Whether the dependencies are shared
      // across calls is decided by how each provider was bound, not here.
      return newInstance(
         (DataRepository)this.dataRepositoryProvider.get(),
         (CloudDevice)this.cloudDeviceProvider.get(),
         (FirmwareManifestDiskCache)this.firmwareManifestDiskCacheProvider.get(),
         (ZipFirmwareManagerRepository)this.firmwareManagerProvider.get(),
         (SharedPreferencesUtils)this.sharedPreferencesUtilsProvider.get(),
         (AppEnvironmentDiskCache)this.appEnvironmentDiskCacheProvider.get());
   }
}
