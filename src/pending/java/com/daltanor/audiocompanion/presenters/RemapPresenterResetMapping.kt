/*
 * Resets the device mapping through the RazerDeviceManager singleton, pauses, then reads call and
 * common functions back for both sides. Each non-empty list is pushed to the presenter or view.
 * Device calls run on the caller's dispatcher, and only the UI updates switch to Dispatchers.Main.
 */
package com.daltanor.audiocompanion.presenters

import com.daltanor.audiocompanion.manager.RazerDeviceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun RemapPresenter.resetMapping() {
    RazerDeviceManager.getInstance().resetMapping()
    //refresh
    delay(500)
    val singletapRight =
        RazerDeviceManager.getInstance().getCallFunctions(true)
    val singletapLeft =
        RazerDeviceManager.getInstance().getCallFunctions(false)
    // An empty list skips the UI update, so the view keeps the mapping it last showed.
    if (singletapRight.isNotEmpty()) {
        withContext(Dispatchers.Main) {
            resetCallFunctionsRight(singletapRight)

        }
    }
    if (singletapLeft.isNotEmpty()) {
        withContext(Dispatchers.Main) {
            resetCallFunctionsLeft(singletapLeft)

        }
    }

    val streamFunctionsLeft =
        RazerDeviceManager.getInstance().getCommonFunctions(true)
    val streamFunctionsRight =
        RazerDeviceManager.getInstance().getCommonFunctions(false)
    if (streamFunctionsLeft.isNotEmpty()) {
        withContext(Dispatchers.Main) {
            resetStreamFunctionsLeft(streamFunctionsLeft)

        }
    }
    if (streamFunctionsRight.isNotEmpty()) {
        withContext(Dispatchers.Main) {
            // Reads indexes 0 through 5 directly, so a non-empty list with fewer than six entries
            // throws here.
            view()?.onCommonButtonMapping(
                streamFunctionsRight[0],
                streamFunctionsRight[1],
                streamFunctionsRight[2],
                streamFunctionsRight[3],
                streamFunctionsRight[4],
                streamFunctionsRight[5],  false
            )
        }
    }

}
