/*
 * Works out the FAQ link and the master-guide link for an audio device and hands them to HelpView.
 * update runs on the presenter scope. It takes the view's device, or else the first device known
 * to RazerDeviceManager. Without a device, active earbuds or a connection, it sends only the
 * default AudioDevice FAQ link. Otherwise it fills locale markers into both links before
 * delivering each one on the main thread.
 */
package com.daltanor.audiocompanion.presenters

import android.content.Intent
import android.text.TextUtils
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.ui.settings.HelpView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

class HelpPresenter(view: HelpView) : AudioBasePresenter<HelpView>(view) {

    /**
     * Set by optionalOnCreate, so a later onInit does not run a second update.
     */
    var hasBeenUpdated = false

    override fun onInit(intent: Intent?) {
        super.onInit(intent)
        if (!hasBeenUpdated) {
            update()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun optionalOnCreate(intent: Intent?) {
        super.optionalOnCreate(intent)
        hasBeenUpdated = true
        update()
    }

    fun update() {
        scope.launch {
            var device = view()?.device
            if (device == null) {
                try {
                    val razerDevices = RazerDeviceManager.getInstance().audioDevices
                    // An empty device list makes first() throw; the catch leaves device null,
                    // which leads to the fallback below.
                    device = razerDevices.first()
                } catch (ignore: Exception) {}
            }

            if (device == null ||
                !RazerDeviceManager.getInstance().hasActiveEarbuds() ||
                !RazerDeviceManager.getInstance().isConnected
            ) {
                // The default FAQ link is sent without the locale suffix, and no master guide is
                // sent.
                withContext(Dispatchers.Main) { view()?.onFaqReady(AudioDevice().faqUrl) }
                return@launch
            }
            if (!TextUtils.isEmpty(device.faqUrl)) {
                var finalFaq = device.faqUrl
                // The locale is appended to the end of the link, so a link ending in "locale="
                // becomes "...locale=de_DE" on a German-Germany device.
                if (finalFaq.contains("locale=")) {
                    // language and country joined as xx_YY
                    val locale = Locale.getDefault().language + "_" + Locale.getDefault().country
                    finalFaq += locale
                }
                withContext(Dispatchers.Main) { view()?.onFaqReady(finalFaq) }
            }

            // A link is sent only if the device has either a guide string resource or a plain
            // guide string.
            if (!TextUtils.isEmpty(device.masterGuide) || device.masterGuideResource != 0) {
                var finalMaster = ""
                if (device.masterGuideResource != 0) {
                    finalMaster = view()?.context!!.getString(device.masterGuideResource)
                }
                if (TextUtils.isEmpty(finalMaster)) {
                    // The plain masterGuide is used when there is no resource or when the resource
                    // string is empty.
                    finalMaster = device.masterGuide
                }

                if (finalMaster.contains("-LOCALE")) {
                    // language and country joined as xx_YY
                    val locale = Locale.getDefault().language + "_" + Locale.getDefault().country
                    if (Locale.getDefault().language == "en") {
                        // Every "LOCALE" in the link is replaced. English devices get plain "en"
                        // whatever the country, while others get, for example, "fr_FR".
                        finalMaster = finalMaster.replace("LOCALE", "en")
                    } else {
                        finalMaster = finalMaster.replace("LOCALE", locale)
                    }
                }
                withContext(Dispatchers.Main) { view()?.onMasterGuideReady(finalMaster) }
            }
        }
    }
}
