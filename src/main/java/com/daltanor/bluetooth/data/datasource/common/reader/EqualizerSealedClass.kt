/*
 * Maps numeric equalizer mode codes to named presets, with one nested data class per headset model
 * and a Mode enum inside each. A caller turns a raw code into a preset with Mode.fromInt and wraps
 * it in the matching data class. It can then read the code back through the shared id property
 * without knowing which model it holds. Each Mode entry pairs its id with a second number, pid.
 * The same preset name carries different numbers on different models, so the values only have
 * meaning within one enum.
 */
package com.daltanor.bluetooth.data.datasource.common.reader

/**
 * Each subclass constructor passes the wrapped mode's id up, so id always equals mode.id. For
 * example, AmeliaT2V3Equalizer(GAME).id is 1, while BarracudaXEqualizer(GAME).id is 7.
 */
sealed class EqualizerSealedClass(val id: Int) {
    /**
     * Data class equality compares only mode, and the base id follows from it. Two instances with
     * the same mode are equal, but instances of different subclasses are never equal, even when
     * their ids match.
     */
    data class AmeliaT1Equalizer(
        val mode: Mode,
    ) : EqualizerSealedClass(mode.id) {
        /**
         * UNSUPPORTED and CUSTOM both have pid -1, so pid is not unique here and cannot be mapped
         * back to a mode the way id can.
         */
        enum class Mode(
            val id: Int,
            val pid: Int,
        ) {
            /**
             * Because UNSUPPORTED is listed with id -1, fromInt(-1) returns it instead of
             * throwing.
             */
            UNSUPPORTED(id = -0x01, pid = -0x01),
            DEFAULT(id = 0x00, pid = 0x04),
            AMPLIFIED(id = 0x01, pid = 0x05),
            VOCAL(id = 0x02, pid = 0x08),
            ENHANCED_BASS(id = 0x03, pid = 0x06),
            ENHANCED_CLARITY(id = 0x04, pid = 0x07),
            /**
             * CUSTOM is 255, so a code read from a signed Byte has to be widened as unsigned
             * first. 0xFF.toByte().toInt() is -1 and selects UNSUPPORTED, while 255 selects
             * CUSTOM.
             */
            CUSTOM(id = 0xFF, pid = -0x01);

            companion object {
                /**
                 * Scans entries in declaration order and returns the first whose id equals the
                 * argument. The ids in this enum are unique, so the order does not change the
                 * result. An id that is not listed, such as 5, makes first throw
                 * NoSuchElementException.
                 */
                fun fromInt(id: Int): Mode = entries.first { it.id == id }
            }
        }
    }

    /**
     * This model has no CUSTOM entry, so its fromInt throws for 255.
     */
    data class AmeliaT2Equalizer(
        val mode: Mode,
    ) : EqualizerSealedClass(mode.id) {
        enum class Mode(
            val id: Int,
            val pid: Int,
        ) {
            UNSUPPORTED(id = -0x01, pid = -0x01),
            DEFAULT(id = 0x00, pid = 0x04),
            ENHANCED_BASS(id = 0x01, pid = 0x06),
            /**
             * TREBLE_BOOST's pid 0x0B appears in no other enum of this class.
             */
            TREBLE_BOOST(id = 0x02, pid = 0x0B);

            companion object {
                fun fromInt(id: Int): Mode = entries.first { it.id == id }
            }
        }
    }

    /**
     * Holds the same id and pid pairs as KrakenEqualizer.Mode. The two enums are still separate
     * types, so a mode from one cannot be passed to the other's constructor.
     */
    data class AmeliaT2V22ndGenEqualizer(
        val mode: Mode,
    ) : EqualizerSealedClass(mode.id) {
        enum class Mode(
            val id: Int,
            val pid: Int,
        ) {
            UNSUPPORTED(id = -0x01, pid = -0x01),
            DEFAULT(id = 0x00, pid = 0x04),
            AMPLIFIED(id = 0x01, pid = 0x05),
            ENHANCED_BASS(id = 0x03, pid = 0x06),
            ENHANCED_CLARITY(id = 0x04, pid = 0x07),
            /**
             * VOCAL is declared after ENHANCED_CLARITY yet has id 2, so its ordinal (5) differs
             * from its id. Encode with id, not ordinal.
             */
            VOCAL(id = 0x02, pid = 0x08),
            CUSTOM(id = 0xFF, pid = -0x01);

            companion object {
                fun fromInt(id: Int): Mode = entries.first { it.id == id }
            }
        }
    }

