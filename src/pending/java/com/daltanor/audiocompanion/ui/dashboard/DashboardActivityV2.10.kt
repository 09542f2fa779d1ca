package com.daltanor.audiocompanion.ui.dashboard

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.snackbar.Snackbar
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.customviews.AlertDialog
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.Features
import com.daltanor.audiocompanion.model.LowPowerSettings
import com.daltanor.audiocompanion.model.MediaControlsSettings
import com.daltanor.audiocompanion.model.OptionItem
import com.daltanor.audiocompanion.model.devices.NoaT2
import com.daltanor.audiocompanion.presenters.AudioInputSettingsPresenter
import com.daltanor.audiocompanion.presenters.AutoSwitchSettingsPresenter
import com.daltanor.audiocompanion.presenters.ChromaAudioReactivePresenter
import com.daltanor.audiocompanion.presenters.ChromaPresenter
import com.daltanor.audiocompanion.presenters.LightingPresenter
import com.daltanor.audiocompanion.presenters.LowPowerModePresenter
import com.daltanor.audiocompanion.presenters.MicSideTonePresenter
import com.daltanor.audiocompanion.presenters.QuickSettingsPresenter
import com.daltanor.audiocompanion.presenters.SideTonePresenter
import com.daltanor.audiocompanion.presenters.SoundNormalizationPresenter
import com.daltanor.audiocompanion.ui.base.BaseConnectivityActivity
import com.daltanor.audiocompanion.ui.connectivity.ConnectivityView
import com.daltanor.audiocompanion.ui.eq_settings.EqView
import com.daltanor.audiocompanion.ui.eq_settings.mic.MicEqSettingsView
import com.daltanor.audiocompanion.ui.fitTest.FitTestFragment
import com.daltanor.audiocompanion.ui.remap.RemapSupportView
import com.daltanor.audiocompanion.ui.remote.Audio3DPresetSettingsView
import com.daltanor.audiocompanion.ui.remote.AudioInputSourceSettingsView
import com.daltanor.audiocompanion.ui.remote.MediaControlsView
import com.daltanor.audiocompanion.ui.ui.SmartLinkBottomSheet
import com.daltanor.audiocompanion.utils.AnalyticsHelper
import com.daltanor.commonuicomponent.custom.RazerAlertDialog

