/*
 * Runs the add-device screen: it lists devices that a search presenter finds, shows an empty state
 * when there are none, walks the user through missing permissions with one reused dialog, and
 * bonds AudioController devices before handing the selection to the host activity. onAttach stores
 * the host listener, and onViewCreated sets up the toolbar, then the adapter and presenter, then
 * the broadcast receivers. Each onResume asks the presenter to check permissions, and the
 * presenter answers through onSearchPermissionRequired or onSearchPermissionEnabled. Bonding state
 * is shared by bondDevice, bondStateReceiver, connectToHidProfile and onResume through
 * pendingBondDevice and isBondErrorShowing.
 */
package com.daltanor.audiocompanion.ui.search

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHidDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.databinding.FragmentSearchListBinding
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.SearchDevice
import com.daltanor.audiocompanion.model.devices.AudioController
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.presenters.SearchDevicePresenter
import com.daltanor.audiocompanion.ui.adapters.SearchListAdapter
import com.daltanor.audiocompanion.ui.ui.BtPermissionDialogFragment
import com.daltanor.audiocompanion.utils.AnalyticsHelper
import com.daltanor.commonuicomponent.helper.VerticalItemDecoration
import com.daltanor.audiocompanion.utils.setSingleOnClickListener
import com.daltanor.commonbluetooth.base.bluetooth.PermissionType
import com.daltanor.commonuicomponent.custom.RazerAlertDialog
import java.lang.reflect.Method
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import android.util.Log
/**
 * Find device screen that lets the user add a device.
 */
