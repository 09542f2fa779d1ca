package com.daltanor.device.manager.serial

import timber.log.Timber

import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString

open class SerialNumberMapper : OneWayMapper<ByteArray, String> {
    override fun mapFromEntities(entities: List<ByteArray>): List<String> {
        return entities.map { reply -> mapFromEntity(reply) }
    }

    /**
     * copyOfRange throws if the reply is shorter than 3 bytes. Bytes that are neither ASCII nor
     * valid UTF-8 map to an empty string rather than failing.
     */
    override fun mapFromEntity(entity: ByteArray): String {
        //This byte array response starts with a header, so we need to strip off the first 3 bytes
        val serialBytes = entity.copyOfRange(3, entity.size)
        Timber.d("serialBytes: " + serialBytes.toHexString())
        // ASCII is a subset of UTF-8, so both branches decode the same way.
        if (EncodingUtils.isAscii(serialBytes)) {
            return serialBytes.toString(Charsets.UTF_8)
        } else if (EncodingUtils.isUtf8(serialBytes)) {
            return serialBytes.toString(Charsets.UTF_8)
        } else {
            return ""
        }
    }
}
