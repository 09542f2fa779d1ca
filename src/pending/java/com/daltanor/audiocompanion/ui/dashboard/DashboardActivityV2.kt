package com.daltanor.audiocompanion.ui.dashboard

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textview.MaterialTextView
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.adapters.HomeOptionAdapter
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.Features
import com.daltanor.audiocompanion.model.GamingModeSettings
import com.daltanor.audiocompanion.model.MediaControlsSettings
import com.daltanor.audiocompanion.model.OptionItem
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.presenters.AiMicPresenter
import com.daltanor.audiocompanion.presenters.AncSettingsPresenter
import com.daltanor.audiocompanion.presenters.Audio3DPresetInputPresenter
import com.daltanor.audiocompanion.presenters.AudioInputSettingsPresenter
import com.daltanor.audiocompanion.presenters.AutoPauseSettingsPresenter
import com.daltanor.audiocompanion.presenters.AutoSwitchSettingsPresenter
import com.daltanor.audiocompanion.presenters.BatteryPresenter
import com.daltanor.audiocompanion.presenters.CameraTrackerPresenter
import com.daltanor.audiocompanion.presenters.ChromaAudioReactivePresenter
import com.daltanor.audiocompanion.presenters.ChromaPresenter
import com.daltanor.audiocompanion.presenters.DeviceConnectivityPresenter
import com.daltanor.audiocompanion.presenters.EqSettingsPresenter
import com.daltanor.audiocompanion.presenters.ExtraFeaturesPresenter
import com.daltanor.audiocompanion.presenters.FirmwareUpdatePresenter
import com.daltanor.audiocompanion.presenters.ForceFwUpdatePresenter
import com.daltanor.audiocompanion.presenters.GamingModeSettingsPresenter
import com.daltanor.audiocompanion.presenters.HeadsetPluggedStatusPresenter
import com.daltanor.audiocompanion.presenters.LanguagePresenter
import com.daltanor.audiocompanion.presenters.LightingPresenter
import com.daltanor.audiocompanion.presenters.LowPowerModePresenter
import com.daltanor.audiocompanion.presenters.MediaControlPresenter
import com.daltanor.audiocompanion.presenters.MicEqSettingsPresenter
import com.daltanor.audiocompanion.presenters.MicSideTonePresenter
import com.daltanor.audiocompanion.presenters.OnBoardingPresenter
import com.daltanor.audiocompanion.presenters.OutputSourcePresenter
import com.daltanor.audiocompanion.presenters.QuickConnectPresenter
import com.daltanor.audiocompanion.presenters.QuickSettingsPresenter
import com.daltanor.audiocompanion.presenters.RangeBoosterSettingsPresenter
import com.daltanor.audiocompanion.presenters.RemapSupportPresenter
import com.daltanor.audiocompanion.presenters.SideTonePresenter
import com.daltanor.audiocompanion.presenters.SoundNormalizationPresenter
import com.daltanor.audiocompanion.presenters.TimeoutSettingsPresenter
import com.daltanor.audiocompanion.ui.base.BaseConnectivityActivity
import com.daltanor.audiocompanion.ui.connectivity.ConnectivityView
import com.daltanor.audiocompanion.ui.eq_settings.EqView
import com.daltanor.audiocompanion.ui.eq_settings.mic.MicEqSettingsView
import com.daltanor.audiocompanion.ui.fitTest.FitTestFragment
import com.daltanor.audiocompanion.ui.remap.RemapSupportView
import com.daltanor.audiocompanion.ui.remote.Audio3DPresetSettingsView
import com.daltanor.audiocompanion.ui.remote.AudioInputSourceSettingsView
import com.daltanor.audiocompanion.ui.remote.MediaControlsView
import com.daltanor.audiocompanion.ui.tracking.FragmentCamerTracking
import com.daltanor.audiocompanion.ui.ui.SmartLinkBottomSheet
import com.daltanor.commonuicomponent.custom.BatteryLevelView
import com.daltanor.commonuicomponent.custom.RazerAlertDialog
import db.DfuSnackBar
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.ItemHolderClickListener

