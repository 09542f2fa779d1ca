package com.daltanor.audiocompanion.ui.dashboard

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.google.android.material.card.MaterialCardView
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.AIMicSettings
import com.daltanor.audiocompanion.model.AncSettings
import com.daltanor.audiocompanion.model.Audio3DPresetSettings
import com.daltanor.audiocompanion.model.AudioInputSourceSettings
import com.daltanor.audiocompanion.model.AutoPauseSettings
import com.daltanor.audiocompanion.model.AutoSwitchSettings
import com.daltanor.audiocompanion.model.ChromaAudioReactiveSettings
import com.daltanor.audiocompanion.model.Features
import com.daltanor.audiocompanion.model.OptionItem
import com.daltanor.audiocompanion.model.chroma.effects.ChromaEffectType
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
import com.daltanor.commonbluetooth.base.BaseActivity
import db.SnackBarView
import androidx.core.content.ContextCompat as DrawableLoader
import unnamed.ItemHolderClickListener
import androidx.lifecycle.ViewModelProvider as ViewModelResolver

open class DashboardActivityV2 : BaseConnectivityActivity(), EqView, BatteryView,
    TimeoutSettingsView, AutopauseSettingsView, ChromaView, RemapSupportView,
    ConnectivityView, AncSettingsView, GamingModeSettingsView, LanguageChangeView,
    ExtraFeaturesCheckView, FirmwareUpdateView, RangeBoostSettingsView,
    QuickSettingsView, OnboardingView, FitTestFragment.FitTestListener,
    LightSettingsView, SmartLinkBottomSheet.SmartLinkBottomSheetListener,
    ForceFwUpdateVew, AutoSwitchSettingsView, AiMicSettingsView,
    SideToneSettingsView, AudioInputSourceSettingsView, MediaControlsView,
    SoundNormalizationView, OutputSourceSettingsView, Audio3DPresetSettingsView,
    CameraTrackerView, HeadsetPluggedView, ChromaAudioReactiveView,
    LowPowerModeView, MicSideToneSettingsView, MicEqSettingsView {
    internal lateinit var onBoardingPresenter: OnBoardingPresenter
    private lateinit var extreFeaturesPresenter: ExtraFeaturesPresenter
    private lateinit var languagePresenter: LanguagePresenter
    private lateinit var gamingModeSettingsPresenter: GamingModeSettingsPresenter
    private lateinit var ancSettingsPresenter: AncSettingsPresenter
    private lateinit var remapSupportPresenter: RemapSupportPresenter
    private lateinit var connectivityPresenster: DeviceConnectivityPresenter
    private lateinit var autoPauseSettingsPresenter: AutoPauseSettingsPresenter
    private lateinit var timeoutSettingsPresenter: TimeoutSettingsPresenter
    private lateinit var chromaPresenter: ChromaPresenter
    private lateinit var eqSettingsPresenter: EqSettingsPresenter
    private lateinit var rangeBoosterSettingsPresenter: RangeBoosterSettingsPresenter
    private lateinit var quickSettingsPresenter: QuickSettingsPresenter
    private lateinit var aiMicPresenter: AiMicPresenter
    private lateinit var sideTonePresenter: SideTonePresenter
    private lateinit var lightingPresenter: LightingPresenter
    private lateinit var quickConnectPresenter: QuickConnectPresenter
    private lateinit var autoSwitchSettingsPresenter: AutoSwitchSettingsPresenter
    private lateinit var batteryPresenter: BatteryPresenter
    private lateinit var forceFwUpdatePresenter: ForceFwUpdatePresenter
    private lateinit var audioInputSettingsPresenter: AudioInputSettingsPresenter
    private lateinit var mediaControlPresenter: MediaControlPresenter
    private lateinit var soundNormalizationPresenter: SoundNormalizationPresenter
    private lateinit var auidio3DPresetPrestenter: Audio3DPresetInputPresenter
    private lateinit var outputSourcePresenter: OutputSourcePresenter
    private lateinit var cameraTrackerPresenter: CameraTrackerPresenter
    private lateinit var headsetTrackerPresenter: HeadsetPluggedStatusPresenter
    private lateinit var chromaAudioReactivePresenter: ChromaAudioReactivePresenter
    private lateinit var lowerPowerPresenter: LowPowerModePresenter
    private lateinit var micSideTonePresenter: MicSideTonePresenter
    private lateinit var micEqSettingsPresenter: MicEqSettingsPresenter
    private lateinit var viewModel: DashboardViewModel
    private var isBatteryCanShow = false
    private var dfuSnackBar: SnackBarView? = null
    private lateinit var llFirmwareUpdate: MaterialCardView
    private var enableSwitchRunnable: Runnable? = null
    private lateinit var serviceConnection: ServiceConnection
    /**
     * Any broadcast reaching this receiver closes the dashboard; the intent and its extras are
     * never read.
     */
    private val killDashboard = object : BroadcastReceiver() {
        override fun onReceive(context: android.content.Context?, intent: Intent?) {
            finish()
        }
    }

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
        // Padding is reset to zero once the update banner is gone, so the option list starts at
        // the top edge.
        rvHomeOptions.setPadding(0, 0, 0, 0)
        // The stored firmware update info is cleared only when both the manager instance and its
        // primary device exist; the banner and card are hidden either way.
        if (RazerDeviceManager.getInstance() != null) {
            if (RazerDeviceManager.getInstance().primary != null) {
                RazerDeviceManager.getInstance().primary.firmwareUpdateInfo = null
                // The options menu is rebuilt and the update snackbar dismissed with event 3 only
                // after the update info is cleared.
                invalidateOptionsMenu()
                dfuSnackBar?.dismissWithEvent(3)
            }
        }
    }

    override fun okayToQueryNewInputSourceState(): Boolean {
        return true
    }

    override fun on3DPresetSettings(currentSettings: Audio3DPresetSettings) {
        homeOptionAdapter.addWithPriority(
            OptionItem(
                id = Features.AUDIO_3D_PRESET,
                resIcon = currentSettings.resIcon,
                name = getString(R.string.audio_mode),
                description = getString(currentSettings.resourceName),
                0,
                isEnable = false,
                isNeedPremium = false,
                isDisabled = RazerDeviceManager.getInstance().primary.outputSourceValue == 0,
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
                resIcon = R.drawable.ic_mic_ai,
                name = getString(R.string.ai_mic),
                description = getString(aiMicSettings.resource),
            ),
        )
    }

    override fun onAncSettingsReady(ancSettingsList: List<AncSettings>?, ancSettings: AncSettings) {
        // The selected ANC setting is stored in the view model before the list item is added, so
        // observers see it even if adding the item fails.
        viewModel.ancSettings.value = ancSettings
        homeOptionAdapter.addWithPriority(
            OptionItem(
                id = Features.ANC_SETTINGS,
                resIcon = ancSettings.resIcon,
                name = getString(R.string.active_noise_cancellation),
                description = getString(ancSettings.resourceName),
            ),
        )
    }

    override fun onAudioInputSourceReady(
        inputSources: List<AudioInputSourceSettings>?,
        settings: AudioInputSourceSettings?,
        disableEq: Boolean?,
        description: String,
    ) {
        homeOptionAdapter.addWithPriority(
            OptionItem(
                id = Features.INPUT_SOURCE,
                resIcon = settings?.resourceIcon ?: R.drawable.input_source,
                name = getString(R.string.input_source),
                description = settings?.let { getString(it.resourceName) } ?: "",
            ),
        )
        // A null disableEq leaves the EQ item's disabled state as it was; only a non-null value
        // changes it.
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

    override fun onAutoPauseSettingsReady(available: List<AutoPauseSettings>, selectedSetting: AutoPauseSettings) {
        viewModel.autoPauseSetting.value = selectedSetting
        homeOptionAdapter.addWithPriority(
            OptionItem(
                id = Features.AUTO_PAUSE_SETTINGS,
                resIcon = R.drawable.ic_player_stop_line,
                name = getString(R.string.auto_pause),
                description = getString(R.string.auto_pause_when_off_ears),
                0,
                isEnable = selectedSetting.value == 1,
                isNeedPremium = true,
            ),
        )
    }

    override fun onAutoSwitchSettings(available: List<AutoSwitchSettings>?, isEnabled: Boolean) {
        // Auto switch settings are shown to the user as the do-not-disturb feature.
        homeOptionAdapter.addWithPriority(
            OptionItem(
                id = Features.DND,
                resIcon = R.drawable.ic_donot_disturb,
                name = getString(R.string.do_not_disturb),
                description = getString(R.string.enable_to_block_calls_while_gaming),
                0,
                isEnable = isEnabled,
                isNeedPremium = true,
                isLocked = false,
            ),
        )
    }

    /**
     * Charging state is drawn only on the left circle; the right circle is left unchanged here.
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
     * Index 0 feeds the left circle and index 1 the right circle.
     */
    override fun onBatteryUpdate(values: IntArray) {
        isBatteryCanShow = true
        // Each side is set in its own try block, so a short array or a failing left view still
        // lets the right side update; for a one-element array only the right update throws and is
        // logged.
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
        // A first value above 100 or below 0 marks the battery as not showable, even though both
        // levels have already been pushed to the views above.
        if (values[0] > 100 || values[0] < 0) {
            isBatteryCanShow = false
        }
    }

    /**
     * Only EQ and Chroma buttons open the takeover dialog; every other feature id is ignored here,
     * and subclasses may override this.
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

    override fun onChromaAudio(
        available: List<ChromaAudioReactiveSettings>?,
        setting: ChromaAudioReactiveSettings,
        isEnabled: Boolean,
    ) {
        // A pending enable-switch callback is dropped before the item is re-added, so a delayed
        // runnable cannot act on the refreshed audio reactive item.
        enableSwitchRunnable?.let { BaseActivity.uiHandler.removeCallbacks(it) }
        homeOptionAdapter.addWithPriority(
            OptionItem(
                id = Features.AUDIO_REACTIVE,
                resIcon = R.drawable.ic_chroma_reactive,
                name = getString(R.string.audio_reactive),
                description = getString(setting.resourceName),
                0,
                isEnable = setting.value > 0,
                isNeedPremium = true,
                isDisabled = chromaPresenter.effectType != ChromaEffectType.OFF &&
                    audioInputSettingsPresenter.audioSource == AudioInputSourceSettings.AUDIO_INPUT_BLUETOOTH,
                isLocked = false,
            ),
        )
    }

    override fun onCorrupted() {
    }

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
        // The receiver is registered before super.onCreate and is not exported, so only broadcasts
        // from inside this app with this action string can finish the dashboard.
        registerReceiver(
            killDashboard,
            IntentFilter("com.daltanor.audio.killdashaboard"),
            RECEIVER_NOT_EXPORTED,
        )
        AnalyticsHelper.logAnalyticsEvent(
            type = "Navigation",
            title = "Navigation",
            param = "DashboardScreen",
        )
        // The presenters built above are created before the base class onCreate runs, so any
        // base-class setup that calls back into this activity can already reach them; the rest are
        // built only after the content view and view model exist.
        super.onCreate(savedInstanceState)
        // TaskChecker is bound with auto-create, so the service is started if it is not already
        // running.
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
        // The view model is resolved before initContent, which may rely on it.
        viewModel = ViewModelResolver(this).get(DashboardViewModel::class.java)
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
        cfuManager = ItemHolderClickListener(this@DashboardActivityV2)
        checkForCFUUpdate()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_settings, menu)
        if (menu != null)
        {
            val item: MenuItem? = menu.findItem(R.id.menu_settings)
            if (item != null)
            {
                item.isVisible = true
                // The settings icon is visible but disabled, so it shows without accepting taps.
                item.isEnabled = false
                val unwrapDrawable: Drawable? = DrawableLoader.getDrawable(this, R.drawable.ic_settings_white)
                item.icon = unwrapDrawable
            }
        }
        // Returning true keeps the menu displayed.
        return true
    }
}
