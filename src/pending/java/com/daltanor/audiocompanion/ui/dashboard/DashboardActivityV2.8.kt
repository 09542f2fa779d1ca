package com.daltanor.audiocompanion.ui.dashboard

import android.graphics.drawable.LevelListDrawable
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.adapters.HomeOptionAdapter
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.CameraTrackerSettings
import com.daltanor.audiocompanion.model.Features
import com.daltanor.audiocompanion.model.OptionItem
import com.daltanor.audiocompanion.model.QUICKSettings
import com.daltanor.audiocompanion.model.QuickConnectHost
import com.daltanor.audiocompanion.model.RangeBoosterSettings
import com.daltanor.audiocompanion.model.SoundNormalizationSettings
import com.daltanor.audiocompanion.model.TimeoutSettings
import com.daltanor.audiocompanion.presenters.QuickConnectPresenter
import com.daltanor.audiocompanion.presenters.QuickSettingsPresenter
import com.daltanor.audiocompanion.presenters.SideTonePresenter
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
import com.daltanor.commonbluetooth.base.BaseActivity
import com.daltanor.commonbluetooth.base.bluetooth.view.dialog.setSingleOnClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DashboardActivityV2 : BaseConnectivityActivity(), EqView,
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
    QuickSettingsView, OnboardingView, FitTestFragment.FitTestListener,
    LightSettingsView, SmartLinkBottomSheet.SmartLinkBottomSheetListener,
    ForceFwUpdateVew, AutoSwitchSettingsView, AiMicSettingsView,
    SideToneSettingsView, AudioInputSourceSettingsView, MediaControlsView,
    SoundNormalizationView, OutputSourceSettingsView, Audio3DPresetSettingsView,
    CameraTrackerView, HeadsetPluggedView, ChromaAudioReactiveView, LowPowerModeView,
    MicSideToneSettingsView, MicEqSettingsView {
    private lateinit var viewModel: DashboardViewModel
    private lateinit var sideTonePresenter: SideTonePresenter
    private lateinit var quickSettingsPresenter: QuickSettingsPresenter
    private var quickConnectPresenter: QuickConnectPresenter? = null
    private var tutorialScreen: String? = null
    private var isDeviceHasRemote = false
    private var checkStartedRemoteView = false
    protected lateinit var homeOptionAdapter: HomeOptionAdapter
    private lateinit var tracker: AppCompatImageView

    private lateinit var vwHeaderInsetLeft: View
    private var shouldDownloadDFUFirst = false
    private var shouldDownloadDFUResume = false
    private var animationEnd = false
    private var enableSwitchRunnable: Runnable? = null
    private var lastReleaseNotes = ""


    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val settings = menu?.findItem(R.id.menu_settings)
        settings?.isEnabled = animationEnd

        // Every link in the chain is checked for null, so the dot icon only appears when the
        // primary device reports pending firmware update info.
        if (RazerDeviceManager.getInstance() != null && RazerDeviceManager.getInstance().getPrimary() != null
                && RazerDeviceManager.getInstance().getPrimary().firmwareUpdateInfo != null) {
            settings?.icon =
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.settings_icon_with_dot,
                    null
                )
        } else {
            settings?.icon =
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_settings_white,
                    null
                )
        }


        // The settings icon stays in the menu but is fully transparent and disabled until the
        // animation ends, and the header inset is shown in place of the back arrow meanwhile.
        if (animationEnd) {
            settings?.icon?.alpha = 255
            supportActionBar?.m(true)
            supportActionBar?.q(R.drawable.ic_back_arrow_white)
            vwHeaderInsetLeft.visibility = View.GONE
        } else {
            settings?.icon?.alpha = 0
            supportActionBar?.m(false)
            vwHeaderInsetLeft.visibility = View.VISIBLE
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onProgress(finished: Float, releaseNotes: String) {
        try {
            this.lastReleaseNotes = releaseNotes
            // The fraction is scaled to a whole percent before comparing, so 0.999 gives 99 and
            // resumes the download, while only a value that reaches 100 after truncation counts as
            // finished.
            if ((finished * 100).toInt() == 100) {
                showDfuAvailableSnackBar()
            } else {
                // Setting the resume flag before starting the download activity lets later code
                // tell a resumed transfer from a first one.
                shouldDownloadDFUResume = true
                startDFUDownloadActivity(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onUpdateMicEqBands(bands: IntArray?, isSupporting: Boolean) {
    }

    override fun onQueryMicEqBand(): Boolean {
        return false
    }

    override fun onQuickConnectHostSelected(selected: QuickConnectHost) {
        quickSettingsPresenter.quickConnect(selected)
    }

    override fun onQuickConnectHostsUpdate(hosts: List<QuickConnectHost>) {
        // Devices with the newer quick setting flow route host updates to the quick connect
        // presenter, which may be null and then drops them; older devices use the quick settings
        // presenter.
        if (RazerDeviceManager.getInstance().getPrimary().isNewQuickSetting) {
            quickConnectPresenter?.updateHostListIfVisible(hosts)
        } else {
            quickSettingsPresenter.updateHostListIfVisible(hosts)
        }
    }

    override fun onQuickConnectSelected() {
        quickSettingsPresenter.setQuickSettings(QUICKSettings.QC_ON_GAMING_MODE_OFF)
    }

    override fun onQuickHostSelected(host: QuickConnectHost) {
        quickConnectPresenter?.setQuickConnectDevice(host)
    }

    override fun onQuickSettingsReady(
        supported: List<QUICKSettings>?,
        selectedSetting: QUICKSettings,
        quickConnectHosts: List<QuickConnectHost>?,
        gamingModeOn: Boolean, hideSetting: Boolean
    ) {

        // A non-null host list, even an empty one, selects the Smart Link row with a switch; a
        // null list falls back to the plain Quick Settings row. hideSetting suppresses either row.
        quickConnectHosts?.let {
            if (!hideSetting) {
                // Any non-zero setting value counts as enabled for the switch.
                val value = (selectedSetting.value != 0)
                homeOptionAdapter.addWithPriority(
                    OptionItem(
                        Features.SMART_LINK,
                        R.drawable.ic_quick_connect,
                        getString(R.string.smart_link),
                        getString(selectedSetting.resourceName),
                        enabled = value,
                        hasSwitch = true
                    )
                )
            }

        } ?: let {
            if (!hideSetting) {
                homeOptionAdapter.addWithPriority(
                    OptionItem(
                        Features.QUICK_SETTINGS,
                        R.drawable.ic_quick_connect,
                        getString(R.string.quick_settings),
                        getString(selectedSetting.resourceName)
                    )
                )
            }
        }
    }

    override fun onRangeBoosterReady(
        available: List<RangeBoosterSettings>,
        selectedSetting: RangeBoosterSettings
    ) {
        homeOptionAdapter.addWithPriority(
            OptionItem(
                Features.RANGE_BOOSTER,
                R.drawable.ic_range_booster,
                getString(R.string.range_booster),
                getString(R.string.increase_bluetooth_range),
                0,
                enabled = (selectedSetting.value == 1),
                hasSwitch = true
            )
        )
    }

    override fun onReleaseNotes(releaseNotes: String?) {
        // A null value keeps the last known release notes instead of clearing them.
        if (releaseNotes != null) lastReleaseNotes = releaseNotes
    }

    override fun onRemoteViewAvailable() {
        isDeviceHasRemote = true
        // The single click guard stops repeated taps from opening the remote view more than once,
        // and the long click handler consumes the event so nothing else reacts to it.
        layRemote.setSingleOnClickListener{
            startRemoteViewActivity()
        }
        layRemote.setOnLongClickListener { true }

    }

    override fun onRestart() {
        super.onRestart()
        // The layout animation replays only on the first restart after the remote view was
        // started, then the flag is cleared so later restarts skip it.
        if (checkStartedRemoteView) {
            runLayoutAnimation(rvHomeOptions)
            checkStartedRemoteView = false
        }
    }

    override fun onResume() {
        super.onResume()
        setupHeader()
        checkIfCanAskForRating()
    }

    override fun onShowStartTransfer(releaseNotes: String) {
        lastReleaseNotes = releaseNotes
        showDfuAvailableSnackBar()
        // The snackbar is shown first, then the flag marks that the firmware must be downloaded
        // before anything else, and the firmware info is refreshed.
        shouldDownloadDFUFirst = true
        updateFirmwareInfo(true)
    }

    override fun onSideToneReady(mode: Int, level: Int) {
        // Only mode 1 counts as on, and the level is converted to a percent for the label; any
        // other mode shows Off and disables the feature row.
        if (mode == 1) {
            val value = getString(R.string.side_tone_value, sideTonePresenter.levelToPercent(level))
            homeOptionAdapter.addWithPriority(
                OptionItem(
                    Features.SIDE_TONE,
                    R.drawable.ic_side_tone,
                    getString(R.string.side_tone_title),
                    value,
                    enabled = true,
                    hasSwitch = true,
                    showValue = true
                )
            )

            homeOptionAdapter.enableFeature(Features.SIDE_TONE, true)
        } else {
            homeOptionAdapter.addWithPriority(
                OptionItem(
                    Features.SIDE_TONE,
                    R.drawable.ic_side_tone,
                    getString(R.string.side_tone_title),
                    getString(R.string.off),
                    enabled = false,
                    hasSwitch = true,
                    showValue = false
                )
            )

            homeOptionAdapter.enableFeature(Features.SIDE_TONE, false)
        }
    }

    override fun onSoundNormalizationSettings(
        supportedSettings: List<SoundNormalizationSettings>?,
        currentSetting: SoundNormalizationSettings?
    ) {
        // Any pending switch re-enable callback is cancelled first, so it cannot run after the
        // fresh setting arrives and override the state shown here.
        BaseActivity.uiHandler.removeCallbacks(enableSwitchRunnable)
        homeOptionAdapter.addWithPriority(
            OptionItem(
                Features.SOUND_NORMALIZATION,
                R.drawable.ic_soundnormalization,
                getString(R.string.Sound_normalization),
                getString(R.string.avoid_sudden_increase_in_volume),
                0,
                enabled = (currentSetting?.value!! > 0),
                hasSwitch = true,
                clickable = false
            )
        )
    }

    override fun onTimeoutSettings(
        availableTimeout: List<TimeoutSettings>,
        selectedTimeout: TimeoutSettings
    ) {
        // The view model keeps the selected timeout so other screens can read it, separately from
        // the row added to the list.
        viewModel.timeoutSettings.value = selectedTimeout
        homeOptionAdapter.addWithPriority(
            OptionItem(
                Features.TIMEOUT_SETTINGS,
                R.drawable.ic_history,
                getString(R.string.auto_shutoff),
                getString(selectedTimeout.resourceName)
            )
        )
    }

    override fun onTouchMappingSupported() {
        viewModel.mappingSettings.value = true
        homeOptionAdapter.addWithPriority(
            OptionItem(
                Features.TOUCH_MAPPING,
                R.drawable.ic_touch,
                getString(R.string.remap),
                getString(R.string.personalize_your_experience)
            )
        )
    }

    override fun onTrackerChanges(settings: CameraTrackerSettings) {
        // Only a GONE tracker is revealed, and only after a one second delay, posted back to the
        // main thread because views may only be touched there; the level below is still set at
        // once, so the new state is already in place when the view appears.
        if (tracker.visibility == View.GONE) {
            lifecycleScope.launch(Dispatchers.Default) {
                delay(1000)
                withContext(Dispatchers.Main) {
                    tracker.visibility = View.VISIBLE
                }
            }
        }
        // The cast assumes the tracker view's background is a LevelListDrawable; the setting's
        // value is used directly as the drawable level, so each setting value selects the matching
        // level item.
        val background = tracker.background as LevelListDrawable
        background.setLevel(settings.value)
    }

    override fun onTutorialAvailable(tutorial: String) {
        tutorialScreen = tutorial
    }

    override fun onUpdateFromDeviceStart() {
        setWakeUpProgressUI()
    }

    override fun onfirmwareUpdateError() {
    }

}