open class DashboardActivityV2 : BaseConnectivityActivity(), EqView, BatteryView, TimeoutSettingsView,
    AutopauseSettingsView, ChromaView, RemapSupportView,
    ConnectivityView, AncSettingsView, GamingModeSettingsView,
    LanguageChangeView, ExtraFeaturesCheckView, FirmwareUpdateView,RangeBoostSettingsView,
    QuickSettingsView, OnboardingView, FitTestFragment.FitTestListener, LightSettingsView,
    SmartLinkBottomSheet.SmartLinkBottomSheetListener, ForceFwUpdateVew,
    AutoSwitchSettingsView, AiMicSettingsView, SideToneSettingsView, AudioInputSourceSettingsView,
    MediaControlsView, SoundNormalizationView, OutputSourceSettingsView, Audio3DPresetSettingsView, CameraTrackerView,
    HeadsetPluggedView,ChromaAudioReactiveView, LowPowerModeView, MicSideToneSettingsView, MicEqSettingsView {


    private lateinit var layoutManger: LinearLayoutManager

    private var newRemotePowerStateIsOn = false

    private var clicksCount = 0

    /**
     * The no-argument Handler uses the looper of the thread that builds the activity, so
     * resetRunnable runs on that thread.
     */
    private val resetHandler = Handler()

    // Clears the collected click count
    private val resetRunnable = Runnable {
        clicksCount = 0
    }

    //flag to determine whether the dialog should show
    private var isBatteryCanShow = false
        set(value) {
            field = value
            checkForBatteryAndShowCaution()
        }

    private var isDeviceHasRemote = false
    private var shouldDownloadDFUFirst = false
    private var shouldDownloadDFUResume = false

    private lateinit var ivHomeLeftEarbud: SimpleDraweeView
    private lateinit var ivHomeRightEarbud: SimpleDraweeView
    protected lateinit var ivHomeFromConnecting: SimpleDraweeView
    protected lateinit var toolbar: Toolbar
    lateinit internal var tracker: AppCompatImageView
    protected lateinit var llUpdater: LinearLayoutCompat
    protected lateinit var ivHeader: AppCompatImageView
    protected lateinit var ivBatteryCircleLeft: BatteryLevelView
    protected lateinit var ivBatteryCircleRight: BatteryLevelView
    protected lateinit var rvHomeOptions: RecyclerView
    private lateinit var vwHeaderInsetLeft: View
    protected lateinit var llTooltip: LinearLayoutCompat
    private lateinit var ivTooltipClose: AppCompatImageView
    private lateinit var tvTooltipTitle: MaterialTextView
    protected lateinit var clDashboard: ConstraintLayout
    protected lateinit var cicrcle: CircularProgressIndicator
    protected lateinit var tvHeaderText: MaterialTextView
    protected lateinit var layRemote: ConstraintLayout
    protected lateinit var editionNameTextView: MaterialTextView
    private lateinit var clFeatures: ConstraintLayout
    private lateinit var lotRemote: LottieAnimationView
    private lateinit var shRemote: ShapeableImageView
    internal var animationEnd = false
    /**
     * Starts as false, so anything collecting it waits until the animation end is reported.
     */
    private val animationEndFlow = MutableStateFlow(false)

    lateinit var homeOptionAdapter: HomeOptionAdapter
        protected set

    private var initialUxSetup = true

    /**
     * Marked volatile because it is read and written from more than one thread.
     */
    @Volatile
    private var lastLightingUxUpdate = 0L
    private var lastReleaseNotes = ""
    private lateinit var dfuSnackBar: DfuSnackBar
    private lateinit var viewModel: DashboardViewModel

    //Flag - Last power state of remote
    private var currentRemotePowerStateIsOn = true

    // Presenters
    private lateinit var eqSettingsPresenter: EqSettingsPresenter
    private lateinit var micEqSettingsPresenter: MicEqSettingsPresenter
    private lateinit var batteryPresenter: BatteryPresenter
    private lateinit var autoPauseSettingsPresenter: AutoPauseSettingsPresenter
    private lateinit var autoSwitchSettingsPresenter: AutoSwitchSettingsPresenter
    private lateinit var chromaPresenter: ChromaPresenter
    private lateinit var remapSupportPresenter: RemapSupportPresenter
    private lateinit var connectivityPresenster: DeviceConnectivityPresenter
    private lateinit var ancSettingsPresenter: AncSettingsPresenter
    private lateinit var languagePresenter: LanguagePresenter
    private lateinit var extreFeaturesPresenter: ExtraFeaturesPresenter
    private lateinit var gamingModeSettingsPresenter: GamingModeSettingsPresenter
    protected lateinit var firmwareUpdatePresenter: FirmwareUpdatePresenter
    private lateinit var rangeBoosterSettingsPresenter: RangeBoosterSettingsPresenter
    private lateinit var timeoutSettingsPresenter: TimeoutSettingsPresenter
    private lateinit var quickConnectPresenter: QuickConnectPresenter
    private lateinit var quickSettingsPresenter: QuickSettingsPresenter
    private lateinit var lightingPresenter: LightingPresenter
    internal lateinit var onBoardingPresenter: OnBoardingPresenter
    private lateinit var forceFwUpdatePresenter: ForceFwUpdatePresenter
    private lateinit var audioInputSettingsPresenter: AudioInputSettingsPresenter
    private lateinit var mediaControlPresenter: MediaControlPresenter
    private lateinit var outputSourcePresenter: OutputSourcePresenter
    private lateinit var auidio3DPresetPrestenter:Audio3DPresetInputPresenter
    private lateinit var headsetTrackerPresenter: HeadsetPluggedStatusPresenter
    private var headsetTooltipClosed: Boolean = false
    private lateinit var micSideTonePresenter: MicSideTonePresenter
    protected lateinit var cfuManager: ItemHolderClickListener
    /**
     * Stays null until a CFU state is known, so collectors can tell "no state yet" apart from a
     * real state.
     */
    internal val cfuUpdateFlow = MutableStateFlow<AppCfuState?>(null)
    private var checkStartedRemoteView = false
    private var lastFeatureSelectedBeforeTakeOver : Features? = null
    private var takeOverAlertDialog: RazerAlertDialog? = null

    private lateinit var cameraTrackerPresenter: CameraTrackerPresenter
    private lateinit var fragmentTracking: FragmentCamerTracking
    private lateinit var aiMicPresenter: AiMicPresenter
    private lateinit var chromaAudioReactivePresenter: ChromaAudioReactivePresenter
    private lateinit var lowerPowerPresenter: LowPowerModePresenter
    private lateinit var sideTonePresenter: SideTonePresenter
    private lateinit var soundNormalizationPresenter: SoundNormalizationPresenter
    private lateinit var flKnownDevices: FrameLayout

    private lateinit var tvFwUpdateTitle: MaterialTextView
    private lateinit var ivFwUpdate: AppCompatImageView
    private lateinit var noLinkedDevicePrompt: MaterialCardView
    private lateinit var llFirmwareUpdate: MaterialCardView
    private lateinit var cfuUpdatePrompt: MaterialCardView
    private var tutorialScreen: String? = null

    /**
     * Registered as a property initializer so the launcher exists before the activity is started,
     * as the Activity Result API requires. The result is ignored.
     */
    private val starActivityForDfuResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * Media control can be tapped only while a primary device is available. The state is read
     * again each time this runs.
     */
    private var enableSwitchRunnable: Runnable = Runnable {
        if (!RazerDeviceManager.getInstance().isPrimaryAvailable) {
            homeOptionAdapter.enableFeature(
                Features.MEDIA_CONTROL,
                false
            )
        } else {
            homeOptionAdapter.enableFeature(
                Features.MEDIA_CONTROL,
                true
            )
        }
    }

    private var serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        }

        override fun onServiceDisconnected(name: ComponentName?) {
        }
    }

    /**
     * This no-argument disconnect callback does nothing. Reconnecting is done by the AudioDevice
     * overload below.
     */
    override fun onDisconnected() {
    }

    /**
     * Nothing is added when the last host cannot be reached, so the quick connect and gaming mode
     * rows are missing in that case.
     */
    override fun onQuickConnectReady(lastHost: String?, canConnectToLastHost: Boolean, selectedSetting: GamingModeSettings) {
        if (canConnectToLastHost) {
            // Both null and empty host names fall back to the placeholder text, so the quick
            // connect row always has a subtitle.
            val lastQuickHost =
                if (lastHost != null && lastHost.isNotEmpty()) lastHost else getString(R.string.no_known_audio_source)
            viewModel.newQuickSetting.value = lastQuickHost
            homeOptionAdapter.addWithPriority(
                item = OptionItem(
                    Features.NEW_QUICK_CONNECT,
                    R.drawable.ic_quick_connect,
                    getString(R.string.quick_connect), lastQuickHost
                )
            )

            val gamingModeSubtitle = if (selectedSetting == GamingModeSettings.ON) {
                getString(R.string.active)
            } else {
                getString(R.string.gaming_mode_disabled)
            }
            homeOptionAdapter.addWithPriority(
                item = OptionItem(
                    Features.GAMING_MODE,
                    R.drawable.ic_gaming_mode,
                    getString(R.string.game_mode_assign),
                    subtitle = gamingModeSubtitle,
                    switchVisibility = true,
                    switchChecked = selectedSetting.value == GamingModeSettings.ON.value,
                )
            )



            val source =
                RazerDeviceManager.getInstance().primary.quickConnectHostHistory

            // Quick connect is enabled only when a host history exists and gaming mode is off. It
            // is disabled if the history is null or empty, or if gaming mode is ON.
            if (source == null || source.isEmpty()){
                homeOptionAdapter.enableFeature(Features.NEW_QUICK_CONNECT ,false)
            }else {

                if (selectedSetting == GamingModeSettings.ON) {
                    homeOptionAdapter.enableFeature(Features.NEW_QUICK_CONNECT ,false)
                } else {
                    homeOptionAdapter.enableFeature(Features.NEW_QUICK_CONNECT ,true)
                }

            }
        }
    }
    /**
     * This only changes rows added earlier by onQuickConnectReady. It does not add them itself.
     */
    override fun onQuickConnectUpdate(currentConnectName: String, canConnectToLastHost: Boolean, selectedSettings: GamingModeSettings) {
        if (canConnectToLastHost) {
            val gamingModeSubtitle = if (selectedSettings == GamingModeSettings.ON) {
                getString(R.string.active)
            } else {
                getString(R.string.gaming_mode_disabled)
            }
            homeOptionAdapter.changeDescription(Features.GAMING_MODE, gamingModeSubtitle)

            // An empty name shows the placeholder, the same as in onQuickConnectReady.
            val lastQuickHost =
                if (currentConnectName.isEmpty()) getString(R.string.no_known_audio_source) else currentConnectName
            homeOptionAdapter.changeDescription(Features.NEW_QUICK_CONNECT, lastQuickHost)


            val source = RazerDeviceManager.getInstance().primary.quickConnectHostHistory

            if (source == null || source.isEmpty()){
                homeOptionAdapter.enableFeature(Features.NEW_QUICK_CONNECT ,false)
            }else {

                // Keeps the gaming mode switch in step with the setting reported by the device,
                // and applies the same enable rule as in onQuickConnectReady.
                if (selectedSettings == GamingModeSettings.ON) {
                    homeOptionAdapter.enableFeature(Features.NEW_QUICK_CONNECT ,false)
                    homeOptionAdapter.changeSwitch(Features.GAMING_MODE, true)

                } else {
                    homeOptionAdapter.enableFeature(Features.NEW_QUICK_CONNECT ,true)
                    homeOptionAdapter.changeSwitch(Features.GAMING_MODE, false)

                }

            }

        }
    }

    /**
     * newRemotePowerStateIsOn holds the state requested in stateOnOFF. It is applied only on
     * success, but the wake-up UI is finished either way.
     */
    override fun onUpdateFromDeviceCompleted(success: Boolean) {
        if (success) setRemoteStateUI(newRemotePowerStateIsOn)
        setWakeUpCompletedUI()
    }

    override fun stateOnOFF(onOrOFF: MediaControlsSettings, sendCommand: Boolean) {
        try {
            // The remote counts as on only when the reported setting equals WAKEUP by value; every
            // other setting is treated as off.
            newRemotePowerStateIsOn = onOrOFF.value == MediaControlsSettings.WAKEUP.value
            // if last energy state is different from current
            if (currentRemotePowerStateIsOn != newRemotePowerStateIsOn) {

                // On devices with HARD_STANDBY the change goes through the connectivity presenter.
                // The UI is updated later, in onUpdateFromDeviceCompleted, and only if that update
                // succeeds.
                if (RazerDeviceManager.getInstance().primary.features.contains(Features.HARD_STANDBY)) {
                    connectivityPresenster.updateFromDevice(newRemotePowerStateIsOn, sendCommand)
                } else {
                    setRemoteStateUI(newRemotePowerStateIsOn)
                }

                //last and current is the same
                currentRemotePowerStateIsOn = newRemotePowerStateIsOn
            }
        } catch (e: Exception) {
            // Errors here, for example from a missing primary device, are printed and swallowed so
            // the view callback never crashes the activity.
            e.printStackTrace()
        }
    }

    /**
     * Any device disconnect, including a null device, leads to the reconnect flow.
     */
    override fun onDisconnected(device: AudioDevice?) {
        gotoReconnect()
    }

    private fun checkForBatteryAndShowCaution(){
        val primaryDevice = RazerDeviceManager.getInstance().primary

        primaryDevice?.let{
            // The cut-off is 75. A battery of 74 shows the warning, and 75 or more goes straight
            // to the firmware install caution. If there is no primary device, nothing is shown.
            if (it.battery < 75) showBatteryWarning()
            else  showFirmwareInstallCaution()
        }
    }

    /**
     * Prepares the device manager for adding a new device before the dashboard closes, so the next
     * screen starts from that state.
     */
    private val killDashboard: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            RazerDeviceManager.getInstance().prepareForAddingNewDevice()
            this@DashboardActivityV2.finish()
        }
    }

}
