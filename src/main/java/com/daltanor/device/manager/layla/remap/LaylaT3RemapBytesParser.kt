/*
 * Turns raw remap payloads into parsed devices, each pairing device identity with a list of
 * action-to-event assignments. parse handles one payload at a time. parseDevice reads the first
 * four device bytes, and each button payload adds event codes through parseButtonAction, which
 * maps a code with LaylaRemapEvent.fromCode. A payload whose device or button bytes are too short
 * is logged and dropped rather than failing the whole list, while a code that fromCode rejects
 * with an exception drops only that one action.
 */
package com.daltanor.device.manager.layla.remap

import com.daltanor.device.manager.layla.remap.model.ActionEvent
import com.daltanor.device.manager.layla.remap.model.LaylaDevice
import com.daltanor.device.manager.layla.remap.model.LaylaRemapAction
import com.daltanor.device.manager.layla.remap.model.LaylaRemapEvent
import com.daltanor.device.manager.layla.remap.model.LaylaT3RemapParsedDevice

import timber.log.Timber

internal class LaylaT3RemapBytesParser {

    /**
     * Returns null instead of throwing, so listOfNotNull in parse simply leaves out that action.
     */
    private fun parseButtonAction(
        actionKey: LaylaRemapAction,
        eventCode: Int
    ): ActionEvent? {
        return try {
            val event = LaylaRemapEvent.fromCode(eventCode)
            ActionEvent(actionKey.key, event)
        } catch (e: Exception) {
            Timber.d("Error parsing button action for ${actionKey.key} with event code ${eventCode.toString(16)}: ${e.message}")
            null
        }
    }

    private fun parseDevice(response: ByteArray): LaylaDevice? {
        return try {
            // profileId keeps the signed byte while the other three fields go through toUByte. A
            // byte 0xFF therefore becomes -1 for profileId but 255 for productType, modelId and
            // editionId. An array shorter than four bytes throws and yields null.
            LaylaDevice(
                profileId = response[0].toInt(),
                productType = response[1].toUByte().toInt(),
                modelId = response[2].toUByte().toInt(),
                editionId = response[3].toUByte().toInt()
            )
        } catch (e: Exception) {
            Timber.d("Error parsing device from response: ${e.message}")
            null
        }
    }

    /**
     * Output keeps input order and may be shorter than the input, because skipped payloads add
     * nothing.
     */
    fun parse(remapPayloads: List<LaylaT3RemapBytes>): List<LaylaT3RemapParsedDevice> {
        val devices = mutableListOf<LaylaT3RemapParsedDevice>()

        remapPayloads.forEach { remap ->
            val device = parseDevice(remap.device)
            if (device == null) {
                Timber.d("Skipping remap payload due to device parsing failure.")
                return@forEach
            }

            // Event codes sit at even offsets 6, 8, 10 and 12 of each button payload. These
            // indexes are read inside a try, so a short payload is skipped. The last two
            // actions always use fixed codes.
            val parsedActionEvents = try {
                // The fixed codes still go through parseButtonAction, so they too are dropped if
                // fromCode throws for them.
                listOfNotNull(
                parseButtonAction(LaylaRemapAction.TOP_CLICK_1, remap.topRemap[6].toInt()),
                parseButtonAction(LaylaRemapAction.TOP_CLICK_2, remap.topRemap[8].toInt()),
                parseButtonAction(LaylaRemapAction.TOP_CLICK_3, remap.topRemap[10].toInt()),
                parseButtonAction(LaylaRemapAction.TOP_HOLD, remap.topRemap[12].toInt()),
                parseButtonAction(LaylaRemapAction.SOURCE_CLICK_1, remap.sourceRemap[6].toInt()),
                parseButtonAction(LaylaRemapAction.SOURCE_CLICK_2, remap.sourceRemap[8].toInt()),
                parseButtonAction(LaylaRemapAction.SOURCE_CLICK_3, remap.sourceRemap[10].toInt()),
                parseButtonAction(LaylaRemapAction.SOURCE_HOLD, remap.sourceRemap[12].toInt()),
                parseButtonAction(LaylaRemapAction.DIAL, remap.dialRemap[6].toInt()),
                parseButtonAction(LaylaRemapAction.PRESS_ROTATE_DIAL, 0x51),
                parseButtonAction(LaylaRemapAction.PRESS_TOP_SOURCE, 0x52)
                )
            } catch (e: IndexOutOfBoundsException) {
                Timber.d("Skipping remap payload due to short button payload: ${e.message}")
                return@forEach
            }

            // Only reached when the device and all button indexes were readable.
            devices.add(LaylaT3RemapParsedDevice(device, parsedActionEvents))
        }

        return devices
    }

}
