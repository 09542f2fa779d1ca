/*
 * Shows the progress of a firmware or voice-prompt language update for the connected audio device
 * and reacts to update events pushed in through its public methods. The host context must
 * implement DfuFragmentInteraction, which tells the fragment whether the update is a language
 * change and receives retry and disconnect requests. A looping Lottie start animation runs while
 * installing; on success the loop is allowed to finish its current cycle and is then replaced by a
 * one-shot settling animation. Error and low-battery events pause the animation and show a
 * non-cancelable dialog whose button closes the activity or reports a disconnection.
 */
package com.daltanor.audiocompanion.ui.dfu

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.RenderMode
import com.google.firebase.analytics.FirebaseAnalytics
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.customviews.AlertDialog
import com.daltanor.audiocompanion.databinding.DfuFragmentBinding
import com.daltanor.audiocompanion.manager.RazerDeviceManager

class DfuFragment : Fragment() {
    /**
     * Callbacks the host must supply; onAttach casts the context to this type, so a host that does
     * not implement it makes attach throw a ClassCastException.
     */
    interface DfuFragmentInteraction {
        fun deviceDisconnected()
        fun deviceName(): String
        fun onUpdateStartPress()
        fun isLanguageChange(): Boolean
    }

    var listener: DfuFragmentInteraction? = null
    private var _binding: DfuFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!

    /**
     * When the cancel button of the dialog popup is clicked.
     */
    private fun cancel(dialog: String) {
        // A still-connected device means the user chose to leave, so the whole activity closes;
        // otherwise the host handles the lost connection instead.
        if (RazerDeviceManager.getInstance().isConnected) {
            activity?.finish()
        } else {
            listener?.deviceDisconnected()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DfuFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to release the old
        // view hierarchy.
        _binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as DfuFragmentInteraction
    }

    override fun onDetach() {
        super.onDetach()
        // After detach the safe-call uses of listener become no-ops.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.llViewHideReleaseNotes.setOnClickListener {
            toggleReleaseNotes(it)
        }

        binding.llCta.setOnClickListener {
            closeFirmwareUpdate(it)
        }
        // A language update has no release notes to offer, so both the toggle row and the notes
        // card are hidden.
        if (listener?.isLanguageChange()!!) {
            binding.llViewHideReleaseNotes.isVisible = false
            binding.cvReleaseNotes.isVisible = false
        }

        RazerDeviceManager.getInstance().audioDevices.first().injectProductImage(
            binding.ivCase
        )

    }

    /**
     * INFINITE repeat keeps this loop going until stopDfuAnimation sets repeatCount to 0.
     */
    private fun playStartAnimation(composition: LottieComposition) {
        binding.lottieView.apply {
            setComposition(composition)
            repeatCount = LottieDrawable.INFINITE
            setRenderMode(RenderMode.SOFTWARE)
            playAnimation()
        }
    }

    /**
     * No repeatCount is set here; it relies on stopDfuAnimation having already set it to 0, so the
     * settling animation plays once.
     */
    private fun playSettlingAnimation(composition: LottieComposition) {
        binding.lottieView.apply {
            setComposition(composition)
            setRenderMode(RenderMode.SOFTWARE)
            playAnimation()
        }
    }

    /**
     * The label always names the action the next tap will perform: "hide" while the notes are
     * shown, "show" while they are gone.
     */
    private fun toggleReleaseNotes(view: View) {
        if (binding.cvReleaseNotes.visibility == View.GONE) {
            binding.cvReleaseNotes.visibility = View.VISIBLE
            binding.tvViewReleaseNotes.text =
                requireContext().getString(R.string.fw_update_hide_release_notes)
        } else {
            binding.cvReleaseNotes.visibility = View.GONE
            binding.tvViewReleaseNotes.text =
                requireContext().getString(R.string.fw_show_release_notes)
        }
    }

