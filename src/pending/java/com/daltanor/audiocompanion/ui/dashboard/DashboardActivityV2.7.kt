package com.daltanor.audiocompanion.ui.dashboard

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.util.Log
import android.view.MenuItem
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.adapters.HomeOptionAdapter
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.AudioInputSourceSettings
import com.daltanor.audiocompanion.model.ChromaSettings
import com.daltanor.audiocompanion.model.EQSettings
import com.daltanor.audiocompanion.model.Features
import com.daltanor.audiocompanion.model.GamingModeSettings
import com.daltanor.audiocompanion.model.LanguageSettings
import com.daltanor.audiocompanion.model.LowPowerSettings
import com.daltanor.audiocompanion.model.MicEqSettings
import com.daltanor.audiocompanion.model.MicSettings
import com.daltanor.audiocompanion.model.OptionItem
import com.daltanor.audiocompanion.model.OutputSourceSettings
import com.daltanor.audiocompanion.model.QUICKSettings
import com.daltanor.audiocompanion.model.chroma.effects.ChromaEffectType
import com.daltanor.audiocompanion.model.devices.NoaT2
import com.daltanor.audiocompanion.presenters.AudioInputSettingsPresenter
import com.daltanor.audiocompanion.presenters.ChromaPresenter
import com.daltanor.audiocompanion.presenters.QuickConnectPresenter
import com.daltanor.audiocompanion.presenters.QuickSettingsPresenter
import com.daltanor.audiocompanion.ui.base.BaseConnectivityActivity
import com.daltanor.audiocompanion.ui.connectivity.ConnectivityView
import com.daltanor.audiocompanion.ui.eq_settings.EqView
import com.daltanor.audiocompanion.ui.eq_settings.mic.MicEqSettingsView
import com.daltanor.audiocompanion.ui.fitTest.FitTestFragment
import com.daltanor.audiocompanion.ui.remap.RemapSupportView
import com.daltanor.audiocompanion.ui.remote.Audio3DPresetSettingsView
import com.daltanor.audiocompanion.ui.remote.AudioInputSourceSettingsView
import com.daltanor.audiocompanion.ui.remote.MediaControlsView
import com.daltanor.audiocompanion.ui.settings.SettingsActivity
import com.daltanor.audiocompanion.ui.ui.SmartLinkBottomSheet

