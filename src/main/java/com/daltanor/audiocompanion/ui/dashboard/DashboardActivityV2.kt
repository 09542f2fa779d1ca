/*
 * Drives the dashboard shown for a connected audio device. On creation it binds views, plays an
 * entry animation chosen by the device's form, and builds a RecyclerView of feature rows. Each
 * presenter gets this activity as its view; its "ready" callbacks add rows through
 * addWithPriority, and later callbacks relabel, switch, enable or block those rows. Row clicks,
 * switch toggles, control buttons and disabled-row taps go to optionClick, switchToggle,
 * onButtonClick and optionDisabledClick, which call presenters or open other screens. Firmware
 * paths share the release notes and download flags, and the CFU check waits for both its URL and
 * the end of the row animation.
 */
package com.daltanor.audiocompanion.ui.dashboard

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.app.ActivityOptions
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Parcelable
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.RenderMode
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.adapters.HomeOptionAdapter
import com.daltanor.audiocompanion.customviews.AlertDialog
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.AIMicSettings
import com.daltanor.audiocompanion.model.AncSettings
import com.daltanor.audiocompanion.model.Audio3DPresetSettings
import com.daltanor.audiocompanion.model.AudioInputSourceSettings
import com.daltanor.audiocompanion.model.AutoPauseSettings
import com.daltanor.audiocompanion.model.AutoSwitchSettings
import com.daltanor.audiocompanion.model.CameraTrackerSettings
import com.daltanor.audiocompanion.model.ChromaAudioReactiveSettings
import com.daltanor.audiocompanion.model.ChromaSettings
import com.daltanor.audiocompanion.model.EQSettings
import com.daltanor.audiocompanion.model.Features
import com.daltanor.audiocompanion.model.FirmwareUpdateInfo
import com.daltanor.audiocompanion.model.GamingModeSettings
import com.daltanor.audiocompanion.model.LanguageSettings
import com.daltanor.audiocompanion.model.LowPowerSettings
import com.daltanor.audiocompanion.model.MediaControlsSettings
import com.daltanor.audiocompanion.model.MicEqSettings
import com.daltanor.audiocompanion.model.MicSettings
import com.daltanor.audiocompanion.model.OptionItem
import com.daltanor.audiocompanion.model.OutputSourceSettings
import com.daltanor.audiocompanion.model.QUICKSettings
import com.daltanor.audiocompanion.model.QuickConnectHost
import com.daltanor.audiocompanion.model.RangeBoosterSettings
import com.daltanor.audiocompanion.model.SoundNormalizationSettings
import com.daltanor.audiocompanion.model.TimeoutSettings
import com.daltanor.audiocompanion.model.chroma.effects.ChromaEffectType
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.model.devices.HammerheadT2GlassesSP
import com.daltanor.audiocompanion.model.devices.NoaT2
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
import com.daltanor.audiocompanion.services.TaskChecker
import com.daltanor.audiocompanion.ui.base.BaseConnectivityActivity
import com.daltanor.audiocompanion.ui.chroma.ChromaPickerActivity
import com.daltanor.audiocompanion.ui.connectivity.ConnectivityView
import com.daltanor.audiocompanion.ui.device_info.DeviceInfoActivity
import com.daltanor.audiocompanion.ui.device_selection.DeviceSelectionActivity
import com.daltanor.audiocompanion.ui.dfu.DfuActivity
import com.daltanor.audiocompanion.ui.dfu.DfuDownloadActivity
import com.daltanor.audiocompanion.ui.eq_settings.EqView
import com.daltanor.audiocompanion.ui.eq_settings.latest.EQSettingsActivityLatest
import com.daltanor.audiocompanion.ui.eq_settings.mic.MicEqSettingsActivity
import com.daltanor.audiocompanion.ui.eq_settings.mic.MicEqSettingsView
import com.daltanor.audiocompanion.ui.fitTest.FitTestFragment
import com.daltanor.audiocompanion.ui.fitTest.FitTestPresenter
import com.daltanor.audiocompanion.ui.main_landing.MainLandingActivity
import com.daltanor.audiocompanion.ui.remap.RemapSupportView
import com.daltanor.audiocompanion.ui.remap.latest.RemapActivityLatest
import com.daltanor.audiocompanion.ui.remote.Audio3DPresetSettingsView
import com.daltanor.audiocompanion.ui.remote.AudioInputSourceSettingsView
import com.daltanor.audiocompanion.ui.remote.MediaControlsView
import com.daltanor.audiocompanion.ui.remote.RemoteViewActivity
import com.daltanor.audiocompanion.ui.settings.SettingsActivity
import com.daltanor.audiocompanion.ui.tracking.FragmentCamerTracking
import com.daltanor.audiocompanion.ui.ui.SmartLinkBottomSheet
import com.daltanor.audiocompanion.utils.AnalyticsHelper
import com.daltanor.audiocompanion.utils.C
import com.daltanor.commonuicomponent.helper.VerticalItemDecoration
import com.daltanor.audiocompanion.utils.CustomInterpolatorKt.cubicBezier
import com.daltanor.audiocompanion.utils.CustomInterpolatorKt.cubicBezierGlass
import com.daltanor.commonbluetooth.base.BaseActivity
import com.daltanor.commonbluetooth.base.BasePresenter
import com.daltanor.commonbluetooth.base.BaseView
import com.daltanor.commonbluetooth.base.bluetooth.view.dialog.setSingleOnClickListener
import com.daltanor.commonuicomponent.custom.BatteryLevelView
import com.daltanor.commonuicomponent.custom.RazerAlertDialog
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView


import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import com.daltanor.di.NetworkModule
import com.daltanor.common.di.CoroutineScopes
import okhttp3.OkHttpClient
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager



/**
 * Implements the view interface of every presenter it creates and passes itself to each presenter
 * constructor. The class is open, and optionClick, switchToggle, onButtonClick, animationEnd and
 * the snackbar methods are open, so a subclass can change routing and firmware prompts without
 * copying the callbacks.
 */
