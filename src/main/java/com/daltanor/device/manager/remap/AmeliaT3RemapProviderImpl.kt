/*
 * Gives AmeliaRemapProviderImpl the remap data for this model: touch events, function and
 * call-function menus, supported and double-tap function lists, and 42-byte default payloads for
 * each side. Every constructor argument passes to the superclass unchanged and only values are
 * overridden, so this class varies from the T2 V2 Xbox provider purely in data.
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
 * The primary and secondary handlers each default to a fresh RemapReadWriteHandlerImpl, paired
 * with the primary TWS provider and the secondary provider.
 */
class AmeliaT3RemapProviderImpl(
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
     * Uses ameliaT3FilteredSortedList, stored once at construction, where the T2 V2 Xbox provider
     * uses a different RemapTouchEvent list.
     */
    override val sortedList: List<RemapTouchEvent> = RemapTouchEvent.ameliaT3FilteredSortedList

    /**
     * Recreated on every read because it is a getter. The seven events and their order match the
     * T2 V2 Xbox provider.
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
     * Both supportedCommonFunctions and doubleTapFunctions hold the same ameliaFunctions list
     * object, unlike the T2 V2 Xbox provider, which uses two different lists.
     */
    override val supportedCommonFunctions: List<CommonFunction> = CommonFunction.ameliaFunctions

    override val doubleTapFunctions: List<CommonFunction> = CommonFunction.ameliaFunctions

    /**
     * Fourteen entries: the T2 V2 Xbox set without LOW_POWER_MODE. A new array is built on each
     * read.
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
            CommonFunction.DISABLE,
            CommonFunction.NOT_AVAILABLE
        )

    /**
     * Nine entries, identical in content and order to the T2 V2 Xbox call functions.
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
     * A single stored 42-byte array, so changes written into it persist for every later read. The
     * left and right tables differ only at indices 6, 13, 20 and 27 (0x05 right, 0x06 left) and at
     * index 34 (0x09 right, 0x0A left).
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
            0x00.toByte(), 0x03.toByte(), 0x04.toByte(),
            0x07.toByte(), 0xFE.toByte(), 0x08.toByte(),
            0x09.toByte(), 0x00.toByte(), 0xFE.toByte(),
            0xFE.toByte(), 0x07.toByte(), 0xFE.toByte(),
            0x08.toByte(), 0xFE.toByte()
        )

    /**
     * Same 42-byte layout as the right table. Compared with the T2 V2 Xbox left table, only
     * indices 30 to 32 and 37 to 39 differ.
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
            0x00.toByte(), 0x03.toByte(), 0x04.toByte(),
            0x07.toByte(), 0xFE.toByte(), 0x08.toByte(),
            0x0A.toByte(), 0x00.toByte(), 0xFE.toByte(),
            0xFE.toByte(), 0x07.toByte(), 0xFE.toByte(),
            0x08.toByte(), 0xFE.toByte()
        )

}
