package com.daltanor.audio.datasource;

import com.daltanor.bluetooth.domain.repository.ScanRepository;
import com.daltanor.common.domain.repository.AppDispatcher;
import com.daltanor.common.utils.PairingHelper;
import com.daltanor.data.util.ImageDownloader;
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache;
import com.daltanor.domain.repository.disk.CloudUnsupportedDeviceListDiskCache;
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache;

import unnamed.Provider2;

/**
 * Produces a fresh PairedDeviceRepositoryImpl per get(); the seven dependencies are resolved
 * lazily from their providers rather than captured once at creation.
 */
public final class PairedDeviceRepositoryImpl_Factory implements Provider2 {
  private final Provider2<AppDispatcher> appDispatcherProvider;

  private final Provider2<CloudDeviceDiskCache> cloudDeviceDiskCacheProvider;

  private final Provider2<CloudUnsupportedDeviceListDiskCache> cloudUnsupportedDeviceListDiskCacheProvider;

  private final Provider2<PairingHelper> pairingHelperProvider;

  private final Provider2<ScanRepository> scanRepositoryProvider;

  private final Provider2<KnownDevicesDiskCache> knownDevicesDiskCacheProvider;

  private final Provider2<ImageDownloader> imageDownloaderProvider;

  private PairedDeviceRepositoryImpl_Factory(Provider2<AppDispatcher> appDispatcherProvider,
      Provider2<CloudDeviceDiskCache> cloudDeviceDiskCacheProvider,
      Provider2<CloudUnsupportedDeviceListDiskCache> cloudUnsupportedDeviceListDiskCacheProvider,
      Provider2<PairingHelper> pairingHelperProvider,
      Provider2<ScanRepository> scanRepositoryProvider,
      Provider2<KnownDevicesDiskCache> knownDevicesDiskCacheProvider,
      Provider2<ImageDownloader> imageDownloaderProvider) {
    this.appDispatcherProvider = appDispatcherProvider;
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.cloudUnsupportedDeviceListDiskCacheProvider = cloudUnsupportedDeviceListDiskCacheProvider;
    this.pairingHelperProvider = pairingHelperProvider;
    this.scanRepositoryProvider = scanRepositoryProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.imageDownloaderProvider = imageDownloaderProvider;
  }

  @Override
  public PairedDeviceRepositoryImpl get() {
    // Argument order here must match the PairedDeviceRepositoryImpl constructor exactly; several
    // parameters are disk caches of different types, so a reorder would fail to compile rather
    // than silently swap them.
    return newInstance(appDispatcherProvider.get(), cloudDeviceDiskCacheProvider.get(), cloudUnsupportedDeviceListDiskCacheProvider.get(), pairingHelperProvider.get(), scanRepositoryProvider.get(), knownDevicesDiskCacheProvider.get(), imageDownloaderProvider.get());
  }

  /**
   * Only stores the providers; no dependency is resolved until get() is called, so creating the
   * factory has no side effects.
   */
  public static PairedDeviceRepositoryImpl_Factory create(
      Provider2<AppDispatcher> appDispatcherProvider,
      Provider2<CloudDeviceDiskCache> cloudDeviceDiskCacheProvider,
      Provider2<CloudUnsupportedDeviceListDiskCache> cloudUnsupportedDeviceListDiskCacheProvider,
      Provider2<PairingHelper> pairingHelperProvider,
      Provider2<ScanRepository> scanRepositoryProvider,
      Provider2<KnownDevicesDiskCache> knownDevicesDiskCacheProvider,
      Provider2<ImageDownloader> imageDownloaderProvider) {
    return new PairedDeviceRepositoryImpl_Factory(appDispatcherProvider, cloudDeviceDiskCacheProvider, cloudUnsupportedDeviceListDiskCacheProvider, pairingHelperProvider, scanRepositoryProvider, knownDevicesDiskCacheProvider, imageDownloaderProvider);
  }

  /**
   * Static path for callers that already hold the dependencies; it performs no null checks of its
   * own.
   */
  public static PairedDeviceRepositoryImpl newInstance(AppDispatcher appDispatcher,
      CloudDeviceDiskCache cloudDeviceDiskCache,
      CloudUnsupportedDeviceListDiskCache cloudUnsupportedDeviceListDiskCache,
      PairingHelper pairingHelper, ScanRepository scanRepository,
      KnownDevicesDiskCache knownDevicesDiskCache, ImageDownloader imageDownloader) {
    return new PairedDeviceRepositoryImpl(appDispatcher, cloudDeviceDiskCache, cloudUnsupportedDeviceListDiskCache, pairingHelper, scanRepository, knownDevicesDiskCache, imageDownloader);
  }
}
