/*
 * Splits a byte array into consecutive four-byte groups and decodes each into a Version through
 * VersionMapper, keeping their order.
 */
package com.daltanor.common.data.mapper

import com.daltanor.common.core.mapper.OneWayMapper
import io.github.g00fy2.versioncompare.Version

class MultiVersionMapper(
    private val versionMapper: VersionMapper = VersionMapper(),
) : OneWayMapper<ByteArray, List<Version>> {

    override fun mapFromEntities(entities: List<ByteArray>) = entities.map(::mapFromEntity)

    override fun mapFromEntity(entity: ByteArray): List<Version> {
        // Input shorter than one group is rejected with a plain Exception.
        if (entity.size < 4) throw Exception("Invalid Firmware Version")
        val versions = ArrayList<Version>()
        // Each version occupies four consecutive bytes
        var start = 0
        // E.g. 8 bytes give the ranges 0..3 and 4..7, so two versions are returned.
        while (start < entity.size) {
            val end = start + 4
            versions.add(versionMapper.mapFromEntity(entity.copyOfRange(start, end)))
            start = end
        }
        return versions
    }
}
