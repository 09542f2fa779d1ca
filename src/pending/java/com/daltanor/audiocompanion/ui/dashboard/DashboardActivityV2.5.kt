package com.daltanor.audiocompanion.ui.dashboard

import android.content.Context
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
import com.daltanor.audiocompanion.model.CameraTrackerSettings
import com.daltanor.audiocompanion.model.Features
import com.daltanor.audiocompanion.model.MediaControlsSettings
import com.daltanor.audiocompanion.presenters.AiMicPresenter
import com.daltanor.audiocompanion.presenters.AncSettingsPresenter
import com.daltanor.audiocompanion.presenters.Audio3DPresetInputPresenter
import com.daltanor.audiocompanion.presenters.AudioInputSettingsPresenter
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
import com.daltanor.audiocompanion.presenters.LightingPresenter
import com.daltanor.audiocompanion.presenters.LowPowerModePresenter
import com.daltanor.audiocompanion.presenters.MediaControlPresenter
import com.daltanor.audiocompanion.presenters.MicEqSettingsPresenter
import com.daltanor.audiocompanion.presenters.MicSideTonePresenter
import com.daltanor.audiocompanion.presenters.OnBoardingPresenter
import com.daltanor.audiocompanion.presenters.OutputSourcePresenter
import com.daltanor.audiocompanion.presenters.QuickConnectPresenter
import com.daltanor.audiocompanion.presenters.QuickSettingsPresenter
import com.daltanor.audiocompanion.presenters.RemapSupportPresenter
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
import com.daltanor.audiocompanion.ui.tracking.FragmentCamerTracking
import com.daltanor.audiocompanion.ui.ui.SmartLinkBottomSheet
import com.daltanor.commonbluetooth.base.BasePresenter
import com.daltanor.commonbluetooth.base.BaseView
import com.daltanor.commonuicomponent.custom.BatteryLevelView
import unnamed.ItemHolderClickListener

