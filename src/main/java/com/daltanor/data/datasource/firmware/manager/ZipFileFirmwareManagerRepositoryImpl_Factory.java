/*
 * Builds ZipFileFirmwareManagerRepositoryImpl from twelve dependencies. Among them are the
 * firmware downloader, the file, reader and zip helpers, an AudioWiseVersionMapper, the manifest
 * disk cache, a CloudDevice and two lists, one of firmware types and one of firmware location
 * order. create captures one provider for each dependency in final fields. get resolves all twelve
 * on every call and hands them to newInstance, which passes them unchanged and in the same order
 * to the repository constructor. Nothing is cached, so repeated get calls yield distinct
 * repository objects.
 */
package com.daltanor.data.datasource.firmware.manager;

import android.content.Context;

import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.domain.repository.NetworkStateRepository;
import com.daltanor.common.utils.FileReader;
import com.daltanor.common.utils.FileUtils;
import com.daltanor.common.utils.ZipUtils;
import com.daltanor.data.mapper.AudioWiseVersionMapper;
import com.daltanor.domain.model.FirmwareLocation;
import com.daltanor.domain.model.FirmwareType;
import com.daltanor.domain.model.cloudmanifest.CloudDevice;
import com.daltanor.domain.repository.FirmwareDownloaderRepository;
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache;

import java.util.List;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ZipFileFirmwareManagerRepositoryImpl_Factory implements Provider {
  private final Provider contextProvider;

  private final Provider networkStateRepositoryProvider;

  private final Provider firmwareDownloaderRepositoryProvider;

  private final Provider fileUtilsProvider;

  private final Provider fileReaderProvider;

  private final Provider zipUtilsProvider;

  private final Provider audioWiseVersionMapperProvider;

  private final Provider firmwareManifestDiskCacheProvider;

  private final Provider cloudDeviceProvider;

  // This provider must yield a List of FirmwareType values. get casts the result only to the raw
  // List, so elements of another type are not caught at that point.
  private final Provider firmwareTypesProvider;

  // The list goes to the constructor exactly as the provider returns it. Nothing here sorts it,
  // copies it or removes duplicates, and an empty list also goes through unchanged.
  private final Provider firmwareLocationOrderProvider;

  private final Provider coroutineScopesProvider;

  // The constructor is private, so instances come only from create, which passes the twelve
  // providers through in this same order.
  private ZipFileFirmwareManagerRepositoryImpl_Factory(Provider contextProvider,
      Provider networkStateRepositoryProvider,
      Provider firmwareDownloaderRepositoryProvider,
      Provider fileUtilsProvider, Provider fileReaderProvider,
      Provider zipUtilsProvider,
      Provider audioWiseVersionMapperProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider cloudDeviceProvider,
      Provider firmwareTypesProvider,
      Provider firmwareLocationOrderProvider,
      Provider coroutineScopesProvider) {
    this.contextProvider = contextProvider;
    this.networkStateRepositoryProvider = networkStateRepositoryProvider;
    this.firmwareDownloaderRepositoryProvider = firmwareDownloaderRepositoryProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.fileReaderProvider = fileReaderProvider;
    this.zipUtilsProvider = zipUtilsProvider;
    this.audioWiseVersionMapperProvider = audioWiseVersionMapperProvider;
    this.firmwareManifestDiskCacheProvider = firmwareManifestDiskCacheProvider;
    this.cloudDeviceProvider = cloudDeviceProvider;
    this.firmwareTypesProvider = firmwareTypesProvider;
    this.firmwareLocationOrderProvider = firmwareLocationOrderProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
  }

  @Override
  public ZipFileFirmwareManagerRepositoryImpl get() {
    // Providers are asked left to right in parameter order, each exactly once per call, and an
    // exception from one leaves the rest unasked. The List casts check only that each object is a
    // List. Generics are erased, so a list that holds the wrong element type is not detected here.
    return newInstance((Context) contextProvider.get(), (NetworkStateRepository) networkStateRepositoryProvider.get(), (FirmwareDownloaderRepository) firmwareDownloaderRepositoryProvider.get(), (FileUtils) fileUtilsProvider.get(), (FileReader) fileReaderProvider.get(), (ZipUtils) zipUtilsProvider.get(), (AudioWiseVersionMapper) audioWiseVersionMapperProvider.get(), (FirmwareManifestDiskCache) firmwareManifestDiskCacheProvider.get(), (CloudDevice) cloudDeviceProvider.get(), (List) firmwareTypesProvider.get(), (List) firmwareLocationOrderProvider.get(), (CoroutineScopes) coroutineScopesProvider.get());
  }

  // Providers must be given in the same order as the constructor parameters. The two list
  // providers, types then location order, are easy to swap because both are raw Provider.
  public static ZipFileFirmwareManagerRepositoryImpl_Factory create(
      Provider contextProvider,
      Provider networkStateRepositoryProvider,
      Provider firmwareDownloaderRepositoryProvider,
      Provider fileUtilsProvider, Provider fileReaderProvider,
      Provider zipUtilsProvider,
      Provider audioWiseVersionMapperProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider cloudDeviceProvider,
      Provider firmwareTypesProvider,
      Provider firmwareLocationOrderProvider,
      Provider coroutineScopesProvider) {
    return new ZipFileFirmwareManagerRepositoryImpl_Factory(contextProvider, networkStateRepositoryProvider, firmwareDownloaderRepositoryProvider, fileUtilsProvider, fileReaderProvider, zipUtilsProvider, audioWiseVersionMapperProvider, firmwareManifestDiskCacheProvider, cloudDeviceProvider, firmwareTypesProvider, firmwareLocationOrderProvider, coroutineScopesProvider);
  }

  // The wildcard bounds let callers pass a List of any FirmwareType or FirmwareLocation subtype.
  // Calling this directly skips the providers when all twelve values are already built, and each
  // call constructs a separate repository.
  public static ZipFileFirmwareManagerRepositoryImpl newInstance(Context context,
      NetworkStateRepository networkStateRepository,
      FirmwareDownloaderRepository firmwareDownloaderRepository, FileUtils fileUtils,
      FileReader fileReader, ZipUtils zipUtils, AudioWiseVersionMapper audioWiseVersionMapper,
      FirmwareManifestDiskCache firmwareManifestDiskCache, CloudDevice cloudDevice,
      List<? extends FirmwareType> firmwareTypes, List<? extends FirmwareLocation> firmwareLocationOrder,
      CoroutineScopes coroutineScopes) {
    return new ZipFileFirmwareManagerRepositoryImpl(context, networkStateRepository, firmwareDownloaderRepository, fileUtils, fileReader, zipUtils, audioWiseVersionMapper, firmwareManifestDiskCache, cloudDevice, firmwareTypes, firmwareLocationOrder, coroutineScopes);
  }
}
