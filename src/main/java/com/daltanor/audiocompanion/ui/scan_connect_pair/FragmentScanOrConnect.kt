/*
 * Drives one scan-or-connect screen from an integer state that a view model shared with the
 * activity publishes. States 0 and 1 show the connecting layout, 2 shows the connected layout, and
 * any other value shows the error layout. Every action goes to the host activity through
 * ScanConnectFragmentListener, which is cast in onAttach: starting or stopping the scan, tutorial
 * and search navigation, and menu visibility. Devices are also read from that listener. Both
 * buttons branch on the view model's prevScanValue, so their meaning follows the state.
 * ignoreViewEvents is set by Cancel and cleared by startScan, and it gates the state observer.
 */
package com.daltanor.audiocompanion.ui.scan_connect_pair

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textview.MaterialTextView
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.customviews.RazerButton
import com.daltanor.audiocompanion.model.devices.AudioController
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.ui.feedback.SkinnableCustomerSupport
import com.daltanor.audiocompanion.ui.layla.LaylaPairingInstructionsActivity
import com.daltanor.audiocompanion.utils.setSingleOnClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds no screen state of its own besides two flags; the layout is rewritten in full by whichever
 * state handler ran last.
 */
class FragmentScanOrConnect : Fragment() {
    /**
     * Non-null only between onAttach and onDetach, and every use goes through a safe call, so
     * listener calls made while detached do nothing.
     */
    private var listener: ScanConnectFragmentListener? = null
    /**
     * Assigned in onViewCreated; reading it before then, including from onPause or onResume,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var modelScanning: ViewModelScanningConnecting

    var ignoreViewEvents = false

    /**
     * Taken from ARG_IS_RECONNECT in onViewCreated; it picks between the reconnecting and
     * connecting headings in scanningOrConnectingView.
     */
    var isReconnecting = false

    /**
     * Empties both headings, relabels the main button and leaves the spinner in determinate mode.
     */
    private fun idleView() {
        listener?.isMenuIsVisible(true)
        requireView().findViewById<MaterialTextView>(R.id.tvSearch).setText("")
        requireView().findViewById<MaterialTextView>(R.id.tvSearchHint).setText("")

        requireView().findViewById<RazerButton>(R.id.btSearch).setText(getString(R.string.search))

        requireView().findViewById<SimpleDraweeView>(R.id.productImage).visibility = View.VISIBLE
        stopAnimation()
    }

