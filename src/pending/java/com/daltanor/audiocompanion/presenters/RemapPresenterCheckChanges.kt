/*
 * Works out whether either earbud's touch mapping differs from the defaults and tells the view,
 * reading device state in the background and reporting on the main thread.
 */
package com.daltanor.audiocompanion.presenters

import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.TouchFunction
import com.daltanor.audiocompanion.model.devices.AudioTws
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun RemapPresenter.checkChanges() {
    GlobalScope.launch {
        // Waits 400 ms before reading; with no dispatcher given, this coroutine runs on the
        // default dispatcher, off the main thread.
        delay(400)
        val tws: AudioTws = RazerDeviceManager.getInstance().getTws(true)
        val tws2: AudioTws = RazerDeviceManager.getInstance().getTws(false)
        // Changes exist unless both earbuds still use the default touch mapping
        if (TouchFunction.getDefaultSettings() == tws.touchFunction
            && TouchFunction.getDefaultSettings() == tws2.touchFunction) {
            // The view call is switched to the main dispatcher, and nothing is reported if view()
            // returns null.
            GlobalScope.launch(Dispatchers.Main){
            
                    view()?.hasChanges(false)
                
            }
        } else {
            GlobalScope.launch(Dispatchers.Main){
            view()?.hasChanges(true)
            }
        }

    }
}
