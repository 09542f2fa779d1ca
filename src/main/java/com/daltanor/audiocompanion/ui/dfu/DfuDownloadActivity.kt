package com.daltanor.audiocompanion.ui.dfu

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.RenderMode
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.databinding.ActivityDfuDownloadBinding
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.presenters.DeviceConnectivityPresenter
import com.daltanor.audiocompanion.presenters.FirmwareUpdatePresenter
import com.daltanor.audiocompanion.ui.base.BaseConnectivityActivity
import com.daltanor.audiocompanion.ui.connectivity.ConnectivityView
import com.daltanor.audiocompanion.ui.dashboard.FirmwareUpdateView
import kotlin.math.round

@RequiresApi(Build.VERSION_CODES.O)
class DfuDownloadActivity : BaseConnectivityActivity(), FirmwareUpdateView, ConnectivityView {
    /**
     * Only a successful result from DfuActivity resets the manager for a new device and closes
     * this screen. A cancelled install leaves it open on the install prompt.
     */
    private val startForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            RazerDeviceManager.getInstance()?.prepareForAddingNewDevice()
            finish()
        }
    }

    private lateinit var firmwareUpdatePresenter: FirmwareUpdatePresenter
    private lateinit var connectivityPresenter: DeviceConnectivityPresenter
    private lateinit var binding: ActivityDfuDownloadBinding

    companion object {
        const val KEY_IS_RESUME = "isResume"
        const val KEY_RELEASE_NOTES = "releaseNotes"
    }

    override fun onFirmwareSuccess() {
        //do nothing
    }

    override fun onFirmwareUpdateAvailable() {}

    override fun onUpdateFromDeviceStart() {}
    override fun onUpdateFromDeviceCompleted(completed: Boolean?) {}

    override fun onfirmwareUpdateError() {}

    override fun onFirmwareReadyToInstall(ok: Boolean, message: String?) {}
    override fun getContext(): Context = this

    override fun onProgress(progress: Float, message: String?) {
        with(binding) {
            if (textProgress.visibility != View.VISIBLE) {
                textProgress.visibility = View.VISIBLE
            }
            textProgress.text = getString(
                R.string.include_percentage_symbol,
                round(progress * 100).toInt().toString()
            )
            // progress is a fraction. The label rounds but this check truncates, so 0.996 shows
            // "100" while the animation keeps looping until the value reaches 1.0.
            if ((progress * 100).toInt() == 100) {
                stopDfuAnimation()
            }
        }
    }

    override fun onReleaseNotes(notes: String?) {}
    override fun onShowStartTransfer(message: String?) {}
    override fun noFirmwareUpdate() {}
    override fun onCorrupted() {}
    override fun onBatteryLow() {}

    override fun languageChangeRedirected() {}
    /**
     * Back is swallowed by not calling super, so the user cannot leave during the download.
     */
    override fun onBackPressed() {}
    override fun onFailedToRecon() {}
    /**
     * Losing the device mid-download sends the user back to the main landing screen.
     */
    override fun gotoReconnect() {
        Log.d("RZR", "gotoReconnect")
        checkActiveAndGoMainLanding()
    }

    override fun onDisconnected(device: AudioDevice?) {
        Log.d("RZR", "onDisconnected")
        checkActiveAndGoMainLanding()
    }

    override fun checkOnResume(): Boolean {
        return true
    }

    override fun isLanguageChange(): Boolean {
        return false
    }

    override fun onFirmwareUpdateStart() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDfuDownloadBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // At least one audio device must be registered. first() throws on an empty list.
        val device = RazerDeviceManager.getInstance().audioDevices.first()
        device.injectProductImage(binding.ivCase)

        firmwareUpdatePresenter = FirmwareUpdatePresenter(this)
        connectivityPresenter = DeviceConnectivityPresenter(this)
        // The notes come only from the launching intent. A missing extra hides the toggle.
        handleReleaseNotes(intent.getStringExtra(KEY_RELEASE_NOTES))
        handleCtaClick()
        // This must run after both presenters are created, because it calls
        // firmwareUpdatePresenter.
        startTransfer()
    }

    override fun getPresenters() = listOf(firmwareUpdatePresenter, connectivityPresenter)


    private fun handleCtaClick() {
        with(binding) {
            llViewHideReleaseNotes.setOnClickListener {
                onReleaseNotesToggleClick(it)
            }
            btFwCta.setOnClickListener {
                onInstallClick(it)
            }
        }
    }

    private fun handleReleaseNotes(notes: String?) {
        with(binding) {
            // Both null and empty notes hide the toggle entirely.
            if (!notes.isNullOrEmpty()) {
                llViewHideReleaseNotes.visibility = View.VISIBLE
                tvReleaseNotes.text = Html.fromHtml(
                    notes,
                    Html.FROM_HTML_MODE_LEGACY
                )
            } else {
                llViewHideReleaseNotes.visibility = View.GONE
            }
        }
    }

    private fun onReleaseNotesToggleClick(view: View) {
        with(binding) {
            if (cvReleaseNotes.visibility == View.GONE) {
                cvReleaseNotes.visibility = View.VISIBLE
                tvViewReleaseNotes.text = getString(R.string.fw_update_hide_release_notes)
            } else {
                cvReleaseNotes.visibility = View.GONE
                tvViewReleaseNotes.text = getString(R.string.fw_show_release_notes)
            }
        }
    }

    private fun onInstallClick(view: View) {
        Log.d("RZR", "installButton clicked")
        startForResult.launch(Intent(this, DfuActivity::class.java))
    }

    /**
     * The start animation loops forever until stopDfuAnimation sets repeatCount to 0.
     */
    private fun onStartComposition(composition: LottieComposition) {
        with(binding.lottieView) {
            setComposition(composition)
            this.repeatCount = LottieDrawable.INFINITE
            // Both compositions render in software mode.
            this.renderMode = RenderMode.SOFTWARE
            this.playAnimation()
        }
    }

    private fun onSettlingComposition(composition: LottieComposition) {
        with(binding.lottieView) {
            setComposition(composition)
            renderMode = RenderMode.SOFTWARE
            playAnimation()
        }
    }

    /**
     * This swaps in the end composition and shows the install call to action. The case image alpha
     * is restored from the 0.42 dim set in startTransfer.
     */
    private fun settlingDfuAnimation() {
        with(binding) {
            lottieView.pauseAnimation()
            lottieView.cancelAnimation()
            // The composition loads asynchronously, so the listener applies it when ready.
            // repeatCount is already 0 at that point, so it plays once.
            val end = LottieCompositionFactory.fromRawRes(context, R.raw.lottie_end)
            end.addListener { onSettlingComposition(it) }
            // The install button becomes reachable only after progress reaches 100.
            llCta.visibility = View.VISIBLE
            ivCase.alpha = 1f
            textProgress.visibility = View.GONE
            tvStatus.text = getString(R.string.install_firmware)
            tvFirmwareStatus.text = getString(R.string.fw_ready_to_install)
        }
    }

    private fun startDfuAnimation() {
        val start = LottieCompositionFactory.fromRawRes(context, R.raw.lottie_start)
        start.addListener { onStartComposition(it) }
    }

    private fun startTransfer() {
        with(binding) {
            lottieView.visibility = View.VISIBLE
            Log.d("RZR", "startTransfer - isResume = ${intent.getBooleanExtra(KEY_IS_RESUME, false)}")
            // When resuming, the transfer is assumed to be already running, so it is not
            // restarted. The UI is still rebuilt in the downloading state.
            if (!intent.getBooleanExtra(KEY_IS_RESUME, false)) {
                firmwareUpdatePresenter.startTransfer()
            }
            startDfuAnimation()
            ivCase.animate().alpha(0.42f)
            tvStatus.text = getString(R.string.downloading_firmware)
            tvFirmwareStatus.text = getString(R.string.do_not_turn_off_your_razer_s_or_mobile_device_the_installation_process)
            // INVISIBLE rather than GONE, so the layout keeps its space and does not jump when the
            // button appears.
            llCta.visibility = View.INVISIBLE
        }
    }

    private fun stopDfuAnimation() {
        with(binding.lottieView) {
            // While looping, setting repeatCount to 0 lets the current cycle finish. The end
            // listener then settles, so the start animation is not cut mid-frame.
            if (isAnimating) {
                repeatCount = 0
                binding.lottieView.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        // Listeners are cleared first so this handler does not fire again when the
                        // end composition finishes.
                        binding.lottieView.removeAllAnimatorListeners()
                        settlingDfuAnimation()
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            } else {
                // Nothing is playing, so there is nothing to wait for and settling happens at
                // once.
                repeatCount = 0
                settlingDfuAnimation()
            }
        }
    }
}
