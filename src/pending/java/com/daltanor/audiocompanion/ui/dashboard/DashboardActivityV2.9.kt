package com.daltanor.audiocompanion.ui.dashboard

import android.content.Intent
import android.os.Parcelable
import android.util.Log
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textview.MaterialTextView
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.adapters.HomeOptionAdapter
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.AutoPauseSettings
import com.daltanor.audiocompanion.model.GamingModeSettings
import com.daltanor.audiocompanion.model.OptionItem
import com.daltanor.audiocompanion.model.RangeBoosterSettings
import com.daltanor.audiocompanion.presenters.AiMicPresenter
import com.daltanor.audiocompanion.presenters.AncSettingsPresenter
import com.daltanor.audiocompanion.presenters.Audio3DPresetInputPresenter
import com.daltanor.audiocompanion.presenters.AudioInputSettingsPresenter
import com.daltanor.audiocompanion.presenters.AutoPauseSettingsPresenter
import com.daltanor.audiocompanion.presenters.FirmwareUpdatePresenter
import com.daltanor.audiocompanion.presenters.GamingModeSettingsPresenter
import com.daltanor.audiocompanion.presenters.LanguagePresenter
import com.daltanor.audiocompanion.presenters.LightingPresenter
import com.daltanor.audiocompanion.presenters.MicSideTonePresenter
import com.daltanor.audiocompanion.presenters.OutputSourcePresenter
import com.daltanor.audiocompanion.presenters.QuickConnectPresenter
import com.daltanor.audiocompanion.presenters.QuickSettingsPresenter
import com.daltanor.audiocompanion.presenters.RangeBoosterSettingsPresenter
import com.daltanor.audiocompanion.presenters.SideTonePresenter
import com.daltanor.audiocompanion.presenters.TimeoutSettingsPresenter
import com.daltanor.audiocompanion.ui.base.BaseConnectivityActivity
import com.daltanor.audiocompanion.ui.connectivity.ConnectivityView
import com.daltanor.audiocompanion.ui.eq_settings.EqView
import com.daltanor.audiocompanion.ui.eq_settings.mic.MicEqSettingsView
import com.daltanor.audiocompanion.ui.fitTest.FitTestFragment
import com.daltanor.audiocompanion.ui.fitTest.FitTestPresenter
import com.daltanor.audiocompanion.ui.remap.RemapSupportView
import com.daltanor.audiocompanion.ui.remap.latest.RemapActivityLatest
import com.daltanor.audiocompanion.ui.remote.Audio3DPresetSettingsView
import com.daltanor.audiocompanion.ui.remote.AudioInputSourceSettingsView
import com.daltanor.audiocompanion.ui.remote.MediaControlsView
import com.daltanor.audiocompanion.ui.ui.SmartLinkBottomSheet
import com.daltanor.commonuicomponent.custom.BatteryLevelView
import qe.m_2
import unnamed.ItemHolderClickListener

