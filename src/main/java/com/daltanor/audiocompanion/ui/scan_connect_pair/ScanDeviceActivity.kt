/*
 * Drives a Bluetooth device scan screen: ScanDevicePresenter checks requirements and runs the
 * scan, a ScanFragment shows the current SearchState, and results are passed on to SearchActivity.
 * onCreate reads the intent extras, builds the presenter and fragment, then registers receivers
 * for adapter-state and (below Android S) location-provider changes. Each resume and each
 * broadcast asks the presenter to check permissions again, and it answers through
 * onScanPermissionRequired (show a requirement dialog) or onScanPermissionEnabled (start the first
 * scan). A non-empty onScanBatchResult opens SearchActivity and finishes this screen, while an
 * empty one shows the error state. searchState mirrors the last state shown, and FOUND keeps the
 * receivers and setStatus from changing the view.
 */
package com.daltanor.audiocompanion.ui.scan_connect_pair

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.databinding.ActivityScanDeviceBinding
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.SearchDevice
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.presenters.ScanDevicePresenter
import com.daltanor.audiocompanion.ui.main_landing.MainLandingActivity
import com.daltanor.audiocompanion.ui.scan_connect_pair.ScanFragment.SearchState
import com.daltanor.audiocompanion.ui.search.SearchActivity
import com.daltanor.audiocompanion.ui.settings.SettingsActivity
import com.daltanor.audiocompanion.ui.ui.BtPermissionDialogFragment
import com.daltanor.commonbluetooth.base.bluetooth.PermissionType

/**
 * Gets callbacks from two sides: ScanView methods are called by the presenter, and
 * ScanFragmentListener methods by the fragment's buttons.
 */
class ScanDeviceActivity : AppCompatActivity(), ScanView, ScanFragment.ScanFragmentListener {

    /**
     * Gates the automatic first scan. onScanPermissionEnabled starts a scan only while this is
     * true and then clears it, so later permission checks on resume or broadcast do not restart
     * scanning.
     */
    private var isFirstTime: Boolean = true
    private var isFromFamily: Boolean = false
    /**
     * Read from the intent and null when the extra is absent. The header, pairing and fragment use
     * only the first element, and the whole list is forwarded to SearchActivity.
     */
    private var selectedDevices: ArrayList<AudioDevice>? = null
    private var permissionDialogFragment: BtPermissionDialogFragment? = null
    /**
     * Becomes true once the runtime Bluetooth prompt has been shown. After that,
     * showBluetoothPermission opens the app settings page instead of prompting.
     */
    private var btPermissionAsked = false
    private lateinit var binding: ActivityScanDeviceBinding
    private lateinit var searchFragment: ScanFragment
    private var searchState = SearchState.NONE

    private lateinit var scanPresenter: ScanDevicePresenter

