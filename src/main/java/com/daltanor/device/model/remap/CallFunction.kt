/*
 * Enumerates call remap functions, each with a byte value, icon and label resources, and a
 * remapFunctionId that RemapFunction.fromId maps back to the same constant.
 */
package com.daltanor.device.model.remap

import com.daltanor.common.R

enum class CallFunction(
    override val value: Byte,
    override val resourceIcon: Int,
    override val resourceLabel: Int,
    override val selected: Boolean = false,
    override val remapFunctionId: Int
) : RemapFunction {
    /**
     * ANSWER and END_CALL share an icon and label, as do the two switch entries, so only value and
     * remapFunctionId tell each pair apart.
     */
    ANSWER(0, R.drawable.ic_call_answer_drop, R.string.pickup_hangup, remapFunctionId = 0),
    REJECT(1, R.drawable.ic_call_reject, R.string.reject_call, remapFunctionId = 1),
    END_CALL(2, R.drawable.ic_call_answer_drop, R.string.pickup_hangup, remapFunctionId = 2),
    ANSWER_AND_SWITCH_TO_NEW_CALL(
        3,
        R.drawable.ic_call_answer_switch,
        R.string.answer_switch,
        remapFunctionId = 3
    ),
    SWITCH_CALL(4, R.drawable.ic_call_answer_switch, R.string.answer_switch, remapFunctionId = 4),
    VOLUME_UP(5, R.drawable.ic_volume_up, R.string.volume_up, remapFunctionId = 5),
    VOLUME_DOWN(6, R.drawable.ic_volume_down, R.string.volume_down, remapFunctionId = 6),
    /**
     * DISABLE and NOT_AVAILABLE carry negative byte values, and NOT_AVAILABLE also uses -1 as its
     * icon.
     */
    DISABLE(-2, R.drawable.ic_do_nothing, R.string.unassign, remapFunctionId = 7),
    NOT_AVAILABLE(-1, -1, R.string.unassign, remapFunctionId = 8);

    companion object {

        /**
         * Fixed option lists; both include DISABLE.
         */
        @JvmStatic
        val ameliaFunctions: List<CallFunction> = listOf(
            ANSWER,
            ANSWER_AND_SWITCH_TO_NEW_CALL,
            REJECT,
            DISABLE
        )

        val ameliaDoubleTapFunctions: List<CallFunction> = listOf(
            VOLUME_UP,
            VOLUME_DOWN,
            DISABLE
        )
    }
}