open class DashboardActivityV2: BaseConnectivityActivity(), EqView, BatteryView, TimeoutSettingsView,
    AutopauseSettingsView, ChromaView, RemapSupportView, ConnectivityView, AncSettingsView,
    GamingModeSettingsView, LanguageChangeView, ExtraFeaturesCheckView, FirmwareUpdateView,
    RangeBoostSettingsView, QuickSettingsView, OnboardingView, FitTestFragment.FitTestListener,
    LightSettingsView, SmartLinkBottomSheet.SmartLinkBottomSheetListener, ForceFwUpdateVew,
    AutoSwitchSettingsView, AiMicSettingsView, SideToneSettingsView, AudioInputSourceSettingsView,
    MediaControlsView, SoundNormalizationView, OutputSourceSettingsView, Audio3DPresetSettingsView,CameraTrackerView,
    HeadsetPluggedView, ChromaAudioReactiveView, LowPowerModeView, MicSideToneSettingsView, MicEqSettingsView {

    /**
     * The view fields below are lateinit with protected setters, so subclasses assign them.
     * Reading any of them before assignment throws.
     */
    lateinit var cicrcle: CircularProgressIndicator
        protected set
    lateinit var ivBatteryCircleLeft: BatteryLevelView
        protected set
    lateinit var ivBatteryCircleRight: BatteryLevelView
        protected set
    lateinit var toolbar: Toolbar
        protected set
    lateinit var tvHeaderText: MaterialTextView
        protected set
    lateinit var ivHeader: AppCompatImageView
        protected set
    lateinit var layRemote: ConstraintLayout
        protected set
    lateinit var rvHomeOptions: RecyclerView
        protected set
    lateinit var cfuManager: ItemHolderClickListener
        protected set
    lateinit var homeOptionAdapter: HomeOptionAdapter
        protected set
    lateinit var editionNameTextView: MaterialTextView
        protected set
    lateinit var llTooltip: LinearLayoutCompat
        protected set
    lateinit var ivHomeFromConnecting: SimpleDraweeView
        protected set
    /**
     * This flag starts false and can be set from outside, since its setter is public, unlike the
     * view fields above.
     */
    var headsetTooltipClosed: Boolean = false
    lateinit var firmwareUpdatePresenter: FirmwareUpdatePresenter
        protected set
    private lateinit var eqSettingsPresenter: EqSettingsPresenter
    private lateinit var viewModel: DashboardViewModel
    private lateinit var remapSupportPresenter: RemapSupportPresenter
    private lateinit var quickSettingsPresenter: QuickSettingsPresenter
    private lateinit var connectivityPresenster: DeviceConnectivityPresenter
    private lateinit var aiMicPresenter: AiMicPresenter
    private lateinit var forceFwUpdatePresenter: ForceFwUpdatePresenter
    private lateinit var batteryPresenter: BatteryPresenter
    private lateinit var lightingPresenter: LightingPresenter
    /**
     * This field is nullable, unlike most presenters here, so code must allow for it never being
     * created.
     */
    private var quickConnectPresenter: QuickConnectPresenter? = null

    private lateinit var ancSettingsPresenter: AncSettingsPresenter
    private lateinit var audioInputSettingsPresenter: AudioInputSettingsPresenter
    private lateinit var gamingModeSettingsPresenter: GamingModeSettingsPresenter
    private lateinit var extreFeaturesPresenter: ExtraFeaturesPresenter
    private lateinit var mediaControlPresenter: MediaControlPresenter
    private lateinit var chromaPresenter: ChromaPresenter
    private lateinit var autoSwitchSettingsPresenter: AutoSwitchSettingsPresenter
    private var fragmentTracking: FragmentCamerTracking? = null
    var noLinkedDevicePrompt: MaterialCardView? = null
    lateinit var clDashboard: ConstraintLayout
        protected set
    private lateinit var onBoardingPresenter: OnBoardingPresenter
    lateinit var llUpdater: LinearLayoutCompat
        protected set
    var cfuUpdatePrompt : MaterialCardView? = null
   private lateinit var soundNormalizationPresenter: SoundNormalizationPresenter
    private lateinit var outputSourcePresenter: OutputSourcePresenter
    private lateinit var cameraTrackerPresenter: CameraTrackerPresenter
    private lateinit var auidio3DPresetPrestenter: Audio3DPresetInputPresenter
    private lateinit var headsetTrackerPresenter: HeadsetPluggedStatusPresenter

    private lateinit var chromaAudioReactivePresenter: ChromaAudioReactivePresenter
    /**
     * This presenter is nullable and may be absent. It is passed to getPresenters as-is.
     */
    private var lowerPowerPresenter: LowPowerModePresenter? = null
    private lateinit var micSideTonePresenter: MicSideTonePresenter
    private lateinit var micEqSettingsPresenter: MicEqSettingsPresenter

    override fun getLayoutResourceId() = R.layout.activity_dashboard_v2
    /**
     * Returning true opts this screen into the base class's resume-time check.
     */
    override fun checkOnResume(): Boolean =true
    /**
     * Left empty, so a close request through this view interface has no effect here.
     */
    override fun closeActivity() {

    }
    /**
     * A delay of zero means no wait is requested from the base class.
     */
    override fun getDelay(): Long =0
    /**
     * The reported media control settings are ignored on this screen.
     */
    override fun availableMediaControls(settings: List<MediaControlsSettings>) {

    }
    override fun getContext(): Context {
        return this
    }

    override fun getCurrentTheme(): Int = getThemeId()

    /**
     * Builds the list of presenters the base activity drives. lightingPresenter appears twice, so
     * anything applied per entry reaches it twice. quickConnectPresenter and lowerPowerPresenter
     * may still be null, which the nullable element type allows. Every lateinit presenter here
     * must already be assigned before this runs, or the access throws
     * UninitializedPropertyAccessException.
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
     * The disconnect flag is set on the view model before checkActiveAndGoMainLanding runs, so
     * that step can see it.
     */
    override fun gotoReconnect() {
        viewModel.setFromDisconnect(true)
        checkActiveAndGoMainLanding()
    }

    override fun headsetPlugged(isPlugged: Boolean) {
        // OUTPUT_SOURCE is disabled exactly while the headset is plugged in, which is the reverse
        // of the three features below. The empty string is passed as the third argument each time.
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
        // The tracker branch needs a strictly positive output source, while the three checks above
        // only test for zero. A negative outputSourceValue with the headset plugged leaves those
        // features enabled but still takes the else branch here.
        if (isPlugged && RazerDeviceManager.getInstance().primary.outputSourceValue > 0) {
            // With the headset plugged in and a positive output source, face tracking is forced
            // off. The fragment is moved to its disabled state too, if it exists.
            onTrackerChanges(CameraTrackerSettings.FACE_DISABLED)
            fragmentTracking?.updateState(FragmentCamerTracking.STATE_DISABLED)
        } else {
            // In every other case, including an unplugged headset, only the presenter is told that
            // tracking is off, and the fragment state is left unchanged.
            cameraTrackerPresenter.updateCameraTracker(false)
        }
        // Any 3D preset UI still on screen is dismissed once the headset is plugged in. Nothing is
        // dismissed on unplug.
        if (isPlugged) {
            auidio3DPresetPrestenter.dismiss3DPresetIfShown()
        }
    }

    /**
     * Always reports this screen as the EQ screen to callers of EqView.
     */
    override fun isEqScreen(): Boolean = true
}
