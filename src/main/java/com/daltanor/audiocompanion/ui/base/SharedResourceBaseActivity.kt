/*
 * Runs a check for unsaved shared devices on every resume through
 * AudioSharedDeviceUtil.checkForSharedResource. When sychronizedCheckForUnsavedSharedDevice
 * returns true, the check runs inline; if the device manager then has no active audio devices, the
 * app restarts at SplashActivity in a fresh task. Otherwise the check is posted to lifecycleScope
 * on the main dispatcher, so it runs after onResume returns and is cancelled if the lifecycle is
 * destroyed first.
 */
package com.daltanor.audiocompanion.ui.base

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.ui.splash.SplashActivity
import com.daltanor.audiocompanion.utils.AudioSharedDeviceUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Suppress("LeakingThis")
abstract class SharedResourceBaseActivity : SkinnableBaseActivity() {

    // Subclasses return true to run the unsaved shared device check synchronously on resume
    open fun sychronizedCheckForUnsavedSharedDevice(): Boolean {
        return false
    }

    fun checkAndSaveUnsavedSharedResource() {

        AudioSharedDeviceUtil.checkForSharedResource(this, true)
    }

    override fun onResume() {
        super.onResume()
        if (sychronizedCheckForUnsavedSharedDevice()) {
            checkAndSaveUnsavedSharedResource()
            val activeAudioDevices = RazerDeviceManager.getInstance().activeAudioDevices
            if (activeAudioDevices.isEmpty() && javaClass.name != "javaClass") {
                val splashIntent = Intent(this, SplashActivity::class.java)
                // Return here so nothing else runs for an activity that is finishing.
                RazerDeviceManager.getInstance().prepareForAddingNewDevice()
                splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                startActivity(splashIntent)
                finish()
                return
            }
        } else {
            lifecycleScope.launch(Dispatchers.Main) {
                checkAndSaveUnsavedSharedResource()
            }
        }
    }
}
