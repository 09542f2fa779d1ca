/*
 * Supplies BinaryFirmwareProvider instances through Dagger's Provider interface. create() captures
 * six providers, and get() resolves each one to its concrete dependency with a cast. It then
 * passes them to newInstance(), which calls the constructor in the same order. The firmware
 * manager here is a BinFileFirmwareManagerImplRepository, and that one type is the only difference
 * from the zip factory in this package.
 */
package com.daltanor.device.manager.impl.common.firmware;

import com.daltanor.common.utils.SharedPreferencesUtils;
import com.daltanor.data.datasource.firmware.manager.BinFileFirmwareManagerImplRepository;
import com.daltanor.domain.model.cloudmanifest.CloudDevice;
import com.daltanor.domain.repository.DataRepository;
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache;
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache;

import dagger.internal.Provider;

/**
 * Holds no state beyond the six providers, which are all final and set once, so one factory can
 * serve any number of get() calls.
 */
public final class BinaryFirmwareProvider_Factory implements Provider {
   private final Provider appEnvironmentDiskCacheProvider;

   private final Provider cloudDeviceProvider;

   private final Provider dataRepositoryProvider;

   private final Provider firmwareManagerProvider;

   private final Provider firmwareManifestDiskCacheProvider;

   private final Provider sharedPreferencesUtilsProvider;

   /**
    * Private, so outside code has to go through create(). The parameter order here must match
    * create() and the field assignments below.
    */
   private BinaryFirmwareProvider_Factory(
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

   public static BinaryFirmwareProvider_Factory create(
         Provider dataRepositoryProvider,
         Provider cloudDeviceProvider,
         Provider firmwareManifestDiskCacheProvider,
         Provider firmwareManagerProvider,
         Provider sharedPreferencesUtilsProvider,
         Provider appEnvironmentDiskCacheProvider) {
      return new BinaryFirmwareProvider_Factory(dataRepositoryProvider, cloudDeviceProvider, firmwareManifestDiskCacheProvider, firmwareManagerProvider, sharedPreferencesUtilsProvider, appEnvironmentDiskCacheProvider);
   }

   public static BinaryFirmwareProvider newInstance(
         DataRepository dataRepository,
         CloudDevice cloudDevice,
         FirmwareManifestDiskCache firmwareManifestDiskCache,
         BinFileFirmwareManagerImplRepository firmwareManager,
         SharedPreferencesUtils sharedPreferencesUtils,
         AppEnvironmentDiskCache appEnvironmentDiskCache) {
      return new BinaryFirmwareProvider(dataRepository, cloudDevice, firmwareManifestDiskCache, firmwareManager, sharedPreferencesUtils, appEnvironmentDiskCache);
   }

   @Override
   public BinaryFirmwareProvider get() {
      // Each call builds a new BinaryFirmwareProvider and asks every provider again. Java
      // evaluates the arguments left to right, so a provider that throws, or a cast that fails,
      // stops the later providers from being called and no instance is made.
      return newInstance(
         (DataRepository)this.dataRepositoryProvider.get(),
         (CloudDevice)this.cloudDeviceProvider.get(),
         (FirmwareManifestDiskCache)this.firmwareManifestDiskCacheProvider.get(),
         (BinFileFirmwareManagerImplRepository)this.firmwareManagerProvider.get(),
         (SharedPreferencesUtils)this.sharedPreferencesUtilsProvider.get(),
         (AppEnvironmentDiskCache)this.appEnvironmentDiskCacheProvider.get());
   }
}
