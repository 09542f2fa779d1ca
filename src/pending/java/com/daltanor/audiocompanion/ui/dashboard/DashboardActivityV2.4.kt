package com.daltanor.audiocompanion.ui.dashboard

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.RenderMode
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.adapters.HomeOptionAdapter
import com.daltanor.audiocompanion.customviews.AlertDialog
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.Features
import com.daltanor.audiocompanion.model.FirmwareUpdateInfo
import com.daltanor.audiocompanion.model.devices.NoaT2
import com.daltanor.audiocompanion.presenters.ChromaPresenter
import com.daltanor.audiocompanion.ui.base.BaseConnectivityActivity
import com.daltanor.audiocompanion.ui.chroma.ChromaPickerActivity
import com.daltanor.audiocompanion.ui.connectivity.ConnectivityView
import com.daltanor.audiocompanion.ui.device_info.DeviceInfoActivity
import com.daltanor.audiocompanion.ui.dfu.DfuActivity
import com.daltanor.audiocompanion.ui.dfu.DfuDownloadActivity
import com.daltanor.audiocompanion.ui.eq_settings.EqView
import com.daltanor.audiocompanion.ui.eq_settings.mic.MicEqSettingsActivity
import com.daltanor.audiocompanion.ui.eq_settings.mic.MicEqSettingsView
import com.daltanor.audiocompanion.ui.fitTest.FitTestFragment
import com.daltanor.audiocompanion.ui.main_landing.MainLandingActivity
import com.daltanor.audiocompanion.ui.remap.RemapSupportView
import com.daltanor.audiocompanion.ui.remote.Audio3DPresetSettingsView
import com.daltanor.audiocompanion.ui.remote.AudioInputSourceSettingsView
import com.daltanor.audiocompanion.ui.remote.MediaControlsView
import com.daltanor.audiocompanion.ui.remote.RemoteViewActivity
import com.daltanor.audiocompanion.ui.ui.SmartLinkBottomSheet
import com.daltanor.commonbluetooth.base.bluetooth.view.dialog.setSingleOnClickListener
import com.daltanor.commonuicomponent.custom.RazerAlertDialog
import com.google.android.material.snackbar.Snackbar as l_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