    /**
     * Returns RESULT_OK with the activity's own intent before finishing, so the caller sees the
     * update screen closed normally.
     */
    private fun closeFirmwareUpdate(view: View) {
        context?.let {
            FirebaseAnalytics.getInstance(it)
                .logEvent("firmware_update_close", null)
        }
        activity?.setResult(Activity.RESULT_OK, activity?.intent)
        activity?.finish()
    }

    private fun retry(dialog: String) {

        // A retry is allowed when the device is connected, or when it is disconnected but the
        // primary device reports isNordicUpdater; only the remaining case goes to the disconnect
        // path.
        if (!RazerDeviceManager.getInstance().isConnected && !RazerDeviceManager.getInstance().primary.isNordicUpdater
        ) {
            listener?.deviceDisconnected()
        } else {
            listener?.onUpdateStartPress()
        }
    }

    private fun onLowBatteryAlertClick(dialog: String) {
        // Finishes without setting a result, unlike closeFirmwareUpdate.
        activity?.finish()
    }

    private fun settlingDfuAnimation() {
        if (binding.lottieView != null) {
            binding.lottieView.pauseAnimation()
            binding.lottieView.cancelAnimation()

            // fromRawRes loads asynchronously; the listener swaps in the end composition only once
            // it is ready, after the start animation was cancelled above.
            LottieCompositionFactory.fromRawRes(context, R.raw.lottie_end).addListener { composition ->
                playSettlingAnimation(composition)
            }
        }
    }

    private fun startDfuAnimation() {
        // Loading is asynchronous, so the loop begins some time after this returns.
        LottieCompositionFactory.fromRawRes(context, R.raw.lottie_start).addListener { composition -> playStartAnimation(composition) }
    }

    private fun stopDfuAnimation() {
        val composition = binding.lottieView
        // While the loop is running, repeatCount 0 lets the current cycle finish instead of
        // cutting it off, and the end callback starts the settling animation.
        if (composition != null && composition.isAnimating) {
            binding.lottieView.repeatCount = 0
            binding.lottieView.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Removing the listener first stops the settling animation's own end event
                    // from calling settlingDfuAnimation again.
                    binding.lottieView.removeAllAnimatorListeners()
                    settlingDfuAnimation()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        } else {
            // Nothing is playing, so the settling animation starts at once.
            binding.lottieView.repeatCount = 0
            settlingDfuAnimation()
        }
    }

    private fun updateFirmwareInfo() {
        // Clears the primary device's pending update info once the update has succeeded.
        RazerDeviceManager
            .getInstance()
            ?.primary
            ?.firmwareUpdateInfo = null
    }

