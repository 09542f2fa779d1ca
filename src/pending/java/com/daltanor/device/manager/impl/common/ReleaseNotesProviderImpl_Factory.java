package com.daltanor.device.manager.impl.common;

import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache;
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache;
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache;

import unnamed.Provider2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReleaseNotesProviderImpl_Factory implements Provider2 {
  private final Provider2 coroutineScopesProvider;

  private final Provider2 knownDevicesDiskCacheProvider;

  private final Provider2 cloudDeviceDiskCacheProvider;

  private final Provider2 firmwareManifestDiskCacheProvider;

  private ReleaseNotesProviderImpl_Factory(Provider2 coroutineScopesProvider,
      Provider2 knownDevicesDiskCacheProvider,
      Provider2 cloudDeviceDiskCacheProvider,
      Provider2 firmwareManifestDiskCacheProvider) {
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.firmwareManifestDiskCacheProvider = firmwareManifestDiskCacheProvider;
  }

  @Override
  public ReleaseNotesProviderImpl get() {
    // Providers are queried in constructor order, and each cast fails with ClassCastException if a
    // provider yields another type.
    return newInstance((CoroutineScopes) coroutineScopesProvider.get(), (KnownDevicesDiskCache) knownDevicesDiskCacheProvider.get(), (CloudDeviceDiskCache) cloudDeviceDiskCacheProvider.get(), (FirmwareManifestDiskCache) firmwareManifestDiskCacheProvider.get());
  }

  // Argument order must match the private constructor; the providers are only stored, not called.
  public static ReleaseNotesProviderImpl_Factory create(
      Provider2 coroutineScopesProvider,
      Provider2 knownDevicesDiskCacheProvider,
      Provider2 cloudDeviceDiskCacheProvider,
      Provider2 firmwareManifestDiskCacheProvider) {
    return new ReleaseNotesProviderImpl_Factory(coroutineScopesProvider, knownDevicesDiskCacheProvider, cloudDeviceDiskCacheProvider, firmwareManifestDiskCacheProvider);
  }

  // Direct construction path for callers that already hold the dependencies.
  public static ReleaseNotesProviderImpl newInstance(CoroutineScopes coroutineScopes,
      KnownDevicesDiskCache knownDevicesDiskCache, CloudDeviceDiskCache cloudDeviceDiskCache,
      FirmwareManifestDiskCache firmwareManifestDiskCache) {
    return new ReleaseNotesProviderImpl(coroutineScopes, knownDevicesDiskCache, cloudDeviceDiskCache, firmwareManifestDiskCache);
  }
}
