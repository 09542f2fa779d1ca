/*
 * Shows the progress of scanning for or connecting to an audio device and switches one screen
 * among three looks: connecting, connected and failed. The looks are driven by the activity-scoped
 * ViewModelScanningConnecting, whose scanningState LiveData is observed for the life of the view.
 * What the buttons do depends on the ViewModel's prevScanValue. Navigation and scan control go
 * through the ScanConnectFragmentListener that the host activity must implement. The
 * ignoreViewEvents flag is set when the user cancels and cleared when a new scan starts; onPause
 * and onResume pass a pause flag to the ViewModel.
 */
package com.daltanor.audiocompanion.ui.scan_connect_pair

import androidx.core.content.ContextCompat

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.customviews.RazerButton
import com.daltanor.audiocompanion.databinding.FragmentScanPairBinding
import com.daltanor.audiocompanion.model.devices.AudioController
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.ui.feedback.SkinnableCustomerSupport
import com.daltanor.audiocompanion.ui.layla.LaylaPairingInstructionsActivity
import com.daltanor.audiocompanion.utils.AnalyticsHelper
import com.daltanor.audiocompanion.utils.setSingleOnClickListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.util.Locale

class ScanPairFragment: Fragment() {

    /**
     * Set in onAttach and cleared in onDetach; every call goes through ?. so calls made while
     * detached do nothing.
     */
    private var listener: ScanConnectFragmentListener? = null
    /**
     * Assigned in onViewCreated; onPause and onResume read it, so reading it before the view
     * exists throws UninitializedPropertyAccessException.
     */
    private lateinit var modelScanning: ViewModelScanningConnecting
    /**
     * While true, the scanningState observer drops every value it receives.
     */
    private var ignoreViewEvents = false
    /**
     * Filled from ARG_IS_RECONNECT in onViewCreated; stays false when the fragment has no
     * arguments.
     */
    private var isReconnecting = false
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * a NullPointerException.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentScanPairBinding? = null

    companion object {
        const val ARG_COLUMN_COUNT = "column-count"
        const val ARG_IS_RECONNECT = "arg_is_reconnect"

        @JvmStatic
        fun newInstance(columnCount: Int, isReconnect: Boolean = false): ScanPairFragment {
            val fragment = ScanPairFragment()
            val args = Bundle()
            args.putInt(ARG_COLUMN_COUNT, columnCount)
            args.putBoolean(ARG_IS_RECONNECT, isReconnect)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Callbacks the host activity implements; the fragment only changes its own views and hands
     * scan control and navigation to these.
     */
    interface ScanConnectFragmentListener {
        val connectedDevice: AudioDevice?
        val deviceToConnect: AudioDevice?
        fun skipTutorial()
        fun gotoSearchForDevices()
        fun isMenuIsVisible(isVisible: Boolean)
        fun startScanOrConnect()
        fun stopScanOrConnect()
        fun gotoTutorial()
        fun gotoPairing()
        fun addNewDevice()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement ScanConnectFragmentListener.
        listener = context as ScanConnectFragmentListener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container here, because the fragment manager adds the returned root
        // itself.
        _binding = FragmentScanPairBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not kept alive after
        // onDestroyView.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Connecting look: full opacity image, pairing instructions hidden, a grey Cancel button and a
     * spinning ring. The menu is hidden 50 ms later on the fragment's lifecycleScope rather than
     * the view's; that coroutine touches only the listener, not binding.
     */
    private fun scanningOrConnectingView() {
        binding.productImage.alpha = 1.0f
        binding.tvSearch.text = getString(R.string.connecting)
        if (binding.viewPairingInstructions.visibility == View.VISIBLE) {
            binding.viewPairingInstructions.visibility = View.GONE
        }
        binding.btSearch.text = getString(R.string.cancel)
        binding.btSearch.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.colorWhite)
        )
        binding.btSearch.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(requireContext(), R.color.colorDavyGray)
        )
        binding.productImage.visibility = View.VISIBLE
        binding.tvSearchHint.visibility = View.VISIBLE
        binding.tvSearchHint.text = getString(R.string.make_sure_your_razer_device_is_turned_on)
        binding.btAddNew.visibility = View.GONE
        binding.btAddNew.text = getString(R.string.cancel)
        startAnimation()
        lifecycleScope.launch(Dispatchers.Main) {
            delay(50)
            listener?.isMenuIsVisible(false)
        }
        AnalyticsHelper.logAnalyticsEvent(
            "Navigation",
            "Navigation",
            0,
            "ConnectingDeviceScreen",
            null
        )
    }

