/*
 * Assembles BinFileFirmwareManagerImplRepository from nine collaborators: an Android Context,
 * network state, the firmware downloader, file, reader and zip helpers, a CloudDevice, coroutine
 * scopes and the firmware manifest disk cache. create stores one provider for each collaborator.
 * get resolves all nine and forwards them to newInstance, which calls the repository constructor
 * in the same order. The factory keeps no state besides these providers, so it can serve any
 * number of get calls. Each call builds a new repository object, though the collaborators it
 * receives are whatever the providers return, shared or not.
 */
package com.daltanor.data.datasource.firmware.manager;

import android.content.Context;

import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.domain.repository.NetworkStateRepository;
import com.daltanor.common.utils.FileReader;
import com.daltanor.common.utils.FileUtils;
import com.daltanor.common.utils.ZipUtils;
import com.daltanor.domain.model.cloudmanifest.CloudDevice;
import com.daltanor.domain.repository.FirmwareDownloaderRepository;
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BinFileFirmwareManagerImplRepository_Factory implements Provider {
  private final Provider contextProvider;

  private final Provider networkStateRepositoryProvider;

  private final Provider firmwareDownloaderRepositoryProvider;

  private final Provider fileUtilsProvider;

  private final Provider fileReaderProvider;

  private final Provider cloudDeviceProvider;

  private final Provider coroutineScopesProvider;

  private final Provider firmwareManifestDiskCacheProvider;

  private final Provider zipUtilsProvider;

  // The constructor is private, so construction goes through create, and the parameter order here
  // sets the order in which get resolves the providers.
  private BinFileFirmwareManagerImplRepository_Factory(Provider contextProvider,
      Provider networkStateRepositoryProvider,
      Provider firmwareDownloaderRepositoryProvider,
      Provider fileUtilsProvider, Provider fileReaderProvider,
      Provider cloudDeviceProvider, Provider coroutineScopesProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider zipUtilsProvider) {
    this.contextProvider = contextProvider;
    this.networkStateRepositoryProvider = networkStateRepositoryProvider;
    this.firmwareDownloaderRepositoryProvider = firmwareDownloaderRepositoryProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.fileReaderProvider = fileReaderProvider;
    this.cloudDeviceProvider = cloudDeviceProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.firmwareManifestDiskCacheProvider = firmwareManifestDiskCacheProvider;
    this.zipUtilsProvider = zipUtilsProvider;
  }

  @Override
  public BinFileFirmwareManagerImplRepository get() {
    // Each provider is queried once per call, left to right in field order. A cast checks only the
    // runtime class, so a null from any provider passes on unchanged. A provider of the wrong type
    // raises ClassCastException here, not when the factory was built.
    return newInstance((Context) contextProvider.get(), (NetworkStateRepository) networkStateRepositoryProvider.get(), (FirmwareDownloaderRepository) firmwareDownloaderRepositoryProvider.get(), (FileUtils) fileUtilsProvider.get(), (FileReader) fileReaderProvider.get(), (CloudDevice) cloudDeviceProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (FirmwareManifestDiskCache) firmwareManifestDiskCacheProvider.get(), (ZipUtils) zipUtilsProvider.get());
  }

  public static BinFileFirmwareManagerImplRepository_Factory create(
      Provider contextProvider,
      Provider networkStateRepositoryProvider,
      Provider firmwareDownloaderRepositoryProvider,
      Provider fileUtilsProvider, Provider fileReaderProvider,
      Provider cloudDeviceProvider, Provider coroutineScopesProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider zipUtilsProvider) {
    return new BinFileFirmwareManagerImplRepository_Factory(contextProvider, networkStateRepositoryProvider, firmwareDownloaderRepositoryProvider, fileUtilsProvider, fileReaderProvider, cloudDeviceProvider, coroutineScopesProvider, firmwareManifestDiskCacheProvider, zipUtilsProvider);
  }

  // Lets callers that already hold all nine dependencies build the repository without providers.
  // Here zipUtils comes last, after the manifest disk cache, while in the zip-file variant
  // ZipUtils is the sixth parameter, so argument lists cannot be copied between the two.
  public static BinFileFirmwareManagerImplRepository newInstance(Context context,
      NetworkStateRepository networkStateRepository,
      FirmwareDownloaderRepository firmwareDownloaderRepository, FileUtils fileUtils,
      FileReader fileReader, CloudDevice cloudDevice, CoroutineScopes coroutineScopes,
      FirmwareManifestDiskCache firmwareManifestDiskCache, ZipUtils zipUtils) {
    return new BinFileFirmwareManagerImplRepository(context, networkStateRepository, firmwareDownloaderRepository, fileUtils, fileReader, cloudDevice, coroutineScopes, firmwareManifestDiskCache, zipUtils);
  }
}
