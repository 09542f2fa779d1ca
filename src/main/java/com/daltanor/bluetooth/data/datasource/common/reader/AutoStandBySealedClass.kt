/*
 * Models an auto-standby setting in four encodings. The encodings offer nearly the same choices
 * but send a different number for each: minutes, seconds, a position index, or a smaller set of
 * minutes. Each variant wraps a Mode enum whose id becomes the sealed parent's id. Every Mode
 * lookup maps an unknown number to UNSUPPORTED (-1) instead of throwing.
 */
package com.daltanor.bluetooth.data.datasource.common.reader

import timber.log.Timber

sealed class AutoStandBySealedClass(val id: Int) {

    enum class Type {
        TIME_BASED,
        INDEX_BASED,
        NOA,
        SECOND_BASED,
    }

    data class AutoStandByTimeBased(val mode: Mode) : AutoStandBySealedClass(mode.id) {
        enum class Mode(val id: Int) {
            UNSUPPORTED(-1),
            NEVER(0),
            FIVE_MINS(5),
            FIFTEEN_MINS(15),
            THIRTY_MINS(30),
            FOURTY_FIVE_MINS(45),
            ONE_HOUR(60);

            companion object {
                /**
                 * Searches entries in order, so fromInt(30) gives THIRTY_MINS and fromInt(10)
                 * gives UNSUPPORTED.
                 */
                fun fromInt(id: Int) = entries.firstOrNull { it.id == id } ?: UNSUPPORTED
            }
        }
    }

    /**
     * Carries -1, the same id as each Mode's UNSUPPORTED entry.
     */
    data object AutoStandByUnsupported : AutoStandBySealedClass(-1)

    data class AutoStandBySecondBased(val mode: Mode) : AutoStandBySealedClass(mode.id) {
        enum class Mode(val id: Int) {
            UNSUPPORTED(-1),
            /**
             * Ids here are seconds, so FIVE_MINS is 5 × 60 = 300.
             */
            NEVER(0), FIVE_MINS(300),
            FIFTEEN_MINS(900),
            THIRTY_MINS(1800),
            FOURTY_FIVE_MINS(2700),
            ONE_HOUR(3600);

            companion object {
                /**
                 * fromInt(900) gives FIFTEEN_MINS, while fromInt(15) gives UNSUPPORTED in this
                 * encoding.
                 */
                fun fromInt(id: Int) = entries.firstOrNull { it.id == id } ?: UNSUPPORTED
            }
        }
    }

    data class AutoStandByNoa(val mode: Mode) : AutoStandBySealedClass(mode.id) {
        enum class Mode(val id: Int) {
            UNSUPPORTED(-1),
            NEVER(0),
            FIFTEEN_MINS(15),
            THIRTY_MINS(30),
            /**
             * There is no FIVE_MINS or ONE_HOUR here, so fromInt(5) or fromInt(60) returns
             * UNSUPPORTED.
             */
            FORTY_FIVE_MINS(45);

            companion object {
                fun fromInt(id: Int) = entries.firstOrNull { it.id == id } ?: UNSUPPORTED
            }
        }
    }

    data class AutoStandByIndexBased(val mode: Mode) : AutoStandBySealedClass(mode.id) {
        enum class Mode(val id: Int) {
            UNSUPPORTED(-1),
            NEVER(0),
            /**
             * Ids are positions 1 to 5 rather than durations, so id 3 means THIRTY_MINS.
             */
            FIVE_MINS(1),
            FIFTEEN_MINS(2),
            THIRTY_MINS(3),
            FOURTY_FIVE_MINS(4),
            ONE_HOUR(5);

            companion object {
                fun fromInt(id: Int): Mode{
                    // Logs every lookup, including ones that end up UNSUPPORTED.
                    Timber.d("AutoStandByIndexBased Mode id: $id")
                    return entries.firstOrNull { it.id == id } ?: UNSUPPORTED
                }
            }
        }
    }
}
