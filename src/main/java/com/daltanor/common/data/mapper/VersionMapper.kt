/*
 * Decodes four bytes into a dotted version string, logs it and wraps it in a Version object.
 */
package com.daltanor.common.data.mapper

import com.daltanor.common.core.mapper.OneWayMapper
import timber.log.Timber
import io.github.g00fy2.versioncompare.Version

class VersionMapper : OneWayMapper<ByteArray, Version> {

    override fun mapFromEntities(entities: List<ByteArray>) = entities.map(::mapFromEntity)

    @Throws(Exception::class)
    override fun mapFromEntity(entity: ByteArray): Version {
        if (entity.size < 4) throw Exception("Invalid Firmware Version")
        val versionNumbers = entity.map { byte ->
            byte.toInt() and 0xFF
        }
        // Only the first four bytes form the name; any further bytes are ignored.
        val versionName =
            "${versionNumbers[0]}.${versionNumbers[1]}.${versionNumbers[2]}.${versionNumbers[3]}"
        Timber.d("Version: $versionName")
        return Version(versionName)
    }
}
