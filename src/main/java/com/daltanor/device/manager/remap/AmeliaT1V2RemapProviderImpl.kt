/*
 * Configures remapping for the T1 V2 variant by overriding the default tables, touch-event
 * ordering and function lists that AmeliaRemapProviderImpl declares. Every constructor argument
 * goes to that base unchanged, and each side gets its own new RemapReadWriteHandlerImpl when none
 * is passed. The call-function, common-function and touch-event lists are getters, so each read
 * returns a fresh collection.
 */
package com.daltanor.device.manager.remap

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.TWSBleProvider
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.model.remap.CallFunction
import com.daltanor.device.model.remap.CommonFunction
import com.daltanor.device.model.remap.RemapTouchEvent

/**
 * Manager to handle Amelia T1 V2 user input remapping commands
 */
internal class AmeliaT1V2RemapProviderImpl(
    primaryBleProvider: TWSBleProvider,
    secondaryBleProvider: BleProvider,
    primaryRemapReadWriteHandler: RemapReadWriteHandler = RemapReadWriteHandlerImpl(),
    secondaryRemapReadWriteHandler: RemapReadWriteHandler = RemapReadWriteHandlerImpl(),
    coroutineScopes:CoroutineScopes,
    textUtils: TextUtils,
) : AmeliaRemapProviderImpl(
    primaryBleProvider,
    secondaryBleProvider,
    primaryRemapReadWriteHandler,
    secondaryRemapReadWriteHandler,
    coroutineScopes,
    textUtils,
) {
    /**
     * Right-side factory default table; it matches the left table except for a few entries.
     */
    override val rightDefaultByteArray: ByteArray =
        byteArrayOf(0, -2, -2, -2, 1, -2, 5, 2, -2, -2, -2, -2, -2, 5, -2, 3, -2, -2, 1, -2, 5, 2, 4, -2, -2, 2, -2, 5,
            0, 3, 11, 7, 5, 8, 9, 0, -2, 11, 7, 5, 8, -2)

    override val leftDefaultByteArray: ByteArray =
        byteArrayOf(0, -2, -2, -2, 1, -2, 6, 2, -2, -2, -2, -2, -2, 6, -2, 3, -2, -2, 1, -2, 6, 2, 4, -2, -2, 2, -2, 6,
            0, 3, 11, 7, 5, 8, 10, 0, -2, 11, 7, 5, 8, -2)

    /**
     * Supported common functions and double-tap choices are the same ameliaFunctions list.
     */
    override val supportedCommonFunctions: List<CommonFunction> = CommonFunction.ameliaFunctions

    override val doubleTapFunctions: List<CommonFunction> = CommonFunction.ameliaFunctions

    override val sortedList: List<RemapTouchEvent> = RemapTouchEvent.ameliaT1V2FilteredSortedList

    /**
     * Nine call functions are offered in this fixed order, ending with DISABLE and NOT_AVAILABLE.
     */
    override val callFunctions: Array<CallFunction> get() {
        return arrayOf(
            CallFunction.ANSWER,
            CallFunction.REJECT,
            CallFunction.END_CALL,
            CallFunction.ANSWER_AND_SWITCH_TO_NEW_CALL,
            CallFunction.SWITCH_CALL,
            CallFunction.VOLUME_UP,
            CallFunction.VOLUME_DOWN,
            CallFunction.DISABLE,
            CallFunction.NOT_AVAILABLE
        )
    }

    /**
     * SMART_SWITCH sits between VOLUME_DOWN and DISABLE. Because each read rebuilds the array from
     * this literal, every reader gets exactly this order.
     */
    override val commonFunctions: Array<CommonFunction> get() {
        return arrayOf(
            CommonFunction.MUSIC_PLAY_PAUSE,
            CommonFunction.MUSIC_STOP,
            CommonFunction.ENABLE_DISABLE_VOICE_ASSISTANT,
            CommonFunction.MUSIC_NEXT_TRACK,
            CommonFunction.MUSIC_PREVIOUS_TRACK,
            CommonFunction.ANC_ON_OFF_TRANSPARENCY,
            CommonFunction.NULL,
            CommonFunction.ENABLE_DISABLE_GAMING_MODE,
            CommonFunction.PAIRING,
            CommonFunction.VOLUME_UP,
            CommonFunction.VOLUME_DOWN,
            CommonFunction.SMART_SWITCH,
            CommonFunction.DISABLE,
            CommonFunction.NOT_AVAILABLE
        )
    }

    /**
     * Seven touch events are offered, and each read returns a new list.
     */
    override val touchEvents: List<RemapTouchEvent> get() {
        return listOf(
            RemapTouchEvent.SINGLE_PRESS,
            RemapTouchEvent.DOUBLE_TAP,
            RemapTouchEvent.TRIPLE_TAP,
            RemapTouchEvent.TRIPLE_TAP_AND_HOLD,
            RemapTouchEvent.HOLD_2_SEC,
            RemapTouchEvent.LONG_PRESS_4_SEC,
            RemapTouchEvent.DOUBLE_TAP_AND_HOLD
        )
    }
}
