/*
 * Turns parsed linked-device records into display entries by finding each record's product type,
 * model id and edition id in the manifest's laylaT3Supported list. A record with no match is
 * skipped, and an exception while handling one record is logged and skipped, so the result can be
 * shorter than the input.
 */
package com.daltanor.device.manager.layla.link.mapper

import com.daltanor.data.entity.json.laylamanifest.JsonLaylaManifestEntity
import com.daltanor.device.manager.layla.link.model.LaylaLinkedDevice
import com.daltanor.device.manager.layla.link.model.LaylaLinkedDeviceInfo
import timber.log.Timber

class LaylaLinkManifestMapper(private val manifest: JsonLaylaManifestEntity) {

    fun mapToDeviceInfo(linkParsedList: List<LaylaLinkedDevice>): List<LaylaLinkedDeviceInfo> {
        val laylaLinkDeviceInfoList = mutableListOf<LaylaLinkedDeviceInfo>()
        // Only matched records take an id, so ids run 1, 2, 3 with no gaps; for inputs A
        // (unmatched), B and C, B gets 1 and C gets 2.
        var deviceId = 1
        linkParsedList.forEach {
            try {
                // The first manifest entry matching all three fields wins; with no match,
                // return@forEach skips just this record.
                val laylaDevice = manifest.laylaT3Supported.firstOrNull { device ->
                    device.productType == it.productType
                            && device.modelId == it.modelId
                            && device.editionId == it.editionId
                } ?: return@forEach
                val deviceName = laylaDevice.supportedProductName
                val editionName = laylaDevice.supportedProductEdition ?: emptyMap()
                val image = laylaDevice.scannedProductImage
                val profileId = it.profileId
                val macAddress = it.macAddress

                val laylaLinkedDeviceInfo = LaylaLinkedDeviceInfo(
                    deviceId++,
                    deviceName,
                    editionName,
                    image,
                    it.productType,
                    it.modelId,
                    it.editionId,
                    profileId,
                    macAddress
                )
                laylaLinkDeviceInfoList.add(laylaLinkedDeviceInfo)
            } catch (e: Exception) {
                Timber.d("Error processing layla link device: ${e.message}")
            }
        }
        return laylaLinkDeviceInfoList
    }
}
