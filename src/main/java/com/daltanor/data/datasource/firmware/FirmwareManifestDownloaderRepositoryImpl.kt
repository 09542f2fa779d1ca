/*
 * Fetches and caches the firmware manifest for one injected cloud device, throttled by a
 * per-device timestamp in shared preferences. downloadFirmwareManifest first asks
 * isRecentlyDownloaded; a stamp younger than 15 minutes returns success without calling the data
 * repository. Otherwise the Either result is mapped to a FileDownloadStatus, and only a Right
 * stores a new timestamp. The key is the disk-cache value followed by the device key.
 */
package com.daltanor.data.datasource.firmware

import com.daltanor.common.core.exception.AppException
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.domain.model.FileDownloadStatus
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import com.daltanor.domain.repository.DataRepository
import com.daltanor.domain.repository.FirmwareManifestDownloaderRepository
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache
import timber.log.Timber

class FirmwareManifestDownloaderRepositoryImpl(
  private val dataRepository: DataRepository,
  private val cloudDevice: CloudDevice,
  private val sharedPreferencesUtils: SharedPreferencesUtils,
  private val appEnvironmentDiskCache: AppEnvironmentDiskCache) :
  FirmwareManifestDownloaderRepository {

  override suspend fun downloadFirmwareManifest(): FileDownloadStatus {
    Timber.d("[downloadFirmwareManifest] DFU -> Download Firmware Manifest")
    if (isRecentlyDownloaded(cloudDevice)) {
      return FileDownloadStatus.DOWNLOAD_SUCCESS
    }
    return when (val response = dataRepository.downloadAndCacheFirmwareManifest(cloudDevice)) {
      is Either.Left -> {
        // A network-connection failure maps to NO_INTERNET and any other AppException to
        // DOWNLOAD_FAILED. Neither case updates the timestamp, so the next call tries again.
        when (response.a) {
          AppException.NetworkConnectionException -> {
            Timber.d(
              "[downloadFirmwareManifest] DFU -> Firmware Manifest Download Failed. skip FW version check.")
            FileDownloadStatus.NO_INTERNET
          }
          else -> {
            Timber.d(
              "[downloadFirmwareManifest] DFU -> Firmware Manifest Download Failed. skip FW version check.")
            FileDownloadStatus.DOWNLOAD_FAILED
          }
        }
      }
      is Either.Right -> {
        sharedPreferencesUtils.add(
          "${appEnvironmentDiskCache.getCache()}${cloudDevice.deviceKey}", System.currentTimeMillis())
        Timber.d(
          "[downloadFirmwareManifest] DFU -> Firmware Manifest Download Success or available in Local cache")
        FileDownloadStatus.DOWNLOAD_SUCCESS
      }
    }
  }

  private val firmwareManifestRefreshTimeout =
    15L

  override suspend fun isRecentlyDownloaded(cloudDevice: CloudDevice): Boolean {
    // A value of -1 is treated as no stored timestamp and yields false.
    val lastDownloadTimestamp =
      sharedPreferencesUtils.getLongValue(
        "${appEnvironmentDiskCache.getCache()}${cloudDevice.deviceKey}").takeIf { it != -1L }
        ?: return false
    val currentTimestamp = System.currentTimeMillis()
    // Integer division truncates to whole minutes. A stamp 14 min 59 s old gives 14 and still
    // counts as recent; at 15 min it gives 15 and does not.
    val durationInMinutes = (currentTimestamp - lastDownloadTimestamp) / 60000

    return durationInMinutes < firmwareManifestRefreshTimeout
  }
}
