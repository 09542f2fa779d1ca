/*
 * Checks, on each onInit, whether the connected primary device is exactly a HammerheadT2Base
 * running firmware below a fixed version. If so, it asks the view on the main thread to show a
 * forced update.
 */
package com.daltanor.audiocompanion.presenters

import android.content.Intent
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.devices.HammerheadT2Base
import com.daltanor.audiocompanion.ui.dashboard.ForceFwUpdateVew
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ForceFwUpdatePresenter(vew: ForceFwUpdateVew) : AudioBasePresenter<ForceFwUpdateVew?>(vew) {
    private fun checkVersion() {
        scope.launch {
            // The last condition compares runtime class names exactly, so only an instance of
            // HammerheadT2Base itself passes, not a subclass.
            if (RazerDeviceManager.getInstance().audioDevices.isNotEmpty()
                && RazerDeviceManager.getInstance().isConnected
                && RazerDeviceManager.getInstance().primary != null
                && HammerheadT2Base::class.java.name.contentEquals(RazerDeviceManager.getInstance().primary.javaClass.name)
            ) {
                if (RazerDeviceManager.getInstance().primary.firmwareVersionPadded.compareTo("01.10.15.0") < 0) {
                    withContext(Dispatchers.Main) {
                        view()?.showForceUpdate(true)
                    }
                }
            }
        }
    }

    override fun onInit(intent: Intent?) {
        super.onInit(intent)
        checkVersion()
    }

    override fun optionalOnCreate(intent: Intent?) {
        super.optionalOnCreate(intent)
    }
}