open class DashboardActivityV2 : BaseConnectivityActivity(), EqView, BatteryView,
    TimeoutSettingsView, AutopauseSettingsView, ChromaView,
    RemapSupportView, ConnectivityView,
    AncSettingsView, GamingModeSettingsView, LanguageChangeView,
    ExtraFeaturesCheckView, FirmwareUpdateView, RangeBoostSettingsView,
    QuickSettingsView, OnboardingView, FitTestFragment.FitTestListener, LightSettingsView,
    SmartLinkBottomSheet.SmartLinkBottomSheetListener, ForceFwUpdateVew, AutoSwitchSettingsView,
    AiMicSettingsView, SideToneSettingsView, AudioInputSourceSettingsView,
    MediaControlsView, SoundNormalizationView, OutputSourceSettingsView,
    Audio3DPresetSettingsView ,
    CameraTrackerView, HeadsetPluggedView, ChromaAudioReactiveView, LowPowerModeView, MicSideToneSettingsView,
    MicEqSettingsView {


    private lateinit var serviceConnection: ServiceConnection
    private lateinit var killDashboard: BroadcastReceiver

    private lateinit var viewModel: DashboardViewModel
    private lateinit var chromaPresenter: ChromaPresenter
    private lateinit var audioInputSettingsPresenter: AudioInputSettingsPresenter
    private var quickConnectPresenter: QuickConnectPresenter? = null
    private lateinit var quickSettingsPresenter: QuickSettingsPresenter
    private val resetHandler = Handler()
    private var headsetTooltipClosed = false
    private var enableSwitchRunnable: Runnable? = null


    private val resetRunnable = DashboardResetRunnable(this, 0)
    @Volatile
    private var lastLightingUxUpdate: Long = 0

    lateinit var homeOptionAdapter: HomeOptionAdapter
        protected set



    override fun onCurrentChromaEffect(effectType: ChromaEffectType, color:Boolean, fromInitialPrompt:Boolean) {
        // Any pending switch-enable runnable is cancelled first, so a delayed callback cannot
        // toggle controls after this newer chroma state has been shown.
        uiHandler.removeCallbacks(enableSwitchRunnable)
        // addWithPriority is keyed by Features.CHROMA_SETTINGS, so each chroma callback supplies a
        // single dashboard tile for that feature.
        homeOptionAdapter.addWithPriority(
            OptionItem(
                id =  Features.CHROMA_SETTINGS,
                icon = R.drawable.ic_dashboard_chroma,
                title = getString(R.string.chroma_effect),
                subTitle = getString(effectType.labelResource),
                isActive = effectType != ChromaEffectType.OFF,
                isHighlighted = true,
                isDownload = false
            )
        )
        if (fromInitialPrompt){
            showControlButton( true)
        }
        // Audio-reactive is disabled only when an effect is running and the input source is
        // Bluetooth; both values are read from the presenters, not from the effectType argument.
        homeOptionAdapter
            .setDisableFeature(
                Features.AUDIO_REACTIVE,
                chromaPresenter.effectType != ChromaEffectType.OFF && audioInputSettingsPresenter.audioSource == AudioInputSourceSettings.AUDIO_INPUT_BLUETOOTH,
                ""
            )
    }

    override fun onCurrentChromaSettings(chromaSettings: ChromaSettings, color:Boolean, fromInitialPrompt:Boolean) {
        uiHandler.removeCallbacks(enableSwitchRunnable)
        // When the chroma app is missing, the tile becomes a download prompt, with isDownload true
        // and isActive false, instead of showing an effect.
        if (chromaSettings == ChromaSettings.CHROMA_NOT_INSTALLED) {
            homeOptionAdapter.addWithPriority(
                OptionItem(
                    id =  Features.CHROMA_SETTINGS,
                    icon = R.drawable.ic_razerchroma_rgb_round_blk,
                    title = getString(R.string.chroma_app_download_description),
                    subTitle = getString(R.string.download_the_chroma_rgb_app),
                    isActive = false,
                    isHighlighted = false,
                    isDownload = true
                )
            )
        } else {
            // T3_CHROMA_OFF forces the tile inactive whatever the color flag says; every other
            // setting follows the color flag.
            val active = if (chromaSettings === ChromaSettings.T3_CHROMA_OFF) false else color
            homeOptionAdapter.addWithPriority(
                OptionItem(
                    id =  Features.CHROMA_SETTINGS,
                    icon = R.drawable.ic_dashboard_chroma,
                    title = getString(R.string.chroma_effect),
                    subTitle = getString(chromaSettings.resourceName),
                    isActive = active,
                    isHighlighted = true,
                    isDownload = false
                )
            )
        }
        if (fromInitialPrompt){
            showControlButton(true)
        }
    }

    override fun onCurrentLightingSettings(
        supportedChromaList: MutableList<ChromaSettings>,
        chromaSettings: ChromaSettings,
        delayDuration: Float,
        resId: Int,
    ) {
        var resIconValue = resId
        val subTitle = getString(chromaSettings.resourceName)
        // A custom icon replaces resId only for settings with a positive value; zero or negative
        // values keep the icon passed in.
        if (chromaSettings.value > 0){
            resIconValue = chromaSettings.resourceIcon
        }
        Log.e(
            "factoryreset_bug",
            "ui value updated",
        )
        // The timestamp is @Volatile, so a write here on the UI thread is visible to readers on
        // other threads without locking.
        lastLightingUxUpdate = System.currentTimeMillis()
        Log.e(
            "factoryreset_bug",
            "ui value updated",
        )
        lastLightingUxUpdate = System.currentTimeMillis()

        homeOptionAdapter.addWithPriority(
            OptionItem(
                id = Features.LIGHTING_SETTINGS,
                icon = resIconValue,
                title = getString(R.string.lighting),
                subTitle = subTitle,
                isActive = chromaSettings.value > 0,
                isHighlighted = true

            )
        )
    }

    override fun onCurrentVolume(volume: Int, maxVolume: Int, mute: Boolean, fromRazerMessage: Boolean
    ) {
    }

    /**
     * super.onDestroy runs before cleanup, and each release sits in its own try so a failure in
     * one still lets the other run.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            // unregisterReceiver throws if the receiver was never registered, and reading an
            // uninitialized lateinit throws too; both are caught here.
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

    override fun onEqReady(availableEq: List<EQSettings>, selectedEq: EQSettings, eqBand: IntArray?,deviceTraveledEqSettings : Boolean ) {
        viewModel.eqSettings.value = selectedEq
        var subTitle = getString(selectedEq.resourceName)
        var disableEqByT2BbtInputValue: Boolean? = null
        // The primary device is read from the manager singleton, not from the callback arguments.
        val device = RazerDeviceManager.getInstance().primary
        // The NoaT2 check compares exact class names, so subclasses of NoaT2 do not match.
        if (NoaT2::class.java.name
                .contentEquals(device.javaClass.name)
        ) {
            // find returns null when no supported source matches the current value; the null check
            // below then keeps the normal subtitle.
            val inputSource = device.supportedAudioInputSource.find {
                it.value == device.audioInputSourceValue
            }
            // With USB input on this device, the subtitle shows that the EQ is controlled
            // externally.
            if (inputSource != null && inputSource.value == AudioInputSourceSettings.AUDIO_INPUT_USB.value) {
                disableEqByT2BbtInputValue = true
                subTitle = getString(R.string.controlled_by_razer_synapse)
            }

        }

        homeOptionAdapter.addWithPriority(
            OptionItem(
                id = Features.EQ_SETTINGS,
                icon = selectedEq.icon,
                title = getString(R.string.equalizer),
                subTitle = subTitle,
                isEnabled = true,
            )
        )
        // showControlButton is called only for the USB case; otherwise the flag stays null and the
        // control button keeps its current state.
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

    override fun onGamingModeReady(
        available: List<GamingModeSettings>,
        selectedSetting: GamingModeSettings
    ) {
        // The gaming-mode tile is added only when isNewQuickSetting is exactly false; a null value
        // also skips it.
        if (RazerDeviceManager.getInstance().primary.isNewQuickSetting == false) {
            viewModel.gamingModeSettings.value = selectedSetting
            homeOptionAdapter.addWithPriority(
                OptionItem(
                    id = Features.GAMING_MODE,
                    icon = R.drawable.ic_gaming_mode,
                    title = getString(R.string.gaming_mode),
                    subTitle = getString(R.string.low_latency_transfers),
                    priority = 0,
                    isActive = selectedSetting.value == 1,
                    isHighlighted = true,
                    isNew = false
                )
            )
        }
    }

    override fun onGamingModeSelected() {
        Log.i("DashboardActivity", "onGamingModeSelected")
        quickSettingsPresenter.setQuickSettings(QUICKSettings.GAMING_MODE_ON_QC_OFF)
    }

    override fun onLanguageChangeSelected(languageSettings: LanguageSettings) {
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
                icon = R.drawable.ic_language_prompt,
                title = getString(R.string.language),
                subTitle = getString(languageSetttings.resourceName),
            )
        )

    }

    override fun onLowPowerModeState(isEnabling: Boolean) {

        Log.d("DashboardActivity", "LOW POWER MODE -> both in ear: ${isEnabling}")
        // The flag passed in decides whether the low-power tile is disabled.
        homeOptionAdapter.setDisableFeature(Features.LOW_POWER_MODE, isEnabling, "")
    }

    override fun onLowerPowerMode(
        currentSetting: LowPowerSettings,
        isDeviceTraved: Boolean,
        isReconnect: Boolean
    ) {
        homeOptionAdapter.addWithPriority(
            OptionItem(
                id =  Features.LOW_POWER_MODE,
                icon = R.drawable.ic_lowpower,
                title = getString(R.string.low_power_mode),
                subTitle = getString(currentSetting.resourceName),
                priority = 0,
                isActive = currentSetting.value > 0,
                isHighlighted = true,
                isEnabled = isReconnect,
                isNew = false,

            )
        )
        // The explanatory snackbar is shown only when the change came from the device;
        // LOW_POWER_ON selects the "on" text and any other setting selects the "off" text.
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
                icon =  R.drawable.ic_mic_icon,
                title = getString(R.string.mic_equalizer),
                subTitle = getString(micSettings.resource)
            )
        )
    }

    override fun onMicEqReady(
        micEqSettings: List<MicEqSettings>?,
        settings: MicEqSettings,
        eqBand: IntArray?,
        deviceTraveledEqSettings: Boolean
    ) {
        homeOptionAdapter.addWithPriority(
            OptionItem(
                id = Features.MIC_EQUALIZER,
                icon = settings.icon,
                title = getString(R.string.mic_equalizer),
                subTitle = getString(settings.resourceName),
                isEnabled = !deviceTraveledEqSettings
            )
        )
    }

    override fun onMicSideToneReady(
        isSideToneOn: Boolean,
        level: Int,
        traveledFromDevice: Boolean
    ) {

        homeOptionAdapter.addWithPriority(
            OptionItem(
                id = Features.MIC_SIDE_TONE,
                icon =  com.daltanor.audiocompanion.R.drawable.ic_mic_sidetone,
                title =  getString(R.string.mic_sidetone),
                subTitle = level.toString() + "%",
                isActive = isSideToneOn,
                isHighlighted = true,
                isEnabled = !traveledFromDevice
            )
        )

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                showKnownDevices()
            }
            R.id.menu_settings -> {
                // The extra tells SettingsActivity that it was opened while connected.
                Intent(this, SettingsActivity::class.java).run {
                    putExtra("argFromConnectedState", true)
                    startActivity(this)
                }
            }
        }
        // The result of super is returned even for the items handled above.
        return super.onOptionsItemSelected(item)
    }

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
                icon = settings.resIcon,
                title = getString(R.string.headset_toggle),
                subTitle = getString(settings.resourceName),
                priority = 0,
                isActive = false,
                isHighlighted = false,
                isEnabled = traveledFromDevice

            )
        )

        // A new connection resets the closed flag, so the headset tooltip can appear again.
        if (connectedToDevice){
            headsetTooltipClosed = false
        }
        // Output source value 0 disables EQ, sound normalization and 3D preset together.
        outpuSourceValueZero =
            RazerDeviceManager.getInstance().primary.outputSourceValue == 0

        homeOptionAdapter.setDisableFeature(Features.EQ_SETTINGS, outpuSourceValueZero, "")
        homeOptionAdapter.setDisableFeature(Features.SOUND_NORMALIZATION, outpuSourceValueZero, "")
        homeOptionAdapter.setDisableFeature(Features.AUDIO_3D_PRESET, outpuSourceValueZero, "")
        if (!headsetTooltipClosed) {
            val msg = getString(R.string.headset_currently_active)
            // The second argument is the inverse of the zero-source flag.
            showTooltip(msg, !outpuSourceValueZero)
        }
    }

    override fun onPause() {
        super.onPause()
        quickConnectPresenter?.hideNewQuickConnectDialog()
        // A reset runnable that is still pending is removed so it cannot fire while the activity
        // is paused.
        resetHandler.removeCallbacks(resetRunnable)
    }
}