    /**
     * Passes the Lottie URL, title and instruction text to LaylaPairingInstructionsActivity as
     * string extras under these three keys.
     */
    private fun showPairingInstructions(lottieUrl: String, title: String, instruction: String) {
        val intent = Intent(context, LaylaPairingInstructionsActivity::class.java)
        intent.putExtra("lottieURL", lottieUrl)
        intent.putExtra("pairingTitle", title)
        intent.putExtra("pairingInstruction", instruction)
        startActivity(intent)
    }

    /**
     * The buttons are looked up after show(), because the dialog's content views exist only once
     * it is shown; an id missing from the layout yields null, and that button gets no handler.
     */
    private fun showPairingInstructionsDialog() {
        val dialogBuilder = AlertDialog.Builder(requireContext())
        dialogBuilder.setView(R.layout.fragment_alert_dialog_setup_instructions)
        val dialog = dialogBuilder.create()
        dialog.show()

        val firstTimeSetupButton: RazerButton? = dialog.findViewById(R.id.firstTimeSetupButton)
        // Each of the three buttons dismisses the dialog first and then opens the instructions
        // screen with its own set of three strings.
        firstTimeSetupButton?.setOnClickListener {
            dialog.dismiss()
            val lottieUrl = getString(R.string.lottie_first_time_pairing)
            val title = getString(R.string.initial_setup_via_audio_app)
            val instruction = getString(R.string.first_time_app_setup_instruction)
            showPairingInstructions(lottieUrl, title, instruction)
        }

        val switchModesButton: RazerButton? = dialog.findViewById(R.id.switchModesButton)
        switchModesButton?.setOnClickListener {
            dialog.dismiss()
            val lottieUrl = getString(R.string.lottie_switching_between_modes)
            val title = getString(R.string.toggling_between_modes)
            val instruction = getString(R.string.switching_between_modes_instruction)
            showPairingInstructions(lottieUrl, title, instruction)
        }

        val reactivatingPairingModeButton: RazerButton? = dialog.findViewById(R.id.reactivatingPairingModeButton)
        reactivatingPairingModeButton?.setOnClickListener {
            dialog.dismiss()
            val lottieUrl = getString(R.string.lottie_reactivate_pairing_mode)
            val title = getString(R.string.switching_between_apps)
            val instruction = getString(R.string.switching_instruction)
            showPairingInstructions(lottieUrl, title, instruction)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val str = getString(R.string.seek_help)
        // The whole seek_help text is coloured lime green; it is then joined after cant_find with
        // two tab characters between them.
        val content = SpannableString(str)
        arguments?.let {
            isReconnecting = it.getBoolean(ARG_IS_RECONNECT)
        }
        content.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorLimeGreen
                )
            ), 0, content.length, 0
        )
        binding.tvHelp.text = TextUtils.concat(getString(R.string.cant_find), "\t\t", content)
        binding.tvHelp.setSingleOnClickListener {
            startActivity(
                Intent(
                    context,
                    SkinnableCustomerSupport::class.java
                )
            )
        }
        // Scoping the ViewModel to the activity shares one instance with the activity and its
        // other fragments, so scan state survives this fragment being replaced.
        with(activity as AppCompatActivity) {
            modelScanning = ViewModelProvider(this).get(ViewModelScanningConnecting::class.java)
        }
        binding.btSearch.setOnClickListener {
            // With prevScanValue -1 or 0 the button starts a scan; with 2 it calls skipTutorial;
            // with any other value (for example 1) it cancels.
            when (modelScanning.prevScanValue) {
                -1, 0 -> {
                    startScan()
                }
                2 -> {
                    listener?.skipTutorial()
                }
                else -> {
                    stopScan()
                    // Set after stopScan so that any state the stop produces is not rendered; once
                    // set, no later scanning state updates this view until the next scan starts.
                    ignoreViewEvents = true
                }
            }
        }
        binding.btAddNew.setOnClickListener {
            // Only values 2 and -1 do something here; any other value makes this click a no-op.
            if (modelScanning.prevScanValue == 2) {//this is in tutorial
                listener?.gotoTutorial()
            } else if (modelScanning.prevScanValue == -1) {
                listener?.gotoSearchForDevices()
            }
        }
        // 0 and 1: scanning or connecting, 2: connected, anything else: failed
        modelScanning.scanningState.observe(viewLifecycleOwner) { i ->
            if (ignoreViewEvents) return@observe
            // Observed with viewLifecycleOwner, so updates stop when the view is destroyed.
            // LiveData delivers only once the view is at least started, so the first value arrives
            // after the rest of onViewCreated.
            when (i) {
                0, 1 ->
                    scanningOrConnectingView()
                2 ->
                    successWithTutorial()
                else -> timeoutView()
            }
        }
        // Runs before any scanningState value can be delivered, so the ring starts non-spinning
        // until a scanning or connected state turns it on.
        stopAnimation()
        try {
            val displayMetrics = DisplayMetrics()
            val windowManager = activity?.windowManager
            // getRealMetrics reports the full display size, including system bars. A 1080x1920
            // display hides the spacer, while 1080x2340 keeps it because its height is above 1920.
            // Any exception, such as a null activity reaching !!, leaves the spacer as it is.
            windowManager!!.defaultDisplay.getRealMetrics(displayMetrics)
            val height = displayMetrics.heightPixels
            val width = displayMetrics.widthPixels
            if (height <= 1920 && width <= 1080) {
                binding.spacer.visibility = View.GONE
            }
        } catch (e: Exception) {
        }
        listener?.deviceToConnect
        // Shows the image of the device about to be connected, if the listener has one.
        listener?.deviceToConnect?.injectProductImage(binding.productImage)
    }

    /**
     * The ring is hidden while it is switched to indeterminate and then shown again; any exception
     * is printed and ignored, so the animation step never stops the caller.
     */
    private fun startAnimation() {
        try {
            binding.cicrcle.visibility = View.GONE
            binding.cicrcle.isIndeterminate = true
            binding.cicrcle.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startScan() {
        // Clearing the flag first lets the next scanningState values render again. The menu is
        // hidden right away, while the other views change only when a state arrives.
        ignoreViewEvents = false
        listener?.startScanOrConnect()
        listener?.isMenuIsVisible(false)
        binding.btSearch.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.colorWhite)
        )
        binding.btSearch.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(requireContext(), R.color.colorDavyGray)
        )
        binding.btAddNew.visibility = View.GONE
    }

    private fun stopAnimation() {
        try {
            binding.cicrcle.isIndeterminate = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only notifies the listener and shows the menu; the view is left unchanged because the caller
     * sets ignoreViewEvents straight after.
     */
    private fun stopScan() {
        listener?.stopScanOrConnect()
        listener?.isMenuIsVisible(true)
    }

    private fun successWithTutorial() {
        startAnimation()
        // After 300 ms the indeterminate spinner stops and the ring is shown full at progress 100;
        // tied to the view's lifecycleScope, it is dropped if the view is destroyed, and binding is
        // read only when it runs.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            delay(300)
            stopAnimation()
            binding.cicrcle.progress = 100
            try {
                binding.cicrcle.isIndeterminate = false
            } catch (_: Exception) {
            }
        }
        binding.tvSearch.text = getString(R.string.device_connected)
        binding.btSearch.text = getString(R.string.get_started)
        binding.btSearch.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.colorDarkJungleGreen)
        )
        binding.btSearch.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(requireContext(), R.color.colorAccent)
        )
        // Only a connected device whose device_id is one of these two values gets its image
        // injected again; any other device keeps the image set in onViewCreated.
        listener?.connectedDevice?.let {
            if (it.device_id == 9000004 || it.device_id == 9000005) {
                it.injectProductImage(binding.productImage)
            }
        }
        // Connected look: the hint confirms the connection and btAddNew turns into a Tutorial
        // button, which the onViewCreated handler sends to gotoTutorial while prevScanValue is 2.
        binding.productImage.visibility = View.VISIBLE
        binding.tvSearchHint.visibility = View.VISIBLE
        binding.tvSearchHint.text = getString(R.string.you_are_now_connected_to_your_razer_device)
        binding.btAddNew.visibility = View.VISIBLE
        binding.btAddNew.text = getString(R.string.tutorial)
        binding.btAddNew.setTextStyle(R.styleable.RazerButton_roundedTextStyle)
        listener?.isMenuIsVisible(true)
        AnalyticsHelper.logAnalyticsEvent(
            "Navigation",
            "Navigation",
            0,
            "DeviceConnectedScreen",
            null
        )
    }

    /**
     * Failed look: the image is dimmed to half opacity, the help link is hidden, and btSearch
     * becomes Try again, which starts a new scan when prevScanValue is -1 or 0.
     */
    private fun timeoutView() {
        listener?.isMenuIsVisible(true)
        binding.tvSearch.text = getString(R.string.unable_to_find_your_device)
            .uppercase(Locale.ROOT)
        binding.productImage.visibility = View.VISIBLE
        binding.productImage.alpha = 0.5f
        binding.tvSearchHint.visibility = View.VISIBLE
        binding.tvSearchHint.text = getString(R.string.connect_error_desc)
        val deviceToConnect = listener?.deviceToConnect
        // The pairing-instructions link appears only when the device being connected is an
        // AudioController.
        if (deviceToConnect is AudioController) {
            binding.viewPairingInstructions.visibility = View.VISIBLE
        } else {
            binding.viewPairingInstructions.visibility = View.GONE
        }
        // Set again on each failure, so any earlier handler on this view is replaced.
        binding.viewPairingInstructions.setOnClickListener {
            showPairingInstructionsDialog()
        }
        binding.tvHelp.visibility = View.GONE
        binding.btSearch.text = getString(R.string.try_again)
        binding.btSearch.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.colorOnyx)
        )
        binding.btSearch.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(requireContext(), R.color.colorAccent)
        )
        binding.btAddNew.visibility = View.VISIBLE
        binding.btAddNew.text = getString(R.string.back)
        // Replaces the listener set in onViewCreated: Back goes to device search, and once a retry
        // has connected, the same button opens the tutorial.
        binding.btAddNew.setOnClickListener {
            if (modelScanning.prevScanValue == 2) {
                listener?.gotoTutorial()
                return@setOnClickListener
            }
            Log.d("FragmentScanOrConnect", "DEVICE CANCELLING 2")
            listener?.gotoSearchForDevices()
        }
        stopAnimation()
        AnalyticsHelper.logAnalyticsEvent(
            "Navigation",
            "Navigation",
            0,
            "DeviceConnectionErrorScreen",
            null
        )
    }

    override fun onPause() {
        // The ViewModel is told about the pause before the framework's own onPause, and the
        // spinner is stopped after it.
        modelScanning.setOnPause(true)
        super.onPause()
        stopAnimation()
    }

    override fun onResume() {
        super.onResume()
        // The pause flag is cleared only after the framework's onResume has run.
        modelScanning.setOnPause(false)
    }
}
