/*
 * Turns a raw device reply into a boolean volume state.
 */
package com.daltanor.device.manager.media.volume.state

import com.daltanor.common.core.mapper.OneWayMapper

internal class MediaVolumeStateMapper : OneWayMapper<ByteArray, Boolean> {

	override fun mapFromEntity(entity: ByteArray): Boolean {
		// Byte 3 holds the state; 0 means on
		val state = entity[3].toUByte().toInt()
		// For example, a fourth byte of 0x00 gives true and 0x01 gives false; replies shorter than
		// four bytes throw.
		return state == 0
	}

	override fun mapFromEntities(entities: List<ByteArray>): List<Boolean> =
		entities.map { mapFromEntity(it) }

}
