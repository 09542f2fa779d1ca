/*
 * Serializes a list of cloud devices into a JSON array string, one object per device holding its
 * id plus the product and edition names the device resolves through the injected LocaleUtils; an
 * empty list gives "[]".
 */
package com.daltanor.data.mapper

import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.LocaleUtils
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import org.json.JSONArray
import org.json.JSONObject

class ProductListJsonMapper(
        private val localeUtils: LocaleUtils
) : OneWayMapper<List<CloudDevice>, String> {
    override fun mapFromEntity(entity: List<CloudDevice>): String {
        return JSONArray().apply {
            entity.forEach { cloudDevice ->
                val (deviceName, editionName) = cloudDevice.getProductAndEditionName(localeUtils)
                // Each device appends a new object, so the array follows input order and a
                // repeated device produces a repeated entry.
                put(
                        JSONObject()
                                .put(DEVICE_ID, cloudDevice.deviceId)
                                .put(DEVICE_NAME, deviceName)
                                .put(EDITION_NAME, editionName)
                )
            }
        }.toString()
    }

    companion object {
        private const val DEVICE_ID = "device_id"
        private const val DEVICE_NAME = "device_name"
        private const val EDITION_NAME = "edition_name"
    }
}
