/*
 * Supplies release-notes provider objects. create() captures four Dagger providers: coroutine
 * scopes and the known-devices, cloud-device and firmware-manifest disk caches. get() resolves
 * them in that order and passes the results to newInstance(), which calls the constructor. As a
 * result, each get() returns a new object.
 */
package com.daltanor.device.manager.impl.common;

import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache;
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache;
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReleaseNotesProviderImpl_Factory implements Provider {
  private final Provider coroutineScopesProvider;

  private final Provider knownDevicesDiskCacheProvider;

  private final Provider cloudDeviceDiskCacheProvider;

  private final Provider firmwareManifestDiskCacheProvider;

  // The constructor is private, so create() is the only way in. Fields are stored as given, with
  // no null check, so a missing provider only shows up when get() runs.
  private ReleaseNotesProviderImpl_Factory(Provider coroutineScopesProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider) {
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.firmwareManifestDiskCacheProvider = firmwareManifestDiskCacheProvider;
  }

  @Override
  public ReleaseNotesProviderImpl get() {
    return newInstance((CoroutineScopes) coroutineScopesProvider.get(), (KnownDevicesDiskCache) knownDevicesDiskCacheProvider.get(), (CloudDeviceDiskCache) cloudDeviceDiskCacheProvider.get(), (FirmwareManifestDiskCache) firmwareManifestDiskCacheProvider.get());
  }

  public static ReleaseNotesProviderImpl_Factory create(
      Provider coroutineScopesProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider) {
    return new ReleaseNotesProviderImpl_Factory(coroutineScopesProvider, knownDevicesDiskCacheProvider, cloudDeviceDiskCacheProvider, firmwareManifestDiskCacheProvider);
  }

  // Takes dependencies that are already resolved, in the same order as the constructor. The three
  // disk caches have different types, so getting the order wrong here is a compile error rather
  // than a silent mix-up.
  public static ReleaseNotesProviderImpl newInstance(CoroutineScopes coroutineScopes,
      KnownDevicesDiskCache knownDevicesDiskCache, CloudDeviceDiskCache cloudDeviceDiskCache,
      FirmwareManifestDiskCache firmwareManifestDiskCache) {
    return new ReleaseNotesProviderImpl(coroutineScopes, knownDevicesDiskCache, cloudDeviceDiskCache, firmwareManifestDiskCache);
  }
}
