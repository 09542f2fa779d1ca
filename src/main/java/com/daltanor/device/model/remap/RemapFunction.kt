/*
 * Defines the shape shared by the call and common remap enums, and its companion's fromId turns a
 * stored numeric id back into a constant.
 */
package com.daltanor.device.model.remap

interface RemapFunction {
    val value: Byte

    val selected: Boolean

    val resourceIcon: Int

    val resourceLabel: Int

    val remapFunctionId: Int

    companion object {
        /**
         * Ids 0-8 resolve to CallFunction and 9-23 to CommonFunction; for CallFunction each id
         * equals the constant's remapFunctionId, e.g. 3 gives ANSWER_AND_SWITCH_TO_NEW_CALL.
         */
        fun fromId(remapFunctionId: Int): RemapFunction {
            return when (remapFunctionId) {
                0 -> CallFunction.ANSWER
                1 -> CallFunction.REJECT
                2 -> CallFunction.END_CALL
                3 -> CallFunction.ANSWER_AND_SWITCH_TO_NEW_CALL
                4 -> CallFunction.SWITCH_CALL
                5 -> CallFunction.VOLUME_UP
                6 -> CallFunction.VOLUME_DOWN
                7 -> CallFunction.DISABLE
                8 -> CallFunction.NOT_AVAILABLE
                9 -> CommonFunction.MUSIC_PLAY_PAUSE
                10 -> CommonFunction.MUSIC_STOP
                11 -> CommonFunction.ENABLE_DISABLE_VOICE_ASSISTANT
                12 -> CommonFunction.MUSIC_NEXT_TRACK
                13 -> CommonFunction.MUSIC_PREVIOUS_TRACK
                14 -> CommonFunction.ANC_ON_OFF_TRANSPARENCY
                15 -> CommonFunction.NULL
                16 -> CommonFunction.ENABLE_DISABLE_GAMING_MODE
                17 -> CommonFunction.PAIRING
                18 -> CommonFunction.VOLUME_UP
                19 -> CommonFunction.VOLUME_DOWN
                20 -> CommonFunction.SMART_SWITCH
                21 -> CommonFunction.DISABLE
                22 -> CommonFunction.NOT_AVAILABLE
                23 -> CommonFunction.LOW_POWER_MODE
                else -> {
                    // Ids outside 0-23, such as -1 or 24, fall back to NULL, the same result as id
                    // 15, so lookup never throws.
                    CommonFunction.NULL
                }
            }
        }
    }

}