    /**
     * Same pairs as KairaEqualizer.Mode. Id 0x06 with pid 0x09 appears only in this enum, Kaira's
     * and SimoneT1Xbox's.
     */
    data class AmeliaT2V2Equalizer(
        val mode: Mode,
    ) : EqualizerSealedClass(mode.id) {
        enum class Mode(
            val id: Int,
            val pid: Int,
        ) {
            UNSUPPORTED(id = -0x01, pid = -0x01),
            DEFAULT(id = 0x00, pid = 0x04),
            AMPLIFIED(id = 0x01, pid = 0x05),
            ENHANCED_BASS(id = 0x03, pid = 0x06),
            FPS_ENHANCED_FOOTSTEPS(id = 0x06, pid = 0x09),
            CUSTOM(id = 0xFF, pid = -0x01);

            companion object {
                fun fromInt(id: Int): Mode = entries.first { it.id == id }
            }
        }
    }

    /**
     * Here id and pid are equal for every entry, including CUSTOM at 0x1F. There is no DEFAULT, so
     * fromInt(0) throws.
     */
    data class AmeliaT2V3Equalizer(
        val mode: Mode,
    ) : EqualizerSealedClass(mode.id) {
        enum class Mode(
            val id: Int,
            val pid: Int,
        ) {
            UNSUPPORTED(id = -0x01, pid = -0x01),
            GAME(id = 0x01, pid = 0x01),
            MOVIE(id = 0x03, pid = 0x03),
            MUSIC(id = 0x02, pid = 0x02),
            CUSTOM(id = 0x1F, pid = 0x1F);

            companion object {
                fun fromInt(id: Int): Mode = entries.first { it.id == id }
            }
        }
    }

    /**
     * Matches AmeliaT2V3Equalizer.Mode entry for entry: fromInt(0x1F) gives CUSTOM, while
     * fromInt(0xFF) throws.
     */
    data class AmeliaT3V3Equalizer(
        val mode: Mode,
    ) : EqualizerSealedClass(mode.id) {
        enum class Mode(
            val id: Int,
            val pid: Int,
        ) {
            UNSUPPORTED(id = -0x01, pid = -0x01),
            GAME(id = 0x01, pid = 0x01),
            MOVIE(id = 0x03, pid = 0x03),
            MUSIC(id = 0x02, pid = 0x02),
            CUSTOM(id = 0x1F, pid = 0x1F);

            companion object {
                fun fromInt(id: Int): Mode = entries.first { it.id == id }
            }
        }
    }

    /**
     * GAME and MUSIC keep ids 1 and 2 as in the Amelia T2V3 and T3V3 enums, but their pids are
     * swapped: GAME has pid 2 and MUSIC pid 1.
     */
    data class BarracudaEqualizer(
        val mode: Mode,
    ) : EqualizerSealedClass(mode.id) {
        enum class Mode(
            val id: Int,
            val pid: Int,
        ) {
            UNSUPPORTED(id = -0x01, pid = -0x01),
            DEFAULT(id = 0x00, pid = 0x04),
            GAME(id = 0x01, pid = 0x02),
            MOVIE(id = 0x03, pid = 0x03),
            MUSIC(id = 0x02, pid = 0x01),
            CUSTOM(id = 0xFF, pid = -0x01);

            companion object {
                fun fromInt(id: Int): Mode = entries.first { it.id == id }
            }
        }
    }

    /**
     * The preset names repeat Barracuda's, but GAME, MUSIC and MOVIE move to ids 7, 8 and 9. A
     * code of 1, which means GAME on Barracuda, throws here.
     */
    data class BarracudaXEqualizer(
        val mode: Mode,
    ) : EqualizerSealedClass(mode.id) {
        enum class Mode(
            val id: Int,
            val pid: Int,
        ) {
            UNSUPPORTED(id = -0x01, pid = -0x01),
            DEFAULT(id = 0x00, pid = 0x04),
            GAME(id = 0x07, pid = 0x02),
            MOVIE(id = 0x09, pid = 0x03),
            MUSIC(id = 0x08, pid = 0x01),
            CUSTOM(id = 0xFF, pid = -0x01);

            companion object {
                fun fromInt(id: Int): Mode = entries.first { it.id == id }
            }
        }
    }

    /**
     * There is no DEFAULT. CUSTOM uses id 0x1F as in the T2V3 and T3V3 enums but keeps pid -1.
     */
    data class BarracudaXV2Equalizer(
        val mode: Mode,
    ) : EqualizerSealedClass(mode.id) {
        enum class Mode(
            val id: Int,
            val pid: Int,
        ) {
            UNSUPPORTED(id = -0x01, pid = -0x01),
            GAME(id = 0x01, pid = 0x02),
            MOVIE(id = 0x03, pid = 0x03),
            MUSIC(id = 0x02, pid = 0x01),
            CUSTOM(id = 0x1F, pid = -0x01);

            companion object {
                fun fromInt(id: Int): Mode = entries.first { it.id == id }
            }
        }
    }

