/*
 * Handles a notification packet from the primary device. It records the Synapse takeover state,
 * then turns chroma-mode packets into either a decoded mode or an off signal for the view. View
 * and device updates run on the main dispatcher, and any exception is printed and swallowed.
 */
package com.daltanor.audiocompanion.presenters

import android.util.Log
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChromaPickerPresenter.onCharacteristicNotify(data: ByteArray?) {
    try {
        val device = RazerDeviceManager.getInstance().primary

        // Byte index 3 is read below, so shorter packets are dropped.
        if (data == null || data.size < 4) {
            return
        }

        // Takeover status packet: byte 1 is 2 and byte 0 matches the status request's first byte;
        // byte 3 equal to 1 means takeover.
        if (data[1].toInt() == 2 && data[0] == device.createGetSynapseConnectionStatus()[0]) {
            withContext(Dispatchers.Main) {
                device.synapseTakeOverState = data[3].toInt()

                view()?.onSynapseTakeOverState(data[3].toInt() == 1)
            }
        }

        // check for chroma mode command
        if ((data[0].toInt() != 0x40 || data[1].toInt() != 0x02)) return

        // A nonzero byte 3 carries a mode to decode; zero means chroma is off.
        if (data[3] != 0x00.toByte()) {
            val chromaKitMode =
                device.createChromaKitModeFromBa(view()!!.context, data, 0)
            if (chromaKitMode == null) return

            // we ignore command from self
            if (System.currentTimeMillis() - lastEffectChange < 2500) {
                Log.e("ignore", "from command from self")
                return
            }

            withContext(Dispatchers.Main) {
                view()?.chromaKitDataUpdate(chromaKitMode)
            }
        } else {
            withContext(Dispatchers.Main) {
                view()?.chromaOff()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