class SearchListFragment : Fragment(), SearchListItemView, SearchListView {
    /**
     * Permission launchers
     */
    private val appLocationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            Timber.d("SearchListFragment", "PERMISSION: APP LOCATION IS GRANTED")
        } else {
            Timber.d("SearchListFragment", "PERMISSION: APP LOCATION IS NOT GRANTED")
        }
        // Re-checks after every answer, granted or not, so the next missing item is requested or
        // the first search can start.
        checkRequiredPermission()
    }

    /**
     * Opens the system location-source settings; the result is only logged, and the re-check
     * happens when onResume runs on return.
     */
    private val gpsLocationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val locationManager = requireContext().getSystemService(LocationManager::class.java)
            if (LocationManagerCompat.isLocationEnabled(locationManager)) {
                Timber.d("SearchListFragment", "PERMISSION: GPS IS ON")
            } else {
                Timber.d("SearchListFragment", "PERMISSION: GPS IS OFF")
            }
        }

    /**
     * Asks the system to switch Bluetooth on; the state change itself also reaches btReceiver.
     */
    private val btPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                Timber.d("SearchListFragment", "PERMISSION: BLUETOOTH IS ON")
            }
        }

    /**
     * Requests BLUETOOTH_CONNECT and BLUETOOTH_SCAN together; btPermissionPositiveButtonClick
     * launches it only while btPermissionAsked is false and no rationale is due.
     */
    private val btConnectScanPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            for (entry in it.entries) {
                val isGranted = entry.value
            }
        }

    /**
     * Contract the host activity must implement; onAttach casts the context to it.
     */
    interface SearchListFragmentListener {
        fun onSearchListNavBackClick()
        fun onSearchListItemSelected(devices: List<AudioDevice>?)
        fun onSearchListNavActionSearchClick()
        fun onSearchListSettingsClick()
        fun onSearchListProductListClick()
        fun onSearchListBondErrorShow(device: AudioDevice)
        fun onSearchListBtPermissionSettingsClick()
        fun onSearchListPairHidConnectShow(device: AudioDevice)
    }

    private lateinit var binding: FragmentSearchListBinding
    private lateinit var searchPresenter: SearchDevicePresenter
    private var listener: SearchListFragmentListener? = null
    private lateinit var scanListAdapter: SearchListAdapter
    /**
     * Set when a bond ends in BOND_NONE, so the next onResume skips the bonded-device polling once
     * and clears the flag.
     */
    private var isBondErrorShowing = false
    /**
     * After the first system request, later taps on the dialog's positive button open the app
     * settings screen instead.
     */
    private var btPermissionAsked = false
    /**
     * Object on which connectToHidProfile invokes the reflected HID connect method.
     */
    private var hidProxyBtProfile: BluetoothProfile? = null
    /**
     * Initial backing list passed to the adapter's constructor.
     */
    private var searchDevices: ArrayList<SearchDevice> = ArrayList()
    private lateinit var rvSearchList: RecyclerView
    /**
     * AudioController whose bond was requested; bondDevice sets it, connectToHidProfile and
     * onResume match bonded devices against its address, and onResume clears it after polling.
     */
    private var pendingBondDevice: AudioDevice? = null
    private var isBondReceiverRegistered = false
    /**
     * True when the last list shown was non-empty; the no-argument showSearchListOrError redraws
     * the empty state only when this is false, so Bluetooth or GPS events don't wipe a visible
     * result list.
     */
    private var hasSearchFound = false

    /**
     * Set by newInstance; while non-empty, startSearch does nothing and the scan menu action goes
     * to the host instead.
     */
    private var preLoadedSearchedDevices: List<SearchDevice> = emptyList()
    private var useDefaultSearch = true
    /**
     * Makes only the first onSearchPermissionEnabled call start a search.
     */
    private var isScanFirstTime = true
    /**
     * One dialog instance, reused for every missing permission type.
     */
    private var btPermissionDialogFragment: BtPermissionDialogFragment? = null


    /**
     * STATE_OFF and STATE_ON take the same path, and transitional states such as turning on or off
     * are ignored; registered on the activity in registerBroadcastReceiver and unregistered in
     * onDestroyView.
     */
    private val btReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        @SuppressLint("UnsafeProtectedBroadcastReceiver")
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                val bluetoothManager =
                    context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
                if (bluetoothManager.adapter.state == BluetoothAdapter.STATE_OFF) {
                    showSearchListOrError()
                    checkRequiredPermission()
                }
                else if (bluetoothManager.adapter.state == BluetoothAdapter.STATE_ON) {
                    showSearchListOrError()
                    checkRequiredPermission()
                }
            }
        }
    }

    /**
     * Registered only below Android S (API 31); turning GPS off redraws the empty state, and the
     * permission check runs on every providers change.
     */
    private val gpsLocationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        @SuppressLint("UnsafeProtectedBroadcastReceiver")
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == LocationManager.PROVIDERS_CHANGED_ACTION) {
                val locationManager =
                    context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                val isGpsEnabled =
                    locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

                if (!isGpsEnabled) {
                    showSearchListOrError()
                }
                checkRequiredPermission()
            }
        }
    }

    /**
     * Registered lazily by bondDevice the first time a bond is requested, and unregistered in
     * onDestroyView only if that happened.
     */
    private val bondStateReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            @SuppressLint("UnsafeProtectedBroadcastReceiver")
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action
                // From Android 13 (TIRAMISU) the typed getParcelableExtra is used; older versions
                // use the untyped call with a safe cast, which yields null on a wrong type.
                var device: BluetoothDevice?
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    device = intent.getParcelableExtra(
                        BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java
                    )
                } else {
                    device =
                        intent.getParcelableExtra<Parcelable>(BluetoothDevice.EXTRA_DEVICE) as? BluetoothDevice
                }

                println(device)

                // BOND_BONDING is only logged; BOND_BONDED starts the HID connect, and BOND_NONE
                // reports a bond error to the host when a bond was requested from this screen.
                when (action) {
                    BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                        val state: Int = intent.getIntExtra(
                            BluetoothDevice.EXTRA_BOND_STATE,
                            BluetoothDevice.ERROR
                        )
                        when (state) {
                            BluetoothDevice.BOND_BONDING -> println("BOND_BONDING")
                            BluetoothDevice.BOND_BONDED -> {
                                println(" BOND_BONDED")
                                // Leaves onReceive without connecting when the intent carried no
                                // device.
                                if (device == null) return

                                // connectToHidProfile suspends for delays, so it runs in a
                                // coroutine on IO; the pairing overlay is hidden back on Main once
                                // that call returns.
                                lifecycleScope.launch(Dispatchers.IO) {
                                    connectToHidProfile(context, device)

                                    withContext(Dispatchers.Main) {
                                        showBtPairingProgress(false)
                                    }
                                }
                            }

                            BluetoothDevice.BOND_NONE -> {
                                println("BOND_NONE")
                                // A bond that fails with nothing pending here is ignored;
                                // otherwise the flag makes the next onResume skip its polling.
                                pendingBondDevice?.let {
                                    isBondErrorShowing = true
                                    listener?.onSearchListBondErrorShow(it)
                                    showBtPairingProgress(false)
                                }
                            }
                        }
                    }
                }
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The nullable cast still throws when the context does not implement the listener, and
            // that exception is rethrown with a message naming the activity.
            listener = context as SearchListFragmentListener?
        } catch (_: Exception) {
            throw ClassCastException("${this.activity} must implement ScanListFragmentListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_settings, menu)
        menu.findItem(R.id.menu_scan).isVisible = true
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSearchListBinding.inflate(inflater, container, false)
        val view: View = binding.root
        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                listener?.onSearchListNavBackClick()
            }

            R.id.menu_scan -> {
                // With preloaded results, no local search runs and the host handles the action.
                if (preLoadedSearchedDevices.isNotEmpty()) {
                    // skip searching if preloaded devices are present
                    listener?.onSearchListNavActionSearchClick()
                } else {
                    // start search
                    startSearch()
                }
            }

            R.id.menu_settings -> {
                listener?.onSearchListSettingsClick()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Presenter cleanup runs on every pause; after the first search, a new one starts only from
     * the scan menu, because isScanFirstTime stays false.
     */
    override fun onPause() {
        super.onPause()
        activity?.let {
            it.isFinishing
            searchPresenter.cleanup()
        }
    }

    /**
     * Unregistration mirrors registration: btReceiver always, the GPS receiver only below S, and
     * the bond receiver only when the flag says it was registered, since unregistering an
     * unregistered receiver throws IllegalArgumentException.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        requireActivity().unregisterReceiver(btReceiver)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            requireActivity().unregisterReceiver(gpsLocationReceiver)
        }
        if (isBondReceiverRegistered) {
            requireContext().unregisterReceiver(bondStateReceiver)
            isBondReceiverRegistered = false
        }
    }

    /**
     * Returning from the system pairing UI lands here; if a bond was requested and no bond error
     * is showing, the bonded list is polled for the pending device, and on a match the host shows
     * the HID connect screen.
     */
    @SuppressLint("MissingPermission")
    override fun onResume() {
        super.onResume()
        if (!isBondErrorShowing) {
            pendingBondDevice?.let {
                lifecycleScope.launch {
                    try {
                        // 0..4 is inclusive, so there are five checks, one second apart, giving up
                        // after about five seconds.
                        for (i in 0..4) {
                            delay(1000)

                            val bluetoothManager =
                                requireActivity().applicationContext.getSystemService(
                                    Context.BLUETOOTH_SERVICE
                                ) as BluetoothManager
                            val pairedDevices: List<BluetoothDevice> =
                                ArrayList(bluetoothManager.adapter.bondedDevices)

                            // Devices are matched by Bluetooth address only.
                            val pairedDevice = pairedDevices.find { originData ->
                                originData.address == pendingBondDevice!!.address
                            }
                            if (pairedDevice != null) {
                                withContext(Dispatchers.Main) {
                                    listener?.onSearchListPairHidConnectShow(pendingBondDevice!!)
                                }
                                break
                            }
                        }

                        Log.e(
                            "RZR",
                            "pendingBond=null"
                        )
                        // Cleared whether or not the device was found, so a later onResume does
                        // not poll again.
                        pendingBondDevice = null
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            // This resume follows the bond error shown by the host, so only the flag is reset.
            isBondErrorShowing = false
        }
        // Runs on every resume, so coming back from a settings screen re-evaluates the
        // permissions.
        searchPresenter.checkRequiredPermission()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // setupContent creates the adapter and presenter, which the receivers registered next rely
        // on.
        setupContent()
        registerBroadcastReceiver()

        // Tied to the view lifecycle; while a search runs, back stops it and shows the empty state
        // instead of leaving the screen.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            // start handle on back press
            if (searchPresenter.isSearchState) {
                stopSearch()
                showSearchListOrError(emptyList(), true)
            } else {
                listener?.onSearchListNavBackClick()
            }
            // end handle on back press
        }
    }

    /**
     * Each batch replaces the whole list shown, rather than appending to it.
     */
    override fun onSearchBatchResult(devices: MutableList<SearchDevice>) {
        showSearchListOrError(devices)
    }

    override fun onSearchBluetoothEnabled() {
        searchPresenter.checkRequiredPermission()
    }

    /**
     * A non-empty list goes straight to bonding or selection; an empty one triggers a click on the
     * first row, which goes through the adapter's own listener.
     */
    override fun onSearchListItemClick(devices: List<AudioDevice>) {
        if (devices.isNotEmpty()) {
            setListItemClick(devices)
            return
        }

        // with no devices given, click on the top item of the list
        if (this::rvSearchList.isInitialized) {
            // post waits until the RecyclerView has laid out; if row 0 has no view holder yet,
            // findViewHolderForAdapterPosition returns null and nothing is clicked.
            rvSearchList.post {
                val viewHolder = rvSearchList.findViewHolderForAdapterPosition(0)
                viewHolder?.itemView?.performClick()
                if (devices.isNotEmpty()) {
                    setListItemClick(devices)
                }
            }
        }
    }

    override fun onSearchListItemErrorClick(title: String, description: String) {
        // Only shown when both texts are non-empty; the dialog has a single OK button that
        // dismisses it.
        if (title.isNotEmpty() && description.isNotEmpty()) {
            // show dialog for unsupported item
            val dialog = RazerAlertDialog.newInstance(title, description)
            dialog.setNegativeText(getString(R.string.ok))
                .setNegativeTintColor(ContextCompat.getColor(requireContext(), R.color.colorDavyGray))
                .setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.colorDarkBG))
                .setMessageTextColor(ContextCompat.getColor(requireContext(), R.color.colorTaupeGray))
                .setPositiveButtonVisibility(View.GONE)
            dialog.setOnNegativeClick {
                dialog.dismiss()
            }
            dialog.show(parentFragmentManager, "")
        }
    }

    override fun onSearchPermissionEnabled() {
        lifecycleScope.launch {
            try {
                // repeatOnLifecycle dismisses the dialog each time the fragment reaches RESUMED,
                // which keeps dismissal out of a stopped state. The launch is not awaited, so the
                // first search below starts at once.
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    btPermissionDialogFragment?.dismissAllowingStateLoss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Only the first grant starts a search; later grants just dismiss the dialog.
        if (isScanFirstTime) {
            startSearch()
            isScanFirstTime = false
        }
    }

    /**
     * Reuses the single dialog, updating its type and callbacks on each call, and shows it only if
     * it is not added and no fragment with its tag exists in childFragmentManager, so repeated
     * calls never stack dialogs.
     */
    override fun onSearchPermissionRequired(type: PermissionType) {
        try {
            if (btPermissionDialogFragment == null) {
                // The type travels as the enum's ordinal; btPermissionPositiveButtonClick compares
                // it against the same ordinals.
                btPermissionDialogFragment = BtPermissionDialogFragment.newInstance(type = type.ordinal)
            }
            btPermissionDialogFragment?.type = type.ordinal
            btPermissionDialogFragment?.setCancelable(true)
            btPermissionDialogFragment?.setOnPositiveClick(this::btPermissionPositiveButtonClick)
            btPermissionDialogFragment?.onCancel = this::btPermissionNegativeButtonClick
            btPermissionDialogFragment?.onSettingsClick = this::btPermissionSettingsClick
            // Back inside the dialog, like cancel, closes the whole activity.
            btPermissionDialogFragment?.onBackPressed = {
                requireActivity().finish()
            }
            if (btPermissionDialogFragment?.isAdded == false
                && childFragmentManager.findFragmentByTag(
                    BtPermissionDialogFragment::class.java.name
                ) == null
            ) {
                childFragmentManager.beginTransaction().commit()
                btPermissionDialogFragment?.show(
                    childFragmentManager,
                    BtPermissionDialogFragment::class.java.name
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Receivers may call this before onCreateView has run, so it returns until the binding exists.
     * Every path ends with showSearchProgress(false), which also clears the presenter's search
     * state.
     */
    private fun showSearchListOrError(resultList: List<SearchDevice> = listOf(), newStart:Boolean = false) {
        if (!this::binding.isInitialized) return

        // Read by the no-argument overload to decide whether a Bluetooth or GPS event may replace
        // the list.
        hasSearchFound = resultList.isNotEmpty()
        if (resultList.isNotEmpty()) {
            binding.llSearchError.visibility = View.GONE
            scanListAdapter.setList(resultList)
            AnalyticsHelper.logAnalyticsEvent(
                "Navigation",
                "Navigation",
                label = "ScanResultScreen"
            )
        } else {
            AnalyticsHelper.logAnalyticsEvent(
                "Navigation",
                "Navigation",
                label = "ScanErrorScreen"
            )
            binding.llSearchError.visibility = View.VISIBLE
            binding.ivSearchError.setImageResource(R.drawable.ic_search_empty)
            // context?.getText gives null text if the fragment has already been detached.
            binding.tvSearchErrorTitle.text = context?.getText(R.string.no_devices_found)
            binding.tvSearchErrorDesc.text = context?.getText(R.string.no_devices_found_desc)
            scanListAdapter.setList(listOf())
        }
        showSearchProgress(false)
    }

    /**
     * Public entry used by the receivers; it only refreshes the empty state and never replaces a
     * result list.
     */
    fun showSearchListOrError() {
        if (!hasSearchFound) {
            showSearchListOrError(listOf())
        }
    }

    /**
     * Only the first device is considered for bonding; if bondDevice started a bond, the host is
     * not told yet, and the bond receiver and onResume take over.
     */
    private fun setListItemClick(devices: List<AudioDevice>) {
        lifecycleScope.launch {
            // lifecycleScope runs on Main, so bondDevice's UI and Bluetooth calls happen on the
            // main thread.
            if (!bondDevice(devices.first())) {
                withContext(Dispatchers.Main) {
                    listener?.onSearchListItemSelected(devices)
                }
            }
        }
    }

    /**
     * Returns true when a bond was started, or when starting it threw, and false when the device
     * is not an AudioController or is already bonded. For example, an AudioController whose
     * address is already in bondedDevices gets its overlay shown and hidden again, then returns
     * false, so the host receives the selection at once.
     */
    @SuppressLint("MissingPermission")
    private fun bondDevice(pendingBondDevice: AudioDevice): Boolean {
        // bonding is only done for AudioController devices
        if (pendingBondDevice is AudioController) {
            showBtPairingProgress(true)

            val bluetoothManager =
                requireActivity().applicationContext.getSystemService(
                    Context.BLUETOOTH_SERVICE
                ) as BluetoothManager
            val pairedDevices: MutableList<BluetoothDevice> =
                ArrayList(bluetoothManager.adapter.bondedDevices)

            val existingDevice: BluetoothDevice? = pairedDevices.find {
                it.address == pendingBondDevice.address
            }

            // skip bond if already bonded
            if (existingDevice == null) {
                Log.i(
                    "ScanResultActivity",
                    "Bonding... Please wait"
                )
                // Stored before createBond so bondStateReceiver and onResume can match the later
                // events by address.
                this.pendingBondDevice = pendingBondDevice
                try {
                    val device =
                        bluetoothManager.adapter.getRemoteDevice(pendingBondDevice.address)

                    // prepare
                    RazerDeviceManager.getInstance().prepareForAddingNewDevice()
                    // The flag keeps the receiver from being registered twice across several bond
                    // attempts.
                    if (!isBondReceiverRegistered) {
                        requireContext().registerReceiver(
                            bondStateReceiver,
                            IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                        )
                        isBondReceiverRegistered = true
                    }

                    device.createBond()
                    // A started bond returns true, so setListItemClick does not forward the
                    // selection yet.
                    return true
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A failure also returns true, so the selection is not forwarded in that case
                    // either.
                    return true
                }
            }
            // Already bonded: no bond is needed, so the overlay shown above is removed.
            showBtPairingProgress(false)
        }

        return false
    }

    /**
     * Ignores BOND_BONDED events for any device other than the pending one. The HID
     * connect(BluetoothDevice) method is looked up by reflection and made accessible, then invoked
     * after a one-second delay.
     */
    @SuppressLint("MissingPermission")
    private suspend fun connectToHidProfile(context: Context, device: BluetoothDevice) {
        if (device.address != pendingBondDevice?.address) return

        RazerDeviceManager.getInstance().prepareForAddingNewDevice()
        val hidConnectMethod: Method =
            BluetoothHidDevice::class.java.getDeclaredMethod(
                "connect",
                BluetoothDevice::class.java
            )
        // Set the method to be accessible
        hidConnectMethod.isAccessible = true

        // A cancelled coroutine throws from delay; that exception is printed and the connect still
        // runs.
        try {
            delay(1000)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Call the connect method
        try {
            // Invoke failures are printed, and the bonded-list check below still runs.
            hidConnectMethod.invoke(hidProxyBtProfile, device)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs as a separate coroutine in lifecycleScope, so connectToHidProfile returns without
        // waiting for it.
        lifecycleScope.launch {
            // Gives the connect two seconds before the bonded list is read again.
            delay(2000)

            // Show the HID connect screen once the device shows up as bonded
            val bluetoothManager =
                context.getSystemService(
                    Context.BLUETOOTH_SERVICE
                ) as BluetoothManager
            val pairedDevices: MutableList<BluetoothDevice> =
                ArrayList(bluetoothManager.adapter.bondedDevices)

            // If the pending device was cleared in the meantime, the address compared against is
            // null and nothing matches.
            val existingDevice: BluetoothDevice? = pairedDevices.find {
                it.address == pendingBondDevice?.address
            }
            existingDevice?.let {
                withContext(Dispatchers.Main) {
                    listener?.onSearchListPairHidConnectShow(pendingBondDevice!!)
                }
            }
        }
    }

    /**
     * Receivers are registered on the activity context, matching the activity used in
     * onDestroyView.
     */
    private fun registerBroadcastReceiver() {
        requireActivity().registerReceiver(
            btReceiver,
            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        )
        // Below Android S only, matching the check in onDestroyView.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            requireActivity().registerReceiver(
                gpsLocationReceiver,
                IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
            )
        }
    }

    private fun setupContent() {
        rvSearchList = binding.rvSearchList
        rvSearchList.let { rv ->
            rv.layoutManager = LinearLayoutManager(requireContext())
            scanListAdapter =
                SearchListAdapter(this.requireActivity(), this.searchDevices, this)
            // Preloaded results are shown at once; an empty preload list starts the screen empty.
            scanListAdapter.setList(this.preLoadedSearchedDevices)
            rv.adapter = scanListAdapter
            val itemSpace = resources.getDimensionPixelSize(R.dimen._1dp)
            rv.addItemDecoration(VerticalItemDecoration(itemSpace))
            // The cast assumes the default animator, a SimpleItemAnimator; turning change
            // animations off keeps updated rows from cross-fading.
            val animator: RecyclerView.ItemAnimator? = rv.itemAnimator
            (animator as SimpleItemAnimator).supportsChangeAnimations = false
            rv.visibility = View.VISIBLE
        }

        binding.btProductList.setOnClickListener {
            listener?.onSearchListProductListClick()
        }

        // The presenter exists only from here on, so checkRequiredPermission guards on
        // isInitialized.
        searchPresenter = SearchDevicePresenter(requireContext(), this)

        binding.lvScanAnim.setAnimation(
            R.raw.lottie_search_device
        )

        // Stopping by button also shows the empty state, the same as back during a search.
        binding.llScanStopSearch.setSingleOnClickListener {
            searchPresenter.stopSearch()
            showSearchListOrError(listOf(), true)
        }
    }

    private fun setupToolbar() {
        // The cast throws unless the host is an AppCompatActivity.
        val appCompatAct: AppCompatActivity = activity as AppCompatActivity
        appCompatAct.setSupportActionBar(binding.incToolbar.toolbar)

        appCompatAct.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        appCompatAct.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_arrow_white)

        binding.incToolbar.tvTitle.text = getString(R.string.add_device)
    }

    // shows the progress only when it is not already visible, otherwise hides it
    private fun showSearchProgress(show: Boolean) {
        // For example, calling with true while the overlay is already visible hides it, and
        // calling with false always hides it.
        binding.flProgress.visibility =
            if (binding.flProgress.visibility != View.VISIBLE && show) View.VISIBLE else View.GONE
        // Also update the search state in the presenter
        searchPresenter.isSearchState = show
        // Only the shown state is logged to analytics.
        if (show) {
            AnalyticsHelper.logAnalyticsEvent(
                "Navigation",
                "Navigation",
                label = "ScanDeviceDialog",
            )
        }
    }

    // shows the progress only when it is not already visible, otherwise hides it
    private fun showBtPairingProgress(show: Boolean) {
        // bondDevice calls this with true; the bonded, failed and already-bonded paths call it
        // with false.
        binding.flBtPairingProgress.visibility =
            if (binding.flBtPairingProgress.visibility != View.VISIBLE && show) View.VISIBLE else View.GONE
    }

    /**
     * With a preload present, neither the progress overlay nor the presenter search starts.
     */
    private fun startSearch() {
        // skip search if the preload devices is not empty
        if (preLoadedSearchedDevices.isEmpty()) {
            showSearchProgress(true)
            searchPresenter.startSearch()
        }
    }

    fun checkRequiredPermission() {
        // Broadcasts and permission results can arrive before setupContent has created the
        // presenter.
        if (!this::searchPresenter.isInitialized) return
        searchPresenter.checkRequiredPermission()
    }

    /**
     * Clears the adapter before stopping, so no stale rows stay behind the empty state.
     */
    fun stopSearch() {
        scanListAdapter.setList(ArrayList<SearchDevice>())
        searchPresenter.stopSearch()
        showSearchProgress(false)
    }

    /**
     * Declining the permission dialog closes the whole activity.
     */
    private fun btPermissionNegativeButtonClick() {
        requireActivity().finish()
    }

    /**
     * Maps the dialog's ordinal back to one action: LOCATION_ENABLED asks for fine location,
     * GPS_PERMISSION opens location settings, BLUETOOTH asks to enable the adapter, and
     * BLUETOOTH_CONNECT or BLUETOOTH_SCAN requests or redirects on Android S and above.
     */
    private fun btPermissionPositiveButtonClick(types: Int) {

        // Callbacks can fire after the view is gone, and the launchers need an attached fragment.
        if (!this::binding.isInitialized) return

        try {
            if (types == PermissionType.LOCATION_ENABLED.ordinal) {
                appLocationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            } else if (types == PermissionType.GPS_PERMISSION.ordinal) {
                gpsLocationPermissionLauncher.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            } else if (types == PermissionType.BLUETOOTH.ordinal) {
                val btIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                btPermissionLauncher.launch(btIntent)
            } else if (types == PermissionType.BLUETOOTH_CONNECT.ordinal || types == PermissionType.BLUETOOTH_SCAN.ordinal) {
                try {
                    // Below Android S these runtime permissions do not exist, so nothing is
                    // launched.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // If the user already denied once, or the request was already shown here (a
                        // permanently denied permission shows none), the app settings screen is
                        // opened so the permissions can be granted there; otherwise the system
                        // request is shown.
                        if (shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT) ||
                            shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_SCAN) ||
                            btPermissionAsked
                        ) {
                            val intent =
                                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    .apply {
                                        // The settings screen opens in its own task, and onResume
                                        // re-checks when the user returns.
                                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        data =
                                            Uri.fromParts(
                                                "package",
                                                requireContext().packageName,
                                                null
                                            )
                                    }
                            startActivity(intent)
                        } else {
                            // Set before launching, so a denial without a rationale sends the next
                            // tap to app settings.
                            btPermissionAsked = true
                            btConnectScanPermissionLauncher.launch(
                                arrayOf(
                                    Manifest.permission.BLUETOOTH_CONNECT,
                                    Manifest.permission.BLUETOOTH_SCAN
                                )
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The host decides what the dialog's settings button opens.
     */
    private fun btPermissionSettingsClick() {
        listener?.onSearchListBtPermissionSettingsClick()
    }

    /**
     * Values are written to fields and not to fragment arguments, so a fragment recreated by the
     * system starts with the defaults: an empty preload list and useDefaultSearch true.
     */
    companion object {
        /**
         * Creates the fragment with the given preloaded search results.
         *
         * @param searchedDevices preloaded devices to show
         * @param useDefaultSearch use default search
         * @return SearchListFragment
         */
        @JvmStatic
        fun newInstance(
            searchedDevices: List<SearchDevice>, useDefaultSearch: Boolean = true
        ): SearchListFragment {
            val fragment = SearchListFragment()
            fragment.preLoadedSearchedDevices = searchedDevices
            fragment.useDefaultSearch = useDefaultSearch
            return fragment
        }
    }


}