    /**
     * Five entries share pid -1 (UNSUPPORTED, CUSTOM and the three named-game presets), so only id
     * tells them apart.
     */
    data class BlackSharkProEqualizer(
        val mode: Mode,
    ) : EqualizerSealedClass(mode.id) {
        enum class Mode(
            val id: Int,
            val pid: Int,
        ) {
            UNSUPPORTED(id = -0x01, pid = -0x01),
            GAME(id = 0x07, pid = 0x02),
            MOVIE(id = 0x09, pid = 0x03),
            MUSIC(id = 0x08, pid = 0x01),
            CUSTOM(id = 0xFF, pid = -0x01),
            /**
             * The three game presets take ids 0xFA, 0xFE and 0xFD near CUSTOM's 0xFF. Their
             * declaration order is not numeric order, which matters only for ordinal and
             * iteration, not fromInt.
             */
            APEX_LEGENDS(id = 0xFA, pid = -0x01),
            CALL_OFF_DUTY(id = 0xFE, pid = -0x01),
            FORTNITE(id = 0xFD, pid = -0x01);

            companion object {
                fun fromInt(id: Int): Mode = entries.first { it.id == id }
            }
        }
    }

    /**
     * Every entry has pid -1, so pid carries nothing for this model and only id distinguishes
     * modes.
     */
    data class BlackSharkV3Equalizer(
        val mode: Mode,
    ) : EqualizerSealedClass(mode.id) {
        enum class Mode(
            val id: Int,
            val pid: Int,
        ) {
            UNSUPPORTED(id = -0x01, pid = -0x01),
            DEFAULT(id = 0x00, pid = -0x01),
            GAME(id = 0x01, pid = -0x01),
            MOVIE(id = 0x03, pid = -0x01),
            MUSIC(id = 0x02, pid = -0x01);

            companion object {
                fun fromInt(id: Int): Mode = entries.first { it.id == id }
            }
        }
    }

    /**
     * Identical pairs to AmeliaT2V2Equalizer.Mode, kept as a distinct type so the subclass records
     * which model the code came from.
     */
    data class KairaEqualizer(
        val mode: Mode,
    ) : EqualizerSealedClass(mode.id) {
        enum class Mode(
            val id: Int,
            val pid: Int,
        ) {
            UNSUPPORTED(id = -0x01, pid = -0x01),
            DEFAULT(id = 0x00, pid = 0x04),
            AMPLIFIED(id = 0x01, pid = 0x05),
            ENHANCED_BASS(id = 0x03, pid = 0x06),
            FPS_ENHANCED_FOOTSTEPS(id = 0x06, pid = 0x09),
            CUSTOM(id = 0xFF, pid = -0x01);

            companion object {
                fun fromInt(id: Int): Mode = entries.first { it.id == id }
            }
        }
    }

    /**
     * Same pairs as AmeliaT2V22ndGenEqualizer.Mode, including VOCAL at id 2 declared after
     * ENHANCED_CLARITY.
     */
    data class KrakenEqualizer(
        val mode: Mode,
    ) : EqualizerSealedClass(mode.id) {
        enum class Mode(
            val id: Int,
            val pid: Int,
        ) {
            UNSUPPORTED(id = -0x01, pid = -0x01),
            DEFAULT(id = 0x00, pid = 0x04),
            AMPLIFIED(id = 0x01, pid = 0x05),
            ENHANCED_BASS(id = 0x03, pid = 0x06),
            ENHANCED_CLARITY(id = 0x04, pid = 0x07),
            VOCAL(id = 0x02, pid = 0x08),
            CUSTOM(id = 0xFF, pid = -0x01);

            companion object {
                fun fromInt(id: Int): Mode = entries.first { it.id == id }
            }
        }
    }

    /**
     * MUSIC, MOVIE and GAME start at id 7, and FLAT is 0x0A. FLAT is the only entry in this class
     * with pid 0.
     */
    data class NoaT1Equalizer(
        val mode: Mode,
    ) : EqualizerSealedClass(mode.id) {
        enum class Mode(
            val id: Int,
            val pid: Int,
        ) {
            UNSUPPORTED(id = -0x01, pid = -0x01),
            DEFAULT(id = 0x00, pid = 0x04),
            MUSIC(id = 0x07, pid = 0x01),
            MOVIE(id = 0x08, pid = 0x03),
            GAME(id = 0x09, pid = 0x02),
            FLAT(id = 0x0A, pid = 0x00),
            CUSTOM(id = 0xFF, pid = -0x01);

            companion object {
                fun fromInt(id: Int): Mode = entries.first { it.id == id }
            }
        }
    }