    /**
     * Runs for states 0 and 1, possibly many times in a row, so each step sets a fixed value. It
     * also undoes the error layout: it restores full image alpha and hides the pairing panel and
     * the second button.
     */
    private fun scanningOrConnectingView() {
        requireView().findViewById<SimpleDraweeView>(R.id.productImage).alpha = 1f

        requireView().findViewById<MaterialTextView>(R.id.tvSearch).setText(
            if (isReconnecting) getString(R.string.reconnecting) else getString(R.string.connecting)
        )
        if (requireView().findViewById<LinearLayoutCompat>(R.id.viewPairingInstructions).visibility == View.VISIBLE)
            requireView().findViewById<LinearLayoutCompat>(R.id.viewPairingInstructions).visibility = View.GONE

        requireView().findViewById<RazerButton>(R.id.btSearch).setText(getString(R.string.cancel))
        requireView().findViewById<RazerButton>(R.id.btSearch)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
        requireView().findViewById<RazerButton>(R.id.btSearch)
            .setBackgroundTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorDavyGray
                    )
                )
            )
        requireView().findViewById<SimpleDraweeView>(R.id.productImage).visibility = View.VISIBLE
        requireView().findViewById<MaterialTextView>(R.id.tvSearchHint).visibility = View.VISIBLE
        requireView().findViewById<MaterialTextView>(R.id.tvSearchHint)
            .setText(getString(R.string.make_sure_your_razer_device_is_turned_on))

        requireView().findViewById<RazerButton>(R.id.btAddNew).visibility = View.GONE
        requireView().findViewById<RazerButton>(R.id.btAddNew).setText(getString(R.string.cancel))

        startAnimation()
        // The menu is hidden after a 50 ms delay rather than at once. This coroutine uses the
        // fragment's lifecycleScope, not the view's, so it can still run after the view is
        // destroyed; it touches only the listener.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(50)
            listener?.isMenuIsVisible(false)
        }
    }

    /**
     * The indicator is hidden, switched to indeterminate, then shown again. Any exception is
     * swallowed, including the IllegalStateException that requireView throws when there is no
     * view.
     */
    private fun startAnimation() {
        try {
            requireView().findViewById<CircularProgressIndicator>(R.id.cicrcle).visibility =
                View.GONE
            requireView().findViewById<CircularProgressIndicator>(R.id.cicrcle).isIndeterminate =
                true
            requireView().findViewById<CircularProgressIndicator>(R.id.cicrcle).visibility =
                View.VISIBLE
        } catch (e: Exception) {

        }
    }

    /**
     * Only leaves indeterminate mode and keeps the indicator visible, so whatever progress value
     * it holds is drawn as a determinate ring.
     */
    private fun stopAnimation() {
        try {
            requireView().findViewById<CircularProgressIndicator>(R.id.cicrcle).isIndeterminate =
                false
        } catch (e: Exception) {

        }
    }

    /**
     * Handles state 2. Texts and buttons change at once, while the spinner runs for 300 ms and
     * then settles as a full ring at progress 100. Here btSearch reads "get started", which the
     * onViewCreated handler maps to skipTutorial. btAddNew reads "tutorial" and maps to
     * gotoTutorial.
     */
    private fun successWithTutorial() {
        startAnimation()

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            delay(300)
            stopAnimation()
            // requireView is called outside the try here; the coroutine runs in the view's
            // lifecycle scope, so it is cancelled if the view is gone before the 300 ms delay ends.
            requireView().findViewById<CircularProgressIndicator>(R.id.cicrcle).progress = 100
            try {
                requireView().findViewById<CircularProgressIndicator>(R.id.cicrcle).isIndeterminate =
                    false
            } catch (e: Exception) {

            }
        }
        requireView().findViewById<MaterialTextView>(R.id.tvSearch)
            .setText(getString(R.string.device_connected))

        requireView().findViewById<RazerButton>(R.id.btSearch)
            .setText(getString(R.string.get_started))

        requireView().findViewById<RazerButton>(R.id.btSearch)
            .setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorDarkJungleGreen
                )
            )
        requireView().findViewById<RazerButton>(R.id.btSearch)
            .setBackgroundTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.accent
                    )
                )
            )

        // The image is replaced from the connected device only for these two ids; for any other
        // id, the image set from deviceToConnect in onViewCreated stays.
        listener?.connectedDevice?.run {
            if (device_id == 9000004 || device_id == 9000005) {
                injectProductImage(
                    requireView().findViewById<SimpleDraweeView>(R.id.productImage)
                )
            }
        }
        requireView().findViewById<SimpleDraweeView>(R.id.productImage).visibility = View.VISIBLE
        requireView().findViewById<MaterialTextView>(R.id.tvSearchHint).visibility = View.VISIBLE
        requireView().findViewById<MaterialTextView>(R.id.tvSearchHint)
            .setText(getString(R.string.you_are_now_connected_to_your_razer_device))

        requireView().findViewById<RazerButton>(R.id.btAddNew).visibility = View.VISIBLE
        requireView().findViewById<RazerButton>(R.id.btAddNew)
            .setText(getString(R.string.tutorial))
        requireView().findViewById<RazerButton>(R.id.btAddNew).setTextStyle(8)
        listener?.isMenuIsVisible(true)
    }

    /**
     * Handles every state other than 0, 1 and 2. The product image is dimmed to half alpha until
     * scanningOrConnectingView restores it, and the help link is hidden; no code in this file
     * shows it again.
     */
    private fun timeoutView() {
        listener?.isMenuIsVisible(true)
        requireView().findViewById<MaterialTextView>(R.id.tvSearch)
            .setText(getString(R.string.an_error_occurred).uppercase())
        requireView().findViewById<SimpleDraweeView>(R.id.productImage).visibility = View.VISIBLE
        requireView().findViewById<SimpleDraweeView>(R.id.productImage).alpha = 0.5f
        requireView().findViewById<MaterialTextView>(R.id.tvSearchHint).visibility = View.VISIBLE
        requireView().findViewById<MaterialTextView>(R.id.tvSearchHint)
            .setText(getString(R.string.error_description_normal))

        // The check is false when the listener or its device is null, and then the panel is
        // hidden.
        if (listener?.deviceToConnect is AudioController) {
            requireView().findViewById<LinearLayoutCompat>(R.id.viewPairingInstructions).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<LinearLayoutCompat>(R.id.viewPairingInstructions).visibility =
                View.GONE
        }
        // Each run of timeoutView sets this listener again, replacing the previous one.
        requireView().findViewById<LinearLayoutCompat>(R.id.viewPairingInstructions)
            .setOnClickListener {
                showPairingInstructionsDialog()
            }

        requireView().findViewById<MaterialTextView>(R.id.tvHelp).visibility = View.GONE

        requireView().findViewById<RazerButton>(R.id.btSearch).setText(getString(R.string.try_again))
        requireView().findViewById<RazerButton>(R.id.btSearch)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.colorOnyx))
        requireView().findViewById<RazerButton>(R.id.btSearch)
            .setBackgroundTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.accent
                    )
                )
            )

        // The second button changes meaning in the error view. Its listener here replaces the
        // one from onViewCreated and searches for devices unless the state has moved to success.
        requireView().findViewById<RazerButton>(R.id.btAddNew).visibility = View.VISIBLE
        requireView().findViewById<RazerButton>(R.id.btAddNew)
            .setText(getString(R.string.search_for_device))
        requireView().findViewById<RazerButton>(R.id.btAddNew)
            .setOnClickListener {
                if (modelScanning.prevScanValue == 2) {
                    listener?.gotoTutorial()
                } else {
                    listener?.gotoSearchForDevices()
                }
            }

        stopAnimation()
    }

    /**
     * The flag is cleared before the scan is requested, so states published from then on reach the
     * observer. The Cancel colours (white on grey) are applied here before any connecting state
     * arrives.
     */
    private fun startScan() {
        ignoreViewEvents = false
        listener?.startScanOrConnect()
        listener?.isMenuIsVisible(false)
        requireView().findViewById<RazerButton>(R.id.btSearch)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
        requireView().findViewById<RazerButton>(R.id.btSearch)
            .setBackgroundTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorDavyGray
                    )
                )
            )
        requireView().findViewById<RazerButton>(R.id.btAddNew).visibility = View.GONE
    }

    /**
     * Leaves the layout alone; the caller sets ignoreViewEvents afterwards, so the screen freezes
     * in its current look.
     */
    private fun stopScan() {
        listener?.stopScanOrConnect()
        listener?.isMenuIsVisible(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_scan_or_connect, container, false)
    }

    companion object {

        const val ARG_COLUMN_COUNT = "column-count"

        const val ARG_IS_RECONNECT = "arg_is_reconnect"

        /**
         * isReconnect defaults to false and is read back in onViewCreated; both values travel in
         * the arguments Bundle, so they survive fragment recreation.
         */
        @JvmStatic
        fun newInstance(column: Int, isReconnect: Boolean = false) =
            FragmentScanOrConnect().apply {
                arguments = Bundle().apply {
                    putInt(ARG_COLUMN_COUNT, column)
                    putBoolean(ARG_IS_RECONNECT, isReconnect)
                }
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement
        // ScanConnectFragmentListener.
        listener = context as ScanConnectFragmentListener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onPause() {
        // The view model is told about the pause before the superclass call; the spinner is
        // switched out of indeterminate mode afterwards.
        modelScanning.setOnPause(true)
        super.onPause()
        stopAnimation()
    }

    override fun onResume() {
        super.onResume()
        modelScanning.setOnPause(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Builds the help line from the "can't find" text, two tabs, and the seek-help text. The
        // span flag is 0 and covers the whole seek-help string, from 0 to its length, so only that
        // part is lime green.
        var replaceString = getString(R.string.seek_help)
        val spannable = SpannableString(replaceString)
        arguments?.run {
            isReconnecting = getBoolean(ARG_IS_RECONNECT, false)
        }

        spannable.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorLimeGreen
                )
            ), 0, replaceString.length, 0
        )
        requireView().findViewById<MaterialTextView>(R.id.tvHelp).text =
            TextUtils.concat(getString(R.string.cant_find), "\t\t", spannable)
        requireView().findViewById<MaterialTextView>(R.id.tvHelp).setSingleOnClickListener {
            val intent = Intent(context, SkinnableCustomerSupport::class.java)
            startActivity(intent)
        }

        // Scoped to the activity, so this fragment and anything else using the same activity get
        // the same instance; the cast throws if activity is null.
        modelScanning = ViewModelProvider(activity as AppCompatActivity).get(
            ViewModelScanningConnecting::class.java
        )

        // Example: prevScanValue -1 or 0 starts a scan, 2 skips the tutorial, and any other value
        // such as 1 cancels.
        requireView().findViewById<RazerButton>(R.id.btSearch)
            .setOnClickListener {
                if (modelScanning.prevScanValue == 0 || modelScanning.prevScanValue == -1) {
                    startScan()
                } else if (modelScanning.prevScanValue == 2) {
                    listener?.skipTutorial()
                } else {
                    // stopScan runs before the flag is set, so a state the view model publishes
                    // synchronously during stopScanOrConnect is still handled.
                    stopScan()
                    ignoreViewEvents = true
                }
            }

        // Initial mapping: 2 opens the tutorial, -1 opens device search, and any other value does
        // nothing until timeoutView replaces this listener.
        requireView().findViewById<RazerButton>(R.id.btAddNew)
            .setOnClickListener {
                if (modelScanning.prevScanValue == 2) {
                    listener?.gotoTutorial()
                } else if (modelScanning.prevScanValue == -1) {
                    listener?.gotoSearchForDevices()
                }
            }

        // The observer is tied to the fragment view's lifecycle, so updates stop once this view
        // is destroyed and the requireView calls in the state handlers are not reached.
        modelScanning.scanningState.observe(
            viewLifecycleOwner
        ) { state ->
            if (ignoreViewEvents) return@observe
            // Once the Cancel branch of the btSearch handler sets ignoreViewEvents, every later
            // state is dropped and the screen stays as it is. Starting a new scan clears the
            // flag again.
            when (state) {
                0, 1 -> scanningOrConnectingView()
                2 -> successWithTutorial()
                else -> timeoutView()
            }
        }
        // LiveData delivers its current value only once the view lifecycle is started, which is
        // after onViewCreated returns, so this runs before the first state handler.
        stopAnimation()

        try {
            val displayMetrics = DisplayMetrics()
            // The not-null assertion throws when activity is null, and the catch below absorbs it
            // together with any lookup failure, leaving the spacer visible. Example: 1080x1920
            // hides the spacer, while 1080x2400 or 1440x2560 keeps it.
            activity?.windowManager!!.defaultDisplay.getRealMetrics(displayMetrics)
            val heightInPixels = displayMetrics.heightPixels
            val widthInPixels = displayMetrics.widthPixels

            // hide the spacer on screens no larger than 1080x1920
            if (heightInPixels <= 1920 && widthInPixels <= 1080) {
                requireView().findViewById<View>(R.id.spacer).visibility = View.GONE
            }
        } catch (e: Exception) {

        }
        listener?.deviceToConnect
        // With no device to connect, the layout's own image stays.
        val device = listener?.deviceToConnect
        device?.injectProductImage(requireView().findViewById<SimpleDraweeView>(R.id.productImage))

    }

    /**
     * Passes the animation URL, title and instruction text as three extras under fixed keys, then
     * starts the instructions activity.
     */
    private fun showPairingInstructions(url: String, title: String, instructions: String) {
        val intent =
            Intent(context, LaylaPairingInstructionsActivity::class.java)
        intent.putExtra("lottieURL", url)
        intent.putExtra("pairingTitle", title)
        intent.putExtra(
            "pairingInstruction",
            instructions
        )
        startActivity(intent)
    }

    /**
     * The dialog is shown before its buttons are looked up because an AlertDialog's views are null
     * until it has been shown. Each button dismisses the dialog and opens the instructions
     * activity with its own three string resources. The lookups use safe calls, so a button
     * missing from the layout is skipped.
     */
    private fun showPairingInstructionsDialog() {
        val builder =
            AlertDialog.Builder(requireContext())
        builder.setView(R.layout.fragment_alert_dialog_setup_instructions)

        val dialogInstructions = builder.create()
        dialogInstructions.show()
        dialogInstructions.findViewById<RazerButton>(R.id.firstTimeSetupButton)?.setOnClickListener {
            dialogInstructions.dismiss()
            showPairingInstructions(
                getString(R.string.lottie_first_time_pairing),
                getString(R.string.initial_setup_via_audio_app),
                getString(R.string.first_time_app_setup_instruction)
            )
        }
        dialogInstructions.findViewById<RazerButton>(R.id.switchModesButton)?.setOnClickListener {
            dialogInstructions.dismiss()
            showPairingInstructions(
                getString(R.string.lottie_switching_between_modes),
                getString(R.string.toggling_between_modes),
                getString(R.string.switching_between_modes_instruction)
            )
        }
        dialogInstructions.findViewById<RazerButton>(R.id.reactivatingPairingModeButton)
            ?.setOnClickListener {
                dialogInstructions.dismiss()
                showPairingInstructions(
                    getString(R.string.lottie_reactivate_pairing_mode),
                    getString(R.string.switching_between_apps),
                    getString(R.string.switching_instruction)
                )
            }
    }

    /**
     * Implemented by the host activity; the fragment routes all navigation and scan control
     * through it and reads both devices from it.
     */
    interface ScanConnectFragmentListener {

        fun startScanOrConnect()

        fun stopScanOrConnect()

        fun gotoPairing()

        fun gotoTutorial()

        fun skipTutorial()

        val connectedDevice: AudioDevice?

        val deviceToConnect: AudioDevice?

        fun isMenuIsVisible(isVisible: Boolean)

        fun gotoSearchForDevices()

        fun addNewDevice()
    }
}
