/*
 * Tells the partner-check view which partner-branded device is connected by choosing one view
 * callback from the runtime type of the first audio device. The device checks run inside the
 * presenter's coroutine scope, and only the view call is moved to the main thread.
 */
package com.daltanor.audiocompanion.presenters

import android.content.Intent
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.devices.HammerheadT2Bape
import com.daltanor.audiocompanion.model.devices.HammerheadT2Pokemon
import com.daltanor.audiocompanion.model.devices.HammerheadT2V2Meta
import com.daltanor.audiocompanion.model.devices.HelloKitty
import com.daltanor.audiocompanion.model.devices.HelloKitty2
import com.daltanor.audiocompanion.model.devices.KittyV2BTGlobal
import com.daltanor.audiocompanion.model.devices.MabelT3Roblox
import com.daltanor.audiocompanion.model.devices.NoaT3Pokemon
import com.daltanor.audiocompanion.model.devices.NoaT3SanrioKuromi
import com.daltanor.audiocompanion.model.devices.OpusBape
import com.daltanor.audiocompanion.model.devices.SimoneT1HPPs
import com.daltanor.audiocompanion.model.devices.SimoneT2HPPs
import com.daltanor.audiocompanion.ui.settings.PartnerCheckView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PartnerCheckPresenter(view: PartnerCheckView) : AudioBasePresenter<PartnerCheckView>(view) {


    override fun onInit(intent: Intent?) {
        super.onInit(intent)

        scope.launch {
            // Nothing is reported when there are no audio devices or the manager reports no
            // connection; in that case the view gets no callback at all.
            if (RazerDeviceManager.getInstance().getAudioDevices().isEmpty()) return@launch
            if (!RazerDeviceManager.getInstance().isConnected()) return@launch
            // Only the first audio device is examined, even when several are listed.
            val device = RazerDeviceManager.getInstance().getAudioDevices().first()

            // The view is called on the main dispatcher, whatever dispatcher the launch used.
            withContext(Dispatchers.Main) {
                // The branches are tested in order and the first matching type wins; a device that
                // matches none of the listed types produces no callback.
                if (device is OpusBape || device is HammerheadT2Bape) {
                    view()?.onBapePartner()

                } else if (device is HammerheadT2Pokemon) {
                    view()?.onNintendoPartner()

                } else if (device is HelloKitty || device is HelloKitty2) {
                    view()?.onSarioPartener()

                } else if (device is SimoneT1HPPs || device is SimoneT2HPPs) {
                    view()?.onSonyPartner()

                }  else if (device is MabelT3Roblox) {
                    view()?.onRobloxPartner()

                }   else if (device is NoaT3Pokemon) {
                    view()?.onPokemonNoaT3()

                } else if (device is HammerheadT2V2Meta) {
                    view()?.onHHTWT2v2Meta()
                } else if (device is KittyV2BTGlobal) {
                    view()?.onKittyV2Global()
                } else if (device is NoaT3SanrioKuromi) {
                    view()?.onNoaT3SanrioKuromi()
                }

            }
        }
    }
}
