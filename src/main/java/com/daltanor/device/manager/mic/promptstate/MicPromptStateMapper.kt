/*
 * Turns raw device payloads into prompt states by reading the single byte at dataIndex, applying
 * the same rule to each element of a list.
 */
package com.daltanor.device.manager.mic.promptstate

import com.daltanor.common.core.mapper.OneWayMapper

class MicPromptStateMapper(
	private val minDataSize: Int = 4,
	private val dataIndex: Int = 3,
) : OneWayMapper<ByteArray, MicPromptStateEnum> {
	override fun mapFromEntities(entities: List<ByteArray>): List<MicPromptStateEnum> {
		return entities.map { mapFromEntity(it) }
	}

	override fun mapFromEntity(entity: ByteArray): MicPromptStateEnum {
		// Payloads shorter than minDataSize, and any byte other than 1, give DISABLED, so
		// UNSUPPORTED is never returned; with the defaults, [0,0,0,1] gives ENABLED.
		return if (entity.size < minDataSize) {
			MicPromptStateEnum.DISABLED
		} else {
			when (entity[dataIndex].toInt()) {
				1 -> MicPromptStateEnum.ENABLED
				0 -> MicPromptStateEnum.DISABLED
				else -> MicPromptStateEnum.DISABLED
			}
		}
	}
}
