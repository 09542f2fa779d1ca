package com.daltanor.audio.ui.common.viewmodel;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * This bundles eight caches into one parameter object. Each cache is handed over as a lazy
 * wrapper, so building the bundle does not create any of the caches.
 */
public final class CommonCacheParams_Factory implements Provider2 {
  private final Provider2 knownDevicesDiskCacheProvider;

  private final Provider2 knownDevicesSettingsDiskCacheProvider;

  private final Provider2 cloudDeviceDiskCacheProvider;

  private final Provider2 cloudDeviceCategoryDiskCacheProvider;

  private final Provider2 appUIStateMemCacheProvider;

  private final Provider2 customEqualizerListDiskCacheProvider;

  private final Provider2 cloudV2EqualizerListDiskCacheProvider;

  private final Provider2 cloudV2EqualizerLabelDiskCacheProvider;

  private CommonCacheParams_Factory(Provider2 knownDevicesDiskCacheProvider,
      Provider2 knownDevicesSettingsDiskCacheProvider,
      Provider2 cloudDeviceDiskCacheProvider,
      Provider2 cloudDeviceCategoryDiskCacheProvider,
      Provider2 appUIStateMemCacheProvider,
      Provider2 customEqualizerListDiskCacheProvider,
      Provider2 cloudV2EqualizerListDiskCacheProvider,
      Provider2 cloudV2EqualizerLabelDiskCacheProvider) {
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
    // All eight caches are wrapped lazily, so get() never calls the underlying providers. A cache
    // is obtained only when its wrapper is first used, which keeps the construction of this object
    // cheap.
    return newInstance(DependencyProvider.lazy(knownDevicesDiskCacheProvider), DependencyProvider.lazy(knownDevicesSettingsDiskCacheProvider), DependencyProvider.lazy(cloudDeviceDiskCacheProvider), DependencyProvider.lazy(cloudDeviceCategoryDiskCacheProvider), DependencyProvider.lazy(appUIStateMemCacheProvider), DependencyProvider.lazy(customEqualizerListDiskCacheProvider), DependencyProvider.lazy(cloudV2EqualizerListDiskCacheProvider), DependencyProvider.lazy(cloudV2EqualizerLabelDiskCacheProvider));
  }

  /**
   * All eight arguments share the type Provider2, so the compiler cannot catch a swapped pair. The
   * order must match the constructor and newInstance, or the caches will be wired to the wrong
   * fields without any error.
   */
  public static CommonCacheParams_Factory create(
      Provider2 knownDevicesDiskCacheProvider,
      Provider2 knownDevicesSettingsDiskCacheProvider,
      Provider2 cloudDeviceDiskCacheProvider,
      Provider2 cloudDeviceCategoryDiskCacheProvider,
      Provider2 appUIStateMemCacheProvider,
      Provider2 customEqualizerListDiskCacheProvider,
      Provider2 cloudV2EqualizerListDiskCacheProvider,
      Provider2 cloudV2EqualizerLabelDiskCacheProvider) {
    return new CommonCacheParams_Factory(knownDevicesDiskCacheProvider, knownDevicesSettingsDiskCacheProvider, cloudDeviceDiskCacheProvider, cloudDeviceCategoryDiskCacheProvider, appUIStateMemCacheProvider, customEqualizerListDiskCacheProvider, cloudV2EqualizerListDiskCacheProvider, cloudV2EqualizerLabelDiskCacheProvider);
  }

  /**
   * The parameter order must match the CommonCacheParams constructor, because every argument has
   * the same Dependency type and a mismatch would not be reported.
   */
  public static CommonCacheParams newInstance(Dependency knownDevicesDiskCache,
      Dependency knownDevicesSettingsDiskCache,
      Dependency cloudDeviceDiskCache,
      Dependency cloudDeviceCategoryDiskCache, Dependency appUIStateMemCache,
      Dependency customEqualizerListDiskCache,
      Dependency cloudV2EqualizerListDiskCache,
      Dependency cloudV2EqualizerLabelDiskCache) {
    return new CommonCacheParams(knownDevicesDiskCache, knownDevicesSettingsDiskCache, cloudDeviceDiskCache, cloudDeviceCategoryDiskCache, appUIStateMemCache, customEqualizerListDiskCache, cloudV2EqualizerListDiskCache, cloudV2EqualizerLabelDiskCache);
  }
}
