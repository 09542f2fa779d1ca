package com.daltanor.device.manager.impl.noa

import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.domain.model.ChromaEffect
import com.daltanor.common.utils.ColorUtils

class NoaChromaEffectMapper(
    private val colorUtils: ColorUtils = ColorUtils()
) : OneWayMapper<ByteArray, ChromaEffect> {

    override fun mapFromEntities(entities: List<ByteArray>): List<ChromaEffect> {
        return entities.map { mapFromEntity(it) }
    }

    override fun mapFromEntity(entity: ByteArray): ChromaEffect {

        // Container for the colours of an effect.
        val chromaEffectColors = mutableListOf<Int>()

		if (entity.size < 4) throw Exception("Invalid Firmware Version")

        // The byte at index 3 selects the effect type.
        return when (entity[3].toInt() and 0xff) {
            0 -> ChromaEffect.OFF()
            1 -> {
				if (entity.size < 7) {
					return ChromaEffect.Static(mutableListOf(0xFFFFFF))
				}
                val r = entity[4].toInt() and 0xff
                val g = entity[5].toInt() and 0xff
                val b = entity[6].toInt() and 0xff
                val color = colorUtils.getColorInt(r, g, b)
                ChromaEffect.Static(mutableListOf(color))
            }
            4 -> ChromaEffect.Wave(0, if (entity.size >= 5) entity[4].toInt() else 0)
            3 -> ChromaEffect.Spectrum()
            2 -> {
                var count = 0

                // The byte at index 2 holds the colour count marker:
                // 4 -> one colour, 7 -> two colours, anything else -> none.
                if (entity[2] == 4.toByte()) count = 1
                if (entity[2] == 7.toByte()) count = 2

                // Greyscale is set when exactly one colour is given.
                val greyScale = count == 1

                var i = 4
                var colorIndex = 0
                while (colorIndex < count && (i + 2) < entity.size) {
                    // Proceed to map three colour bytes into a single colour integer.
                    val r = entity[i].toInt() and 0xff
                    val g = entity[i + 1].toInt() and 0xff
                    val b = entity[i + 2].toInt() and 0xff
                    val color = colorUtils.getColorInt(r, g, b)

                    chromaEffectColors.add(color)
                    i += 3
                    colorIndex++
                }

                // Force the 2 colour minimum; the second colour is white.
                if (chromaEffectColors.size == 1)
                    chromaEffectColors.apply { add(0xFFFFFF) }

                ChromaEffect.Breathing(chromaEffectColors, greyScale, count == 0)
            }
            else -> ChromaEffect.OFF()
        }
    }
}