    /**
     * Matches NoaT1Equalizer.Mode without FLAT, so fromInt(0x0A) throws here.
     */
    data class NoaT2Equalizer(
        val mode: Mode,
    ) : EqualizerSealedClass(mode.id) {
        enum class Mode(
            val id: Int,
            val pid: Int,
        ) {
            UNSUPPORTED(id = -0x01, pid = -0x01),
            DEFAULT(id = 0x00, pid = 0x04),
            MUSIC(id = 0x07, pid = 0x01),
            MOVIE(id = 0x08, pid = 0x03),
            GAME(id = 0x09, pid = 0x02),
            CUSTOM(id = 0xFF, pid = -0x01);

            companion object {
                fun fromInt(id: Int): Mode = entries.first { it.id == id }
            }
        }
    }

    /**
     * CUSTOM is 0x10 here rather than 0xFF or 0x1F, so fromInt(0xFF) throws. GAME, MUSIC and MOVIE
     * use ids 1, 2 and 3 with pids 2, 1 and 3.
     */
    data class NoaT3Equalizer(
        val mode: Mode,
    ) : EqualizerSealedClass(mode.id) {
        enum class Mode(
            val id: Int,
            val pid: Int,
        ) {
            UNSUPPORTED(id = -0x01, pid = -0x01),
            DEFAULT(id = 0x00, pid = 0x04),
            MUSIC(id = 0x02, pid = 0x01),
            MOVIE(id = 0x03, pid = 0x03),
            GAME(id = 0x01, pid = 0x02),
            CUSTOM(id = 0x10, pid = -0x01);

            companion object {
                fun fromInt(id: Int): Mode = entries.first { it.id == id }
            }
        }
    }

    /**
     * There is no CUSTOM. VOCAL is id 1 and AMPLIFIED id 3, while each keeps the pid its name has
     * elsewhere (8 and 5).
     */
    data class OpusCherrySamanthaEqualizer(
        val mode: Mode,
    ) : EqualizerSealedClass(mode.id) {
        enum class Mode(
            val id: Int,
            val pid: Int,
        ) {
            UNSUPPORTED(id = -0x01, pid = -0x01),
            DEFAULT(id = 0x00, pid = 0x04),
            VOCAL(id = 0x01, pid = 0x08),
            ENHANCED_BASS(id = 0x02, pid = 0x06),
            AMPLIFIED(id = 0x03, pid = 0x05),
            ENHANCED_CLARITY(id = 0x04, pid = 0x07);

            companion object {
                fun fromInt(id: Int): Mode = entries.first { it.id == id }
            }
        }
    }

    /**
     * Code 1 means AMPLIFIED here but VOCAL in OpusCherrySamanthaEqualizer, and code 2 means VOCAL
     * here but ENHANCED_BASS there. The subclass must therefore match the device the code came
     * from.
     */
    data class OpusSamanthaT2Equalizer(
        val mode: Mode,
    ) : EqualizerSealedClass(mode.id) {
        enum class Mode(
            val id: Int,
            val pid: Int,
        ) {
            UNSUPPORTED(id = -0x01, pid = -0x01),
            DEFAULT(id = 0x00, pid = 0x04),
            VOCAL(id = 0x02, pid = 0x08),
            ENHANCED_BASS(id = 0x03, pid = 0x06),
            AMPLIFIED(id = 0x01, pid = 0x05),
            ENHANCED_CLARITY(id = 0x04, pid = 0x07);

            companion object {
                fun fromInt(id: Int): Mode = entries.first { it.id == id }
            }
        }
    }

    /**
     * Same pairs as AmeliaT2V2 and Kaira, with CUSTOM declared before FPS_ENHANCED_FOOTSTEPS.
     * Since fromInt matches by id, that order only changes ordinal and entries iteration.
     */
    data class SimoneT1XboxEqualizer(
        val mode: Mode,
    ) : EqualizerSealedClass(mode.id) {
        enum class Mode(
            val id: Int,
            val pid: Int,
        ) {
            UNSUPPORTED(id = -0x01, pid = -0x01),
            DEFAULT(id = 0x00, pid = 0x04),
            AMPLIFIED(id = 0x01, pid = 0x05),
            ENHANCED_BASS(id = 0x03, pid = 0x06),
            CUSTOM(id = 0xFF, pid = -0x01),
            FPS_ENHANCED_FOOTSTEPS(id = 0x06, pid = 0x09);

            companion object {
                fun fromInt(id: Int): Mode = entries.first { it.id == id }
            }
        }
    }
}
