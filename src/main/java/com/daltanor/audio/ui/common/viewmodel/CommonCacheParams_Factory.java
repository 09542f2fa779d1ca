/*
 * Builds CommonCacheParams, a bundle of eight cache handles covering known devices, their
 * settings, cloud devices and categories, UI state, and equalizer lists and labels. create()
 * stores one provider per cache, and each get() wraps all eight in Lazy handles before handing
 * them to newInstance(), which calls the constructor. Building the bundle creates no cache; each
 * cache is fetched from its provider only on the first get() of its own Lazy, so a consumer pays
 * only for the caches it touches.
 */
package com.daltanor.audio.ui.common.viewmodel;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class CommonCacheParams_Factory implements Provider {
  private final Provider knownDevicesDiskCacheProvider;

  private final Provider knownDevicesSettingsDiskCacheProvider;

  private final Provider cloudDeviceDiskCacheProvider;

  private final Provider cloudDeviceCategoryDiskCacheProvider;

  private final Provider appUIStateMemCacheProvider;

  private final Provider customEqualizerListDiskCacheProvider;

  private final Provider cloudV2EqualizerListDiskCacheProvider;

  private final Provider cloudV2EqualizerLabelDiskCacheProvider;

  /**
   * Private, so instances come only through create().
   */
  private CommonCacheParams_Factory(Provider knownDevicesDiskCacheProvider,
      Provider knownDevicesSettingsDiskCacheProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider cloudDeviceCategoryDiskCacheProvider,
      Provider appUIStateMemCacheProvider,
      Provider customEqualizerListDiskCacheProvider,
      Provider cloudV2EqualizerListDiskCacheProvider,
      Provider cloudV2EqualizerLabelDiskCacheProvider) {
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.knownDevicesSettingsDiskCacheProvider = knownDevicesSettingsDiskCacheProvider;
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.cloudDeviceCategoryDiskCacheProvider = cloudDeviceCategoryDiskCacheProvider;
    this.appUIStateMemCacheProvider = appUIStateMemCacheProvider;
    this.customEqualizerListDiskCacheProvider = customEqualizerListDiskCacheProvider;
    this.cloudV2EqualizerListDiskCacheProvider = cloudV2EqualizerListDiskCacheProvider;
    this.cloudV2EqualizerLabelDiskCacheProvider = cloudV2EqualizerLabelDiskCacheProvider;
  }

  @Override
  public CommonCacheParams get() {
    // Example: if a bundle built here is used only to read the custom equalizer list, exactly one
    // provider call happens, for customEqualizerListDiskCacheProvider, and the other seven
    // providers are never called. Each call builds a new CommonCacheParams; whether two bundles
    // share a cache depends on what the providers return.
    return newInstance(DoubleCheck.lazy(knownDevicesDiskCacheProvider), DoubleCheck.lazy(knownDevicesSettingsDiskCacheProvider), DoubleCheck.lazy(cloudDeviceDiskCacheProvider), DoubleCheck.lazy(cloudDeviceCategoryDiskCacheProvider), DoubleCheck.lazy(appUIStateMemCacheProvider), DoubleCheck.lazy(customEqualizerListDiskCacheProvider), DoubleCheck.lazy(cloudV2EqualizerListDiskCacheProvider), DoubleCheck.lazy(cloudV2EqualizerLabelDiskCacheProvider));
  }

  /**
   * All eight arguments share the type Provider, so the compiler cannot catch a swapped pair. The
   * order must match the constructor and newInstance, or the caches will be wired to the wrong
   * fields without any error.
   */
  public static CommonCacheParams_Factory create(
      Provider knownDevicesDiskCacheProvider,
      Provider knownDevicesSettingsDiskCacheProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider cloudDeviceCategoryDiskCacheProvider,
      Provider appUIStateMemCacheProvider,
      Provider customEqualizerListDiskCacheProvider,
      Provider cloudV2EqualizerListDiskCacheProvider,
      Provider cloudV2EqualizerLabelDiskCacheProvider) {
    return new CommonCacheParams_Factory(knownDevicesDiskCacheProvider, knownDevicesSettingsDiskCacheProvider, cloudDeviceDiskCacheProvider, cloudDeviceCategoryDiskCacheProvider, appUIStateMemCacheProvider, customEqualizerListDiskCacheProvider, cloudV2EqualizerListDiskCacheProvider, cloudV2EqualizerLabelDiskCacheProvider);
  }

  /**
   * The parameter order must match the CommonCacheParams constructor, because every argument has
   * the same Lazy type and a mismatch would not be reported.
   */
  public static CommonCacheParams newInstance(Lazy knownDevicesDiskCache,
      Lazy knownDevicesSettingsDiskCache,
      Lazy cloudDeviceDiskCache,
      Lazy cloudDeviceCategoryDiskCache, Lazy appUIStateMemCache,
      Lazy customEqualizerListDiskCache,
      Lazy cloudV2EqualizerListDiskCache,
      Lazy cloudV2EqualizerLabelDiskCache) {
    // Passes the Lazy handles through unchanged, so calling newInstance directly with ready-made
    // Lazy values skips the providers entirely.
    return new CommonCacheParams(knownDevicesDiskCache, knownDevicesSettingsDiskCache, cloudDeviceDiskCache, cloudDeviceCategoryDiskCache, appUIStateMemCache, customEqualizerListDiskCache, cloudV2EqualizerListDiskCache, cloudV2EqualizerLabelDiskCache);
  }
}
