/*
 * Picks the scan parameters a scan screen should use from cached cloud device data and an optional
 * JSON payload that names a device. If the payload names a known primary device, the result is
 * that device's parameters followed by those of its matching edition devices. An empty payload, a
 * blank key or an unknown device falls back to the cache's general scanParams list.
 */
package com.daltanor.audio.ui.product.scan

import com.daltanor.audio.ui.common.primer.PermissionPrimerViewModel
import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams
import com.daltanor.audio.ui.common.viewmodel.CommonParams
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams
import com.daltanor.common.domain.model.ScanParam
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache
import org.json.JSONArray
import dagger.Lazy
import com.daltanor.common.domain.repository.NavigatorRepository
import timber.log.Timber

abstract class ScanBaseViewModel(
    commonParams: CommonParams,
    commonUtilsParams: CommonUtilsParams,
    commonRepositoryParams: CommonRepositoryParams,
    navigatorRepository: Lazy<NavigatorRepository>,
    private val commonCacheParams: CommonCacheParams,
) : PermissionPrimerViewModel(
    commonParams = commonParams,
    commonUtilsParams = commonUtilsParams,
    commonRepositoryParams = commonRepositoryParams,
    navigatorRepository = navigatorRepository,
) {
    fun getScanParams(data: String): List<ScanParam> {
        val diskCache = commonCacheParams.cloudDeviceDiskCache.get()
        if (data.isEmpty()) return diskCache.scanParams
        // Only the first array element's key_device_key is read; org.json throws a JSONException
        // if data is not a JSON array, the array is empty or that field is absent.
        val jsonArray = JSONArray(data)
        val jsonObject = jsonArray.getJSONObject(0)
        val deviceKey = jsonObject.getString("key_device_key")
        if (deviceKey.isEmpty()) return diskCache.scanParams
        val primaryDevice = diskCache.primaryDeviceList.find { it.deviceKey == deviceKey }
        val secondaryDevices = diskCache.editionDeviceList
        val secondaryDeviceList = if (primaryDevice != null) {
            // An edition device is kept only when the primary lists its key, so null
            // editionDeviceKeys keeps none; result order follows editionDeviceList, not the key
            // list.
            secondaryDevices.filter { primaryDevice.editionDeviceKeys?.contains(it.deviceKey) == true }
        } else emptyList()
        return if (primaryDevice != null) {
            Timber.d("[initialize] primary device -> ${primaryDevice.scanParams}")
            val scanParams = arrayListOf<ScanParam>()
            // Example: primary params [A, B] plus matching edition devices holding [C] and [D]
            // give [A, B, C, D]; duplicates are kept.
            scanParams.addAll(primaryDevice.scanParams)
            if (secondaryDeviceList.isNotEmpty()) {
                secondaryDeviceList.forEach { secondaryDevice ->
                    Timber.d("[initialize] secondary device -> ${secondaryDevice.scanParams}")
                    scanParams.addAll(secondaryDevice.scanParams)
                }
            }
            scanParams
        } else diskCache.scanParams
    }
}