open class DashboardActivityV2 :
    BaseConnectivityActivity(),
    EqView,
    BatteryView,
    TimeoutSettingsView,
    AutopauseSettingsView,
    ChromaView,
    RemapSupportView,
    ConnectivityView,
    AncSettingsView,
    GamingModeSettingsView,
    LanguageChangeView,
    ExtraFeaturesCheckView,
    FirmwareUpdateView,
    RangeBoostSettingsView,
    QuickSettingsView,
    OnboardingView,
    FitTestFragment.FitTestListener,
    LightSettingsView,
    SmartLinkBottomSheet.SmartLinkBottomSheetListener,
    ForceFwUpdateVew,
    AutoSwitchSettingsView,
    AiMicSettingsView,
    SideToneSettingsView,
    AudioInputSourceSettingsView,
    MediaControlsView,
    SoundNormalizationView,
    OutputSourceSettingsView,
    Audio3DPresetSettingsView, CameraTrackerView, HeadsetPluggedView, ChromaAudioReactiveView,
    LowPowerModeView, MicSideToneSettingsView, MicEqSettingsView {
    private lateinit var chromaPresenter: ChromaPresenter
    private lateinit var lightingPresenter: LightingPresenter
    private lateinit var autoSwitchSettingsPresenter: AutoSwitchSettingsPresenter
    private lateinit var sideTonePresenter: SideTonePresenter
    private lateinit var audioInputSettingsPresenter: AudioInputSettingsPresenter
    private lateinit var chromaAudioReactivePresenter: ChromaAudioReactivePresenter
    private lateinit var quickSettingsPresenter: QuickSettingsPresenter
    private lateinit var soundNormalizationPresenter: SoundNormalizationPresenter
    private var lowerPowerPresenter: LowPowerModePresenter? = null
    private lateinit var micSideTonePresenter : MicSideTonePresenter

    /**
     * Marked volatile so a write from another thread is seen by switchToggle when it compares
     * against the current time.
     */
    @Volatile
    private var lastLightingUxUpdate: Long = 0L
    private var takeOverAlertDialog: RazerAlertDialog? = null

    /**
     * Stays true until the first lighting toggle is handled, then never becomes true again.
     */
    private var initialUxSetup = true
    private var dfuSnackBar: Snackbar? = null

    fun shareUrl(url: String, deviceNameFromManifest: String) {
        AnalyticsHelper.logAnalyticsEvent("Common", "CfuFirmwareUpdate", 0, "Success")
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TITLE, deviceNameFromManifest)
        sendIntent.putExtra(Intent.EXTRA_TEXT, url)
        sendIntent.type = "text/plain"
        startActivity(
            Intent.createChooser(
                sendIntent,
                deviceNameFromManifest
            )
        )
    }

    override fun showCFUUpdateAvailableSnackBar(urlToShare: String, deviceNameFromManifest: String) {
        val snackBar =
            Snackbar.make(context, clDashboard, getString(R.string.cfu_update_available), -2)
        // The action label is a single space so the action area still exists; the share icon set
        // below is the visible affordance.
        snackBar.setAction(" ") { shareUrl(urlToShare, deviceNameFromManifest) }
        val snack = snackBar.getView()
        val textView =
            snack.findViewById(com.daltanor.audiocompanion.R.id.snackbar_action) as TextView?
        snack.background =
            ResourcesCompat.getDrawable(resources, com.daltanor.audiocompanion.R.drawable.snackbar_round, null)
        val snackTextView =
            snack.findViewById(com.daltanor.audiocompanion.R.id.snackbar_text) as AppCompatTextView
        // Up to four lines are allowed so a long localized message isn't cut off.
        snackTextView.maxLines = 4
        textView?.setCompoundDrawablesWithIntrinsicBounds(
            0, 0,
            com.daltanor.audiocompanion.R.drawable.ic_share, 0
        )

        snackBar.show()
    }

    override fun showDfuAvailableSnackBar() {
        updateFirmwareInfo(false)
        // Skips building a second snackbar while one is still on screen, so repeated notices don't
        // stack. updateFirmwareInfo(false) above still runs every time.
        if (dfuSnackBar != null && dfuSnackBar!!.isShown) return
        dfuSnackBar =
            Snackbar.make(
                context, clDashboard,
                getString(R.string.a_firmware_update_for_your_device_is_aviable),
                -2
            )
        dfuSnackBar?.setAction(" ", DfuActionListener(this))
        // The !! asserts non-null; dfuSnackBar was just assigned above, so it is non-null here.
        val snack = dfuSnackBar?.getView()!!
        val textView = snack.findViewById<TextView>(R.id.snackbar_action)
        snack.background =
            ResourcesCompat.getDrawable(resources, R.drawable.snackbar_round, null)

        val snackTextView = snack.findViewById(R.id.snackbar_text) as AppCompatTextView
        snackTextView.maxLines = 4
        textView?.setCompoundDrawablesWithIntrinsicBounds(
            0, 0,
            R.drawable.ic_install, 0
        )

        dfuSnackBar?.show()
    }

    override fun showForceUpdate(show: Boolean) {
        val message = getString(R.string.a_firmware_update_for_your_device_is_aviable)
        val dialog: AlertDialog = AlertDialog
            .newInstance(getString(R.string.update_firmware), message)
            .setNegativeText(getContext().getString(R.string.cancel))
            .setPositiveText(getContext().getString(R.string.update))
            .showNegativeButton(true)
        dialog.setNegativeTintColor(ContextCompat.getColor(this, R.color.colorDavyGray))
            .setPositiveTintColor(ContextCompat.getColor(this, R.color.colorAccent))
            .setTitleTextColor(ContextCompat.getColor(this, R.color.colorDarkBG))
            .setPositiveTextColor(ContextCompat.getColor(this, R.color.colorDarkBG))
            .setMessageTextColor(ContextCompat.getColor(this, R.color.colorTaupeGray))
        // Not cancelable, so the user must choose update or cancel; back or outside taps can't
        // close it silently.
        dialog.isCancelable = false
        // Accepting the first dialog opens a second caution dialog; only accepting that one
        // reaches checkForBatteryAndShowCaution. Cancelling at either step leads to
        // gotoFamilySelection.
        dialog.setOnPositiveClick {
            // first() throws NoSuchElementException if there are no audio devices, so this relies
            // on at least one being connected when the dialog is accepted.
            val deviceName = RazerDeviceManager.getInstance().getAudioDevices().first().deviceNameFromManifest
            val subMessage = String.format(getString(R.string.caution_desc), deviceName)
            val subDialog: AlertDialog = AlertDialog.newInstance(
                getString(R.string.caution),
                subMessage
            )
                .setNegativeText(getString(R.string.cancel))
                .setPositiveText(getString(R.string.proceed))
            subDialog.setNegativeTintColor(ContextCompat.getColor(this, R.color.colorDavyGray))
                .setPositiveTintColor(ContextCompat.getColor(this, R.color.colorAccent))
                .setTitleTextColor(ContextCompat.getColor(this, R.color.colorDarkBG))
                .setPositiveTextColor(ContextCompat.getColor(this, R.color.colorDarkBG))
                .setMessageTextColor(ContextCompat.getColor(this, R.color.colorTaupeGray))
            subDialog.setOnPositiveClick {
                checkForBatteryAndShowCaution()
            }
            subDialog.setOnNegativeClick {
                gotoFamilySelection()
            }
            subDialog.show(supportFragmentManager, "")
        }
        dialog.setOnNegativeClick {
            gotoFamilySelection()
        }
        dialog.show(supportFragmentManager, "yesnow")
    }

    override fun startDfu() {
        checkForBatteryAndShowCaution()
    }

    override fun success(settings: MediaControlsSettings) {
    }

    /**
     * Each toggle feature is sent to its own presenter with the new checked state; any id not
     * listed falls through to optionClick.
     */
    open fun switchToggle(optionItem: OptionItem) {
        when (optionItem.id) {
            Features.CHROMA_SETTINGS -> {
                chromaPresenter.setOnOffChroma(optionItem.isSwitchChecked)
            }
            Features.SMART_LINK -> {
                quickSettingsPresenter.smartLinkOnOff(optionItem.isSwitchChecked)
            }
            // Lighting toggles are filtered only while initialUxSetup is true: the first toggle is
            // dropped when it lands within 4000 ms of lastLightingUxUpdate, e.g. an update at
            // t=10000 and a toggle at t=12500 gives 2500, which is not above 4000, so nothing is
            // sent. Whether sent or not, the flag is cleared, so every later toggle goes through.
            Features.LIGHTING_SETTINGS -> {
                // During the initial setup, a toggle within 4 s of the last lighting UI update is not sent
                if (System.currentTimeMillis() - lastLightingUxUpdate > 4000 || !initialUxSetup)
                    lightingPresenter.setOnOffLights(
                        optionItem.isSwitchChecked
                    )
                initialUxSetup = false

            }
            Features.DND -> {
                autoSwitchSettingsPresenter.setAutoSwitch(
                    optionItem.isSwitchChecked
                )
            }

            Features.SIDE_TONE -> {
                sideTonePresenter.setSideToneStatus(
                    optionItem.isSwitchChecked
                )
            }
            Features.SOUND_NORMALIZATION -> {
                soundNormalizationPresenter.enableSoundNormalization(optionItem.isSwitchChecked)
            }

            Features.AUDIO_REACTIVE -> {
                chromaAudioReactivePresenter.enableChromaReactive(optionItem.isSwitchChecked)
            }
            Features.LOW_POWER_MODE -> {
                // This presenter is nullable, unlike the others, so the toggle is silently ignored
                // until it has been set.
                lowerPowerPresenter?.setLowPowerSetting(if (optionItem.isSwitchChecked) LowPowerSettings.LOW_POWER_ON else LowPowerSettings.LOW_POWER_OFF)
            }
            Features.MIC_SIDE_TONE -> {
                micSideTonePresenter.setState(optionItem.isSwitchChecked)
            }
            else -> {
                optionClick(optionItem)
            }
        }
    }

    override fun switchedToBtMode() {
        // Only NoaT2 gets chroma turned off when switching to Bluetooth mode; any exception is
        // caught and printed so the mode switch goes on.
        if (RazerDeviceManager.getInstance().primary is NoaT2) {
            try {
                chromaPresenter.updateChroma(false)
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
        }
    }

    override fun sychronizedCheckForUnsavedSharedDevice(): Boolean {
        return true
    }


    /**
     * A named click listener that sends the snackbar action back to startDfu. Its property is
     * called v, so it is qualified with this. to avoid clashing with the clicked View parameter.
     */
    private class DfuActionListener(val v: DashboardActivityV2) : View.OnClickListener {
        override fun onClick(v: View?) {
            this.v.startDfu()
        }
    }

    /**
     * On takeover, audio input settings are dismissed first, then control buttons are shown or
     * hidden to match. The takeover dialog is only dismissed when takeover ends.
     */
    override fun synapseTakeOverState(isTakeOver: Boolean) {
        if (isTakeOver)
            audioInputSettingsPresenter.dismissForSynapse()
        showControlButton(isTakeOver)
        if (!isTakeOver && takeOverAlertDialog != null) {
            takeOverAlertDialog?.dismiss()
        }
    }

    override fun useFragmentManager(): FragmentManager {
        return supportFragmentManager
    }
}
