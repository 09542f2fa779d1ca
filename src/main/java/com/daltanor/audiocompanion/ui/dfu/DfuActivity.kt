/*
 * Runs the firmware update screen. One DfuFragment shows progress, while FirmwareUpdatePresenter
 * and BatteryPresenter drive the update through the view callbacks implemented here. Battery
 * reports gate the start: a report with any level under FIRMWARE_MIN_BATTERY_LEVEL tells the
 * fragment the battery is low, and any other report starts the update. The started and
 * updateSucceeded flags are shared across callbacks so the presenter is started once per attempt
 * and never again after success. The intent's languageChange flag changes which callbacks forward
 * release notes, and it makes success skip firmwareUpdateSuccess.
 */
package com.daltanor.audiocompanion.ui.dfu

import android.content.Context
import android.os.Bundle
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.model.devices.HammerheadT2GlassesSP
import com.daltanor.audiocompanion.presenters.BatteryPresenter
import com.daltanor.audiocompanion.presenters.FirmwareUpdatePresenter
import com.daltanor.audiocompanion.ui.base.BaseConnectivityActivity
import com.daltanor.audiocompanion.ui.dashboard.BatteryView
import com.daltanor.audiocompanion.ui.dashboard.FirmwareUpdateView
import com.daltanor.commonbluetooth.base.BasePresenter
import com.daltanor.commonbluetooth.base.BaseView

class DfuActivity : BaseConnectivityActivity(), FirmwareUpdateView,
        DfuFragment.DfuFragmentInteraction, BatteryView {

    private var dfuFragment: DfuFragment? = null
    private lateinit var firmwareUpdatePresenter: FirmwareUpdatePresenter
    private lateinit var batteryPresenter: BatteryPresenter

    // whether the firmware update has been started
    private var started: Boolean = false

    private var languageChangeOnly: Boolean = false

    // whether the firmware update has completed successfully
    private var updateSucceeded: Boolean = false

    override fun getPresenters(): MutableList<BasePresenter<out BaseView>> = mutableListOf(firmwareUpdatePresenter, batteryPresenter)

    override fun onCreate(savedInstanceState: Bundle?) {
        dfuFragment = when (savedInstanceState != null && dfuFragment != null) {
            true -> dfuFragment
            else -> DfuFragment.newInstance()
        }
        // A missing extra means a full firmware update rather than a language-only change.
        languageChangeOnly = intent.getBooleanExtra("languageChange", false)

        // Both presenters are assigned before super.onCreate because getPresenters reads these
        // lateinit fields and would throw if called earlier.
        firmwareUpdatePresenter = FirmwareUpdatePresenter(this, languageChangeOnly)
        batteryPresenter = BatteryPresenter(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dfu)

        // After recreation the fragment manager has already put the fragment back into the
        // container, so that instance replaces the freshly created one instead of a second
        // fragment being added.
        val restored = if (savedInstanceState != null) supportFragmentManager.findFragmentById(R.id.container) as? DfuFragment else null
        if (restored != null) {
            dfuFragment = restored
        } else {
            supportFragmentManager.beginTransaction().apply {
                setCustomAnimations(R.anim.fade_in, R.anim.fade_out, 0, 0)
                add(R.id.container, dfuFragment!!)
            }.commit()
        }
    }


    override fun deviceName(): String {
        val device = RazerDeviceManager.getInstance().audioDevices.first()
        return when (device) {
            is HammerheadT2GlassesSP -> {
                getString(R.string.device_name_hammerhead_t2_smart_glasses)
            }
            else -> {
                device.getDeviceNameFromManifest()
            }
        }
    }


    override fun deviceDisconnected() {
        checkActiveAndGoMainLanding()
    }

    override fun onBatteryCharging(aLevel: Int, charging: Boolean) {
        // do nothing
    }

    override fun onBatteryLow() {
        dfuFragment?.onBatteryLow()
    }

    override fun onBatteryUpdate(aLevels: IntArray?) {
        var lowBattery = false
        if (!started && aLevels != null) {
            for (lvl in aLevels) {
                // Only the first low level is reported. For example, levels [80, 60] with no
                // update running call onBatteryLow once and block the start, while [80, 90] fall
                // through and start the update.
                if (lvl < FIRMWARE_MIN_BATTERY_LEVEL && !lowBattery) {
                    try {
                        dfuFragment?.onBatteryLow()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    lowBattery = true //take only the first one
                }
            }
        }

        //just directly start the update
        if (!lowBattery && !updateSucceeded) {
            // Runs on every battery report until a successful update, including a null array; onUpdateStartPress ignores
            // repeats while started is true.
            onUpdateStartPress()
        }
    }

    /**
     * Clearing started lets the next battery report begin a new attempt.
     */
    override fun onfirmwareUpdateError() {
        started = false
        dfuFragment?.onFirmwareError()
    }

    override fun onFirmwareUpdateStart() {
        // Once the activity is finishing, the fragment is left untouched.
        if (isFinishing) return
        try {
            started = true
            dfuFragment?.onFirmwareUpdateStart()
            dfuFragment?.setReleaseNotes(firmwareUpdatePresenter.lastReleaseNotes)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onFirmwareSuccess() {
        started = false
        // This keeps onBatteryUpdate from starting the presenter again on later battery reports.
        updateSucceeded = true
        dfuFragment?.onFirmwareUpdateSucess()

        // A language-only change stops here without running firmwareUpdateSuccess.
        if (!languageChangeOnly)  {
            firmwareUpdateSuccess()
        }
    }

    override fun noFirmwareUpdate() {
    }


    override fun onFirmwareReadyToInstall(aIsReady: Boolean, releaseNotes: String) {
        // For full updates, notes also arrive through onProgress and onShowStartTransfer. In
        // language-only mode, only onReleaseNotes and onFirmwareUpdateStart forward them.
        if (languageChangeOnly) return // nothing to do here
        dfuFragment?.setReleaseNotes(releaseNotes)
    }

    override fun onCorrupted() {
    }


    override fun onProgress(aPercent: Float, releaseNotes: String) {
        try {
            if (!languageChangeOnly) {
                dfuFragment?.setReleaseNotes(releaseNotes)
            }
            dfuFragment?.onTotalUpdatePercent(aPercent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onReleaseNotes(aReleaseNotes: String?) {
        // This check is inverted from its siblings: only language-only mode shows these notes.
        if (!languageChangeOnly) return // nothing to do here
        dfuFragment?.setReleaseNotes(aReleaseNotes)
    }

    override fun onUpdateStartPress() {
        // The guard makes repeated battery reports or presses start the presenter at most once
        // until an error or success clears started.
        if (started) return
        started = true

        firmwareUpdatePresenter.start()
    }


    override fun onShowStartTransfer(releaseNotes: String) {
        if (languageChangeOnly) return
        dfuFragment?. setReleaseNotes(releaseNotes)
    }

    override fun languageChangeRedirected() {
        //do nothing
    }

    override fun isLanguageChange(): Boolean {
        return languageChangeOnly
    }

    override fun onFailedToRecon() {
        finish()
    }

    override fun getContext(): Context {
        return this
    }

    override fun checkOnResume(): Boolean {
        return false
    }

    override fun onFirmwareUpdateAvailable() {}

    companion object {
        /**
         * Each battery level reported in onBatteryUpdate is compared against this value, and a
         * level of 74 or less blocks the automatic start.
         */
        const val FIRMWARE_MIN_BATTERY_LEVEL = 75
    }
}
