/*
 * Decodes a remap payload laid out as a row-major grid that has one column per touch event and a
 * row width of touchEvents.size. Rows 0–3 hold call-function candidates and rows 4–5 hold
 * common-function candidates. getParsedList walks the columns in touchEvents order and takes the
 * first value in each row set that is not -2. It then maps that value to the matching enum entry,
 * giving one RemapItem per touch event.
 */
package com.daltanor.device.mapper

import com.daltanor.device.model.remap.CallFunction
import com.daltanor.device.model.remap.CommonFunction
import com.daltanor.device.model.remap.RemapFunction
import com.daltanor.device.model.remap.RemapItem
import com.daltanor.device.model.remap.RemapTouchEvent

class RemapMapper(
    private val touchEvents: List<RemapTouchEvent>,
    private val callFunctions: Array<CallFunction>,
    private val commonFunctions: Array<CommonFunction>
) {

    private fun getCallFunctionAtColumn(column: Int, byteArray: ByteArray): CallFunction? {
        // Row order is priority: row 0 wins over rows 1–3 whenever it holds anything other than
        // -2.
        val values = listOf(0, 1, 2, 3).map { row -> byteArray.getValue(row, column) }
        return getFunctionFromValues(values, callFunctions)
    }

    private fun getCommonFunctionAtColumn(column: Int, byteArray: ByteArray): CommonFunction? {
        val values = listOf(4, 5).map { row -> byteArray.getValue(row, column) }
        return getFunctionFromValues(values, commonFunctions)
    }

    // -2 marks a disabled / missing value
    private fun <T> getFunctionFromValues(values: List<Byte>, functionValues: Array<T>): T? where T : Enum<T>, T : RemapFunction {
        // For example, values [-2, 5, 7, -2] give 5. If every value is -2, the lookup searches for
        // an entry whose value is -2 and returns null if there is none.
        val finalValue = values.find { it != (-2).toByte() } ?: (-2).toByte()
        return functionValues.find { it.value == finalValue }
    }

    private fun ByteArray.getValue(row: Int, column: Int): Byte {
        // With 4 touch events, row 5 in column 2 is index 22. An index past the end of a short
        // payload reads as -2 instead of throwing.
        val index = row * touchEvents.size + column
        return if (index in indices) {
            this[index]
        } else {
            (-2).toByte()
        }
    }

    fun getParsedList(remapPayload: ByteArray): List<RemapItem> {
        val result = mutableListOf<RemapItem>()

        // i is both the position in touchEvents and the grid column, so the output order matches
        // touchEvents.
        for (i in touchEvents.indices) {
            val remapTouchEvent = touchEvents[i]
            val callFunction = getCallFunctionAtColumn(i, remapPayload)

            val commonFunction = getCommonFunctionAtColumn(i, remapPayload)

            val remapItem = RemapItem(
                remapTouchEvent = remapTouchEvent,
                callFunction = callFunction,
                commonFunction = commonFunction
            )
            result.add(remapItem)
        }

        return result
    }
}