open class DashboardActivityV2 : BaseConnectivityActivity(), EqView, BatteryView, TimeoutSettingsView,
    AutopauseSettingsView, ChromaView, RemapSupportView, ConnectivityView,
    AncSettingsView, GamingModeSettingsView, LanguageChangeView, ExtraFeaturesCheckView,
    FirmwareUpdateView, RangeBoostSettingsView, QuickSettingsView, OnboardingView,
    FitTestFragment.FitTestListener, LightSettingsView, SmartLinkBottomSheet.SmartLinkBottomSheetListener,
    ForceFwUpdateVew,
    AutoSwitchSettingsView, AiMicSettingsView, SideToneSettingsView, AudioInputSourceSettingsView, MediaControlsView,
    SoundNormalizationView, OutputSourceSettingsView, Audio3DPresetSettingsView, CameraTrackerView,
    HeadsetPluggedView, ChromaAudioReactiveView, LowPowerModeView, MicSideToneSettingsView,
    MicEqSettingsView {

    private lateinit var timeoutSettingsPresenter: TimeoutSettingsPresenter
    private lateinit var autoPauseSettingsPresenter: AutoPauseSettingsPresenter
    private lateinit var ancSettingsPresenter: AncSettingsPresenter
    private var quickConnectPresenter: QuickConnectPresenter? = null
    private lateinit var rangeBoosterSettingsPresenter: RangeBoosterSettingsPresenter
    private lateinit var languagePresenter: LanguagePresenter
    private lateinit var lightingPresenter: LightingPresenter
    private lateinit var gamingModeSettingsPresenter: GamingModeSettingsPresenter
    private lateinit var quickSettingsPresenter: QuickSettingsPresenter

    lateinit var clDashboard: ConstraintLayout
    lateinit var rvHomeOptions: RecyclerView
    lateinit var homeOptionAdapter: HomeOptionAdapter
    private lateinit var viewModel: DashboardViewModel
    lateinit var ivBatteryCircleLeft: BatteryLevelView
    lateinit var ivBatteryCircleRight: BatteryLevelView
    lateinit var cicrcle: CircularProgressIndicator
    lateinit var ivHomeFromConnecting: SimpleDraweeView
    lateinit var firmwareUpdatePresenter: FirmwareUpdatePresenter

    lateinit var llUpdater: LinearLayoutCompat
    lateinit var layRemote: ConstraintLayout
    lateinit var cfuManager: ItemHolderClickListener
    var noLinkedDevicePrompt: MaterialCardView? = null
    var cfuUpdatePrompt: MaterialCardView? = null
    var headsetTooltipClosed: Boolean = false
    lateinit var llTooltip: LinearLayoutCompat

    lateinit var ivHeader: AppCompatImageView
    lateinit var tvHeaderText: MaterialTextView
    lateinit var editionNameTextView: MaterialTextView
    lateinit var toolbar: Toolbar

    private lateinit var audioInputSettingsPresenter: AudioInputSettingsPresenter
    private lateinit var sideTonePresenter: SideTonePresenter
    private lateinit var aiMicPresenter: AiMicPresenter
    private lateinit var outputSourcePresenter: OutputSourcePresenter
    private lateinit var auidio3DPresetPrestenter: Audio3DPresetInputPresenter
    private lateinit var micSideTonePresenter: MicSideTonePresenter

    private var tutorialScreen: String? = null


    // Dispatches on the ordinal of the option's feature.
    open fun optionClick(item: OptionItem) {

        // Branches key on the enum constant's declaration position, not its name, so reordering or
        // inserting constants in the enum behind item.id silently reroutes every click here and in
        // optionDisabledClick. Ordinals with no branch are ignored.
        when (item.id.ordinal) {
            0 -> {
                quickSettingsPresenter.showQuickSettingsList()
            }
            38 -> {
                gotoEq()
            }
            15 -> {
                // Only switching on opens the bottom sheet. Switching off changes nothing here.
                if (item.isSwitchChecked) {
                    Log.i("DashboardActivity", "smart link switch on : show bottomSheet ")
                    quickSettingsPresenter.showQuickConnectDialog()
                }
            }
            1 -> {
                quickConnectPresenter?.showNewQuickConnectDialog()
            }
            2 -> {
                // The primary device decides which ANC UI is used: the newer dialog opens
                // preselected with the device's current ANC level, otherwise the plain list is
                // shown.
                if (RazerDeviceManager.getInstance().primary.isNewAncDialog)
                    ancSettingsPresenter.showAncDialog(RazerDeviceManager.getInstance().primary.showANCLevel())
                else
                    ancSettingsPresenter.showAncList()
            }
            7 -> {
                // On devices with the newer quick-setting model this switch drives the
                // quick-connect presenter, which may be null, in which case the toggle does
                // nothing. Other devices map the switch state to a gaming mode.
                if (RazerDeviceManager.getInstance().primary.isNewQuickSetting)
                    quickConnectPresenter?.setQuickSettingMode(item.isSwitchChecked)

                else {
                    val mode = GamingModeSettings.getByBoolean(item.isSwitchChecked)
                    gamingModeSettingsPresenter.setGamingMode(mode)
                }
            }
            9 -> {
                if (item.isSwitchChecked) {
                    lightingPresenter.showChromaOptions(supportFragmentManager)
                }
            }
            4 -> {
                // Throws if the timeout settings have not been published to the view model yet, so
                // this row must only become clickable after that value is set.
                timeoutSettingsPresenter.showTimeoutList(viewModel.timeoutSettings.value!!)
            }
            3 -> {
                val mode = AutoPauseSettings.getByBoolean(item.isSwitchChecked)
                autoPauseSettingsPresenter.setAutoPause(mode)
            }
            18 -> {
                FitTestPresenter.showFitTestDialog(supportFragmentManager, themeId)

                useFeature()
            }

            8 -> {
                languagePresenter.showLanguageDialog()
            }

            // The tutorial target is a class name resolved by reflection. A null tutorialScreen,
            // an unknown class name or a failed launch all end in the catch block, so the click
            // only logs a stack trace.
            19 -> {
                try {
                    val launcherClass = Class.forName(tutorialScreen!!)
                    startActivity(Intent(this, launcherClass))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            6 -> {
                auidio3DPresetPrestenter.show3dPresetsList(supportFragmentManager)
            }

            12 -> {
                val mode = RangeBoosterSettings.getByBoolean(item.isSwitchChecked)
                rangeBoosterSettingsPresenter.setRangeBooster(mode)
            }

            14 -> {
                if (item.isSwitchChecked) {
                    sideTonePresenter.showSideToneDialog()
                }
            }

            11 -> {
                aiMicPresenter.showAiMicDialog()
            }

            37 -> {
                audioInputSettingsPresenter.showSelectionList(supportFragmentManager, true)
            }

            24 -> {
                outputSourcePresenter.showOutputSourceList(supportFragmentManager)
            }
            13 -> {
                val intent = Intent(this, RemapActivityLatest::class.java)
                // The remap screen receives the device list converted through m_2.G and passed as
                // a Parcelable under the "data" key. The cast throws if that result is not
                // Parcelable.
                intent.putExtra("data", m_2.G(devices) as Parcelable)
                startActivity(intent)
                useFeature()
            }
            39 -> {
                if (item.isSwitchChecked) showChromaPicker()
            }

            // When the switch is on the options sheet opens. When it is off, a tooltip explains
            // why mic sidetone cannot be used instead.
            36 -> {
                if (item.isSwitchChecked) {
                    micSideTonePresenter.showOptions(supportFragmentManager)
                } else {
                    val tip = getString(R.string.mic_sidetone_disable_desc)
                    showTooltip(tip, true)
                }
            }

            35 -> showMicEqSettings()
        }
    }

    /**
     * Handles taps on rows that are shown but disabled. The user gets a tooltip with the reason
     * instead of the feature, and ordinals not listed here are ignored.
     */
    open fun optionDisabledClick(item: OptionItem) {
        when (item.id.ordinal) {
            // These mic options are disabled while the mic is muted, so both share the muted
            // explanation.
            35,
            36 -> {
                val tip = getString(R.string.mic_muted_desc)
                showTooltip(tip, true)
            }
            38,
            23,
            6 -> {
                // The tooltip flag is reset before the sleep check, so a sleeping headset still
                // clears it even though no tooltip is shown.
                headsetTooltipClosed = false
                if (RazerDeviceManager.getInstance().primary.isAsleep) return

                val tip = getString(R.string.headset_currently_active)
                // The second argument depends on whether the output source value is non-zero, so
                // the tooltip varies with the active output source.
                showTooltip(tip, RazerDeviceManager.getInstance().primary.outputSourceValue != 0)
            }
            40 -> {
                // Same reset-then-skip-while-asleep order as the headset-active case.
                headsetTooltipClosed = false
                if (RazerDeviceManager.getInstance().primary.isAsleep) return

                val tip = getString(R.string.audio_reactive_desc2)
                showTooltip(tip, true)
            }
            34 -> {
                val tip = getString(R.string.low_power_mode_earbuds_removed)
                showTooltip(tip, true)
            }
        }
    }

    /**
     * Always reports false for this screen.
     */
    override fun queryBand(): Boolean {
        return false
    }

    override fun removeDeviceSpecificFeatures() {

    }
}
