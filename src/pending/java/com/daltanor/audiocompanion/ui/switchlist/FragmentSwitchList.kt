/*
 * Shows the devices that are not currently active as a list of settings entries, and forwards the
 * user's connect and forget actions to the host activity. The activity must implement
 * SwitchFragmentListener, which onAttach casts it to. The SwitchViewModel is fetched from that
 * same activity, so its nonActiveDevices data is shared with anything else scoped there. On each
 * change, the observer drops the current entries and converts every Pair through
 * getDeviceForSettings on a background coroutine, then adds the results to deviceList and the
 * DeviceListView on the main thread.
 */
package com.daltanor.audiocompanion.ui.switchlist

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.Log
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.customviews.AlertDialog
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.commonuicomponent.custom.DeviceListView
import com.daltanor.commonuicomponent.model.SettingsDeviceData
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FragmentSwitchList : Fragment() {
    /**
     * [columnCount] of device list
     */
    private var columnCount = 1

    /**
     * Settings entries built from the non-active [Pair]<[AudioDevice], [AudioDevice]> devices
     */
    var deviceList = ArrayList<SettingsDeviceData>(10)

    /**
     * Link to view model
     */
    private lateinit var viewModel: SwitchViewModel

    /**
     * Background job building the current list entries
     */
    private var buildJob: Job? = null

    /**
     * [Pair]<[AudioDevice], [AudioDevice]> conversion
     */

    internal fun getDeviceForSettings(device: Pair<AudioDevice, AudioDevice>, hasActiveDevice: Boolean): SettingsDeviceData {
        // Only the first element of the Pair is read by this conversion.
        val deviceName = device.first?.getDeviceNameFromManifest()
        val editionName = device.first.getEditionNameFromManifest()
        // An edition is appended after a dash when present, e.g. name "Alpha" and edition "Blue"
        // give "Alpha - Blue"; a null or empty edition leaves the bare name.
        val fullName = if (!TextUtils.isEmpty(editionName)) {
            "$deviceName - $editionName"
        } else {
            deviceName
        }
        val firmwareVersion = device.first?.getFirmwareVersionPadded()
        // A null firmware version, or a fragment with no context, yields an empty string.
        val firmwareString = firmwareVersion?.let {
            context?.getString(R.string.firmware_version_s, it)
        } ?: ""
        // The connect label is filled in only when the adapter for the active audio device reports
        // itself enabled.
        val adapter = RazerDeviceManager.getInstance().getAdapterByActiveAudioDevice()

        // hasActiveDevice sets both isActive and whether the firmware line is shown; the list
        // observer passes false, so its entries carry an empty description.
        return SettingsDeviceData(
            deviceName = fullName,
            deviceDescription = if (hasActiveDevice) firmwareString else "",
            device = device.first,
            isActive = hasActiveDevice,
            connectText = if (adapter.isAdapterEnabled()) getString(R.string.connect) else ""
        )
    }

    /**
     * Callback for forget click: asks for confirmation before forgetting the device
     */
    internal fun onForgotClick(deviceToForget: Any?, position: Int) {
        // Taps on anything other than an AudioDevice are ignored, and nothing is forgotten until
        // the user confirms in the dialog.
        if (deviceToForget is AudioDevice) {
            val spannableString = SpannableStringBuilder(getString(R.string.forget_device).uppercase(Locale.getDefault()))
            spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val alertDialog = AlertDialog.newInstance(
                spannableString.toString(),
                getString(R.string.your_are_about_to_upair)
            )
                .setNegativeText(getString(R.string.cancel))
                .setPositiveText(getString(R.string.disconnect))
                .setNegativeTintColor(ContextCompat.getColor(requireContext(), R.color.ck_colorDavyGray))
                .setPositiveTintColor(ContextCompat.getColor(requireContext(), R.color.colorPersianRed))
                .setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.ck_colorDarkBG))
                .setMessageTextColor(ContextCompat.getColor(requireContext(), R.color.ck_colorTaupeGray))
                .setPositiveTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))

            alertDialog.setOnPositiveClick {
                // The same device fills both slots of the Pair; the row at position is then
                // dropped from the DeviceListView at once, and any exception from finding or
                // removing it is swallowed after forget has already been sent.
                fragmentListener?.forget(Pair(deviceToForget, deviceToForget))
                try {
                    this.requireView().findViewById<DeviceListView>(R.id.deviceListView).removeChild(position)
                } catch (e: Exception) {
                }
            }

            alertDialog.setOnNegativeClick {
                // Do nothing
            }
            alertDialog.show(childFragmentManager, "")
        }
    }

    internal fun onConnectClick(deviceToConnect: Any?) {
        if (deviceToConnect is AudioDevice) {
            // A connect request is forwarded as a Pair holding the same device twice.
            fragmentListener?.connect(Pair(deviceToConnect, deviceToConnect))
        }
    }

    internal fun onForgetClickNoDevice() {
        // fragmentListener is null only before the first onAttach, in which case the call is
        // skipped.
        fragmentListener?.forgetClickNoDevice()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement SwitchFragmentListener, or this cast throws
        // ClassCastException during attach.
        fragmentListener = context as SwitchFragmentListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments columnCount keeps its default of 1; if the arguments lack the key,
        // Bundle.getInt returns 0.
        arguments?.let {
            columnCount = it.getInt(ARG_COLUMN_COUNT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_switch_list, container, false)
        // Scoped to the host activity, so this fragment shares one SwitchViewModel instance with
        // others that use the same activity as owner.
        viewModel = ViewModelProvider(activity as AppCompatActivity).get(SwitchViewModel::class.java)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each DeviceListView callback delegates to this fragment's handlers, which check the item
        // type before calling the listener.
        requireView().findViewById<DeviceListView>(R.id.deviceListView).onForgotClick = { device, position ->
            onForgotClick(device, position)
        }
        requireView().findViewById<DeviceListView>(R.id.deviceListView).onConnectClick = { device ->
            onConnectClick(device)
        }
        requireView().findViewById<DeviceListView>(R.id.deviceListView).onForgetClickNoDevice = {
            onForgetClickNoDevice()
        }
        // The observer is tied to the view's lifecycle; each emission rebuilds the whole list from
        // scratch.
        viewModel.nonActiveDevices.observe(viewLifecycleOwner) {
            // Cancelling the previous build keeps an older conversion from appending its entries
            // after this newer list.
            buildJob?.cancel()
            deviceList.clear()
            Log.e("device list", " nonActiveDevices ${it.size}")
            // Rows are removed before the size check, so an empty emission leaves the list blank.
            requireView().findViewById<DeviceListView>(R.id.deviceListView).removeAllViews()
            if (it.size != 0) {
                // Build the entries off the main thread, then show them on the main thread
                buildJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    // Entries collect in a local list first, so deviceList is only touched on the
                    // main thread.
                    val items = ArrayList<SettingsDeviceData>()
                    it.forEach {
                        items.add(getDeviceForSettings(it, false))
                    }
                    withContext(Dispatchers.Main) {
                        // deviceList was cleared above, so it now holds exactly this emission's
                        // entries, e.g. three non-active devices give three rows.
                        deviceList.addAll(items)
                        requireView().findViewById<DeviceListView>(R.id.deviceListView).addItems(deviceList)
                    }
                }
            }
        }
    }

    /**
     * Listener implemented by the host activity
     */
    interface SwitchFragmentListener {
        /**
         * This fragment passes the device duplicated into both Pair slots for connect and forget.
         */
        fun connect(device: Pair<AudioDevice, AudioDevice>)
        fun forget(device: Pair<AudioDevice, AudioDevice>)
        fun onAddNewDevice()
        fun forgetClickNoDevice()
    }

    /**
     * Host activity listener, set in [onAttach]
     */
    private var fragmentListener: SwitchFragmentListener? = null

    private var hasActiveDevice = false

    companion object {

        /**
         * The fragment argument representing the [columnCount] of device list
         */
        const val ARG_COLUMN_COUNT = "column-count"

        /**
         * Make a new switch fragment with args
         */
        @JvmStatic
        fun newInstance(columnCount: Int) =
            FragmentSwitchList().apply {
                // The column count travels in the arguments Bundle, so onCreate can read it back
                // under ARG_COLUMN_COUNT, including after the fragment is recreated.
                arguments = Bundle().apply {
                    putInt(ARG_COLUMN_COUNT, columnCount)
                }
            }
    }
}
