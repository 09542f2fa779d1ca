/*
 * Shows a device-search screen that its hosting activity drives. The host must implement
 * ScanFragmentListener, which onAttach enforces, and receives every button click and the settings
 * menu click. The host calls setSearchState to switch between the searching layout and the
 * not-found layout; onViewCreated already shows the searching layout. The stored state also
 * decides whether the settings item is enabled, since both layout methods call
 * invalidateOptionsMenu to rebuild the menu. The selected device, given via newInstance or
 * setSelectedDevice, supplies the product image and decides whether a pairing-instructions link
 * appears.
 */
package com.daltanor.audiocompanion.ui.scan_connect_pair

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.databinding.FragmentScanBinding
import com.daltanor.audiocompanion.model.devices.AudioDevice

/**
 * Scan Fragment
 */



class ScanFragment : Fragment() {

    // Automatically alloated binding, will be Null after onDestroyView
    private var _binding: FragmentScanBinding? = null
    /**
     * Non-null view of _binding; reading it before onCreateView or after onDestroyView throws
     * NullPointerException.
     */
    private val binding: FragmentScanBinding
        get() = _binding!!

    /** Auto Scan Search Fragment Listener */
    interface ScanFragmentListener {
        fun onSearchScanAgainClick()
        fun onSearchSettingsClick()
        fun onSearchCancelClick()
        fun onSearchOrProductListClick()
        fun onSearchTryAgainClick()
        /**
         * Invoked only from the pairing-instructions link, and only when the device returns
         * non-null pairing instructions at click time.
         */
        fun gotoPairing()
        /**
         * Invoked each time the options menu is built, including every rebuild caused by
         * invalidateOptionsMenu.
         */
        fun enableEmptyView()
    }

    private var listener: ScanFragmentListener? = null

    /**
     * True means a generic search with a placeholder icon. False means a search for the set
     * device: startSearching then needs a non-null device, and the not-found layout also hides
     * container, scan-again and connect.
     */
    private var isSearchForDevices = true
    /**
     * Overwritten by setSelectedDevice; showNoDevice reads it to decide whether to show the
     * pairing link.
     */
    var hasPairingInstructions = false

    /** Device object **/
    private var device: AudioDevice? = null

    /**
     * Searching States
     * NONE = initial state
     * SEARCHING = searching for product
     * FOUND = device found
     * ERROR = device not found
     */
    enum class SearchState {
        NONE,
        SEARCHING,
        FOUND,
        ERROR,
    }

    /**
     * Only SEARCHING and ERROR change the layout; NONE and FOUND are stored but leave the views as
     * they are. onCreateOptionsMenu reads this value.
     */
    private var currentState = SearchState.NONE

    /**
     * Set up the settings menu item
     * @param hamburger Whether to show the blank, disabled icon instead of the settings icon
     */
    private fun setMenuSettings(item: MenuItem?, hamburger: Boolean = false) {
        // A null item is ignored. With hamburger = true the item stays visible but shows the blank
        // icon and cannot be pressed; with false it shows the settings icon and is enabled.
        item?.apply {
            isVisible = true
            isEnabled = !hamburger
            icon = ContextCompat.getDrawable(
                requireContext(),
                if (hamburger) R.drawable.ic_menu_blank else R.drawable.ic_settings_white
            )

            // Cleared so that only the icon is shown.
            title = null
        }
    }

    /**
     * Setup view click listeners
     */
    private fun setupView() {
        // Each button only forwards to the host; while no listener is attached, clicks do nothing.
        binding.btnScanAgain.setOnClickListener { listener?.onSearchScanAgainClick() }
        binding.btnCancel.setOnClickListener { listener?.onSearchCancelClick() }
        binding.btnProductList.setOnClickListener { listener?.onSearchOrProductListClick() }
        binding.btnTryAgain.setOnClickListener { listener?.onSearchTryAgainClick() }
    }

    /**
     * Show the state where no device was found.
     */
    private fun showNoDevice() {
        stopSearching()
        binding.iconImage.visibility = View.VISIBLE

        // Prefers the device's own product image; without a device a generic "not found" drawable
        // is shown.
        if (device != null) {
            device?.injectProductImage(binding.iconImage)
        } else {
            binding.iconImage.setActualImageResource(R.drawable.device_not_found)
        }

        binding.tvSearch.text = getText(R.string.unable_to_find_your_device)
        binding.tvSearchHint.text = getText(R.string.connect_error_desc)

        // Make sure visibility is on
        binding.tvSearch.visibility = View.VISIBLE
        binding.tvSearchHint.visibility = View.VISIBLE
        binding.btnTryAgain.visibility = View.VISIBLE
        binding.btnProductList.visibility = View.VISIBLE

        if (!isSearchForDevices) {
            binding.container.visibility = View.GONE
            binding.btnScanAgain.visibility = View.GONE
            binding.btnConnect.visibility = View.GONE
        }

        // The link needs both a device with instructions and a host of type ScanDeviceActivity;
        // otherwise it is hidden and its old click handler is removed.
        if (hasPairingInstructions && activity is ScanDeviceActivity) {
            binding.pairingInstructions.visibility = View.VISIBLE
            binding.pairingInstructions.setOnClickListener {
                // Re-checks the device at click time, so a device cleared since setup leads to no
                // gotoPairing call.
                if (device?.pairingInstructions(requireActivity()) != null) {
                    listener?.gotoPairing()
                }
            }
        } else {
            binding.pairingInstructions.visibility = View.GONE
            binding.pairingInstructions.setOnClickListener(null)
        }

        // Rebuilds the menu so the settings item matches currentState.
        activity?.invalidateOptionsMenu()
    }