    private val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
    /**
     * Registered as a field initializer, which runs before the activity is started, as
     * registerForActivityResult requires. The result is only logged, and the real adapter change
     * arrives through mBluetoothReceiver.
     */
    private val enableBtResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            Log.d(
                "ScanDeviceActivity",
                "[enableBtResult] it.resultCode: ${it.resultCode}"
            )
        }

    /**
     * Both the STATE_OFF and STATE_ON branches act the same way: they show ERROR unless FOUND,
     * then re-run the permission check. Transitional states such as turning on or off are ignored.
     */
    private val mBluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                val bluetoothManager =
                    applicationContext.getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
                if (bluetoothManager.adapter.state == BluetoothAdapter.STATE_OFF) {
                    if (searchState != SearchState.FOUND) {
                        showSearchFragment(SearchState.ERROR)
                    }
                    scanPresenter.checkRequiredPermission()
                } else if (bluetoothManager.adapter.state == BluetoothAdapter.STATE_ON) {
                    if (searchState != SearchState.FOUND) {
                        showSearchFragment(SearchState.ERROR)
                    }
                    scanPresenter.checkRequiredPermission()
                }
            }
        }
    }

    /**
     * Any provider change triggers a permission re-check. The error view is shown only when the
     * GPS provider is off and no result has been found.
     */
    private val mGpsLocationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == LocationManager.PROVIDERS_CHANGED_ACTION) {
                val locationManager = context
                    .getSystemService(LOCATION_SERVICE) as LocationManager
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER).not()) {
                    if (searchState != SearchState.FOUND) {
                        showSearchFragment(SearchState.ERROR)
                    }
                }
                scanPresenter.checkRequiredPermission()
            }
        }
    }

    /**
     * Hands the presenter the application context, not this activity.
     */
    override fun getContext(): Context {
        return applicationContext
    }

    override fun enableEmptyView() {
    }

    /**
     * Starts the first selected device's pairing intent only when it is non-null. The intent is
     * built once for the check and again for the start.
     */
    override fun gotoPairing() {
        if (selectedDevices?.firstOrNull()?.pairingInstructions(this) != null) {
            startActivity(
                selectedDevices!!.firstOrNull()?.pairingInstructions(this)
            )
        }
    }

    /**
     * A running scan is stopped, and the thread then waits 500 ms before finish is called.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (searchState == SearchState.SEARCHING) {
            scanPresenter.stopScan()
            Thread.sleep(500)
        }
        finish()
    }

    /**
     * The order matters: setupView reads selectedDevices, so initExtras runs first, and the
     * receivers call scanPresenter, so they are registered only after setupView has created it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityScanDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initExtras()
        setupView()
        registerBroadcastReceiver()
    }

    override fun onPause() {
        super.onPause()
        // Cleanup runs only when the screen is really closing. A pause for a dialog, the
        // permission prompt or the settings screen keeps the presenter's state.
        if (isFinishing) {
            scanPresenter.cleanup()
        }
    }

    /** The receivers registered in onCreate are released here, so a closed screen stops hearing broadcasts. */
    override fun onDestroy() {
        unregisterReceiver(mBluetoothReceiver)
        // Must mirror the condition in registerBroadcastReceiver, because unregistering a receiver
        // that was never registered throws IllegalArgumentException.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            unregisterReceiver(mGpsLocationReceiver)
        }
        super.onDestroy()
    }

    private fun registerBroadcastReceiver() {
        registerReceiver(mBluetoothReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            registerReceiver(
                mGpsLocationReceiver,
                IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Returning from a system prompt or a settings page resumes this activity, so this
        // re-check is how granted requirements move the flow forward.
        scanPresenter.checkRequiredPermission()
    }

    /**
     * When an extra is absent, its default stays in place: isFromFamily false and selectedDevices
     * null.
     */
    private fun initExtras() {
        if (intent.hasExtra("isFromFamily")) {
            isFromFamily = intent.getBooleanExtra("isFromFamily", false)
        }

        if (intent.hasExtra("selectedDevices")) {
            selectedDevices = intent.getParcelableArrayListExtra("selectedDevices")
        }

    }

    /**
     * Cancel stops the scan before closing. onSearchOrProductListClick closes without telling the
     * presenter.
     */
    override fun onSearchCancelClick() {
        scanPresenter.stopScan()
        finish()
    }

    override fun onSearchOrProductListClick() {
        finish()
    }

    override fun onSearchSettingsClick() {
        startActivity(Intent(this, SettingsActivity::class.java))
    }

    /**
     * onScanStop only switches the view to ERROR. onScanStart then shows SEARCHING and starts a
     * new presenter scan.
     */
    override fun onSearchTryAgainClick() {
        onScanStop()
        onScanStart()
    }

    override fun onScanStart() {
        showSearchFragment(SearchState.SEARCHING)
        scanPresenter.startScan()
    }

    override fun onScanTimeout() {
    }

    /**
     * The dismissal is deferred until the activity is resumed and allows state loss, so it does
     * not hit a saved fragment state. The scan itself starts immediately, but only on the first
     * call.
     */
    override fun onScanPermissionEnabled() {
        lifecycleScope.launchWhenResumed {
            permissionDialogFragment?.dismissAllowingStateLoss()
        }

        if (isFirstTime) {
            onScanStart()
            setFirstTime(false)
        }
    }

    /**
     * Each recognised requirement first calls setStatus and then shows its matching dialog. Any
     * other PermissionType is ignored.
     */
    override fun onScanPermissionRequired(type: PermissionType) {
        when (type) {
            PermissionType.BLUETOOTH -> {
                setStatus()
                showBluetoothPermissionDialog()
            }
            PermissionType.BLUETOOTH_SCAN -> {
                setStatus()
                showBluetoothScanDialog()
            }
            PermissionType.BLUETOOTH_CONNECT -> {
                setStatus()
                showBluetoothConnectDialog()
            }
            PermissionType.GPS_PERMISSION -> {
                setStatus()
                showGpsPermissionDialog()
            }
            PermissionType.LOCATION_ENABLED -> {
                setStatus()
                showLocationPermissionDialog()
            }
            else -> {
            }
        }
    }

    override fun onScanBluetoothEnabled() {
        scanPresenter.checkRequiredPermission()
    }

    private fun setStatus() {
        // Skipped once a result has been found, so a late requirement does not disturb the found
        // view.
        if (searchState != SearchState.FOUND) {
            onScanTimeout()
        }
    }


    /**
     * This changes the view only. The presenter's scan is not stopped here.
     */
    override fun onScanStop() {
        showSearchFragment(SearchState.ERROR)
    }

    /**
     * The view goes SEARCHING, then ERROR through onScanStop, then SEARCHING again through
     * onScanStart, which also begins a new scan.
     */
    override fun onSearchScanAgainClick() {
        showSearchFragment(SearchState.SEARCHING)
        onScanStop()
        onScanStart()
    }

    /**
     * An empty batch shows ERROR. Otherwise the devices go to SearchActivity, and any exception
     * there, including a failed list cast, is printed rather than thrown.
     */
    override fun onScanBatchResult(devices: List<SearchDevice>) {
        if (devices.isEmpty()) {
            showSearchFragment(SearchState.ERROR)
        } else {
            try {
                launchSearchResult(devices)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun launchSearchResult(deviceSetting: List<SearchDevice>) {
        if (deviceSetting.isNotEmpty()) {
            val intent = Intent(this, SearchActivity::class.java)
            intent.putParcelableArrayListExtra(
                "searchedDevices",
                deviceSetting as ArrayList<SearchDevice>
            )
            intent.putParcelableArrayListExtra("selectedDevices", selectedDevices)
            intent.putExtra("isFromFamily", isFromFamily)
            startActivity(intent)
            // Finishing removes the scan screen, so back from SearchActivity does not return here.
            finish()
        }
    }

    private fun setupView() {
        setSupportActionBar(binding.incToolbar.toolbar)

        binding.incToolbar.ivHeader.visibility = View.GONE
        binding.incToolbar.vwHeaderInsetLeft.visibility = View.VISIBLE

        // The fragment is only created here. showSearchFragment attaches it on first use.
        searchFragment = ScanFragment()
        scanPresenter = ScanDevicePresenter(applicationContext, this)
        // The first selected device fills the header views after the header image was hidden
        // above.
        selectedDevices?.let { scanPresenter.toSanDevices(it) }

        selectedDevices?.get(0)?.injectHeaderName(
            binding.incToolbar.ivHeader,
            binding.incToolbar.tvHeaderText,
            binding.incToolbar.editionNameTextView
        )
    }

    private fun showBluetoothPermissionDialog() {
        showPermissionDialog(PermissionType.BLUETOOTH, "Bluetooth")
    }

    private fun showBluetoothScanDialog() {
        showPermissionDialog(PermissionType.BLUETOOTH_SCAN, "BluetoothScan")
    }

    private fun showGpsPermissionDialog() {
        showPermissionDialog(PermissionType.GPS_PERMISSION, "GPS")
    }

    private fun showLocationPermissionDialog() {
        showPermissionDialog(PermissionType.LOCATION_ENABLED, "Location")
    }

    private fun showBluetoothConnectDialog() {
        showPermissionDialog(PermissionType.BLUETOOTH_CONNECT, "BluetoothConnect")
    }

    /**
     * A single dialog instance is reused for every requirement, and its type and callbacks are
     * reset on each call. If the dialog is already showing for BLUETOOTH and a GPS request
     * arrives, show is skipped, and only the type changes to the GPS ordinal along with the
     * callbacks.
     */
    private fun showPermissionDialog(type: PermissionType, tag: String) {
        try {

            if (permissionDialogFragment == null) {
                permissionDialogFragment = BtPermissionDialogFragment.newInstance(
                    type = type.ordinal
                )
            }

            permissionDialogFragment?.type = type.ordinal
            permissionDialogFragment?.isCancelable = true
            permissionDialogFragment?.setOnPositiveClick(this@ScanDeviceActivity::onRequirementDialog)
            permissionDialogFragment?.onSettingsClick = this@ScanDeviceActivity::onSettingClick
            permissionDialogFragment?.onCancel = this@ScanDeviceActivity::onCancelPermission
            permissionDialogFragment?.onBackPressed = {
                finish()
            }

            val fragmentManager = supportFragmentManager
            // Force commit all transactions match dialog show
            fragmentManager.executePendingTransactions()

            // Prevent dialog add more than 1 time
            if (permissionDialogFragment?.isAdded == false
                && fragmentManager.findFragmentByTag(BtPermissionDialogFragment::class.java.name) == null
            ) {
                permissionDialogFragment?.show(
                    fragmentManager,
                    BtPermissionDialogFragment::class.java.name
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onSettingClick() {
        onMenuSelected()
    }

    /**
     * Leaves the scan flow for the landing screen. argShowAddDevice is true when the manager
     * reports no non-active paired devices.
     */
    private fun onCancelPermission() {
        val devices = RazerDeviceManager.getInstance().nonActiveDevicesPair
        val intent = Intent(this, MainLandingActivity::class.java);
        intent.putExtra("argShowAddDevice", devices.isEmpty());
        startActivity(intent)
        finish()
    }

    /**
     * The dialog reports its type as an ordinal, which is matched against PermissionType.
     * BLUETOOTH_CONNECT and BLUETOOTH_SCAN lead to the runtime Bluetooth request, LOCATION_ENABLED
     * to the fine-location request, GPS_PERMISSION to the system location settings, and BLUETOOTH
     * to the enable-Bluetooth prompt.
     */
    private fun onRequirementDialog(type: Int) {
        if (type == PermissionType.BLUETOOTH_CONNECT.ordinal) {
            showBluetoothPermission()
        } else if (type == com.daltanor.commonbluetooth.base.bluetooth.PermissionType.BLUETOOTH_SCAN.ordinal) {
            showBluetoothPermission()
        } else if (type == com.daltanor.commonbluetooth.base.bluetooth.PermissionType.LOCATION_ENABLED.ordinal) {
            accessToLocation()
        } else if (type == com.daltanor.commonbluetooth.base.bluetooth.PermissionType.GPS_PERMISSION.ordinal) {
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        } else if (type == PermissionType.BLUETOOTH.ordinal) {
            enableBtResult.launch(enableBtIntent)
        }
    }

    private fun showBluetoothPermission() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // When a rationale should be shown, or the prompt was already asked here (a
                // permanently denied permission shows none), this opens the app's settings page
                // instead of prompting again. Both permissions are requested together with request
                // code 100. Below Android S this does nothing.
                if (shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT)
                    || shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_SCAN)
                    || btPermissionAsked
                ) {
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    )
                    // The settings page is started as a new task. When the user comes back,
                    // onResume re-checks permissions.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    val uri: Uri = Uri.fromParts("package", packageName, null)
                    intent.data = uri
                    startActivity(intent)
                } else {
                    btPermissionAsked = true
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_CONNECT
                        ), 100
                    )
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun onMenuSelected() {
        startActivity(Intent(this, SettingsActivity::class.java))
    }

    /**
     * Uses request code 100, the same code as the Bluetooth request. Because the prompt pauses and
     * resumes the activity, the onResume check picks up the user's answer.
     */
    private fun accessToLocation() {
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 100)
    }

    fun isFirstTime(): Boolean {
        return isFirstTime
    }

    fun setFirstTime(firstTime: Boolean) {
        this.isFirstTime = firstTime
    }

    fun setFromFamily(fromFamily: Boolean) {
        this.isFromFamily = fromFamily
    }

    fun isFromFamily(): Boolean {
        return isFromFamily
    }

    private fun showSearchFragment(state: SearchState) {
        // A commit after finishing could run after the state has been saved and throw, so the view
        // is left as it is.
        if (isFinishing) {
            return
        }

        try {
            val fmAddGoPair =
                supportFragmentManager.findFragmentByTag(
                    ScanFragment::class.simpleName
                )
            // The fragment is added or replaced only when no fragment carries its tag or the
            // tagged one is hidden, so repeated state changes reuse the shown instance.
            if (fmAddGoPair == null || !fmAddGoPair.isVisible) {
                supportFragmentManager.commit {
                    replace(R.id.autoScanContainer, searchFragment, ScanFragment::class.simpleName)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The state and device are pushed even when no commit was needed. Search mode is on unless
        // the screen was opened with isFromFamily.
        searchFragment.setSearchState(state)
        searchFragment.isSearchForDevices(!isFromFamily)
        searchFragment.setSelectedDevice(
            selectedDevices?.get(0)
                ?: null, this
        )

        // Recorded last, so the FOUND checks elsewhere see the state that was just shown.
        searchState = state
    }

}
