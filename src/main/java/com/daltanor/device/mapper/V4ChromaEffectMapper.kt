/*
 * Decodes a longer layout that keeps the mode at byte 10 (read unsigned) and the effect data from
 * byte 11 on. Arrays under 11 bytes give OFF. Once a mode is chosen, too few bytes for that mode
 * throw an Exception instead of falling back. Static and breathing read colors through
 * colorUtils.getColorInt, while wheel and wave pass raw bytes 11 and 12 straight through.
 */
package com.daltanor.device.mapper

import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.domain.model.ChromaEffect
import com.daltanor.common.utils.ColorUtils

class V4ChromaEffectMapper(
    private val colorUtils: ColorUtils = ColorUtils()
) : OneWayMapper<ByteArray, ChromaEffect> {

    override fun mapFromEntities(entities: List<ByteArray>): List<ChromaEffect> {
        return entities.map { mapFromEntity(it) }
    }

    override fun mapFromEntity(entity: ByteArray): ChromaEffect {
        if (entity.size < 11) return ChromaEffect.OFF()
        val targetLeftHand = entity[10].toInt() and 0xFF
        when (targetLeftHand) {
            0 -> {
                return ChromaEffect.OFF()
            }
            1 -> {
                // The static color sits at bytes 14–16, so at least 17 bytes are needed.
                if (entity.size < 17)
                    throw Exception("Invalid Data: Not enough bytes for Static effect")

                val colorInt = colorUtils.getColorInt(
                    entity[11 + 3].toInt() and 0xFF,
                    entity[12 + 3].toInt() and 0xFF,
                    entity[13 + 3].toInt() and 0xFF
                )

                return ChromaEffect.Static(listOf(colorInt))
            }
            2 -> {
                if (entity.size < 14)
                    throw Exception("Invalid Data: Not enough bytes for Breathing effect")

                // Byte 13 holds the color count, and the triples start at byte 14.
                var offset = 11 + 2

                val listColors = mutableListOf<Int>()

                val numColorsByte = entity[offset++]

                val twoColors = numColorsByte.toInt() == 1

                // For example, a count of 2 needs 14 + 6 = 20 bytes. The count is a signed Byte,
                // so a value above 127 is negative: the check passes and the loop below reads
                // nothing.
                if (entity.size < offset + numColorsByte * 3)
                    throw Exception("Invalid Data: Not enough bytes for Breathing effect colors")

                for (i in 0 until numColorsByte) {
                    listColors.add(
                        colorUtils.getColorInt(
                            entity[offset++].toInt() and 0xFF,
                            entity[offset++].toInt() and 0xFF,
                            entity[offset++].toInt() and 0xFF
                        )
                    )
                }

                // A single color is padded with 0xFFFFFF, so a breathing effect never carries
                // exactly one color.
                if (listColors.size == 1) {
                    listColors.add(0xFFFFFF)
                }

                // A count of zero marks the wave variant, and its color list is empty.
                val isWaveEffect = numColorsByte.toInt() == 0

                return ChromaEffect.Breathing(listColors, twoColors, isWaveEffect)
            }
            3 -> {
                return ChromaEffect.Spectrum()
            }
            12 -> {
                if (entity.size < 13)
                    throw Exception("Invalid Data: Not enough bytes for Wheel effect")

                // The bytes are converted without masking, so values above 127 arrive as
                // negatives.
                return ChromaEffect.Wheel(
                    entity[11].toInt(),
                    entity[11 + 1].toInt()
                )
            }
            4 -> {
                if (entity.size < 13)
                    throw Exception("Invalid Data: Not enough bytes for Wave effect")

                // This passes byte 12 first and then byte 11, the reverse of the order Wheel
                // receives.
                return ChromaEffect.Wave(
                    entity[11 + 1].toInt(),
                    entity[11].toInt()
                )
            }
            // The value 255 can only match because byte 10 was masked to unsigned; unmasked, it
            // would read as -1.
            255 -> {
                return ChromaEffect.ON()
            }
            else -> {
                return ChromaEffect.OFF()
            }
        }
    }
}