open class DashboardActivityV2 : BaseConnectivityActivity(), EqView, BatteryView,
    TimeoutSettingsView, AutopauseSettingsView, ChromaView, RemapSupportView, ConnectivityView,
    AncSettingsView, GamingModeSettingsView, LanguageChangeView, ExtraFeaturesCheckView,
    FirmwareUpdateView, RangeBoostSettingsView, QuickSettingsView, OnboardingView,
    FitTestFragment.FitTestListener, LightSettingsView, SmartLinkBottomSheet.SmartLinkBottomSheetListener,
    ForceFwUpdateVew, AutoSwitchSettingsView, AiMicSettingsView, SideToneSettingsView,
    AudioInputSourceSettingsView, MediaControlsView, SoundNormalizationView,
    OutputSourceSettingsView, Audio3DPresetSettingsView, CameraTrackerView, HeadsetPluggedView,
    ChromaAudioReactiveView, LowPowerModeView, MicSideToneSettingsView, MicEqSettingsView {

    private var currentRemotePowerStateIsOn = true
    private var lastReleaseNotes: String = ""

    private val animationEndFlow = MutableStateFlow(false)
    /**
     * Only RESULT_OK continues the firmware flow; any other result code is dropped, so backing out
     * of the launched screen never starts an update.
     */
    private val starActivityForDfuResult = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The download flag picks DfuDownloadActivity, passing the resume flag so an already
            // unzipped firmware is not fetched again; otherwise DfuActivity runs directly.
            if (shouldDownloadDFUFirst) {
                startDFUDownloadActivity(shouldDownloadDFUResume)
            } else {
                startActivity(Intent(this, DfuActivity::class.java))
            }
        }
    }

    private fun setWakeUpCompletedUI() {
        layRemote.isEnabled = true
        shRemote.alpha = 1f
        lotRemote.visibility = View.GONE
    }

    private fun setWakeUpProgressUI() {
        // The remote entry is disabled and dimmed to 40% alpha while waking, so it cannot be
        // tapped mid-transition.
        layRemote.isEnabled = false
        shRemote.alpha = 0.4f
        lotRemote.visibility = View.VISIBLE
        // The composition loads asynchronously, so the animation starts only once the listener
        // fires, after the view has already been made visible.
        LottieCompositionFactory.fromRawRes(context, R.raw.lottie_start).addListener { composition ->
            lotRemote.setComposition(composition)
            // A repeat count of -1 loops the wake-up animation until setWakeUpCompletedUI hides
            // the view.
            lotRemote.repeatCount = -1
            lotRemote.setRenderMode(RenderMode.SOFTWARE)
            lotRemote.e()
        }
    }

    private fun setupHeader() {
        val devices = RazerDeviceManager.getInstance().activeAudioDevices
        // With no active devices there is no header to build, so the background coroutine is never
        // started.
        if (devices.isEmpty()) return
        // The header work runs on Dispatchers.Default and is tied to lifecycleScope, so it is
        // cancelled when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.Default) {
            setupHeaderBlock(devices, this@DashboardActivityV2)
        }
    }

    private fun setupProductImage() {
        // first() throws NoSuchElementException when no device is active, so this must only run
        // once a device list is present.
        RazerDeviceManager.getInstance().activeAudioDevices.first().injectProductImage(ivHomeFromConnecting)
        RazerDeviceManager.getInstance().activeAudioDevices.first().injectProductImageLeft(ivHomeLeftEarbud)
        RazerDeviceManager.getInstance().activeAudioDevices.first().injectProductImageRight(ivHomeRightEarbud)
    }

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

    private fun showControlButton(enable: Boolean) {
        try {
            // The EQ button is only switched for NoaT2, matched by exact class name, so a subclass
            // of NoaT2 does not match; the Chroma button below is switched for every primary
            // device.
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
                    // When control is handed back, the Chroma subtitle shows the current effect
                    // label, or null if no effect type is known yet.
                    chromaPresenter.effectType?.let {
                        getString(it.labelResource)
                    }
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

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
        // Proceeding opens device info; cancelling returns to the firmware update banner and marks
        // no update as available.
        dialog.setOnPositiveClick { v, dialog ->
            startActivity(Intent(this, DeviceInfoActivity::class.java))
            useFeature()
        }
        dialog.setOnNegativeClick { v, dialog ->
            showFirmwareUpdateUI()
        }
        dialog.show(supportFragmentManager, "")
    }

    private fun showFirmwareUpdateUI() {
        llUpdater.visibility = View.VISIBLE
        // Passing false records the firmware info as having no pending update while keeping the
        // last release notes.
        updateFirmwareInfo(false)
    }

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

    private fun showSnackBarWhite(message: String) {
        val snackbar = l_2.h(context, clDashboard, message, -1)
        // The action text is a single space so only the close icon set below is seen; tapping it
        // dismisses the snackbar.
        snackbar.i(" ") { snackbar.a(3) }

        val textColor = getColor(R.color.colorWhite)
        val mainTextView = snackbar.i
        mainTextView.setBackgroundColor(textColor)

        val textView = mainTextView.findViewById<AppCompatTextView>(com.daltanor.audiocompanion.R.id.snackbar_text)
        textView.setTypeface(textView.typeface, Typeface.BOLD)
        // Up to four lines let longer messages show in full instead of being cut off.
        textView.maxLines = 4

        val button = mainTextView.findViewById<TextView>(com.daltanor.audiocompanion.R.id.snackbar_action)
        // A safe call is used because the action view may be absent from the inflated layout.
        button?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black, 0)
        snackbar.j()
    }

    private var takeOverAlertDialog: RazerAlertDialog? = null
    private var lastFeatureSelectedBeforeTakeOver: Features? = null

    private fun showSynapseTakeOverDialog(feature: Features?) {
        // The chosen feature is kept so it can be acted on after control is taken over.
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

        // The dialog cannot be dismissed by touching outside it; only its buttons close it.
        takeOverAlertDialog?.isCancelable = false
        takeOverAlertDialog?.setOnPositiveClick { _, _ ->
            takeOverSynapseBleRequest(
                RazerDeviceManager.getInstance().primary.device?.address
            )
        }
        takeOverAlertDialog?.show(supportFragmentManager, "")
    }

    private fun showTooltip(tooltip: String, show: Boolean = false) {
        // The tooltip is hidden unless show is passed as true, even though its text is always
        // updated.
        llTooltip.visibility = if (show) View.VISIBLE else View.GONE
        tvTooltipTitle.text = tooltip
        ivTooltipClose.setSingleOnClickListener {
            // Recording the close lets other code keep the tooltip hidden once the user has
            // dismissed it.
            headsetTooltipClosed = true
            llTooltip.visibility = View.GONE
        }
    }

    private lateinit var ivTooltipClose: AppCompatImageView
    private lateinit var tvTooltipTitle: MaterialTextView
    private lateinit var shRemote: ShapeableImageView
    private lateinit var lotRemote: LottieAnimationView
    private lateinit var ivHomeLeftEarbud: SimpleDraweeView
    private lateinit var ivHomeRightEarbud: SimpleDraweeView
    private lateinit var chromaPresenter: ChromaPresenter

    private fun startDFUDownloadActivity(fwIsUnzipped: Boolean) {
        val intent = Intent(this, DfuDownloadActivity::class.java)
        intent.putExtra("releaseNotes", lastReleaseNotes)
        // isResume tells the download screen whether the firmware is already unzipped.
        intent.putExtra("isResume", fwIsUnzipped)
        startActivity(intent)
    }

    private var checkStartedRemoteView = false
    lateinit var homeOptionAdapter: HomeOptionAdapter
        protected set

    private fun startRemoteView() {
        // Marks that the remote view was opened from here, so later code can react when this
        // activity is shown again.
        checkStartedRemoteView = true
        val intent = Intent(this, RemoteViewActivity::class.java).apply {
            putParcelableArrayListExtra("data", devices)
            // The current power state is passed so the remote view opens in the same on or off
            // state.
            putExtra("current_state", currentRemotePowerStateIsOn)
        }

        val options =
            ActivityOptions.makeSceneTransitionAnimation(this)
        ContextCompat.startActivity(this, intent, options.toBundle())
    }

    private fun startRemoteViewActivity() {
        // A selected remote entry means the remote view is already being shown, so a second launch
        // is skipped.
        if (layRemote.isSelected) return
        // The option list animates out before the shared-element transition to the remote view
        // begins.
        runLayoutOutAnimation(rvHomeOptions)
        startRemoteView()
        useFeature()
    }

    private var shouldDownloadDFUResume = false
    private var shouldDownloadDFUFirst = false
    private var dfuSnackBar: l_2? = null

    private fun updateFirmwareInfo(updateAvailable: Boolean) {
        // The firmware info is only stored when a manager and primary device exist; otherwise the
        // call does nothing.
        if (RazerDeviceManager.getInstance() != null && RazerDeviceManager.getInstance().primary != null) {
            RazerDeviceManager.getInstance().primary.firmwareUpdateInfo = FirmwareUpdateInfo(
                updateAvailable,
                lastReleaseNotes
            )
            // The options menu is rebuilt so any update indicator matches the new availability.
            invalidateOptionsMenu()
        }
    }

    var animationEnd: Boolean = false

    override fun animationEnd() {
        // Setting the StateFlow to true lets collectors waiting on the end of the animation
        // continue; a StateFlow keeps its latest value, so collectors that start later still see
        // true.
        animationEndFlow.value = true
    }
}
