/*
 * Reconnects to a known audio device and, when that fails or is cancelled, sends the user back to
 * the landing screen or the device scan screen. onCreate takes the device list from
 * RazerDeviceManager and builds the presenters. When Bluetooth is on, it checks that the first
 * AudioController is still bonded before adding the scan fragment. Permission prompts appear as
 * BtPermissionDialogFragment dialogs, and prerequisitComplete then starts scanning or connecting
 * through resumeConnectionPresenter. audioDevice must be assigned in onCreate before any other
 * method runs, because most of them read audioDevice.first().
 */
package com.daltanor.audiocompanion.ui.scan_connect_pair

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.databinding.ActivityReconnectBinding
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.devices.AudioController
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.presenters.ResumeConnectionPresenter
import com.daltanor.audiocompanion.ui.dashboard.DashboardActivityV2
import com.daltanor.audiocompanion.ui.main_landing.MainLandingActivity
import com.daltanor.audiocompanion.ui.ui.BtPermissionDialogFragment
import com.daltanor.commonbluetooth.base.BasePresenter
import com.daltanor.commonbluetooth.base.BaseView
import com.daltanor.commonbluetooth.base.bluetooth.PermissionType
import com.daltanor.commonbluetooth.base.bluetooth.RazerBluetoothScanPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReconnectActivity : ScanPairActivity(), FragmentScanOrConnect.ScanConnectFragmentListener {

    companion object {
        const val ARG_FROM_KNOWN_DEVICES = "argFromKnownDevices"
    }

    /**
     * Time in milliseconds of the latest onBluetoothUserEnabled call. It starts at 0, so the 3000
     * ms window in prerequisitComplete only opens after Bluetooth has been enabled from here.
     */
    private var lastBluetoothEnabled: Long = 0
    /**
     * permissionRequired adds every dialog it creates and nothing removes them, so onResume can
     * still reach older location dialogs.
     */
    private val listOfDialogs = arrayListOf<BtPermissionDialogFragment>()
    private lateinit var binding: ActivityReconnectBinding
    /**
     * Set when the "fromDisconnect" extra is present, whatever its value, and passed on to
     * resumeConnectionPresenter.connect.
     */
    private var fromDisconnect = false
    /**
     * Chooses where gotoSearchForDevices goes: MainLandingActivity when true, ScanDeviceActivity
     * otherwise.
     */
    private var isFromKnownDevices = false
    private lateinit var resumeConnectionPresenter: ResumeConnectionPresenter

    /**
     * Restarts the task at MainLandingActivity with the add-device view hidden, then marks every
     * device inactive on the IO dispatcher.
     */
    override fun addNewDevice() {
        try {
            val intent = Intent(this, MainLandingActivity::class.java)
            intent.putExtra("argShowAddDevice", false)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
            startActivity(intent)
            finish()
            lifecycleScope.launch(Dispatchers.IO) {
                RazerDeviceManager.getInstance().setAllToInactive()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Compares the device MAC address with the adapter's bonded set. A device that is not bonded
     * is also removed from RazerDeviceManager, so this check has a side effect beyond its result.
     */
    @SuppressLint("MissingPermission")
    fun checkIfLaylaIsBonded(context: Context, device: AudioDevice): Boolean {
        // Access the Bluetooth manager and adapter
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val bluetoothAdapter = bluetoothManager.adapter

        // Get the list of bonded (paired) devices
        val bondedDevices: Set<BluetoothDevice> = bluetoothAdapter.bondedDevices

        // Check if any bonded device matches the Layla device by MAC address
        val isBonded = bondedDevices.any { it.address == device.address }

        // Log the result
        Log.d("RZR", if (isBonded) "Layla device is bonded" else "Layla device is not bonded")
        if (!isBonded) {
            // Forget the device if it's not bonded
            RazerDeviceManager.getInstance().forgetDevices(context, listOf(device))
        }
        return isBonded
    }

    override fun getContext(): Context = applicationContext
    override val deviceToConnect: AudioDevice? get() {
        return audioDevice.first()
    }

    override fun getPresenters(): List<BasePresenter<out BaseView>> =
        listOf(resumeConnectionPresenter, scanPresenter)

    /**
     * pairingInstructions is called twice, and an activity starts only when it returns a non-null
     * Intent.
     */
    override fun gotoPairing() {
        if (audioDevice.first().pairingInstructions(this) != null) {
            startActivity(audioDevice.first().pairingInstructions(this))
        }
    }

    /**
     * Stops the scan without updating the UI, then clears the task so the chosen screen becomes
     * its only activity.
     */
    override fun gotoSearchForDevices() {
        Log.d("ReconnectActivity", "DEVICE CANCELLING 1")
        scanPresenter.justStopNoUI()
        val intent = if (isFromKnownDevices) {
            Intent(
                this,
                MainLandingActivity::class.java
            ).apply { putExtra("argShowAddDevice", false) }
        } else {
            Intent(
                this,
                ScanDeviceActivity::class.java
            )
        }
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
        startActivity(intent)
        finish()
        Log.d("ReconnectActivity", "DEVICE CANCELLING 2")

    }

    override fun isMenuIsVisible(isVisible: Boolean) {
        menusettings?.isVisible = isVisible
    }

    /**
     * Dismisses the dialog on the main thread and waits 500 ms. It then records the enable time
     * before rechecking permissions, so the prerequisitComplete that follows falls inside its 3000
     * ms window.
     */
    override fun onBluetoothUserEnabled() {
        try {
            lifecycleScope.launch(Dispatchers.IO) {

                withContext(Dispatchers.Main) {
                    if (btPermissionDialogFragment != null)
                        btPermissionDialogFragment!!.dismissAllowingStateLoss()
                }
                delay(500)
                withContext(Dispatchers.Main) {
                    lastBluetoothEnabled = System.currentTimeMillis()
                    scanPresenter.checkRequiredPermission()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onConnecting() {
        scanViewModelScanning.scanningConnectingStarted()
        scanViewModelScanning.hidePairingInstructions()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val list = RazerDeviceManager.getInstance().audioDevices
        // The presenters getter reads this field at destroy, also when the activity finishes below.
        resumeConnectionPresenter = ResumeConnectionPresenter(this)
        // With no device list the activity finishes at once; every later audioDevice.first()
        // assumes this list was set and non-empty.
        if(list == null) {
            super.onCreate(savedInstanceState)
            finish()
            return
        }
        audioDevice = list
        scanPresenter = RazerBluetoothScanPresenter(this, this, ArrayList())
        isFromKnownDevices = intent.getBooleanExtra(ARG_FROM_KNOWN_DEVICES, false)

        val bluetoothManager = getContext().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val bluetoothAdapter = bluetoothManager.adapter

        // The bond check is skipped when Bluetooth is off or absent. An adapter that is off
        // reports no bonded devices, and the check would then forget the device.
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled) {
            Log.d("RZR", "Bluetooth is off or device does not support Bluetooth")
        } else {
            // Runs only when the first device is an AudioController; for any other type, as? gives
            // null and the comparison with false fails. After gotoSearchForDevices finishes the
            // activity, onCreate still goes on to inflate the layout.
            if(audioDevice.isNotEmpty() && (audioDevice.first() as? AudioController)?.let { checkIfLaylaIsBonded(getContext(), it) } == false){
                gotoSearchForDevices()
            }
        }

        super.onCreate(savedInstanceState)
        binding = ActivityReconnectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupHeader()
        // On recreation the fragment manager restores the fragment, so adding it again here would
        // create a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, ScanPairFragment.newInstance(1, true))
                .commit()
        }

        if (intent.hasExtra("fromDisconnect")) {
            fromDisconnect = true
        }

        val extra = intent.extras
        if (extra != null) {
            // Reads the same flag again from the extras; when the key is missing it stays false.
            isFromKnownDevices = extra.getBoolean(ARG_FROM_KNOWN_DEVICES)
        }
    }

    /**
     * Devices that allow unconnected use go to the dashboard, except when their own activity is
     * DashboardActivityV2, in which case nothing happens. Other devices show the connection
     * timeout state.
     */
    override fun onFailedToConnect() {
        if (!isDestroyed) {
            if (audioDevice.first().unconnectedUseCase()) {
                if (audioDevice.first().deviceActivity() != DashboardActivityV2::class.java) {
                    showDashboard(ArrayList(audioDevice), false, false)
                }
            } else {
                scanViewModelScanning.scanningConnectionTimeout()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The scan is left running while the manager reports a connection.
        if (!RazerDeviceManager.getInstance().isConnected) {
            cancelScan()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isLocationProviderEnabled()) {
            // Location is on now, so dismiss any location-enabled dialogs still shown
            for (dialog in listOfDialogs) {
                if (dialog.type == PermissionType.LOCATION_ENABLED.ordinal) {
                    try {
                        dialog.dismissAllowingStateLoss()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        }
    }

    override fun permissionRequired(type: PermissionType) {
        if (isFinishing) return
        // A new dialog is made when no dialog exists, because null?.type never equals an ordinal.
        // It is also made when the current dialog is of another type, or of the same type but not
        // visible. A visible LOCATION_ENABLED dialog, for example, blocks a second
        // LOCATION_ENABLED request.
        if ((btPermissionDialogFragment?.type != type.ordinal) || (btPermissionDialogFragment?.type == type.ordinal && btPermissionDialogFragment?.isVisible != true)) {
            btPermissionDialogFragment = BtPermissionDialogFragment.newInstance(type = type.ordinal)
            listOfDialogs.add(btPermissionDialogFragment!!)
            btPermissionDialogFragment?.setOnPositiveClick(this::onRequirementDialog)
            btPermissionDialogFragment?.onSettingsClick = this::onSettingClick
            btPermissionDialogFragment?.onCancel = this::onCancelPermission
            try {
                btPermissionDialogFragment?.show(supportFragmentManager, BtPermissionDialogFragment::class.java.name)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    override fun prerequisitComplete() {
        try {
            btPermissionDialogFragment?.dismissAllowingStateLoss()
            btPermissionDialogFragment?.dismiss()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // While onboarding is shown, the dialogs are closed but no scan starts.
        if (onboardingView) {
            return
        }

        // Example: with getPrevScanValue() equal to -1 and Bluetooth enabled 5000 ms ago, the
        // timeout state is shown. Had Bluetooth been enabled 2000 ms ago, the connecting state
        // would appear and startScanOrConnect would run 1000 ms later.
        if (scanViewModelScanning.getPrevScanValue() != -1 || System.currentTimeMillis() - lastBluetoothEnabled <= 3000) {
            lifecycleScope.launch(Dispatchers.Default) {
                Log.e("scan", "prerequisitComplete")
                withContext(Dispatchers.Main) {
                    scanViewModelScanning.scanningConnectingStarted()
                }
                delay(1000)
                withContext(Dispatchers.Main) {
                    startScanOrConnect()
                }
            }
        } else {
            scanViewModelScanning.scanningConnectionTimeout()
            return
        }
    }

    override fun scanTimeOut(timeout: Int) {
        // no-op
    }

    private fun setupHeader() {
        setSupportActionBar(binding.incToolbar.toolbar)
        // firstOrNull lets the header cope with an empty list, where first() would throw.
        val device = audioDevice.firstOrNull()
        device?.injectHeaderName(
            findViewById(R.id.ivHeader),
            findViewById(R.id.tvHeaderText),
            findViewById(R.id.editionNameTextView),
        )
        binding.incToolbar.vwHeaderInsetLeft.visibility = View.VISIBLE
    }

    override fun startScanOrConnect() {
        scanViewModelScanning.hidePairingInstructions()
        scanViewModelScanning.scanningConnectingStarted()
        // Connects to the manager's currently active devices rather than to this activity's
        // audioDevice list.
        val activeDevices = RazerDeviceManager.getInstance().getActiveAudioDevices()
        resumeConnectionPresenter.connect(
            activeDevices,
            fromDisconnect
        )
    }

    override fun stopScanOrConnect() {
        // When ignoreLoseFocus is false, cancelling leaves for MainLandingActivity through
        // addNewDevice. When it is true, the activity stays, and the flag is reset after 1000 ms
        // so that the next stop navigates away.
        if (!ignoreLoseFocus) {
            Log.d("ReconnectActivity", "DEVICE CANCELLING 4")
            cancelScan()
            addNewDevice()
        } else {
            Log.d("ReconnectActivity", "DEVICE CANCELLING 5")
            cancelScan()
            GlobalScope.launch(Dispatchers.IO) {
                delay(1000)
                ignoreLoseFocus = false
            }

        }
    }


}