    fun onFirmwareUpdateStart() {
        try {
            // Status texts differ by update type; only a firmware update exposes the release-notes
            // toggle.
            if (listener?.isLanguageChange()!!) {
                binding.tvStatus.text = getString(R.string.installing_voice_prompt)
                binding.llViewHideReleaseNotes.visibility = View.GONE
            } else {
                binding.tvStatus.text = getString(R.string.installing_firmware)
                binding.llViewHideReleaseNotes.visibility = View.VISIBLE
            }
            binding.tvFirmwareStatus.text =
                getString(R.string.do_not_turn_off_your_razer_s_or_mobile_device_the_installation_process)
            // Dims the product image while installing; onFirmwareUpdateSucess restores alpha to 1.
            binding.ivCase.animate().alpha(0.42f)
            binding.lottieView.visibility = View.VISIBLE
            startDfuAnimation()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun onFirmwareError() {
        // Pausing rather than cancelling leaves the animation frozen on its current frame behind
        // the dialog.
        binding.cvReleaseNotes.isVisible = false
        binding.llCta.isVisible = false

        binding.lottieView.pauseAnimation()

        val dialog = AlertDialog.newInstance(
            getString(R.string.an_error_occurred),
            getString(R.string.error_update)
        )
        dialog
            .setBodyColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
            .setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.color_111111))
            .setMessageTextColor(ContextCompat.getColor(requireContext(), R.color.color_555555))
            .setNegativeText(getString(R.string.dismiss))
            .setNegativeTintColor(ContextCompat.getColor(requireContext(), R.color.color_545454))
            .setNegativeTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
            .showPositiveButton(false)

        dialog.setOnPositiveClick(::retry)
        dialog.setOnNegativeClick(::cancel)
        // Non-cancelable, so back presses and outside touches cannot dismiss it without a choice.
        dialog.isCancelable = false
        try {
            // DialogFragment.show can throw, e.g. IllegalStateException after the state has been
            // saved; the error is only logged.
            dialog.show(childFragmentManager, "")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun onBatteryLow() {
        binding.cvReleaseNotes.isVisible = false
        binding.llCta.isVisible = false
        binding.lottieView.pauseAnimation()

        val dialog =
            AlertDialog.newInstance(
                getString(R.string.battery_level),
                getString(R.string.to_avoid_damaging_your_headset)
            )
        // Only the positive Dismiss button is shown, and it finishes the activity.
        dialog
            .setBodyColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
            .setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.color_111111))
            .setMessageTextColor(ContextCompat.getColor(requireContext(), R.color.color_555555))
            .setPositiveText(getString(R.string.dismiss))
            .setPositiveTintColor(ContextCompat.getColor(requireContext(), R.color.color_545454))
            .setPositiveTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
            .showNegativeButton(false)

        dialog.setOnPositiveClick(::onLowBatteryAlertClick)
        dialog.isCancelable = false
        try {
            dialog.show(childFragmentManager, "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onTotalUpdatePercent(percent: Float) {
        if (binding.textProgress.visibility != View.VISIBLE) {
            binding.textProgress.visibility = View.VISIBLE
        }
        // percent is a fraction scaled by 100 and rounded with rint, which rounds halves to even:
        // 0.456 gives 45.6 and "46", while 0.125 gives 12.5 and "12".
        binding.textProgress.text = getString(
            R.string.include_percentage_symbol,
            Math.rint((percent * 100).toDouble()).toFloat().toInt().toString()
        )
    }

    fun onFirmwareUpdateSucess() {
        // Order matters: the update info is cleared and the texts are set first, and
        // stopDfuAnimation comes last so the settling animation plays over the finished layout.
        updateFirmwareInfo()
        binding.textProgress.visibility = View.GONE
        binding.ivCase.alpha = (1f)
        if (listener?.isLanguageChange()!!) {
            binding.tvStatus.text =
                getString(R.string.language_voice_prompt_updated)
        } else {
            binding.tvStatus.text = getString(R.string.firmware_installed)
        }
        binding.tvStatus.text = getString(R.string.fw_update_completed)
        binding.tvFirmwareStatus.visibility = View.VISIBLE
        binding.tvFirmwareStatus.text = getString(R.string.fw_update_completed_desc)
        binding.llViewHideReleaseNotes.visibility = View.GONE
        binding.cvReleaseNotes.visibility = View.GONE
        binding.llCta.visibility = View.VISIBLE
        stopDfuAnimation()
    }

    fun setReleaseNotes(releaseNotes: String?) {
        // The toggle row is shown only for firmware updates; the notes card itself stays hidden
        // until toggled.
        if (!listener?.isLanguageChange()!!) {
            binding.llViewHideReleaseNotes.visibility = View.VISIBLE
        }
        // The tag keeps the raw HTML string, while the text shows the rendered form parsed in
        // legacy mode.
        binding.tvReleaseNotes.tag = releaseNotes
        binding.tvReleaseNotes.text = Html.fromHtml(releaseNotes, Html.FROM_HTML_MODE_LEGACY)
    }

    companion object {

        /**
         * Takes no arguments; all state arrives later through the listener and the public update
         * methods.
         */
        fun newInstance(): DfuFragment {
            return DfuFragment()
        }
    }
}