    /**
     * Start the visual searching.
     */
    private fun startSearching() {
        // Any exception in this body is silently ignored, including a null binding after the view
        // is destroyed or a null device when isSearchForDevices is false.
        try {
            binding.container.visibility = View.GONE
            binding.btnScanAgain.visibility = View.GONE
            binding.btnConnect.visibility = View.GONE

            binding.cicrcle.visibility = View.GONE
            binding.cicrcle.isIndeterminate = true
            binding.cicrcle.visibility = View.VISIBLE

            binding.tvSearch.visibility = View.VISIBLE
            binding.tvSearchHint.visibility = View.VISIBLE
            binding.tvSearch.text = getText(R.string.searching)
            binding.tvSearchHint.text =
                getText(R.string.make_sure_bluetooth_on_scan_nearby_razer_devices)
            binding.pairingInstructions.visibility = View.GONE

            // Show app placeholder under search animation when searching for devices
            binding.iconImage.visibility = View.VISIBLE

            if (isSearchForDevices) {
                binding.iconImage.setActualImageResource(R.drawable.ic_audio_grey)
            } else {
                // Throws if no device is set; the surrounding catch then swallows it, leaving the
                // layout half updated.
                device!!.injectProductImage(binding.iconImage)
            }

            binding.btnCancel.visibility = View.VISIBLE
            binding.btnTryAgain.visibility = View.GONE
            binding.btnProductList.visibility = View.GONE

            activity?.invalidateOptionsMenu()
        } catch (ignored: Exception) { }
    }

    /**
     * Stop the visual searching.
     */
    private fun stopSearching() {
        // Failures are only printed, so showNoDevice still goes on with the rest of its updates.
        try {
            binding.cicrcle.isIndeterminate = false
            binding.tvSearch.visibility = View.GONE
            binding.tvSearchHint.visibility = View.GONE
            binding.btnCancel.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Calling this with no argument sets false, the opposite of the field's initial true.
     */
    fun isSearchForDevices(searchForDevices: Boolean = false) {
        isSearchForDevices = searchForDevices
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Before attaching check that the activity is implementing the listener
        try {
            // A host that does not implement the interface makes the cast fail, which is rethrown
            // as a ClassCastException that names the activity.
            listener = context as ScanFragmentListener
        } catch (e: Exception) {
            throw ClassCastException("$activity must implement AutoScanSearchFragmentListener")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The settings item is disabled with a blank icon only while currentState is SEARCHING.
        // Because the initial state is NONE, it is enabled during the first search until the host
        // calls setSearchState.
        inflater.inflate(R.menu.menu_settings, menu)

        /**
         * Settings Menu
         * In this screen, it can be in a Searching/Non-sarching state
         */
        setMenuSettings(menu.findItem(R.id.menu_settings), currentState == SearchState.SEARCHING)

        listener?.enableEmptyView()

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentScanBinding.inflate(inflater, container, false).let { _binding = it; it.root }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held; later binding access
        // throws.
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The settings click is forwarded, but the superclass result is still returned rather than
        // true.
        if (item.itemId == R.id.menu_settings) {
            listener?.onSearchSettingsClick()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Required for onCreateOptionsMenu and onOptionsItemSelected to be called for this
        // fragment.
        setHasOptionsMenu(true)
        setupView()
        // Shows the searching layout right away without changing currentState.
        startSearching()
    }

    /**
     * Set the state of the searching to start/stop animation
     * @param state desired state.
     */
    fun setSearchState(state: SearchState) {
        // The state is stored before the layout update, so the menu reflects it even if the update
        // throws.
        currentState = state
        try {
            when (currentState) {
                SearchState.SEARCHING -> startSearching()
                SearchState.ERROR -> showNoDevice()
                else -> { }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setSelectedDevice(device: AudioDevice?, context: Context) {
        this.device = device

        // Reset first, so passing a null device clears the flag left by an earlier device.
        hasPairingInstructions = false
        if (device != null) {
            hasPairingInstructions = device.pairingInstructions(context) != null
        }
    }

    companion object {
        /**
         * Create a new instance of the [ScanFragment]
         */
        fun newInstance(audioDevice: AudioDevice? = null): Fragment {
            val fragment = ScanFragment()
            // Sets the device directly without computing hasPairingInstructions, which stays false
            // until setSelectedDevice is called.
            fragment.device = audioDevice
            return fragment
        }
    }
}
