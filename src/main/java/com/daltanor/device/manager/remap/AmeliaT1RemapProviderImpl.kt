/*
 * Configures remapping for the T1 variant by overriding values that AmeliaRemapProviderImpl
 * declares. Both BLE providers, both read/write handlers, the coroutine scopes and the text
 * utilities go straight to that base. It supplies a default byte array for each side, the
 * touch-event ordering, and the call functions, common functions and touch events this variant
 * offers. It adds no methods of its own.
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
 * When no handler is passed, each side gets its own new RemapReadWriteHandlerImpl, so by default
 * the two sides never share a handler instance.
 */
internal class AmeliaT1RemapProviderImpl(
    primaryBleProvider: TWSBleProvider,
    secondaryBleProvider: BleProvider,
    primaryRemapReadWriteHandler: RemapReadWriteHandler = RemapReadWriteHandlerImpl(),
    secondaryRemapReadWriteHandler: RemapReadWriteHandler = RemapReadWriteHandlerImpl(),
    coroutineScopes: CoroutineScopes,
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
     * Factory default table for the right side; it differs from the left table in only a few
     * entries.
     */
    override val rightDefaultByteArray: ByteArray =
        byteArrayOf(0, -2, -2, -2, 1, -2, 5, 2, -2, -2, -2, -2, -2, 5, -2, 3, -2, -2, 1, -2, 5, -2, 4, -2, -2, 2, -2, 5,
            0, 3, 4, 7, 5, 8, 9, 0, -2, -2, 7, 5, 8, -2)

    override val leftDefaultByteArray: ByteArray =
        byteArrayOf(0, -2, -2, -2, 1, -2, 6, 2, -2, -2, -2, -2, -2, 6, -2, 3, -2, -2, 1, -2, 6, -2, 4, -2, -2, 2, -2, 6,
            0, 3, 4, 7, 5, 8, 10, 0, -2, -2, 7, 5, 8, -2)

    override val sortedList: List<RemapTouchEvent> = RemapTouchEvent.ameliaT1FilteredSortedList

    /**
     * supportedCommonFunctions and doubleTapFunctions refer to the same ameliaFunctions list, so
     * double tap offers exactly the supported set.
     */
    override val supportedCommonFunctions: List<CommonFunction> = CommonFunction.ameliaFunctions

    override val doubleTapFunctions: List<CommonFunction> = CommonFunction.ameliaFunctions

    /**
     * This is a getter, so each read builds a new array, and a caller that modifies the result
     * does not affect later reads.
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
            CommonFunction.DISABLE,
            CommonFunction.NOT_AVAILABLE
        )
    }

    /**
     * Seven touch events are offered, and each read returns a freshly built list.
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
