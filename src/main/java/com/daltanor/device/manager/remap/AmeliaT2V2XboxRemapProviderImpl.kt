/*
 * Supplies model-specific remap data to AmeliaRemapProviderImpl. That data is the offered touch
 * events, the function and call-function menus, separate supported and double-tap function lists,
 * and default right and left payloads. All six constructor arguments pass unchanged to the
 * superclass, and this class only overrides values. It differs from the T3 provider in its
 * function lists and a few default bytes.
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
 * Both read/write handlers default to separate RemapReadWriteHandlerImpl instances, one for the
 * primary TWS provider and one for the secondary provider.
 */
class AmeliaT2V2XboxRemapProviderImpl(
    primaryBleProvider: TWSBleProvider,
    secondaryBleProvider: BleProvider,
    primaryRemapReadWriteHandler: RemapReadWriteHandler = RemapReadWriteHandlerImpl(),
    secondaryRemapReadWriteHandler: RemapReadWriteHandler = RemapReadWriteHandlerImpl(),
    coroutineScopes: CoroutineScopes,
    textUtils: TextUtils
) : AmeliaRemapProviderImpl(
    primaryBleProvider = primaryBleProvider,
    secondaryBleProvider = secondaryBleProvider,
    primaryRemapReadWriteHandler = primaryRemapReadWriteHandler,
    secondaryRemapReadWriteHandler = secondaryRemapReadWriteHandler,
    coroutineScopes = coroutineScopes,
    textUtils = textUtils
) {

    /**
     * Stores RemapTouchEvent.ameliaT1V2FilteredSortedList as is, read once when the instance is
     * built.
     */
    override val sortedList: List<RemapTouchEvent> = RemapTouchEvent.ameliaT1V2FilteredSortedList

    /**
     * Seven events. As a get() property it returns a new list on each read, unlike the initialised
     * vals in this class.
     */
    override val touchEvents: List<RemapTouchEvent>
        get() = listOf(
            RemapTouchEvent.SINGLE_PRESS,
            RemapTouchEvent.DOUBLE_TAP,
            RemapTouchEvent.TRIPLE_TAP,
            RemapTouchEvent.TRIPLE_TAP_AND_HOLD,
            RemapTouchEvent.HOLD_2_SEC,
            RemapTouchEvent.LONG_PRESS_4_SEC,
            RemapTouchEvent.DOUBLE_TAP_AND_HOLD
        )

    /**
     * Fifteen entries, one more than the T3 provider because of LOW_POWER_MODE. Each read builds a
     * new array, so a caller changing it does not affect the next read.
     */
    override val commonFunctions: Array<CommonFunction>
        get() = arrayOf(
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
            CommonFunction.LOW_POWER_MODE,
            CommonFunction.DISABLE,
            CommonFunction.NOT_AVAILABLE
        )

    /**
     * Supported and double-tap lists come from two distinct Xbox-specific lists here, whereas the
     * T3 provider uses ameliaFunctions for both.
     */
    override val supportedCommonFunctions: List<CommonFunction> = CommonFunction.ameliaT2V2XboxFunctions

    override val doubleTapFunctions: List<CommonFunction> = CommonFunction.ameliaT2V2XboxDoubleTapFunctions

    /**
     * The same nine call functions, in the same order, as the T3 provider.
     */
    override val callFunctions: Array<CallFunction>
        get() = arrayOf(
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

    /**
     * 42 bytes held as one array instance, so writing into it changes the default seen by every
     * later read. It differs from the left table only at indices 6, 13, 20 and 27 (0x05 here, 0x06
     * there) and at index 34 (0x09 here, 0x0A there).
     */
    override val rightDefaultByteArray: ByteArray = byteArrayOf(
            0x00.toByte(), 0xFE.toByte(), 0xFE.toByte(), 0xFE.toByte(),
            0x01.toByte(), 0xFE.toByte(), 0x05.toByte(), 0x02.toByte(),
            0xFE.toByte(), 0xFE.toByte(), 0xFE.toByte(), 0xFE.toByte(),
            0xFE.toByte(),
            0x05.toByte(), 0xFE.toByte(), 0x03.toByte(),
            0xFE.toByte(), 0xFE.toByte(), 0x01.toByte(),
            0xFE.toByte(), 0x05.toByte(), 0x02.toByte(),
            0x04.toByte(), 0xFE.toByte(), 0xFE.toByte(),
            0x02.toByte(), 0xFE.toByte(), 0x05.toByte(),
            0x00.toByte(), 0x03.toByte(), 0x0B.toByte(),
            0x0C.toByte(), 0x05.toByte(), 0x08.toByte(),
            0x09.toByte(), 0x00.toByte(), 0xFE.toByte(),
            0x0B.toByte(), 0x0C.toByte(), 0x05.toByte(),
            0x08.toByte(), 0xFE.toByte()
        )

    /**
     * Same 42-byte layout as the right table. Compared with the T3 left table, only indices 30 to
     * 32 and 37 to 39 differ.
     */
    override val leftDefaultByteArray: ByteArray = byteArrayOf(
            0x00.toByte(), 0xFE.toByte(), 0xFE.toByte(), 0xFE.toByte(),
            0x01.toByte(), 0xFE.toByte(), 0x06.toByte(), 0x02.toByte(),
            0xFE.toByte(), 0xFE.toByte(), 0xFE.toByte(), 0xFE.toByte(),
            0xFE.toByte(),
            0x06.toByte(), 0xFE.toByte(), 0x03.toByte(),
            0xFE.toByte(), 0xFE.toByte(), 0x01.toByte(),
            0xFE.toByte(), 0x06.toByte(), 0x02.toByte(),
            0x04.toByte(), 0xFE.toByte(), 0xFE.toByte(),
            0x02.toByte(), 0xFE.toByte(), 0x06.toByte(),
            0x00.toByte(), 0x03.toByte(), 0x0B.toByte(),
            0x0C.toByte(), 0x05.toByte(), 0x08.toByte(),
            0x0A.toByte(), 0x00.toByte(), 0xFE.toByte(),
            0x0B.toByte(), 0x0C.toByte(), 0x05.toByte(),
            0x08.toByte(), 0xFE.toByte()
        )

}
