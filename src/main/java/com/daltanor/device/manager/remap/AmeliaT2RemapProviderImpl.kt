/*
 * Configures remapping for the T2 variant and writes a touch event's chosen function into the
 * remap byte array, whose rows each hold sortedList.size entries.
 * getByteArrayFromTouchEventAndRemapFunction copies the input, takes the column from the touch
 * event's ordinal and fills the matching rows, using setValue for call functions. Unless other
 * handlers are passed, each side gets its own new AmeliaT2RemapReadWriteHandlerImpl.
 */
package com.daltanor.device.manager.remap

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.TWSBleProvider
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.model.remap.CallFunction
import com.daltanor.device.model.remap.CommonFunction
import com.daltanor.device.model.remap.RemapFunction
import com.daltanor.device.model.remap.RemapTouchEvent
import timber.log.Timber

/**
 * Manager to handle Amelia T2 user input remapping commands
 */
internal class AmeliaT2RemapProviderImpl(
    primaryBleProvider: TWSBleProvider,
    secondaryBleProvider: BleProvider,
    primaryRemapReadWriteHandler: RemapReadWriteHandler = AmeliaT2RemapReadWriteHandlerImpl(),
    secondaryRemapReadWriteHandler: RemapReadWriteHandler = AmeliaT2RemapReadWriteHandlerImpl(),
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
     * Right and left defaults are identical 25-byte tables here.
     */
    override val rightDefaultByteArray: ByteArray =
        byteArrayOf(0, -2, -2, -2, 1, 2, -2, -2, -2, -2, -2, 4, -2, -2, 1, -2, 4, -2, -2, 2, 0, 3, 4, 7, 2)
    override val leftDefaultByteArray: ByteArray =
        byteArrayOf(0, -2, -2, -2, 1, 2, -2, -2, -2, -2, -2, 4, -2, -2, 1, -2, 4, -2, -2, 2, 0, 3, 4, 7, 2)
    override val sortedList: List<RemapTouchEvent> = RemapTouchEvent.ameliaT2FilteredSortedList

    /**
     * Supported common functions and double-tap choices both use the ameliaT2Functions list.
     */
    override val supportedCommonFunctions: List<CommonFunction> = CommonFunction.ameliaT2Functions

    override val doubleTapFunctions: List<CommonFunction> = CommonFunction.ameliaT2Functions


    /**
     * Returns a changed copy of the table for one touch event and function.
     */
    override fun getByteArrayFromTouchEventAndRemapFunction(
        touchEvent: RemapTouchEvent,
        remapFunction: RemapFunction,
        byteArray: ByteArray,
    ): ByteArray {
        // An empty table is logged and answered with a fresh empty array rather than an error.
        if (byteArray.isEmpty()) {
            Timber.e("[getByteArrayFromTouchEventAndRemapFunction] Empty byte array received")
            return byteArrayOf()
        }
        // copyOf gives an independent array, so the caller's table is never modified here, even if
        // a setValue call throws partway through.
        val returnValue: ByteArray = byteArray.copyOf()

        // Each touch event is a column; rows 0-3 hold call functions and row 4 the common function.
        val column = touchEvent.ordinal

        // The column is the enum's declaration position, not the position in sortedList or
        // touchEvents, so reordering RemapTouchEvent constants moves where values land.
        when (remapFunction) {
            is CommonFunction -> {
                // Row 4 starts at sortedList.size * 4. For example, with a five-entry sortedList
                // and an ordinal of 2, the index is 5 * 4 + 2 = 22.
                val index = (sortedList.size * 4) + column
                // An index past the end is only logged, and the copy comes back unchanged.
                if (index < returnValue.size) {
                    returnValue[index] = remapFunction.value
                } else {
                    Timber.e("[getByteArrayFromTouchEventAndRemapFunction] Invalid index: indexE=$index, arraySize=${returnValue.size}")
                }
            }

            is CallFunction -> {
                when (remapFunction) {
                    // Choosing either ANSWER or END_CALL writes the same pattern. The column then
                    // holds ANSWER in row 0 and END_CALL in row 1, with the last two rows
                    // disabled.
                    CallFunction.ANSWER, CallFunction.END_CALL -> {
                        setValue(0, column, CallFunction.ANSWER.value, returnValue)
                        setValue(1, column, CallFunction.END_CALL.value, returnValue)
                        setValue(2, column, CallFunction.DISABLE.value, returnValue)
                        setValue(3, column, CallFunction.DISABLE.value, returnValue)
                    }

                    CallFunction.ANSWER_AND_SWITCH_TO_NEW_CALL -> {
                        setValue(0, column, CallFunction.DISABLE.value, returnValue)
                        setValue(1, column, CallFunction.DISABLE.value, returnValue)
                        setValue(2, column, CallFunction.ANSWER_AND_SWITCH_TO_NEW_CALL.value, returnValue)
                        setValue(3, column, CallFunction.SWITCH_CALL.value, returnValue)
                    }

                    CallFunction.REJECT -> {
                        setValue(0, column, CallFunction.REJECT.value, returnValue)
                        setValue(1, column, CallFunction.DISABLE.value, returnValue)
                        setValue(2, column, CallFunction.REJECT.value, returnValue)
                        setValue(3, column, CallFunction.DISABLE.value, returnValue)
                    }

                    CallFunction.DISABLE -> {
                        setValue(0, column, CallFunction.DISABLE.value, returnValue)
                        setValue(1, column, CallFunction.DISABLE.value, returnValue)
                        setValue(2, column, CallFunction.DISABLE.value, returnValue)
                        setValue(3, column, CallFunction.DISABLE.value, returnValue)
                    }

                    CallFunction.VOLUME_UP, CallFunction.VOLUME_DOWN -> {
                        setValue(0, column, remapFunction.value, returnValue)
                        setValue(1, column, remapFunction.value, returnValue)
                        setValue(2, column, remapFunction.value, returnValue)
                        setValue(3, column, remapFunction.value, returnValue)
                    }

                    else -> {
                        // Any other call function, such as SWITCH_CALL or NOT_AVAILABLE, changes
                        // nothing, and the copy is returned as received.
                        Timber.d("Else block => $remapFunction")
                    }
                }
            }

            else -> {
                // Other RemapFunction subtypes are rejected rather than ignored.
                throw IllegalArgumentException("Invalid RemapFunction type")
            }
        }

        return returnValue
    }

    override val callFunctions: Array<CallFunction> get() {
        return arrayOf(
            CallFunction.ANSWER,
            CallFunction.END_CALL,
            CallFunction.ANSWER_AND_SWITCH_TO_NEW_CALL,
            CallFunction.SWITCH_CALL,
            CallFunction.REJECT,
            CallFunction.DISABLE,
        )
    }

    override val commonFunctions: Array<CommonFunction> get() {
        return arrayOf(
            CommonFunction.MUSIC_PLAY_PAUSE,
            CommonFunction.MUSIC_NEXT_TRACK,
            CommonFunction.MUSIC_PREVIOUS_TRACK,
            CommonFunction.MUSIC_STOP,
            CommonFunction.ENABLE_DISABLE_VOICE_ASSISTANT,
            CommonFunction.ENABLE_DISABLE_GAMING_MODE,
            CommonFunction.DISABLE,
        )
    }

    override val touchEvents: List<RemapTouchEvent> get() {
        return listOf(
            RemapTouchEvent.SINGLE_PRESS,
            RemapTouchEvent.DOUBLE_TAP,
            RemapTouchEvent.TRIPLE_TAP,
            RemapTouchEvent.TRIPLE_TAP_AND_HOLD,
            RemapTouchEvent.HOLD_2_SEC,
        )
    }

    /**
     * Writes one value at row * sortedList.size + column. Row and column must fall inside the
     * array, since an index past its end throws ArrayIndexOutOfBoundsException.
     */
    override fun setValue(row: Int, column: Int, value: Byte, byteArray: ByteArray) {
        val sortedList = sortedList
        val rowSize: Int = sortedList.size
        // For example, with a five-entry sortedList, row 2 and column 3 give index 2 * 5 + 3 = 13.
        val index: Int = (row * rowSize) + column
        byteArray[index] = value
    }
}