open class DashboardActivityV2 : BaseConnectivityActivity(), EqView, BatteryView, TimeoutSettingsView,
    AutopauseSettingsView, ChromaView, RemapSupportView,
    ConnectivityView, AncSettingsView, GamingModeSettingsView,
    LanguageChangeView, ExtraFeaturesCheckView, FirmwareUpdateView,RangeBoostSettingsView,
    QuickSettingsView, OnboardingView, FitTestFragment.FitTestListener, LightSettingsView,
    SmartLinkBottomSheet.SmartLinkBottomSheetListener, ForceFwUpdateVew,
    AutoSwitchSettingsView, AiMicSettingsView, SideToneSettingsView, AudioInputSourceSettingsView,
    MediaControlsView, SoundNormalizationView, OutputSourceSettingsView, Audio3DPresetSettingsView, CameraTrackerView,
    HeadsetPluggedView,ChromaAudioReactiveView, LowPowerModeView, MicSideToneSettingsView, MicEqSettingsView {


    /**
     * Assigned a CrashProofLinearLayout in initContent before the RecyclerView receives it; it is
     * lateinit, so nothing may read it earlier.
     */
    private lateinit var layoutManger: LinearLayoutManager

    /**
     * Written by stateOnOFF and read later by onUpdateFromDeviceCompleted, so the value asked for
     * must survive across the asynchronous device round trip.
     */
    private var newRemotePowerStateIsOn = false

    /**
     * Counts header taps within one reset window; the tap listener set in initContent increments
     * it and resetRunnable zeroes it.
     */
    private var clicksCount = 0

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity; onPause
     * removes any pending reset posted on it.
     */
    private val resetHandler = Handler()

    // Clears the collected click count
    private val resetRunnable = Runnable {
        // Runs 5000 ms after the first tap of a burst, so each window starts counting from zero
        // again.
        clicksCount = 0
    }

    //flag to determine whether the dialog should show
    private var isBatteryCanShow = false
        set(value) {
            // Plain store. onBatteryUpdate sets the flag, and only the entry animation end
            // listeners read it, so a battery report that arrives after the animation has ended
            // does not reveal the battery rings.
            field = value
        }

    /**
     * Set by onRemoteViewAvailable; the entry animation end listeners read it to show or hide
     * layRemote, so the remote area is revealed only if the callback arrived before the animation
     * ended.
     */
    private var isDeviceHasRemote = false
    /**
     * Set by onShowStartTransfer; onInstallCautionPositiveClicked then opens the download screen
     * instead of starting DfuActivity directly.
     */
    private var shouldDownloadDFUFirst = false
    /**
     * Set by onProgress when a download stopped short of 100 percent, and forwarded as the resume
     * flag when the download screen is opened.
     */
    private var shouldDownloadDFUResume = false

    /**
     * These view fields are bound in initViews from activity_dashboard_v2; reading one before
     * initViews runs throws UninitializedPropertyAccessException.
     */
    private lateinit var ivHomeLeftEarbud: SimpleDraweeView
    private lateinit var ivHomeRightEarbud: SimpleDraweeView
    protected lateinit var ivHomeFromConnecting: SimpleDraweeView
    protected lateinit var toolbar: Toolbar
    lateinit internal var tracker: AppCompatImageView
    protected lateinit var llUpdater: LinearLayoutCompat
    internal lateinit var ivHeader: AppCompatImageView
    protected lateinit var ivBatteryCircleLeft: BatteryLevelView
    protected lateinit var ivBatteryCircleRight: BatteryLevelView
    protected lateinit var rvHomeOptions: RecyclerView
    private lateinit var vwHeaderInsetLeft: View
    protected lateinit var llTooltip: LinearLayoutCompat
    private lateinit var ivTooltipClose: AppCompatImageView
    private lateinit var tvTooltipTitle: MaterialTextView
    protected lateinit var clDashboard: ConstraintLayout
    protected lateinit var cicrcle: CircularProgressIndicator
    internal lateinit var tvHeaderText: MaterialTextView
    protected lateinit var layRemote: ConstraintLayout
    internal lateinit var editionNameTextView: MaterialTextView
    private lateinit var clFeatures: ConstraintLayout
    private lateinit var lotRemote: LottieAnimationView
    private lateinit var shRemote: ShapeableImageView
    /**
     * Becomes true when the row layout animation ends. onPrepareOptionsMenu uses it to enable the
     * settings item and show the up arrow.
     */
    internal var animationEnd = false
    /**
     * StateFlow copy of the animation-end state, set by animationEnd(); checkForCFUUpdate combines
     * it with cfuUpdateFlow.
     */
    private val animationEndFlow = MutableStateFlow(false)

    /**
     * Assigned inside the coroutine that initContent launches on Dispatchers.Main. That block is
     * dispatched after the current main-thread work, so code that touches the adapter during
     * onCreate would find it uninitialized.
     */
    lateinit var homeOptionAdapter: HomeOptionAdapter
        protected set

    /**
     * Stays true until the first lighting switch toggle reaches switchToggle; the 4 s suppression
     * rule applies only while it is true.
     */
    private var initialUxSetup = true

    @Volatile
    private var lastLightingUxUpdate = 0L
    /**
     * The latest release notes from the firmware callbacks. They are passed to DfuDownloadActivity
     * and stored in FirmwareUpdateInfo; the value starts empty and a null report leaves it
     * unchanged.
     */
    private var lastReleaseNotes = ""
    /**
     * Kept so showDfuAvailableSnackBar does not stack a second indefinite bar while one is shown,
     * and so noFirmwareUpdate can dismiss it.
     */
    private var dfuSnackBar: Snackbar? = null
    /**
     * Obtained in onCreate before initContent; the ready callbacks store the selected settings
     * here, and optionClick reads the timeout setting back from it.
     */
    private lateinit var viewModel: DashboardViewModel

    //Flag - Last power state of remote
    private var currentRemotePowerStateIsOn = true

    // Presenters
    private lateinit var eqSettingsPresenter: EqSettingsPresenter
    /**
     * Each presenter is built in onCreate with this activity as its view. Some are built before
     * super.onCreate and the rest after setContentView and initContent.
     */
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
    /**
     * Set when the user closes the tooltip, which stops onOutputSourceSetings from showing it
     * again. A new connection reported to onOutputSourceSetings, or a tap on certain disabled
     * rows, resets it.
     */
    private var headsetTooltipClosed: Boolean = false
    private lateinit var micSideTonePresenter: MicSideTonePresenter
    /**
     * Built lazily on first access with the default synchronized mode, so it is created once even
     * if first reached from another thread. It uses the "prod" and "Common" manifest arguments and
     * its own OkHttpClient.
     */
    protected val cfuManager: CFUUpdateManager by lazy { NetworkModule().run { provideCfuManager(this@DashboardActivityV2, CoroutineScopes(), provideCFUJsonUrl("prod", "Common"), provideJson(), OkHttpClient()) } }
    /**
     * Null until an update URL is emitted; checkForCFUUpdate combines it with animationEndFlow so
     * the collector sees both values together.
     */
    internal val cfuUpdateFlow = MutableStateFlow<String?>(null)
    /**
     * Set when RemoteViewActivity is started. onRestart then replays the row in-animation once and
     * clears it.
     */
    private var checkStartedRemoteView = false
    /**
     * Records which row (equalizer or chroma) opened the take-over dialog, so onControlClicked can
     * continue to that screen after control is granted.
     */
    private var lastFeatureSelectedBeforeTakeOver : Features? = null
    /**
     * Kept so onControlClicked and synapseTakeOverState can dismiss the dialog later; the field is
     * replaced each time the dialog is shown.
     */
    private var takeOverAlertDialog: RazerAlertDialog? = null

    private lateinit var cameraTrackerPresenter: CameraTrackerPresenter
    /**
     * Assigned only when the tracker icon is tapped, which is why headsetPlugged checks
     * isInitialized before using it.
     */
    private lateinit var fragmentTracking: FragmentCamerTracking
    private lateinit var aiMicPresenter: AiMicPresenter
    private lateinit var chromaAudioReactivePresenter: ChromaAudioReactivePresenter
    private lateinit var lowerPowerPresenter: LowPowerModePresenter
    private lateinit var sideTonePresenter: SideTonePresenter
    private lateinit var soundNormalizationPresenter: SoundNormalizationPresenter
    private lateinit var flKnownDevices: FrameLayout

    private lateinit var tvFwUpdateTitle: MaterialTextView
    private lateinit var ivFwUpdate: AppCompatImageView
    protected lateinit var noLinkedDevicePrompt: MaterialCardView
    private lateinit var llFirmwareUpdate: MaterialCardView
    protected lateinit var cfuUpdatePrompt: MaterialCardView
    /**
     * Fully qualified class name reported by onTutorialAvailable and loaded by reflection in
     * optionClick; it stays null until that callback arrives.
     */
    private var tutorialScreen: String? = null

    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED; the result callback ignores the result.
     */
    private val starActivityForDfuResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * Enables the media remote row only when the device manager has a primary device. Several
     * ready callbacks cancel a pending post of this runnable on uiHandler before they rebuild
     * their rows.
     */
    private var enableSwitchRunnable: Runnable = Runnable {
        // The double negation reads as "primary is null", and that case disables the row.
        if (!(RazerDeviceManager.getInstance().primary != null)) {
            homeOptionAdapter.enableFeature(
                Features.MEDIA_REMOTE,
                false
            )
        } else {
            homeOptionAdapter.enableFeature(
                Features.MEDIA_REMOTE,
                true
            )
        }
    }

    /**
     * Both callbacks are empty. The connection exists only so onCreate can bind TaskChecker and
     * onDestroy can unbind it, which keeps the service bound while the activity lives.
     */
    private var serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        }

        override fun onServiceDisconnected(name: ComponentName?) {
        }
    }

    /**
     * The no-argument form does nothing; the overload that takes an AudioDevice sends the user to
     * the reconnect flow.
     */
    override fun onDisconnected() {
    }

    /**
     * Acts only when the last host can be reached. It stores the host label in the view model and
     * adds the quick connect and gaming mode rows, then enables quick connect only when the
     * primary device's host history is non-empty and gaming mode is off. Example: two hosts in
     * history with gaming mode ON leaves the quick connect row disabled.
     */
    override fun onQuickConnectReady(lastHost: String?, canConnectToLastHost: Boolean, selectedSetting: GamingModeSettings) {
        if (canConnectToLastHost) {
            // A null or empty host name is replaced by the "no known audio source" label, so the
            // row always has a description.
            val lastQuickHost =
                if (lastHost != null && lastHost.isNotEmpty()) lastHost else getString(R.string.no_known_audio_source)
            viewModel.newQuickSetting.value = lastQuickHost
            homeOptionAdapter.addWithPriority(
                addItem = OptionItem(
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
                addItem = OptionItem(
                    Features.GAMING_MODE,
                    R.drawable.ic_gaming_mode,
                    getString(R.string.game_mode_assign),
                    optionDescription = gamingModeSubtitle,
                    isSwitchEnabled = true,
                    isSwitchChecked = selectedSetting.value == GamingModeSettings.ON.value,
                )
            )



            // Read from the primary device without a null check. The surrounding code only enables
            // quick connect when this list has at least one entry.
            val source =
                RazerDeviceManager.getInstance().primary.quickConnectHostHistory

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
     * Follows the same enable rules as onQuickConnectReady, but it updates the descriptions and
     * gaming mode switch of rows that already exist instead of adding rows, and it leaves the view
     * model unchanged.
     */
    override fun onQuickConnectUpdate(currentConnectName: String, canConnectToLastHost: Boolean, selectedSettings: GamingModeSettings) {
        if (canConnectToLastHost) {
            val gamingModeSubtitle = if (selectedSettings == GamingModeSettings.ON) {
                getString(R.string.active)
            } else {
                getString(R.string.gaming_mode_disabled)
            }
            homeOptionAdapter.changeDescription(Features.GAMING_MODE, gamingModeSubtitle)

            val lastQuickHost =
                if (currentConnectName.isEmpty()) getString(R.string.no_known_audio_source) else currentConnectName
            homeOptionAdapter.changeDescription(Features.NEW_QUICK_CONNECT, lastQuickHost)


            val source = RazerDeviceManager.getInstance().primary.quickConnectHostHistory

            if (source == null || source.isEmpty()){
                homeOptionAdapter.enableFeature(Features.NEW_QUICK_CONNECT ,false)
            }else {

                if (selectedSettings == GamingModeSettings.ON) {
                    homeOptionAdapter.enableFeature(Features.NEW_QUICK_CONNECT ,false)
                    // The gaming mode switch mirrors the setting here; in onQuickConnectReady the
                    // switch state was set when the row was built.
                    homeOptionAdapter.changeSwitch(Features.GAMING_MODE, true)

                } else {
                    homeOptionAdapter.enableFeature(Features.NEW_QUICK_CONNECT ,true)
                    homeOptionAdapter.changeSwitch(Features.GAMING_MODE, false)

                }

            }

        }
    }

    /**
     * The remote UI is changed only if the device round trip succeeded, but the wake-up progress
     * state is cleared either way, so a failure still re-enables the remote area.
     */
    override fun onUpdateFromDeviceCompleted(success: Boolean) {
        if (success) setRemoteStateUI(newRemotePowerStateIsOn)
        setWakeUpCompletedUI()
    }

    /**
     * Maps the WAKEUP setting to on and every other value to off, then acts only on a change.
     * Devices with HARD_STANDBY pass the change to the connectivity presenter; others update the
     * UI at once. Example: current true, incoming non-WAKEUP gives false, which differs, so the
     * list dims. Any exception, such as one from a missing primary device, is printed and
     * swallowed.
     */
    override fun stateOnOFF(onOrOFF: MediaControlsSettings, sendCommand: Boolean) {
        try {
            newRemotePowerStateIsOn = onOrOFF.value == MediaControlsSettings.WAKEUP.value
            // if last energy state is different from current
            if (currentRemotePowerStateIsOn != newRemotePowerStateIsOn) {

                if (RazerDeviceManager.getInstance().primary.features.contains(Features.HARD_STANDBY)) {
                    connectivityPresenster.updateFromDevice(newRemotePowerStateIsOn, sendCommand)
                } else {
                    setRemoteStateUI(newRemotePowerStateIsOn)
                }

                //last and current is the same
                currentRemotePowerStateIsOn = newRemotePowerStateIsOn
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDisconnected(device: AudioDevice?) {
        gotoReconnect()
    }

    /**
     * Does nothing without a primary device. A battery level below 75 shows a warning that only
     * offers dismiss; 75 or more shows the install caution. Example: 74 gives the warning and 75
     * gives the caution.
     */
    private fun checkForBatteryAndShowCaution(){
        val primaryDevice = RazerDeviceManager.getInstance().primary

        primaryDevice?.let{
            if (it.battery < 75) showBatteryWarning()
            else  showFirmwareInstallCaution()
        }
    }

    /**
     * On receipt it resets the device manager for adding a new device and finishes this activity.
     * It is registered as not exported in onCreate and unregistered in onDestroy.
     */
    private val killDashboard: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            RazerDeviceManager.getInstance().prepareForAddingNewDevice()
            this@DashboardActivityV2.finish()
        }
    }


    /**
     * Runs only when a primary device exists and reports CFU support. One coroutine fetches the
     * update URL on IO; a second collects the pair of URL and animation state. Both run in
     * lifecycleScope, so they are cancelled on destroy, and exceptions are logged rather than
     * thrown.
     */
    private fun checkForCFUUpdate() {
        val mInstance = RazerDeviceManager.getInstance()
        val currentDevice = mInstance?.primary
        if (mInstance != null && currentDevice != null && currentDevice.isCfuUpdateSupported && cfuManager != null) {
            // The network fetch stays off the main thread; the result is switched to Main before
            // emitting, so the flow updates happen on the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val cfuResult = cfuManager.getUpdateUrl(currentDevice.device_id)
                    withContext(Dispatchers.Main) {
                        emitCfuUpdateUrl(cfuResult)
                    }
                } catch (e: Exception) {
                    Log.e("checkForCFUUpdate", "Exception occurred in coroutine", e)
                }
            }
            // Waits for both the update check result and the end of the connect animation
            lifecycleScope.launch {
                try {
                    // Both inputs are StateFlows that always hold a value, so combine emits right
                    // away with the initial null URL and false flag, then again whenever either
                    // changes; pairCfuUpdate and the collector decide what to show.
                    cfuUpdateFlow.combine(animationEndFlow, ::pairCfuUpdate).collect(CfuUpdateCollector(this@DashboardActivityV2, currentDevice))
                } catch (e: Exception) {
                    Log.e("checkForCFUUpdate", "Exception occurred in coroutine", e)
                }
            }
        }
    }

    /**
     * Shows both earbud images, fades the progress circle out over 1000 ms, then runs a 1300 ms
     * rise of -110 together with an 1100 ms sideways spread of -48 and +48. Translations are in
     * pixels, so the travel varies with screen density. The whole sequence takes about 2300 ms
     * before the rows appear.
     */
    private fun earbudsAnimation() {
        ivHomeLeftEarbud.visibility = View.VISIBLE
        ivHomeRightEarbud.visibility = View.VISIBLE

        val fadeOut = 1000L

        val fadeOutProperty =
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f)
        val fadeOutAnimator = ObjectAnimator.ofPropertyValuesHolder(cicrcle, fadeOutProperty)
        fadeOutAnimator.duration = fadeOut

        val verticalPopupPart = AnimatorSet()

        val leftMoveUpAnim = ObjectAnimator.ofFloat(ivHomeLeftEarbud, View.TRANSLATION_Y, -110f)
        val rightMoveUpAnim = ObjectAnimator.ofFloat(ivHomeRightEarbud, View.TRANSLATION_Y, -110f)
        verticalPopupPart.interpolator = cubicBezier()
        verticalPopupPart.duration = 1300 //  vertical popup time
        verticalPopupPart.playTogether(leftMoveUpAnim, rightMoveUpAnim)

        val horizontalMovingPart = AnimatorSet()

        val leftMoveLeftAnim = ObjectAnimator.ofFloat(ivHomeLeftEarbud, View.TRANSLATION_X, -48f)

        val rightMoveRightAnim = ObjectAnimator.ofFloat(ivHomeRightEarbud, View.TRANSLATION_X, 48f)
        horizontalMovingPart.interpolator = AccelerateDecelerateInterpolator()
        horizontalMovingPart.duration = 1100  // 水平移动总时长

        horizontalMovingPart.playTogether(leftMoveLeftAnim, rightMoveRightAnim)

        val earbudsAnimatorSet = AnimatorSet()
        earbudsAnimatorSet.playTogether(verticalPopupPart, horizontalMovingPart)

        val finalAnimator = AnimatorSet()
        finalAnimator.playSequentially(fadeOutAnimator, earbudsAnimatorSet)
        // The listener is added after start(), which still works because the animator advances on
        // later frames of this same thread.
        finalAnimator.start()
        finalAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            // On end, the left and right rings get their side indicators only if a valid battery
            // report arrived. Then the row in-animation starts, and the remote area follows
            // isDeviceHasRemote.
            override fun onAnimationEnd(animation: Animator) {
                if (isBatteryCanShow) {
                    ivBatteryCircleLeft.visibility = View.VISIBLE
                    ivBatteryCircleLeft.setLeftIndicator()
                    ivBatteryCircleRight.visibility = View.VISIBLE
                    ivBatteryCircleRight.setRightIndicator()
                }

                runLayoutAnimation(rvHomeOptions)
                rvHomeOptions.visibility = View.VISIBLE
                layRemote.visibility = if (isDeviceHasRemote) View.VISIBLE else View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * Fades the progress circle over 1000 ms, then scales the product image to 1.43 over 1000 ms
     * while it rises by -70 pixels over 1300 ms on the glasses curve. The end listener reveals the
     * rows and the remote area the same way as the earbud animation.
     */
    private fun glassesAnimation() {
        ivHomeFromConnecting.visibility = View.VISIBLE
        val fadeOut = 1000L

        val fadeOutProperty =
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f)
        val fadeOutAnimator = ObjectAnimator.ofPropertyValuesHolder(cicrcle, fadeOutProperty)
        fadeOutAnimator.duration = fadeOut

        val verticalGlobalMovePart = AnimatorSet()

        val glassesScaleXAnim =
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1.43f)
        val glassesScaleYAnim =
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.43f)
        val glassesScaleAnim = ObjectAnimator.ofPropertyValuesHolder(
            ivHomeFromConnecting,
            glassesScaleXAnim,
            glassesScaleYAnim
        )

        glassesScaleAnim.duration = 1000
        glassesScaleAnim.interpolator = AccelerateDecelerateInterpolator()
        val resizeAnimator =
            ObjectAnimator.ofFloat(ivHomeFromConnecting, View.TRANSLATION_Y, -70f)
        resizeAnimator.interpolator = cubicBezierGlass()
        resizeAnimator.duration = 1300 // 垂直弹出部分时长

        verticalGlobalMovePart.playTogether(glassesScaleAnim, resizeAnimator)

        val glassesAnimatorSet = AnimatorSet()
        glassesAnimatorSet.playSequentially(fadeOutAnimator, verticalGlobalMovePart)
        glassesAnimatorSet.start()
        glassesAnimatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                if (isBatteryCanShow) {
                    ivBatteryCircleLeft.visibility = View.VISIBLE
                    ivBatteryCircleLeft.visibility = View.VISIBLE
                }
                runLayoutAnimation(rvHomeOptions)
                rvHomeOptions.visibility = View.VISIBLE
                layRemote.visibility = if (isDeviceHasRemote) View.VISIBLE else View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * Passes a copy of the device list as a Parcelable ArrayList under "data", then records
     * feature use.
     */
    private fun gotoEq() {

        val eqIntent = Intent(this, EQSettingsActivityLatest::class.java)
        eqIntent.putParcelableArrayListExtra("data", ArrayList(devices.toList()))
        startActivity(eqIntent)
        useFeature()

    }

    /**
     * Closes every connection and resets the manager before opening device selection, so that
     * screen starts with no device attached.
     */
    private fun gotoFamilySelection() {
        RazerDeviceManager.getInstance().apply {
            closeAllConnections()
            prepareForAddingNewDevice()
        }
        val selectDeviceIntent = Intent(this, DeviceSelectionActivity::class.java)
        // CLEAR_TASK with NEW_TASK, together with finish(), makes DeviceSelectionActivity the only
        // activity left, so Back does not return to this dashboard.
        selectDeviceIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        selectDeviceIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        selectDeviceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        selectDeviceIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
        startActivity(selectDeviceIntent)
        finish()
    }

    /**
     * The first-connect branch scales the image to 1.43 over 1000 ms alongside the 1300 ms rise.
     * The other branch scales from 1 to 1.12 horizontally and 1.14 vertically, starting after 800
     * ms and lasting 500 ms, so it ends at 800 + 500 = 1300 ms, together with the rise. At the end
     * only the left battery ring can be shown.
     */
    private fun headSetAnimation(isFirstConnect: Boolean, device: AudioDevice) {
        ivHomeFromConnecting.visibility = View.VISIBLE
        val fadeOut = 1000L

        val fadeOutProperty =
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f)
        val fadeOutAnimator = ObjectAnimator.ofPropertyValuesHolder(cicrcle, fadeOutProperty)
        fadeOutAnimator.duration = fadeOut

        val globalVerticalMoveAnim =
            ObjectAnimator.ofFloat(ivHomeFromConnecting, View.TRANSLATION_Y, -110f)
        globalVerticalMoveAnim.interpolator = cubicBezier()
        globalVerticalMoveAnim.duration = 1300

        val actionPartAnimatorSet = AnimatorSet()

        if (isFirstConnect) {
            val headsetFirstTimeScaleXAnim =
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.43f)
            val headsetFirstTimeScaleYAnim =
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.43f)
            val headsetFirstTimeScaleAnim = ObjectAnimator.ofPropertyValuesHolder(
                ivHomeFromConnecting,
                headsetFirstTimeScaleXAnim,
                headsetFirstTimeScaleYAnim
            )
            headsetFirstTimeScaleAnim.duration = 1000

            actionPartAnimatorSet.playTogether(globalVerticalMoveAnim, headsetFirstTimeScaleAnim)

        } else {
            val headSetScaleXAnim =
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.12f)
            val headSetScaleYAnim =
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.14f)
            val headsetScaleAnim = ObjectAnimator.ofPropertyValuesHolder(
                ivHomeFromConnecting,
                headSetScaleXAnim,
                headSetScaleYAnim
            )
            headsetScaleAnim.startDelay = 800
            headsetScaleAnim.duration = 500

            actionPartAnimatorSet.playTogether(globalVerticalMoveAnim, headsetScaleAnim)

        }

        val headsetAnimatorSet = AnimatorSet()
        headsetAnimatorSet.playSequentially(fadeOutAnimator, actionPartAnimatorSet)
        headsetAnimatorSet.start()
        headsetAnimatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                runLayoutAnimation(rvHomeOptions)
                rvHomeOptions.visibility = View.VISIBLE
                if (isBatteryCanShow)
                    ivBatteryCircleLeft.visibility = View.VISIBLE
                layRemote.visibility = if (isDeviceHasRemote) View.VISIBLE else View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * Chooses the entry animation from the first device: the glasses class uses glassesAnimation,
     * devices that need pairing use earbudsAnimation, and the rest use headSetAnimation with the
     * device's isScaleUp flag. It then wires an empty adapter and its handlers, and sets the
     * header, tracker and back-press listeners.
     */
    private fun initContent() {
        layoutManger = CrashProofLinearLayout(this)

        lifecycleScope.launch(Dispatchers.Main) {
            if (devices.first() is HammerheadT2GlassesSP) {
                glassesAnimation()
            } else if ((devices.first() as AudioDevice).requirePair) {
                earbudsAnimation()
            } else {
                val isScaleUp = (devices.first() as AudioDevice).isScaleUp
                headSetAnimation(isScaleUp, devices.first() as AudioDevice)
            }

            var features = ArrayList<OptionItem>()

            rvHomeOptions.layoutManager = layoutManger
            rvHomeOptions.addItemDecoration(VerticalItemDecoration(resources.getDimensionPixelSize(R.dimen._4dp)))
            homeOptionAdapter = HomeOptionAdapter(features)
            try {
                // first() throws NoSuchElementException on an empty active list; the catch leaves
                // the adapter without a forced order in that case.
                homeOptionAdapter.forcedOrder = RazerDeviceManager.getInstance().activeAudioDevices.first().featuresSort
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            rvHomeOptions.adapter = homeOptionAdapter
            homeOptionAdapter.onItemDisabledClick = OptionDisabledClickHandler(this@DashboardActivityV2)
            homeOptionAdapter.onItemClick = OptionClickHandler(this@DashboardActivityV2)
            homeOptionAdapter.setOnItemSwitch(SwitchToggleHandler(this@DashboardActivityV2))
            homeOptionAdapter.onButtonClick = ButtonClickHandler(this@DashboardActivityV2)

            // The cast expects the RecyclerView's default animator. Turning off change animations
            // stops rows from cross-fading each time a callback updates a description or switch.
            val itemAnimator = rvHomeOptions.getItemAnimator() as SimpleItemAnimator
            itemAnimator.supportsChangeAnimations = false
        }

        // Only the first tap of a burst schedules the 5000 ms reset; later taps just increment the
        // count.
        ivHeader.setOnClickListener {
            if (clicksCount == 0) {
                resetHandler.postDelayed(resetRunnable, 5000)
            }
            clicksCount++
        }
        tracker.setOnClickListener {
            // The drawable level set by onTrackerChanges is handed to the tracking fragment, which
            // opens in the state currently shown on the icon.
            val level = (tracker.background as LevelListDrawable).level
            val fragmentTracking = FragmentCamerTracking.newInstance(level, tracker)
            this.fragmentTracking = fragmentTracking
            fragmentTracking.show(supportFragmentManager, "werwer")
        }
        // This always-enabled callback replaces the default Back behaviour, so Back opens the
        // known-devices screen and does not finish the dashboard.
        onBackPressedDispatcher.addCallback {
            showKnownDevices()
        }
    }

    /**
     * Must run after setContentView, because findViewById looks in the content view that has been
     * set.
     */
    private fun initViews() {
        clDashboard = findViewById(R.id.clDashboard)
        clFeatures = findViewById(R.id.clFeatures)
        flKnownDevices = findViewById(R.id.flKnownDevices)
        tvFwUpdateTitle = findViewById(R.id.tvFwUpdateTitle)
        ivFwUpdate = findViewById(R.id.ivFwUpdate)
        llFirmwareUpdate = findViewById(R.id.llFirmwareUpdate)

        llUpdater = findViewById(R.id.llUpdater)
        rvHomeOptions = findViewById(R.id.rvHomeOptions)
        layRemote = findViewById(R.id.layRemote)
        llTooltip = findViewById(R.id.llTooltip)
        ivHeader = findViewById(R.id.ivHeader)
        tracker = findViewById(R.id.tracker)
        ivHomeFromConnecting = findViewById(R.id.ivHomeFromConnecting)
        cicrcle = findViewById(R.id.cicrcle)
        ivBatteryCircleLeft = findViewById(R.id.ivBatteryCircleLeft)
        shRemote = findViewById(R.id.shRemote)
        lotRemote = findViewById(R.id.lotRemote)

        ivHomeLeftEarbud = findViewById(R.id.ivHomeLeftEarbud)
        ivHomeRightEarbud = findViewById(R.id.ivHomeRightEarbud)
        ivBatteryCircleRight = findViewById(R.id.ivBatteryCircleRight)
        toolbar = findViewById(R.id.toolbar)
        tvTooltipTitle = findViewById(R.id.tvTooltipTitle)
        ivTooltipClose = findViewById(R.id.ivTooltipClose)
        tvHeaderText = findViewById(R.id.tvHeaderText)
        editionNameTextView = findViewById(R.id.editionNameTextView)
        vwHeaderInsetLeft = findViewById(R.id.vwHeaderInsetLeft)
    }

    /**
     * Requests control of the input source and dismisses the dialog with dismissAllowingStateLoss,
     * which avoids an IllegalStateException after state is saved. It then continues to the screen
     * for the feature that opened the dialog; any other feature just closes the dialog.
     */
    private fun onControlClicked(context: String) {
        audioInputSettingsPresenter.takeOver()
        takeOverAlertDialog?.dismissAllowingStateLoss()
        if (Features.EQ_SETTINGS == lastFeatureSelectedBeforeTakeOver) {
            gotoEq()
        } else if (Features.CHROMA_SETTINGS == lastFeatureSelectedBeforeTakeOver) {
            showChromaPicker()
        }
    }

    private fun onInstallCautionNegativeClicked(context: String) {
        llUpdater.visibility = View.VISIBLE
    }

    private fun onInstallCautionNegativeClickedMandatory(context: String) {
        gotoFamilySelection()
    }

    /**
     * Uses shouldDownloadDFUFirst to choose between the download screen, which receives the resume
     * flag, and starting DfuActivity directly.
     */
    private fun onInstallCautionPositiveClicked(context: String) {

        if (shouldDownloadDFUFirst) {
            startDFUDownloadActivity(shouldDownloadDFUResume)
        } else {
            startActivity(Intent(this, DfuActivity::class.java))
        }
    }

    /**
     * When false, the rows fade to 0.2 alpha over 300 ms, stop accepting interaction, and
     * layRemote is marked selected. startRemoteViewActivity checks that selection and refuses to
     * open the remote.
     */
    private fun setRemoteStateUI(show: Boolean) {
        layRemote.isSelected = !show
        val animator = rvHomeOptions.animate()
        animator.alpha(if (show) 1f else 0.2f)
        homeOptionAdapter.isIntractable = show
        animator.duration = 300
        animator.start()
    }

    /**
     * Installs the from-bottom layout animation, forces a relayout with notifyDataSetChanged, and
     * schedules it. When it ends, it marks the animation finished, reorders the rows, refreshes
     * the menu so settings becomes usable, may show the fit-test modal, and signals
     * animationEndFlow through animationEnd().
     */
    private fun runLayoutAnimation(recyclerView: RecyclerView) {

        val controller: LayoutAnimationController = AnimationUtils.loadLayoutAnimation(
            getContext(),
            R.anim.layout_animation_from_bottom
        )
        recyclerView.layoutAnimation = controller
        recyclerView.adapter?.notifyDataSetChanged()
        recyclerView.scheduleLayoutAnimation()
        recyclerView.layoutAnimationListener = object : Animation.AnimationListener {

            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                animationEnd = true
                homeOptionAdapter.updateItemOrder()
                invalidateOptionsMenu()
                onBoardingPresenter.showFittestModal(this@DashboardActivityV2)
                animationEnd()
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        }
    }

    /**
     * Plays the from-top animation before the remote screen opens. Installing this empty listener
     * replaces the one from runLayoutAnimation, so its end-of-animation steps do not run again.
     */
    private fun runLayoutOutAnimation(recyclerView: RecyclerView) {

        val controller: LayoutAnimationController =
            AnimationUtils.loadLayoutAnimation(getContext(), R.anim.layout_anim_from_top)
        recyclerView.layoutAnimation = controller
        recyclerView.adapter?.notifyDataSetChanged()
        recyclerView.scheduleLayoutAnimation()
        recyclerView.layoutAnimationListener = object : Animation.AnimationListener {

            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {


            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        }
    }

    /**
     * Reverses setWakeUpProgressUI: it re-enables the remote area, restores full opacity and hides
     * the spinner.
     */
    private fun setWakeUpCompletedUI() {
        layRemote.isEnabled = true
        shRemote.alpha = 1f
        lotRemote.visibility = View.GONE
    }

    /**
     * Disables and dims the remote area, then loads the Lottie composition asynchronously. When
     * loading finishes, it loops the animation forever (repeat count -1) using software rendering.
     */
    private fun setWakeUpProgressUI() {
        layRemote.isEnabled = false
        shRemote.alpha = 0.4f
        lotRemote.visibility = View.VISIBLE
        LottieCompositionFactory.fromRawRes(context, R.raw.lottie_start).addListener { composition ->
            lotRemote.setComposition(composition)
            lotRemote.repeatCount = -1
            lotRemote.setRenderMode(RenderMode.SOFTWARE)
            lotRemote.playAnimation()
        }
    }

    /**
     * Returns early when no device is active; otherwise it runs the list overload on
     * Dispatchers.Default, off the main thread, each time onResume calls it.
     */
    private fun setupHeader() {
        val devices = RazerDeviceManager.getInstance().activeAudioDevices
        if (devices.isEmpty()) return
        lifecycleScope.launch(Dispatchers.Default) {
            setupHeader(devices)
        }
    }

    /**
     * Each image comes from the first active device, so initViews must run first and at least one
     * device must be active.
     */
    private fun setupProductImage() {
        RazerDeviceManager.getInstance().activeAudioDevices.first().injectProductImage(ivHomeFromConnecting)
        RazerDeviceManager.getInstance().activeAudioDevices.first().injectProductImageLeft(ivHomeLeftEarbud)
        RazerDeviceManager.getInstance().activeAudioDevices.first().injectProductImageRight(ivHomeRightEarbud)
    }

    /**
     * Only the dismiss button is shown, so the update cannot proceed from this dialog.
     */
    private fun showBatteryWarning() {
        val dialog = AlertDialog.newInstance(
            getString(R.string.battery_level),
            getString(R.string.to_avoid_damaging_your_headset)
        )
        dialog
            .setBodyColor(ContextCompat.getColor(this, R.color.colorWhite))
            .setTitleTextColor(ContextCompat.getColor(this, R.color.color_111111))
            .setMessageTextColor(ContextCompat.getColor(this, R.color.color_555555))
            .setNegativeText(getString(R.string.dismiss))
            .setNegativeTintColor(ContextCompat.getColor(this, R.color.color_545454))
            .setNegativeTextColor(ContextCompat.getColor(this, R.color.colorWhite))
            .showPositiveButton(false)
        dialog.show(supportFragmentManager, "")
    }

    private fun showChromaPicker() {
        startActivity(Intent(this, ChromaPickerActivity::class.java))
    }

    /**
     * For the one device class compared by name, the equalizer row also gets the control button.
     * The chroma row always does. When disabling, the chroma description returns to the current
     * effect's label, or null if no effect is known. Any exception is printed.
     */
    private fun showControlButton(enable: Boolean) {
        try {
            // The class names must match exactly, so a subclass does not pass this test, unlike
            // the is check in switchedToBtMode.
            if (NoaT2::class.java.name.contentEquals(RazerDeviceManager.getInstance().primary.javaClass.name)) {
                homeOptionAdapter.updateButton(
                    Features.EQ_SETTINGS,
                    if (enable) getString(R.string.control) else "",
                    enable,
                    if (enable) getString(R.string.controlled_by_razer_synapse) else null
                )
            }

            homeOptionAdapter.updateButton(
                Features.CHROMA_SETTINGS,
                if (enable) getString(R.string.control) else "",
                enable,
                if (enable) {
                    getString(R.string.controlled_by_razer_synapse)
                } else {
                    chromaPresenter.effectType?.let {
                        getString(it.labelResource)
                    }
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Proceed opens the device info screen and records feature use. Cancel shows the updater bar
     * and records that no update is available.
     */
    private fun showFirmwareInstallCaution() {
        val dialog = AlertDialog.newInstance(
            getString(R.string.caution),
            getString(R.string.caution_desc)
        )
        dialog
            .setNegativeText(getString(R.string.cancel))
            .setPositiveText(getString(R.string.proceed))
            .setNegativeTintColor(ContextCompat.getColor(this, R.color.colorDavyGray))
            .setPositiveTintColor(ContextCompat.getColor(this, R.color.colorAccent))
            .setTitleTextColor(ContextCompat.getColor(this, R.color.colorDarkBG))
            .setPositiveTextColor(ContextCompat.getColor(this, R.color.colorDarkBG))
            .setMessageTextColor(ContextCompat.getColor(this, R.color.colorTaupeGray))
        dialog.setOnPositiveClick { v ->
            startActivity(Intent(this, DeviceInfoActivity::class.java))
            useFeature()
        }
        dialog.setOnNegativeClick { v ->
            showFirmwareUpdateUI()
        }
        dialog.show(supportFragmentManager, "")
    }

    /**
     * Writes FirmwareUpdateInfo with the available flag false and the last release notes, and
     * shows the updater bar.
     */
    private fun showFirmwareUpdateUI() {
        llUpdater.visibility = View.VISIBLE
        updateFirmwareInfo(false)
    }

    /**
     * The extras ask the landing screen to list connected devices and not to open adding a device.
     */
    private fun showKnownDevices() {
        val intent = Intent(this, MainLandingActivity::class.java)
        intent.putExtra("argShowAddDevice", false)
        intent.putExtra("argShowConnectedDevice", true)
        startActivity(intent)
    }

    private fun showMicEqSettings() {
        val intent = Intent(this, MicEqSettingsActivity::class.java)
        intent.putParcelableArrayListExtra("data", ArrayList(devices.toList()))
        startActivity(intent)
        useFeature()
    }

    /**
     * Builds a short bar with a white background, bold text up to four lines, and a blank action
     * whose close icon dismisses it. The action view may be absent, hence the safe call.
     */
    private fun showSnackBarWhite(message: String) {
        val snackbar = Snackbar.make(context, clDashboard, message, Snackbar.LENGTH_SHORT)
        snackbar.setAction(" ") { snackbar.dismiss() }

        val textColor = getColor(R.color.colorWhite)
        val mainTextView = snackbar.view
        mainTextView.setBackgroundColor(textColor)

        val textView = mainTextView.findViewById<AppCompatTextView>(com.daltanor.audiocompanion.R.id.snackbar_text)
        textView.setTypeface(textView.typeface, Typeface.BOLD)
        textView.maxLines = 4

        val button = mainTextView.findViewById<TextView>(com.daltanor.audiocompanion.R.id.snackbar_action)
        button?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black, 0)
        snackbar.show()
    }

    /**
     * Stores the feature first, because onControlClicked reads it once the user grants control.
     * The dialog names the primary device and cannot be cancelled, so the user must press a
     * button.
     */
    private fun showSynapseTakeOverDialog(feature: Features?) {
        lastFeatureSelectedBeforeTakeOver = feature
        val deviceInfo = RazerDeviceManager.getInstance().primary
        takeOverAlertDialog = RazerAlertDialog.newInstance(
            getString(R.string.device_control_required),
            getString(R.string.device_control_required_msg, deviceInfo.deviceNameFromManifest)
        )
        takeOverAlertDialog
            ?.setNegativeText(getString(R.string.cancel))
            ?.setPositiveText(getString(R.string.control))
            ?.setPositiveTextColor(ContextCompat.getColor(this, R.color.colorDarkBG))
            ?.setNegativeTintColor(ContextCompat.getColor(this, R.color.colorDavyGray))
            ?.setPositiveTintColor(ContextCompat.getColor(this, R.color.colorAccent))
            ?.setTitleTextColor(ContextCompat.getColor(this, R.color.colorDarkBG))
            ?.setMessageTextColor(ContextCompat.getColor(this, R.color.colorTaupeGray))

        takeOverAlertDialog?.isCancelable = false
        takeOverAlertDialog?.setOnPositiveClick {
            onControlClicked(
                it
            )
        }
        takeOverAlertDialog?.show(supportFragmentManager, "")
    }

    /**
     * A false show argument hides the tooltip but still updates its text and close listener;
     * closing it sets headsetTooltipClosed so onOutputSourceSetings stops reopening it.
     */
    private fun showTooltip(tooltip: String, show: Boolean = false) {
        llTooltip.visibility = if (show) View.VISIBLE else View.GONE
        tvTooltipTitle.text = tooltip
        ivTooltipClose.setSingleOnClickListener {
            headsetTooltipClosed = true
            llTooltip.visibility = View.GONE
        }
    }

    /**
     * fwIsUnzipped is sent as "isResume", and the last release notes go along for display.
     */
    private fun startDFUDownloadActivity(fwIsUnzipped: Boolean) {
        val intent = Intent(this, DfuDownloadActivity::class.java)
        intent.putExtra("releaseNotes", lastReleaseNotes)
        intent.putExtra("isResume", fwIsUnzipped)
        startActivity(intent)
    }

    /**
     * Sets the restart flag before leaving, so onRestart replays the row animation. It sends the
     * device list and the current power state, and starts with a scene transition.
     */
    private fun startRemoteView() {
        checkStartedRemoteView = true
        val intent = Intent(this, RemoteViewActivity::class.java).apply {
            putParcelableArrayListExtra("data", devices)
            putExtra("current_state", currentRemotePowerStateIsOn)
        }

        val options =
            ActivityOptions.makeSceneTransitionAnimation(this)
        ContextCompat.startActivity(this, intent, options.toBundle())
    }

    /**
     * Does nothing while the remote area is marked selected, meaning powered down. Otherwise it
     * plays the out-animation, opens the remote and records feature use.
     */
    private fun startRemoteViewActivity() {
        if (layRemote.isSelected) return
        runLayoutOutAnimation(rvHomeOptions)
        startRemoteView()
        useFeature()
    }

    /**
     * Runs only when the manager and a primary device exist, and refreshes the menu so
     * onPrepareOptionsMenu can swap the settings icon.
     */
    private fun updateFirmwareInfo(updateAvailable: Boolean) {
        if (RazerDeviceManager.getInstance() != null && RazerDeviceManager.getInstance().primary != null) {
            RazerDeviceManager.getInstance().primary.firmwareUpdateInfo = FirmwareUpdateInfo(
                updateAvailable,
                lastReleaseNotes
            )
            invalidateOptionsMenu()
        }
    }

    /**
     * An override must still set animationEndFlow, otherwise the CFU combine never sees the
     * animation as ended.
     */
    open fun animationEnd() {
        animationEndFlow.value = true
    }



    override fun getLayoutResourceId() = R.layout.activity_dashboard_v2

    override fun checkOnResume(): Boolean =true

    override fun closeActivity() {

    }

    override fun getDelay(): Long =0

    override fun availableMediaControls(settings: List<MediaControlsSettings>) {

    }

    /**
     * Also backs the Kotlin context property used by Snackbar.make, Lottie loading and
     * runLayoutAnimation.
     */
    override fun getContext(): Context {
        return this
    }

    override fun getCurrentTheme(): Int = getThemeId()

    /**
     * Every entry is lateinit, so this must not be called before onCreate has built all of them.
     * Presenters left out of this list, such as timeoutSettingsPresenter, are not handed to the
     * base class.
     */
    override fun getPresenters(): List<BasePresenter<out BaseView>?> {
        return listOf(
            forceFwUpdatePresenter,
            eqSettingsPresenter,
            batteryPresenter,
            chromaPresenter,
            remapSupportPresenter,
            connectivityPresenster,
            ancSettingsPresenter,
            gamingModeSettingsPresenter,
            extreFeaturesPresenter,
            firmwareUpdatePresenter,
            quickSettingsPresenter,
            onBoardingPresenter,
            lightingPresenter,
            autoSwitchSettingsPresenter,
            aiMicPresenter,
            quickConnectPresenter,
            lightingPresenter,
            audioInputSettingsPresenter,
            mediaControlPresenter,
            soundNormalizationPresenter,
            outputSourcePresenter,
            auidio3DPresetPrestenter,
            cameraTrackerPresenter,
            headsetTrackerPresenter,
            chromaAudioReactivePresenter,
            lowerPowerPresenter,
            micSideTonePresenter,
            micEqSettingsPresenter
        )
    }

    /**
     * Marks in the view model that the user arrives from a disconnect, then lets the base class
     * decide where to go.
     */
    override fun gotoReconnect() {
        viewModel.setFromDisconnect(true)
        checkActiveAndGoMainLanding()
    }

    /**
     * Plugging in disables the output source row. Example: plugged with output source 2 enables
     * the equalizer, sets the tracker to face disabled and closes any 3D preset dialog; unplugged
     * turns the camera tracker off through its presenter.
     */
    override fun headsetPlugged(isPlugged: Boolean) {
        homeOptionAdapter.setDisableFeature(Features.OUTPUT_SOURCE, isPlugged, "")
        // These features are disabled unless the headset is plugged in with a non-zero output source
        homeOptionAdapter.setDisableFeature(
            Features.EQ_SETTINGS,
            !isPlugged || RazerDeviceManager.getInstance().primary.outputSourceValue == 0, ""
        )
        homeOptionAdapter.setDisableFeature(
            Features.SOUND_NORMALIZATION,
            !isPlugged || RazerDeviceManager.getInstance().primary.outputSourceValue == 0, ""
        )
        homeOptionAdapter.setDisableFeature(
            Features.AUDIO_3D_PRESET,
            !isPlugged || RazerDeviceManager.getInstance().primary.outputSourceValue == 0, ""
        )
        if (isPlugged && RazerDeviceManager.getInstance().primary.outputSourceValue > 0) {
            onTrackerChanges(CameraTrackerSettings.FACE_DISABLED)
            if (::fragmentTracking.isInitialized) fragmentTracking.updateState(FragmentCamerTracking.STATE_DISABLED)
        } else {
            cameraTrackerPresenter.updateCameraTracker(false)
        }
        if (isPlugged) {
            auidio3DPresetPrestenter.dismiss3DPresetIfShown()
        }
    }

    override fun isEqScreen(): Boolean = true

    override fun isLanguageChange(): Boolean {
        return false
    }

    override fun isMicEqScreen(): Boolean {
        return true
    }

    override fun isMuted(muted: Boolean) {
    }

    override fun isRemoteView(): Boolean {
        return false
    }

    override fun languageChangeRedirected() {
    }

    override fun noFirmwareUpdate() {
        llUpdater.visibility = View.GONE
        llFirmwareUpdate.visibility = View.GONE
        rvHomeOptions.setPadding(0, 0, 0, 0)
        if (RazerDeviceManager.getInstance() != null) {
            if (RazerDeviceManager.getInstance().primary != null) {
                RazerDeviceManager.getInstance().primary.firmwareUpdateInfo = null
                invalidateOptionsMenu()
                dfuSnackBar?.dismiss()
            }
        }
    }

    override fun okayToQueryNewInputSourceState(): Boolean {
        return true
    }

    /**
     * The row is blocked while the primary device's output source value is 0, matching the rule
     * applied in onOutputSourceSetings and headsetPlugged.
     */
    override fun on3DPresetSettings(currentSettings: Audio3DPresetSettings) {
        homeOptionAdapter.addWithPriority(
            OptionItem(
                id = Features.AUDIO_3D_PRESET,
                optionImage = currentSettings.resIcon,
                optionTitle = getString(R.string.audio_mode),
                optionDescription = getString(currentSettings.resourceName),
                0,
                isSwitchChecked = false,
                isSwitchEnabled = false,
                isBlocked = RazerDeviceManager.getInstance().primary.outputSourceValue == 0,
            ),
        )
    }

    override fun onAiMicSelected(aiMicSettings: AIMicSettings) {
        aiMicPresenter.setAiMic(aiMicSettings)
    }

    override fun onAiMicSettingsReady(aiMicSettings: AIMicSettings) {
        homeOptionAdapter.addWithPriority(
            OptionItem(
                id = Features.AI_MIC_SETTINGS,
                optionImage = R.drawable.ic_mic_ai,
                optionTitle = getString(R.string.ai_mic),
                optionDescription = getString(aiMicSettings.resource),
            ),
        )
    }

    /**
     * The view model keeps the ANC setting so it survives configuration changes; the row shows its
     * icon and name.
     */
    override fun onAncSettingsReady(ancSettingsList: List<AncSettings>?, ancSettings: AncSettings) {
        viewModel.ancSettings.value = ancSettings
        homeOptionAdapter.addWithPriority(
            OptionItem(
                id = Features.ANC_SETTINGS,
                optionImage = ancSettings.resIcon,
                optionTitle = getString(R.string.active_noise_cancellation),
                optionDescription = getString(ancSettings.resourceName),
            ),
        )
    }

    /**
     * When settings is null, the row falls back to the default icon and an empty description. The
     * equalizer row changes only when disableEq is non-null.
     */
    override fun onAudioInputSourceReady(
        inputSources: List<AudioInputSourceSettings>?,
        settings: AudioInputSourceSettings?,
        disableEq: Boolean?,
        description: String,
    ) {
        homeOptionAdapter.addWithPriority(
            OptionItem(
                id = Features.INPUT_SOURCE,
                optionImage = settings?.resourceIcon ?: R.drawable.input_source,
                optionTitle = getString(R.string.input_source),
                optionDescription = settings?.let { getString(it.resourceName) } ?: "",
            ),
        )
        if (disableEq != null) {
            homeOptionAdapter.setDisableFeature(Features.EQ_SETTINGS, disableEq, description)
        }
        // Audio reactive lighting is unavailable while a chroma effect is on and the input comes over Bluetooth
        homeOptionAdapter.setDisableFeature(
            Features.AUDIO_REACTIVE,
            chromaPresenter.effectType != ChromaEffectType.OFF &&
                settings == AudioInputSourceSettings.AUDIO_INPUT_BLUETOOTH,
            "",
        )
    }

    /**
     * The switch is checked only when the setting's value is exactly 1.
     */
    override fun onAutoPauseSettingsReady(available: List<AutoPauseSettings>, selectedSetting: AutoPauseSettings) {
        viewModel.autoPauseSetting.value = selectedSetting
        homeOptionAdapter.addWithPriority(
            OptionItem(
                id = Features.AUTO_PAUSE_SETTINGS,
                optionImage = R.drawable.ic_player_stop_line,
                optionTitle = getString(R.string.auto_pause),
                optionDescription = getString(R.string.auto_pause_when_off_ears),
                0,
                isSwitchChecked = selectedSetting.value == 1,
                isSwitchEnabled = true,
            ),
        )
    }

    /**
     * Auto switch state is shown as the do-not-disturb row; DND toggles in switchToggle go back to
     * autoSwitchSettingsPresenter.
     */
    override fun onAutoSwitchSettings(available: List<AutoSwitchSettings>?, isEnabled: Boolean) {
        homeOptionAdapter.addWithPriority(
            OptionItem(
                id = Features.DND,
                optionImage = R.drawable.ic_donot_disturb,
                optionTitle = getString(R.string.do_not_disturb),
                optionDescription = getString(R.string.enable_to_block_calls_while_gaming),
                0,
                isSwitchChecked = isEnabled,
                isSwitchEnabled = true,
                isBlocked = false,
            ),
        )
    }

    /**
     * Only the left ring shows charging state.
     */
    override fun onBatteryCharging(level: Int, isCharging: Boolean) {
        if (isCharging) {
            ivBatteryCircleLeft.setBatteryCharging(level)
        } else {
            ivBatteryCircleLeft.setBatteryLevel(level)
        }
    }

    override fun onBatteryLow() {
    }

    /**
     * values[0] feeds the left ring and values[1] the right; each write is guarded separately.
     * Example: [120, 80] sets both rings, then hides them because 120 is above 100; [60] sets the
     * left ring, prints the index error and keeps the flag true.
     */
    override fun onBatteryUpdate(values: IntArray) {
        isBatteryCanShow = true
        try {
            ivBatteryCircleLeft.setBatteryLevel(values[0])
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            ivBatteryCircleRight.setBatteryLevel(values[1])
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (values[0] > 100 || values[0] < 0) {
            isBatteryCanShow = false
        }
    }

    /**
     * Only the control buttons on the equalizer and chroma rows open the take-over dialog; other
     * rows ignore button clicks.
     */
    open fun onButtonClick(optionItem: OptionItem) {
        when (optionItem.id) {
            Features.EQ_SETTINGS -> {
                showSynapseTakeOverDialog(Features.EQ_SETTINGS)
            }

            Features.CHROMA_SETTINGS -> {
                showSynapseTakeOverDialog(Features.CHROMA_SETTINGS)
            }

            else -> {}
        }
    }

    /**
     * Cancels a pending enableSwitchRunnable post, then adds the row with the switch checked when
     * the value is above 0, blocked under the same chroma and Bluetooth input rule as
     * onAudioInputSourceReady.
     */
    override fun onChromaAudio(
        available: List<ChromaAudioReactiveSettings>?,
        setting: ChromaAudioReactiveSettings,
        isEnabled: Boolean,
    ) {
        enableSwitchRunnable?.let { BaseActivity.uiHandler.removeCallbacks(it) }
        homeOptionAdapter.addWithPriority(
            OptionItem(
                id = Features.AUDIO_REACTIVE,
                optionImage = R.drawable.ic_chroma_reactive,
                optionTitle = getString(R.string.audio_reactive),
                optionDescription = getString(setting.resourceName),
                0,
                isSwitchChecked = setting.value > 0,
                isSwitchEnabled = true,
                isBlocked = chromaPresenter.effectType != ChromaEffectType.OFF &&
                    audioInputSettingsPresenter.audioSource == AudioInputSourceSettings.AUDIO_INPUT_BLUETOOTH,
                isSeparator = false,
            ),
        )
    }

    override fun onCorrupted() {
    }

    /**
     * The order matters. initViews must come before setupProductImage and initContent, which use
     * the bound views, and the view model must exist before the ready callbacks write to it. The
     * receiver is registered and several presenters are built before super.onCreate; the rest
     * follow initContent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        autoSwitchSettingsPresenter = AutoSwitchSettingsPresenter(this)
        batteryPresenter = BatteryPresenter(this)
        forceFwUpdatePresenter = ForceFwUpdatePresenter(this)
        audioInputSettingsPresenter = AudioInputSettingsPresenter(this)
        soundNormalizationPresenter = SoundNormalizationPresenter(this)
        auidio3DPresetPrestenter = Audio3DPresetInputPresenter(this)
        outputSourcePresenter = OutputSourcePresenter(this)
        cameraTrackerPresenter = CameraTrackerPresenter(this)
        headsetTrackerPresenter = HeadsetPluggedStatusPresenter(this)
        chromaAudioReactivePresenter = ChromaAudioReactivePresenter(this)
        // RECEIVER_NOT_EXPORTED means broadcasts from other apps are not delivered to this
        // receiver.
        registerReceiver(
            killDashboard,
            IntentFilter("com.daltanor.audio.killdashaboard"),
            RECEIVER_NOT_EXPORTED,
        )
        AnalyticsHelper.logAnalyticsEvent(
            eventCategory = "Navigation",
            eventAction = "Navigation",
            label = "DashboardScreen",
        )
        super.onCreate(savedInstanceState)
        // BIND_AUTO_CREATE creates the service if needed and keeps it alive while bound; onDestroy
        // unbinds it.
        bindService(
            Intent(this, TaskChecker::class.java),
            serviceConnection,
            BIND_AUTO_CREATE,
        )
        launchIncrement()
        setContentView(layoutResourceId)
        initViews()
        setSupportActionBar(toolbar)
        setupProductImage()
        viewModel = ViewModelProvider(this).get(DashboardViewModel::class.java)
        initContent()
        onBoardingPresenter = OnBoardingPresenter(this)
        extreFeaturesPresenter = ExtraFeaturesPresenter(this)
        languagePresenter = LanguagePresenter(this)
        gamingModeSettingsPresenter = GamingModeSettingsPresenter(this)
        ancSettingsPresenter = AncSettingsPresenter(this)
        remapSupportPresenter = RemapSupportPresenter(this)
        connectivityPresenster = DeviceConnectivityPresenter(this)
        autoPauseSettingsPresenter = AutoPauseSettingsPresenter(this)
        timeoutSettingsPresenter = TimeoutSettingsPresenter(this)
        chromaPresenter = ChromaPresenter(this@DashboardActivityV2)
        eqSettingsPresenter = EqSettingsPresenter(this@DashboardActivityV2)
        firmwareUpdatePresenter = FirmwareUpdatePresenter(this@DashboardActivityV2)
        rangeBoosterSettingsPresenter = RangeBoosterSettingsPresenter(this)
        quickSettingsPresenter = QuickSettingsPresenter(this)
        aiMicPresenter = AiMicPresenter(this)
        sideTonePresenter = SideTonePresenter(this)
        lightingPresenter = LightingPresenter(this)
        quickConnectPresenter = QuickConnectPresenter(this)
        mediaControlPresenter = MediaControlPresenter(this)
        lowerPowerPresenter = LowPowerModePresenter(this)
        micSideTonePresenter = MicSideTonePresenter(this)
        micEqSettingsPresenter = MicEqSettingsPresenter(this)
        // The CFU check runs last, after every presenter and the view model are set up.
        // cfuManager is built on its first use, in the update check's background coroutine.
        checkForCFUUpdate()
    }

    /**
     * The settings item starts visible but disabled; onPrepareOptionsMenu enables it once the row
     * animation has ended.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_settings, menu)
        if (menu != null)
        {
            val item: MenuItem? = menu.findItem(R.id.menu_settings)
            if (item != null)
            {
                item.isVisible = true
                item.isEnabled = false
                val unwrapDrawable: Drawable? = ContextCompat.getDrawable(this, R.drawable.ic_settings_white)
                item.icon = unwrapDrawable
            }
        }
        return true
    }

    /**
     * Cancels a pending enableSwitchRunnable post and rebuilds the chroma row from the reported
     * effect. The audio reactive block is then recomputed from the presenter's current effect and
     * input source.
     */
    override fun onCurrentChromaEffect(effectType: ChromaEffectType, color:Boolean, fromInitialPrompt:Boolean) {
        uiHandler.removeCallbacks(enableSwitchRunnable)
        homeOptionAdapter.addWithPriority(
            OptionItem(
                id =  Features.CHROMA_SETTINGS,
                optionImage = R.drawable.ic_dashboard_chroma,
                optionTitle = getString(R.string.chroma_effect),
                optionDescription = getString(effectType.labelResource),
                isSwitchChecked = effectType != ChromaEffectType.OFF,
                isSwitchEnabled = true,
                isChromaDownLoad = false
            )
        )
        if (fromInitialPrompt){
            showControlButton( true)
        }
        homeOptionAdapter
            .setDisableFeature(
                Features.AUDIO_REACTIVE,
                chromaPresenter.effectType != ChromaEffectType.OFF && audioInputSettingsPresenter.audioSource == AudioInputSourceSettings.AUDIO_INPUT_BLUETOOTH,
                ""
            )
    }

    /**
     * If the chroma app is not installed, the row becomes a download prompt with its switch
     * disabled. Otherwise the switch follows color, except that T3_CHROMA_OFF always shows
     * unchecked.
     */
    override fun onCurrentChromaSettings(chromaSettings: ChromaSettings, color:Boolean, fromInitialPrompt:Boolean) {
        uiHandler.removeCallbacks(enableSwitchRunnable)
        if (chromaSettings == ChromaSettings.CHROMA_NOT_INSTALLED) {
            homeOptionAdapter.addWithPriority(
                OptionItem(
                    id =  Features.CHROMA_SETTINGS,
                    optionImage = R.drawable.ic_razerchroma_rgb_round_blk,
                    optionTitle = getString(R.string.chroma_app_download_description),
                    optionDescription = getString(R.string.download_the_chroma_rgb_app),
                    isSwitchChecked = false,
                    isSwitchEnabled = false,
                    isChromaDownLoad = true
                )
            )
        } else {
            val active = if (chromaSettings === ChromaSettings.T3_CHROMA_OFF) false else color
            homeOptionAdapter.addWithPriority(
                OptionItem(
                    id =  Features.CHROMA_SETTINGS,
                    optionImage = R.drawable.ic_dashboard_chroma,
                    optionTitle = getString(R.string.chroma_effect),
                    optionDescription = getString(chromaSettings.resourceName),
                    isSwitchChecked = active,
                    isSwitchEnabled = true,
                    isChromaDownLoad = false
                )
            )
        }
        if (fromInitialPrompt){
            showControlButton(true)
        }
    }

    /**
     * The passed resource id is the icon unless the setting's value is above 0, in which case the
     * setting's own icon is used. The recorded time lets switchToggle ignore the switch event that
     * this refresh may cause.
     */
    override fun onCurrentLightingSettings(
        supportedChromaList: MutableList<ChromaSettings>,
        chromaSettings: ChromaSettings,
        delayDuration: Float,
        resId: Int,
    ) {
        var resIconValue = resId
        val subTitle = getString(chromaSettings.resourceName)
        if (chromaSettings.value > 0){
            resIconValue = chromaSettings.resourceIcon
        }
        Log.e(
            "factoryreset_bug",
            "ui value updated",
        )
        lastLightingUxUpdate = System.currentTimeMillis()
        Log.e(
            "factoryreset_bug",
            "ui value updated",
        )
        lastLightingUxUpdate = System.currentTimeMillis()

        homeOptionAdapter.addWithPriority(
            OptionItem(
                id = Features.LIGHTING_SETTINGS,
                optionImage = resIconValue,
                optionTitle = getString(R.string.lighting),
                optionDescription = subTitle,
                isSwitchChecked = chromaSettings.value > 0,
                isSwitchEnabled = true

            )
        )
    }

    override fun onCurrentVolume(volume: Int, subWooferVolume: Int, mute: Boolean, bluetoothInput: Boolean
    ) {
    }

    /**
     * Each call is wrapped because unregistering or unbinding something not currently registered
     * or bound throws IllegalArgumentException.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            unregisterReceiver(killDashboard)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        try {
            unbindService(serviceConnection)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    override fun onDeviceDisconnected() {
    }

    override fun onEqBandReset(eqSettings: EQSettings?, eqBand: IntArray?, eqInitState: Boolean, deviceTraveledEqSettings: Boolean) {
    }

    override fun onEqBandUpdate(settings: EQSettings, eqBands: IntArray?, isDeviceTraveledEqSettings: Boolean) {
    }

    /**
     * Stores the selected equalizer in the view model. For the device class compared by name, a
     * current input source equal to USB replaces the subtitle and shows the control button;
     * otherwise showControlButton is not called here.
     */
    override fun onEqReady(availableEq: List<EQSettings>, selectedEq: EQSettings, eqBand: IntArray?,deviceTraveledEqSettings : Boolean ) {
        viewModel.eqSettings.value = selectedEq
        var subTitle = getString(selectedEq.resourceName)
        var disableEqByT2BbtInputValue: Boolean? = null
        val device = RazerDeviceManager.getInstance().primary
        if (NoaT2::class.java.name
                .contentEquals(device.javaClass.name)
        ) {
            // find returns null when the current input value is not in the supported list, and
            // then the row keeps its normal subtitle.
            val inputSource = device.supportedAudioInputSource.find {
                it.value == device.audioInputSourceValue
            }
            if (inputSource != null && inputSource.value == AudioInputSourceSettings.AUDIO_INPUT_USB.value) {
                disableEqByT2BbtInputValue = true
                subTitle = getString(R.string.controlled_by_razer_synapse)
            }

        }

        homeOptionAdapter.addWithPriority(
            OptionItem(
                id = Features.EQ_SETTINGS,
                optionImage = selectedEq.icon,
                optionTitle = getString(R.string.equalizer),
                optionDescription = subTitle,
                isOptionEnabled = true,
            )
        )
        disableEqByT2BbtInputValue?.let {
            showControlButton(it)
        }
    }

    override fun onFailedToRecon() {
    }

    override fun onFirmwareReadyToInstall(isForced: Boolean, firmwareUPadeReleaseNote: String) {
        showDfuAvailableSnackBar()
    }

    override fun onFirmwareSuccess() {

    }

    override fun onFirmwareUpdateAvailable() {
        showFirmwareUpdateUI()
    }

    override fun onFirmwareUpdateStart() {

    }

    override fun onFitTestAvailable() {

    }

    /**
     * Adds the gaming mode row only for devices without the new quick setting; those devices get
     * the row from onQuickConnectReady instead.
     */
    override fun onGamingModeReady(
        available: List<GamingModeSettings>,
        selectedSetting: GamingModeSettings
    ) {
        if (RazerDeviceManager.getInstance().primary.isNewQuickSetting == false) {
            viewModel.gamingModeSettings.value = selectedSetting
            homeOptionAdapter.addWithPriority(
                OptionItem(
                    id = Features.GAMING_MODE,
                    optionImage = R.drawable.ic_gaming_mode,
                    optionTitle = getString(R.string.gaming_mode),
                    optionDescription = getString(R.string.low_latency_transfers),
                    isSwitchChecked = selectedSetting.value == 1,
                    isSwitchEnabled = true)
            )
        }
    }

    override fun onGamingModeSelected() {
        Log.i("DashboardActivity", "onGamingModeSelected")
        // Gaming mode is applied as a combined quick setting that turns gaming mode on and quick
        // connect off.
        quickSettingsPresenter.setQuickSettings(QUICKSettings.GAMING_MODE_ON_QC_OFF)
    }

    override fun onLanguageChangeSelected(languageSettings: LanguageSettings) {
        // Language changes are sent through the firmware update presenter, not the language
        // presenter.
        firmwareUpdatePresenter.changeLanguage(this, languageSettings.languageCode)
    }

    override fun onLanguageChanged(selectedLanguage: LanguageSettings?) {

    }

    override fun onLanguageChangedInstall(language: LanguageSettings?) {

    }

    override fun onLanguageReady(
        availableSettings: List<LanguageSettings>,
        languageSetttings: LanguageSettings
    ) {
        homeOptionAdapter.addWithPriority(
            OptionItem(
                id = Features.LANGUAGE_CHANGE,
                optionImage = R.drawable.ic_language_prompt,
                optionTitle = getString(R.string.language),
                optionDescription = getString(languageSetttings.resourceName),
            )
        )

    }

    override fun onLowPowerModeState(isEnabling: Boolean) {

        Log.d("DashboardActivity", "LOW POWER MODE -> both in ear: ${isEnabling}")
        // The low power row is disabled while isEnabling is true.
        homeOptionAdapter.setDisableFeature(Features.LOW_POWER_MODE, isEnabling, "")
    }

    /**
     * The row can be used only when isReconnect is true. When the setting came from the device, a
     * white snackbar explains whether low power is now on or off.
     */
    override fun onLowerPowerMode(
        currentSetting: LowPowerSettings,
        isDeviceTraved: Boolean,
        isReconnect: Boolean
    ) {
        homeOptionAdapter.addWithPriority(
            OptionItem(
                id =  Features.LOW_POWER_MODE,
                optionImage = R.drawable.ic_lowpower,
                optionTitle = getString(R.string.low_power_mode),
                optionDescription = getString(currentSetting.resourceName),
                isSwitchChecked = currentSetting.value > 0,
                isSwitchEnabled = true,
                isOptionEnabled = isReconnect,

            )
        )
        if (isDeviceTraved){
            val msg = if (currentSetting == LowPowerSettings.LOW_POWER_ON){
                getString(R.string.low_power_is_on_explanation)
            } else {
                getString(R.string.low_power_is_off_explanation)
            }
            showSnackBarWhite(msg)
        }
    }

    override fun onMicEqAvailable(micSettings: MicSettings) {
        homeOptionAdapter.addWithPriority(
            OptionItem(
                id = Features.EQ_MIC_SETTINGS,
                optionImage =  R.drawable.ic_mic_icon,
                optionTitle = getString(R.string.mic_equalizer),
                optionDescription = getString(micSettings.resource)
            )
        )
    }

    /**
     * The row is disabled when the settings came from the device.
     */
    override fun onMicEqReady(
        micEqSettings: List<MicEqSettings>?,
        settings: MicEqSettings,
        eqBand: IntArray?,
        deviceTraveledEqSettings: Boolean
    ) {
        homeOptionAdapter.addWithPriority(
            OptionItem(
                id = Features.MIC_EQUALIZER,
                optionImage = settings.icon,
                optionTitle = getString(R.string.mic_equalizer),
                optionDescription = getString(settings.resourceName),
                isOptionEnabled = !deviceTraveledEqSettings
            )
        )
    }

    /**
     * The description is the level followed by a percent sign; for example 40 shows "40%". The row
     * is disabled when the value came from the device.
     */
    override fun onMicSideToneReady(
        isSideToneOn: Boolean,
        level: Int,
        traveledFromDevice: Boolean
    ) {

        homeOptionAdapter.addWithPriority(
            OptionItem(
                id = Features.MIC_SIDE_TONE,
                optionImage =  com.daltanor.audiocompanion.R.drawable.ic_mic_sidetone,
                optionTitle =  getString(R.string.mic_sidetone),
                optionDescription = level.toString() + "%",
                isSwitchChecked = isSideToneOn,
                isSwitchEnabled = true,
                isOptionEnabled = !traveledFromDevice
            )
        )

    }

    /**
     * Up opens known devices and settings opens SettingsActivity with the connected-state flag;
     * both fall through to the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                showKnownDevices()
            }
            R.id.menu_settings -> {
                Intent(this, SettingsActivity::class.java).run {
                    putExtra("argFromConnectedState", true)
                    startActivity(this)
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Adds the output source row and resets the closed tooltip on a new connection. Output value 0
     * disables the equalizer, sound normalization and 3D preset rows. Example: value 0 with the
     * tooltip not closed hides it; value 1 shows it.
     */
    override fun onOutputSourceSetings(
        setting: List<OutputSourceSettings>?,
        settings: OutputSourceSettings,
        traveledFromDevice: Boolean,
        connectedToDevice: Boolean
    ) {
        var outpuSourceValueZero: Boolean

        homeOptionAdapter.addWithPriority(
            OptionItem(
                id = Features.OUTPUT_SOURCE,
                optionImage = settings.resIcon,
                optionTitle = getString(R.string.headset_toggle),
                optionDescription = getString(settings.resourceName),
                isSwitchChecked = false,
                isSwitchEnabled = false,
                isOptionEnabled = traveledFromDevice

            )
        )

        if (connectedToDevice){
            headsetTooltipClosed = false
        }
        outpuSourceValueZero =
            RazerDeviceManager.getInstance().primary.outputSourceValue == 0

        homeOptionAdapter.setDisableFeature(Features.EQ_SETTINGS, outpuSourceValueZero, "")
        homeOptionAdapter.setDisableFeature(Features.SOUND_NORMALIZATION, outpuSourceValueZero, "")
        homeOptionAdapter.setDisableFeature(Features.AUDIO_3D_PRESET, outpuSourceValueZero, "")
        if (!headsetTooltipClosed) {
            val msg = getString(R.string.headset_currently_active)
            showTooltip(msg, !outpuSourceValueZero)
        }
    }

    /**
     * Closes the quick connect dialog and cancels a pending tap-count reset, so nothing from this
     * screen runs while it is paused.
     */
    override fun onPause() {
        super.onPause()
        quickConnectPresenter?.hideNewQuickConnectDialog()
        resetHandler.removeCallbacks(resetRunnable)
    }

    /**
     * Settings is enabled only after the row animation. The icon with a dot appears while the
     * primary device has firmware update info. Before the animation the icon is transparent, there
     * is no up arrow, and the inset view holds its place.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val settings = menu?.findItem(R.id.menu_settings)
        settings?.isEnabled = animationEnd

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


        if (animationEnd) {
            settings?.icon?.alpha = 255
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_arrow_white)
            vwHeaderInsetLeft.visibility = View.GONE
        } else {
            settings?.icon?.alpha = 0
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            vwHeaderInsetLeft.visibility = View.VISIBLE
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * finished is a fraction. Example: 0.999 times 100 truncates to 99, so the download screen
     * reopens in resume mode; only 1.0 reaches 100 and shows the install snackbar.
     */
    override fun onProgress(finished: Float, releaseNotes: String) {
        try {
            this.lastReleaseNotes = releaseNotes
            if ((finished * 100).toInt() == 100) {
                showDfuAvailableSnackBar()
            } else {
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

    /**
     * Devices with the new quick setting refresh the new dialog's host list; others refresh the
     * older quick settings list.
     */
    override fun onQuickConnectHostsUpdate(hosts: List<QuickConnectHost>) {
        if (RazerDeviceManager.getInstance().getPrimary().isNewQuickSetting) {
            quickConnectPresenter?.updateHostListIfVisible(hosts)
        } else {
            quickSettingsPresenter.updateHostListIfVisible(hosts.toMutableList())
        }
    }

    override fun onQuickConnectSelected() {
        quickSettingsPresenter.setQuickSettings(QUICKSettings.QC_ON_GAMING_MODE_OFF)
    }

    override fun onQuickHostSelected(host: QuickConnectHost) {
        quickConnectPresenter?.setQuickConnectDevice(host)
    }

    /**
     * A non-null host list adds the smart link switch row, checked when the value is non-zero; a
     * null list adds the plain quick settings row. hideSetting suppresses either row.
     */
    override fun onQuickSettingsReady(
        supported: List<QUICKSettings>?,
        selectedSetting: QUICKSettings,
        quickConnectHosts: List<QuickConnectHost>?,
        gamingModeOn: Boolean, hideSetting: Boolean
    ) {

        quickConnectHosts?.let {
            if (!hideSetting) {
                val value = (selectedSetting.value != 0)
                homeOptionAdapter.addWithPriority(
                    OptionItem(
                        Features.SMART_LINK,
                        R.drawable.ic_quick_connect,
                        getString(R.string.smart_link),
                        getString(selectedSetting.resourceName),
                        isSwitchChecked = value,
                        isSwitchEnabled = true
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

    /**
     * The switch is checked only when the setting's value is exactly 1.
     */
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
                isSwitchChecked = (selectedSetting.value == 1),
                isSwitchEnabled = true
            )
        )
    }

    override fun onReleaseNotes(releaseNotes: String?) {
        if (releaseNotes != null) lastReleaseNotes = releaseNotes
    }

    /**
     * Opening the remote is single-click guarded, and the long-press listener consumes long
     * presses by returning true.
     */
    override fun onRemoteViewAvailable() {
        isDeviceHasRemote = true
        layRemote.setSingleOnClickListener{
            startRemoteViewActivity()
        }
        layRemote.setOnLongClickListener { true }

    }

    /**
     * Replays the row in-animation once after returning from the remote screen, whose opening
     * played the out-animation.
     */
    override fun onRestart() {
        super.onRestart()
        if (checkStartedRemoteView) {
            runLayoutAnimation(rvHomeOptions)
            checkStartedRemoteView = false
        }
    }

    /**
     * Refreshes the header each time the screen returns, so changes made on other screens show up.
     */
    override fun onResume() {
        super.onResume()
        setupHeader()
        checkIfCanAskForRating()
    }

    /**
     * The order matters: showDfuAvailableSnackBar writes update info as unavailable, then
     * updateFirmwareInfo(true) marks it available, and that last write is what the menu dot shows.
     */
    override fun onShowStartTransfer(releaseNotes: String) {
        lastReleaseNotes = releaseNotes
        showDfuAvailableSnackBar()
        shouldDownloadDFUFirst = true
        updateFirmwareInfo(true)
    }

    /**
     * Mode 1 shows the level converted to percent by the presenter and enables the row; any other
     * mode shows "off" and disables the row.
     */
    override fun onSideToneReady(mode: Int, level: Int) {
        if (mode == 1) {
            val value = getString(R.string.side_tone_value, sideTonePresenter.levelToPercent(level))
            homeOptionAdapter.addWithPriority(
                OptionItem(
                    Features.SIDE_TONE,
                    R.drawable.ic_side_tone,
                    getString(R.string.side_tone_title),
                    value,
                    isSwitchChecked = true,
                    isSwitchEnabled = true)
            )

            homeOptionAdapter.enableFeature(Features.SIDE_TONE, true)
        } else {
            homeOptionAdapter.addWithPriority(
                OptionItem(
                    Features.SIDE_TONE,
                    R.drawable.ic_side_tone,
                    getString(R.string.side_tone_title),
                    getString(R.string.off),
                    isSwitchChecked = false,
                    isSwitchEnabled = true)
            )

            homeOptionAdapter.enableFeature(Features.SIDE_TONE, false)
        }
    }

    /**
     * Cancels a pending enableSwitchRunnable post; the row offers only its switch, since
     * isOptionTappable is false.
     */
    override fun onSoundNormalizationSettings(
        supportedSettings: List<SoundNormalizationSettings>?,
        currentSetting: SoundNormalizationSettings?
    ) {
        BaseActivity.uiHandler.removeCallbacks(enableSwitchRunnable)
        homeOptionAdapter.addWithPriority(
            OptionItem(
                Features.SOUND_NORMALIZATION,
                R.drawable.ic_soundnormalization,
                getString(R.string.Sound_normalization),
                getString(R.string.avoid_sudden_increase_in_volume),
                0,
                isSwitchChecked = (currentSetting?.value!! > 0),
                isSwitchEnabled = true,
                isOptionTappable = false
            )
        )
    }

    /**
     * optionClick reads this view model value with a non-null assertion, so the timeout row only
     * works after this callback has stored it.
     */
    override fun onTimeoutSettings(
        availableTimeout: List<TimeoutSettings>,
        selectedTimeout: TimeoutSettings
    ) {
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

    /**
     * A hidden tracker icon is revealed after one second from a background coroutine that switches
     * to Main; the drawable level changes at once.
     */
    override fun onTrackerChanges(settings: CameraTrackerSettings) {
        if (tracker.visibility == View.GONE) {
            lifecycleScope.launch(Dispatchers.Default) {
                delay(1000)
                withContext(Dispatchers.Main) {
                    tracker.visibility = View.VISIBLE
                }
            }
        }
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

    // Dispatches on the ordinal of the option's feature.
    open fun optionClick(item: OptionItem) {

        // Branches match Features ordinals, so reordering or inserting enum constants changes
        // which branch a row reaches; an ordinal with no branch does nothing.
        when (item.id.ordinal) {
            0 -> {
                quickSettingsPresenter.showQuickSettingsList()
            }
            38 -> {
                gotoEq()
            }
            // Ordinal 15 opens the quick connect sheet only when its switch is on.
            15 -> {
                if (item.isSwitchChecked) {
                    Log.i("DashboardActivity", "smart link switch on : show bottomSheet ")
                    quickSettingsPresenter.showQuickConnectDialog()
                }
            }
            1 -> {
                quickConnectPresenter?.showNewQuickConnectDialog()
            }
            // Ordinal 2 opens the ANC dialog with the device's level option when isNewAncDialog is
            // set; otherwise it opens the list.
            2 -> {
                if (RazerDeviceManager.getInstance().primary.isNewAncDialog)
                    ancSettingsPresenter.showAncDialog(RazerDeviceManager.getInstance().primary.showANCLevel())
                else
                    ancSettingsPresenter.showAncList()
            }
            // Ordinal 7 passes the switch state to the new quick connect mode or maps it to a
            // gaming mode setting, depending on the device.
            7 -> {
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
                timeoutSettingsPresenter.showTimeoutList(viewModel.timeoutSettings.value!! as TimeoutSettings)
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

            19 -> {
                try {
                    // A null tutorialScreen fails at the non-null assertion and an unknown class
                    // name throws ClassNotFoundException; both are printed and nothing opens.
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
                // The remap screen receives the first device as a Parcelable under the "data" key.
                intent.putExtra("data", devices.first())
                startActivity(intent)
                useFeature()
            }
            39 -> {
                if (item.isSwitchChecked) showChromaPicker()
            }

            // Ordinal 36 opens the options when its switch is on; otherwise it explains why
            // through the tooltip.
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
     * Shows a reason when a disabled row is tapped. For ordinals 38, 23, 6 and 40 it first clears
     * the closed-tooltip flag and stays silent while the device is asleep; for 38, 23 and 6 an
     * output value of 0 hides the tooltip instead of showing it.
     */
    open fun optionDisabledClick(item: OptionItem) {
        when (item.id.ordinal) {
            35,
            36 -> {
                val tip = getString(R.string.mic_muted_desc)
                showTooltip(tip, true)
            }
            38,
            23,
            6 -> {
                headsetTooltipClosed = false
                if (RazerDeviceManager.getInstance().primary.isAsleep) return

                val tip = getString(R.string.headset_currently_active)
                showTooltip(tip, RazerDeviceManager.getInstance().primary.outputSourceValue != 0)
            }
            40 -> {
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

    override fun queryBand(): Boolean {
        return false
    }

    override fun removeDeviceSpecificFeatures() {

    }

    /**
     * Logs the analytics event, then offers the URL as plain text through the system chooser, with
     * the device name as title.
     */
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

    /**
     * Shows an indefinite bar whose blank action shares the update URL. Unlike dfuSnackBar it is
     * not kept in a field, so nothing here can check or dismiss it later.
     */
    open fun showCFUUpdateAvailableSnackBar(urlToShare: String, deviceNameFromManifest: String) {
        val snackBar =
            Snackbar.make(context, clDashboard, getString(R.string.cfu_update_available), Snackbar.LENGTH_INDEFINITE)
        snackBar.setAction(" ") { shareUrl(urlToShare, deviceNameFromManifest) }
        val snack = snackBar.getView()
        val textView =
            snack.findViewById(com.daltanor.audiocompanion.R.id.snackbar_action) as TextView?
        snack.background =
            ResourcesCompat.getDrawable(resources, com.daltanor.audiocompanion.R.drawable.snackbar_round, null)
        val snackTextView =
            snack.findViewById(com.daltanor.audiocompanion.R.id.snackbar_text) as AppCompatTextView
        snackTextView.maxLines = 4
        textView?.setCompoundDrawablesWithIntrinsicBounds(
            0, 0,
            com.daltanor.audiocompanion.R.drawable.ic_share, 0
        )

        snackBar.show()
    }

    /**
     * Records the update as not yet available, then returns if the bar is already visible, so
     * repeated callbacks never show a second one. Its action leads to startDfu and the battery
     * check.
     */
    open fun showDfuAvailableSnackBar() {
        updateFirmwareInfo(false)
        if (dfuSnackBar != null && dfuSnackBar!!.isShown) return
        dfuSnackBar =
            Snackbar.make(
                context, clDashboard,
                getString(R.string.a_firmware_update_for_your_device_is_aviable),
                Snackbar.LENGTH_INDEFINITE
            )
        dfuSnackBar?.setAction(" ", DfuActionListener(this))
        val snack = dfuSnackBar?.view!!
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

    /**
     * Both dialogs are built and shown here. Cancelling either returns to device selection;
     * proceeding on the caution dialog runs the battery check. The outer dialog cannot be
     * cancelled.
     */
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
        dialog.isCancelable = false
        dialog.setOnPositiveClick {
            // The caution text is formatted with the first audio device's name.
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
     * Switch rows with a direct presenter call are handled here; every other switch falls back to
     * optionClick and its ordinal branches.
     */
    open fun switchToggle(optionItem: OptionItem) {
        when (optionItem.id) {
            Features.CHROMA_SETTINGS -> {
                chromaPresenter.setOnOffChroma(optionItem.isSwitchChecked)
            }
            Features.SMART_LINK -> {
                quickSettingsPresenter.smartLinkOnOff(optionItem.isSwitchChecked)
            }
            Features.LIGHTING_SETTINGS -> {
                // During the initial setup, a toggle within 4 s of the last lighting UI update is not sent
                if (System.currentTimeMillis() - lastLightingUxUpdate > 4000 || !initialUxSetup)
                    lightingPresenter.setOnOffLights(
                        optionItem.isSwitchChecked
                    )
                // Cleared after the first lighting toggle, whether or not it was sent, so the 4 s
                // window applies only once.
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
                // The switch state is mapped to LOW_POWER_ON or LOW_POWER_OFF.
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
        // Uses is, so subclasses of the device class also switch chroma off here.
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
     * Keeps a reference to the activity; the field is named v like the click parameter, so this.v
     * is needed to reach the activity.
     */
    private class DfuActionListener(val v: DashboardActivityV2) : View.OnClickListener {
        override fun onClick(v: View?) {
            this.v.startDfu()
        }
    }

    /**
     * When control is taken over, the input selection is dismissed and the control buttons appear.
     * When control is released, the buttons are removed and any open take-over dialog is
     * dismissed.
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
