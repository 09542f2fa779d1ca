/*
 * Decodes a byte array into a ChromaEffect, using byte 3 (read unsigned) to pick the mode. Byte 2
 * selects variants for the breathing and audio meter modes. Bytes 4–6 hold a red, green and blue
 * triple that is passed to colorUtils.getColorInt. Arrays shorter than four bytes and unknown mode
 * values both give OFF.
 */
package com.daltanor.device.mapper

import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.domain.model.ChromaEffect
import com.daltanor.common.utils.ColorUtils

class V3ChromaEffectMapper(
    private val colorUtils: ColorUtils = ColorUtils()
) : OneWayMapper<ByteArray, ChromaEffect> {
    override fun mapFromEntities(entities: List<ByteArray>): List<ChromaEffect> {
        return entities.map { mapFromEntity(it) }
    }

    override fun mapFromEntity(entity: ByteArray): ChromaEffect {
        if (entity.size < 4) return ChromaEffect.OFF()
        // Masking with 0xFF reads the byte as 0–255, so values above 127 are not compared as
        // negatives.
        return when (entity[3].toInt() and 0xFF) {
            0 -> {
                ChromaEffect.OFF()
            }

            3 -> {
                // Any array longer than four bytes is read as carrying its color at indices 4–6.
                if (entity.size == 4) {
                    // no color bytes: use the default green
                    ChromaEffect.Static(listOf(4511276))
                } else {
                    val colorInt = colorUtils.getColorInt(
                        entity[4].toInt() and 0xFF,
                        entity[5].toInt() and 0xFF,
                        entity[6].toInt() and 0xFF
                    )
                    ChromaEffect.Static(listOf(colorInt))
                }
            }

            2 -> {
                // When byte 2 is 4, one color is read. When it is 7, two colors are read from
                // bytes 4–9. Any other value reads no colors.
                val colorCount = if (entity[2].toInt() == 4) 1 else 0

                val isWaveEffect = entity[2].toInt() == 7

                val numColors = if (isWaveEffect) {
                    2
                } else {
                    colorCount
                }

                // twoColors is true only in the one-color case; the padding below then gives it a
                // second entry.
                val twoColors = numColors == 1

                var offset = 4
                val listColors = mutableListOf<Int>()
                for (i in 0 until numColors) {
                    listColors.add(
                        colorUtils.getColorInt(
                            entity[offset++].toInt() and 0xFF,
                            entity[offset++].toInt() and 0xFF,
                            entity[offset++].toInt() and 0xFF
                        )
                    )
                }

                // A single read color gets 0xFFFFFF appended. For example, when byte 2 is 4, the
                // list becomes [color, 0xFFFFFF] with twoColors true and the third flag false.
                if (listColors.size == 1) {
                    listColors.add(0xFFFFFF)
                }
                ChromaEffect.Breathing(listColors, twoColors, numColors == 0)
            }

            1 -> {
                ChromaEffect.Spectrum()
            }

            4 -> {
                // When byte 2 is 4, one color is read from bytes 4–6 and the second argument is
                // false. Otherwise the color list is empty and the second argument is true.
                val callOnly = entity[2].toInt() == 4
                val colors = mutableListOf<Int>()
                if (callOnly) {
                    colors.add(
                        colorUtils.getColorInt(
                            entity[4].toInt() and 0xFF,
                            entity[5].toInt() and 0xFF,
                            entity[6].toInt() and 0xFF
                        )
                    )
                }
                ChromaEffect.AudioMeter(colors, !callOnly)
            }

            else -> {
                ChromaEffect.OFF()
            }
        }
    }
}
