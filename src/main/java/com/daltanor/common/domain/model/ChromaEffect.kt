/*
 * Models lighting effects as a sealed hierarchy in which each variant carries a ChromaMode tag
 * and, where needed, its own settings such as color lists, a direction or a speed. The variants
 * with settings write their own equals, hashCode and toString, so equality covers only chosen
 * fields and printed colors appear as hex codes. clone builds a fresh instance of the same
 * variant. Its when is exhaustive over the sealed subclasses, so adding a variant stops
 * compilation until clone handles it.
 */
package com.daltanor.common.domain.model

sealed class ChromaEffect {
    /**
     * Each variant defaults this to its matching ChromaMode entry, but every constructor accepts
     * another value, and every equals compares it.
     */
    abstract val chromaMode: ChromaMode

    data class OFF(
        override val chromaMode: ChromaMode = ChromaMode.OFF
    ) : ChromaEffect()

    data class ON(
        override val chromaMode: ChromaMode = ChromaMode.ON
    ) : ChromaEffect()

    data class Static(
        val colors: List<Int>,
        override val chromaMode: ChromaMode = ChromaMode.Static
    ) : ChromaEffect() {
        /**
         * Requires the exact same runtime class, then compares colors in order, so
         * Static(listOf(1, 2)) and Static(listOf(2, 1)) are not equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Static

            if (colors != other.colors) return false
            if (chromaMode != other.chromaMode) return false

            return true
        }

        override fun hashCode(): Int {
            var result = colors.hashCode()
            result = 31 * result + chromaMode.hashCode()
            return result
        }

        override fun toString(): String {
            // Masking with 0xFFFFFF keeps only the low 24 bits, so 0xFFFF0000 prints as #FF0000
            // and 0x12 prints as #000012.
            return "Static(colors=${colors.map { "#%06X".format(it and 0xFFFFFF) }}, chromaMode=$chromaMode)"
        }
    }

    /**
     * @param colors colors of the effect
     * @param isSecondColorMuted whether the second color is muted
     * @param firmwareColorActivated whether [colors] are activated for the firmware ChromaMode
     */
    data class Breathing(
        val colors: List<Int>,
        val isSecondColorMuted: Boolean,
        val firmwareColorActivated: Boolean,
        override val chromaMode: ChromaMode = ChromaMode.Breathing
    ) : ChromaEffect() {
        /**
         * Compares every constructor field, including firmwareColorActivated, which the hash below
         * leaves out.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Breathing

            if (colors != other.colors) return false
            if (isSecondColorMuted != other.isSecondColorMuted) return false
            if (firmwareColorActivated != other.firmwareColorActivated) return false
            if (chromaMode != other.chromaMode) return false

            return true
        }

        /**
         * Leaves out firmwareColorActivated, so instances that differ only in that flag share a
         * hash while equals still tells them apart.
         */
        override fun hashCode(): Int {
            var result = colors.hashCode()
            result = 31 * result + isSecondColorMuted.hashCode()
            result = 31 * result + chromaMode.hashCode()
            return result
        }

        override fun toString(): String {
            return "Breathing(colors=${colors.map { "#%06X".format(it and 0xFFFFFF) }}, " +
                    "isSecondColorMuted=$isSecondColorMuted, chromaMode=$chromaMode, firmwareColorActivate=$firmwareColorActivated)"
        }
    }

    data class Spectrum(
        override val chromaMode: ChromaMode = ChromaMode.Spectrum
    ) : ChromaEffect()

    data class AudioMeter(
        val colors: List<Int>,
        val firmwareColorActivated: Boolean,
        override val chromaMode: ChromaMode = ChromaMode.AudioMeter
    ) : ChromaEffect() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as AudioMeter

            if (colors != other.colors) return false
            if (firmwareColorActivated != other.firmwareColorActivated) return false
            if (chromaMode != other.chromaMode) return false

            return true
        }

        /**
         * Like Breathing, leaves out firmwareColorActivated, so only colors and chromaMode feed
         * the hash.
         */
        override fun hashCode(): Int {
            var result = colors.hashCode()
            result = 31 * result + chromaMode.hashCode()
            return result
        }

        override fun toString(): String {
            return "AudioMeter(colors=${colors.map { "#%06X".format(it and 0xFFFFFF) }}, chromaMode=$chromaMode)"
        }
    }

    data class Wheel(
        val chromaDirection: Int = 1,
        val speed: Int = 100,
        override val chromaMode: ChromaMode = ChromaMode.Wheel
    ) : ChromaEffect() {
        /**
         * Only chromaMode and chromaDirection count, so Wheel(speed = 50) equals Wheel(speed =
         * 100) and both hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Wheel

            if (chromaMode != other.chromaMode) return false
            if (chromaDirection != other.chromaDirection) return false

            return true
        }

        override fun hashCode(): Int {
            var result = chromaMode.hashCode()
            result = 31 * result + chromaDirection
            return result
        }

        override fun toString(): String {
            return "Wheel(chromaMode=$chromaMode, chromaDirection=$chromaDirection)"
        }
    }

    data class Wave(
        val speed: Int = 100,
        val chromaDirection: Int = 1,
        override val chromaMode: ChromaMode = ChromaMode.Wave
    ) : ChromaEffect() {
        /**
         * As in Wheel, speed takes no part in equality, hashing or the printed form.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Wave

            if (chromaMode != other.chromaMode) return false
            if (chromaDirection != other.chromaDirection) return false

            return true
        }

        override fun hashCode(): Int {
            var result = chromaMode.hashCode()
            result = 31 * result + chromaDirection
            return result
        }

        override fun toString(): String {
            return "Wave(chromaMode=$chromaMode, chromaDirection=$chromaDirection)"
        }
    }

    /**
     * Rebuilds the receiver as a new instance of the same variant and passes chromaMode through,
     * so a non-default tag survives the copy.
     */
    fun clone(): ChromaEffect {
        return when (this) {
            is OFF -> OFF()
            is ON -> ON()
            is Static -> Static(
                colors = colors.toList(),
                chromaMode = chromaMode
            )

            is Breathing -> Breathing(
                colors = colors.toList(),
                isSecondColorMuted = isSecondColorMuted,
                firmwareColorActivated = firmwareColorActivated,
                chromaMode = chromaMode
            )

            is Spectrum -> Spectrum(chromaMode)

            is AudioMeter -> AudioMeter(
                colors = colors.toList(),
                firmwareColorActivated = firmwareColorActivated,
                chromaMode = chromaMode
            )

            is Wheel -> Wheel(
                chromaDirection = chromaDirection,
                chromaMode = chromaMode
            )

            is Wave -> Wave(
                chromaDirection = chromaDirection,
                chromaMode = chromaMode
            )
        }
    }

}
