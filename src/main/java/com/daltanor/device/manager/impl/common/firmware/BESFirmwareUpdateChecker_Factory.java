/*
 * Builds BESFirmwareUpdateChecker objects for Dagger. create() stores two providers, and each
 * get() pulls a CloudDevice and a FirmwareManifestDiskCache from them and passes both to
 * newInstance(), which calls the constructor.
 */
package com.daltanor.device.manager.impl.common.firmware;

import com.daltanor.domain.model.cloudmanifest.CloudDevice;
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache;

import dagger.internal.Provider;

public final class BESFirmwareUpdateChecker_Factory implements Provider {
   private final Provider cloudDeviceProvider;

   private final Provider firmwareManifestDiskCacheProvider;

   private BESFirmwareUpdateChecker_Factory(Provider cloudDeviceProvider, Provider firmwareManifestDiskCacheProvider) {
      this.cloudDeviceProvider = cloudDeviceProvider;
      this.firmwareManifestDiskCacheProvider = firmwareManifestDiskCacheProvider;
   }

   public static BESFirmwareUpdateChecker_Factory create(
         Provider cloudDeviceProvider, Provider firmwareManifestDiskCacheProvider) {
      return new BESFirmwareUpdateChecker_Factory(cloudDeviceProvider, firmwareManifestDiskCacheProvider);
   }

   /**
    * Takes already-resolved objects instead of providers, so it builds a checker with no lookup or
    * cast. get() routes through it, which keeps the constructor call in one place.
    */
   public static BESFirmwareUpdateChecker newInstance(
         CloudDevice cloudDevice, FirmwareManifestDiskCache firmwareManifestDiskCache) {
      return new BESFirmwareUpdateChecker(cloudDevice, firmwareManifestDiskCache);
   }

   @Override
   public BESFirmwareUpdateChecker get() {
      return newInstance(
         (CloudDevice)this.cloudDeviceProvider.get(), (FirmwareManifestDiskCache)this.firmwareManifestDiskCacheProvider.get());
   }
}
