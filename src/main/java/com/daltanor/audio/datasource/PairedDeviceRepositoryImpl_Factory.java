/*
 * Supplies PairedDeviceRepositoryImpl to the dependency graph by gathering its seven collaborators
 * from separate providers: a dispatcher, three disk caches, the pairing helper, the scan
 * repository and an image downloader. create() is the only way to obtain a factory, and it merely
 * stores the providers; nothing is resolved until get(). Each get() asks every provider once and
 * passes the results through newInstance(), which always constructs a fresh repository. Any
 * sharing of a single repository instance must therefore come from whatever holds this factory.
 */
package com.daltanor.audio.datasource;

import com.daltanor.bluetooth.domain.repository.ScanRepository;
import com.daltanor.common.domain.repository.AppDispatcher;
import com.daltanor.common.utils.PairingHelper;
import com.daltanor.data.util.ImageDownloader;
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache;
import com.daltanor.domain.repository.disk.CloudUnsupportedDeviceListDiskCache;
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache;

import dagger.internal.Provider;

public final class PairedDeviceRepositoryImpl_Factory implements Provider {
  private final Provider<AppDispatcher> appDispatcherProvider;

  private final Provider<CloudDeviceDiskCache> cloudDeviceDiskCacheProvider;

  private final Provider<CloudUnsupportedDeviceListDiskCache> cloudUnsupportedDeviceListDiskCacheProvider;

  private final Provider<PairingHelper> pairingHelperProvider;

  private final Provider<ScanRepository> scanRepositoryProvider;

  private final Provider<KnownDevicesDiskCache> knownDevicesDiskCacheProvider;

  private final Provider<ImageDownloader> imageDownloaderProvider;

  /**
   * Only records the seven providers without calling any of them, so building the factory does not
   * yet create any cache, scanner or downloader through them.
   */
  private PairedDeviceRepositoryImpl_Factory(Provider<AppDispatcher> appDispatcherProvider,
      Provider<CloudDeviceDiskCache> cloudDeviceDiskCacheProvider,
      Provider<CloudUnsupportedDeviceListDiskCache> cloudUnsupportedDeviceListDiskCacheProvider,
      Provider<PairingHelper> pairingHelperProvider,
      Provider<ScanRepository> scanRepositoryProvider,
      Provider<KnownDevicesDiskCache> knownDevicesDiskCacheProvider,
      Provider<ImageDownloader> imageDownloaderProvider) {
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
    // The seven providers are queried left to right in this order and asked anew on every call. If
    // a provider returns new objects, each repository gets its own copy.
    return newInstance(appDispatcherProvider.get(), cloudDeviceDiskCacheProvider.get(), cloudUnsupportedDeviceListDiskCacheProvider.get(), pairingHelperProvider.get(), scanRepositoryProvider.get(), knownDevicesDiskCacheProvider.get(), imageDownloaderProvider.get());
  }

  public static PairedDeviceRepositoryImpl_Factory create(
      Provider<AppDispatcher> appDispatcherProvider,
      Provider<CloudDeviceDiskCache> cloudDeviceDiskCacheProvider,
      Provider<CloudUnsupportedDeviceListDiskCache> cloudUnsupportedDeviceListDiskCacheProvider,
      Provider<PairingHelper> pairingHelperProvider,
      Provider<ScanRepository> scanRepositoryProvider,
      Provider<KnownDevicesDiskCache> knownDevicesDiskCacheProvider,
      Provider<ImageDownloader> imageDownloaderProvider) {
    return new PairedDeviceRepositoryImpl_Factory(appDispatcherProvider, cloudDeviceDiskCacheProvider, cloudUnsupportedDeviceListDiskCacheProvider, pairingHelperProvider, scanRepositoryProvider, knownDevicesDiskCacheProvider, imageDownloaderProvider);
  }

  /**
   * Lets a caller that already holds the dependencies build the repository directly, without
   * wrapping them in providers. The argument order is the constructor's order.
   */
  public static PairedDeviceRepositoryImpl newInstance(AppDispatcher appDispatcher,
      CloudDeviceDiskCache cloudDeviceDiskCache,
      CloudUnsupportedDeviceListDiskCache cloudUnsupportedDeviceListDiskCache,
      PairingHelper pairingHelper, ScanRepository scanRepository,
      KnownDevicesDiskCache knownDevicesDiskCache, ImageDownloader imageDownloader) {
    return new PairedDeviceRepositoryImpl(appDispatcher, cloudDeviceDiskCache, cloudUnsupportedDeviceListDiskCache, pairingHelper, scanRepository, knownDevicesDiskCache, imageDownloader);
  }
}
