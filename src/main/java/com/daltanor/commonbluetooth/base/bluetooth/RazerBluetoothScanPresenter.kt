/*
 * Decides whether a Bluetooth LE scan can run and reports each outcome to a BluetoothScanView
 * through one callback per state. onInit registers a receiver for adapter on/off broadcasts and
 * onDestroy unregisters it. onResume calls checkRequiredPermission, which picks the next prompt or
 * reports that all prerequisites are met. startScan runs in a coroutine: it checks location
 * prerequisites below API 31, switches the adapter on if needed, runs a blocking scan through
 * RazerBleScanner, and posts the result, a timeout or a disabled-Bluetooth error on the main
 * thread. Saved devices come from AccountManager accounts of one configured type, and paired or
 * connected state is read from the adapter.
 */
package com.daltanor.commonbluetooth.base.bluetooth

import android.Manifest
import android.accounts.Account
import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanFilter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Parcelable
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.daltanor.commonbluetooth.base.BasePresenter
import com.daltanor.commonbluetooth.base.ble.BleNotEnabledException
import com.daltanor.commonbluetooth.base.ble.DeviceModelFilter
import com.daltanor.commonbluetooth.base.ble.RazerBleScanner
import com.daltanor.commonbluetooth.base.bluetooth.view.BluetoothScanView
import com.daltanor.commonbluetooth.base.model.RazerBluetoothDevice
import com.daltanor.commonbluetooth.base.model.SharedResourceUtil
import com.tallavik.android.auth.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The scan filters go only to the RazerBleScanner built below, so they limit every scan this
 * presenter starts.
 */
class RazerBluetoothScanPresenter(context: Context, view: BluetoothScanView,razerScanFilters:ArrayList<ScanFilter>) : BasePresenter<BluetoothScanView>(view) {
    /**
     * Holds the coroutine from the latest startScan so stopScanImmediately can cancel it; each new
     * startScan overwrites it without cancelling the earlier job.
     */
    var scanJob: Job? = null

    private val razerBleScanner = RazerBleScanner(context,razerScanFilters)

    val singleThreadExecutor = Executors.newFixedThreadPool(1).asCoroutineDispatcher()
    /**
     * Set to true by enableBluetooth and enableBluetooth2 and cleared after their final delay;
     * this shown code only writes it.
     */
    var isBluetoothEnabling = false
    /**
     * Cancellation takes effect at the scan job's next suspension point. scanStop is posted on the
     * main thread even when no job exists or the job has already finished.
     */
    fun stopScanImmediately()
    {
        scanJob?.cancel(CancellationException("cancelling"))
        GlobalScope.launch(Dispatchers.Default) {
            withContext(Dispatchers.Main)
            {
                view()?.scanStop()
            }
        }
    }
    @SuppressLint("MissingPermission")
    fun enableBluetooth() {
        isBluetoothEnabling = true
        GlobalScope.launch(Dispatchers.Unconfined)
        {
            withContext(Dispatchers.Main) {
                view()?.permissionButtonDisable()
            }

            BluetoothAdapter.getDefaultAdapter().enable()
            delay(200L)
            withContext(Dispatchers.Main)
            {

                view()?.permissionButtonEnable()

                checkRequiredPermission()
            }

            delay(3000L)
            isBluetoothEnabling = false
        }
    }

    /**
     * Returns one RazerBluetoothDevice per account of the configured type, or an empty list when
     * there are none; nothing in the body suspends.
     */
    suspend fun getCurrentSavedBluetoothDevices(): ArrayList<RazerBluetoothDevice> {
        val am = context.getSystemService(Context.ACCOUNT_SERVICE) as AccountManager
        val accounts = am.getAccountsByType(context.getString(R.string.bluetooth_profile_type))

        val addList = arrayListOf<RazerBluetoothDevice>()
        for (account in accounts) {
            addList.add(RazerBluetoothDevice(am, account))
        }
        return addList
    }

    /**
     * Returns true if either the GPS or the network provider is on; any exception, such as a
     * missing service, counts as disabled.
     */
    private fun isLocationProviderEnabled(): Boolean {
        return try {
            var gps_enabled = false
            var network_enabled = false
            val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            if (gps_enabled || network_enabled) {
                true
            } else {
                false;
            }
        } catch (ex: java.lang.Exception) {

            false;
        }
    }

    @SuppressLint("MissingPermission")
    fun isDevicePaired(macAddress:String) :Boolean
    {
        for(d in BluetoothAdapter.getDefaultAdapter().bondedDevices)
        {
            if(d.address == macAddress)
                return true
        }
        return false
    }

    /**
     * Stops scanner work without telling the view and without touching scanJob.
     */
    fun justStopNoUI()
    {
        GlobalScope.launch(Dispatchers.Default) {
            razerBleScanner.cancelPendingOperations()
        }
    }

    /**
     * Runs on the main thread and uses view()!!, so the coroutine fails with an exception if the
     * view is gone by then.
     */
    fun saveBluetoothDevice(razerBluetoothDevice: RazerBluetoothDevice)
    {
        GlobalScope.launch(Dispatchers.Main) {
            SharedResourceUtil.saveBluetoothDevice(view()!!.context,razerBluetoothDevice)
        }

    }
    /**
     * timeout goes straight to the scanner; a product type or model id of -1 is passed unchanged
     * into the DeviceModelFilter builder.
     */
    fun startScan(timeout:Long, optionalProductType:Int=-1,optionalModelId:Int=-1) {

        // Runs on the IO dispatcher because getSynchronizedResult waits until results arrive or
        // the timeout ends.
        scanJob = GlobalScope.launch(Dispatchers.IO)
        {
            withContext(Dispatchers.Main) {
                view()?.scanStart()
            }

            // Below API 31, a missing fine-location permission or a disabled location provider
            // reports scanStop plus the matching prompt, and the scan is not started.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S &&   ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                withContext(Dispatchers.Main) {

                    view()?.scanStop()
                    view()?.permissionRequired(PermissionType.LOCATION_ENABLED)
                }
                return@launch
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && !isLocationProviderEnabled()) {
                withContext(Dispatchers.Main) {
                    view()?.scanStop()
                    view()?.locationNotEnabled()
                }
                return@launch
            }

            // After the enable request, the job waits 1 s but does not check that the adapter came
            // on. A BleNotEnabledException from the scanner is reported below as
            // onBluetoothNotEnabled.
            if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
                BluetoothAdapter.getDefaultAdapter().enable()
                delay(1000L)
            }


            withContext(Dispatchers.Main){
                view()?.showSearching()
            }
            try {
                val listBle = razerBleScanner.getSynchronizedResult(timeout, DeviceModelFilter.Builder().setProducType(optionalProductType).setModelId(optionalModelId).setUseLowBits(false).build())
                // Pending scanner work is cancelled before the result reaches the view.
                razerBleScanner.cancelPendingOperations()
                withContext(Dispatchers.Main)
                {
                    val result = listBle


                    // A null or empty list is reported as scanTimeOut, not as an empty result.
                    if (!result.isNullOrEmpty()) {
                        view()?.result(result)
                    }
                    else
                    {
                        view()?.scanTimeOut()
                    }
                }
            }
            catch (ex: BleNotEnabledException)
            {
                withContext(Dispatchers.Main)
                {
                    view()?.onBluetoothNotEnabled()
                }
            }


        }
    }

    /**
     * Returns the first account whose "address" user data equals the given string exactly, or null
     * if none match.
     */
    private fun getAccountByAddress(address:String):Account?{
        val am = context.getSystemService(Context.ACCOUNT_SERVICE) as AccountManager
        val accounts = am.getAccountsByType(context.getString(R.string.bluetooth_profile_type))

        for (account in accounts) {
            val tmpAddress = am.getUserData(account, "address")
            if(tmpAddress == address)
                return account
        }
        return null
    }

    /**
     * Once the device reports BOND_BONDED, the receiver unregisters itself through the application
     * context. If it was registered on a different context, that call throws
     * IllegalArgumentException.
     */
    var bondReceiver = object : BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        override fun onReceive(context: Context, intent: Intent?) {
            val action = intent?.action
            if ((BluetoothDevice.ACTION_BOND_STATE_CHANGED == action)) {

                val device = intent!!.getParcelableExtra<Parcelable>(BluetoothDevice.EXTRA_DEVICE) as BluetoothDevice
                // BONDING and NONE states are ignored, so the receiver stays registered until
                // bonding succeeds.
                if (device.bondState == BluetoothDevice.BOND_BONDED) {

                    view()?.createdABond()
                    this@RazerBluetoothScanPresenter.context.applicationContext.unregisterReceiver(this)
                }
                else
                {
                    System.out.println("")
                }
            }
        }
    }

    /**
     * Seeds isBlueoothEnabled with the current adapter state so that checkBtEnable reports only
     * real changes; an exception leaves it false. The receiver is registered on the view's
     * context, which is the same context onDestroy unregisters from.
     */
    override fun onInit(intent: Intent?) {
        super.onInit(intent)
        try {
            isBlueoothEnabled = BluetoothAdapter.getDefaultAdapter().isEnabled
        }
        catch (ex: Exception)
        {

        }
        view()?.context?.registerReceiver(
            checkBtEnable,
            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        )
    }

    var isBlueoothEnabled = false
    /**
     * Any state other than STATE_OFF counts as enabled, including TURNING_ON, TURNING_OFF and a
     * missing extra (-1). For example, ON to TURNING_OFF reports nothing, and the later OFF
     * reports one change.
     */
    var checkBtEnable = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val state =
                intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)
            val tmpBluetoothEnabled = state != BluetoothAdapter.STATE_OFF

            if (isBlueoothEnabled != tmpBluetoothEnabled) {
                // On API 31 and above, when Bluetooth goes off, missing connect or scan
                // permissions are reported before onBluetoothNotEnabled.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {


                    if (!tmpBluetoothEnabled)
                    {
                        if (!isBluetoothConnectPermissionGranted())
                        {
                            view()?.permissionRequired(PermissionType.BLUETOOTH_CONNECT)
                        }
                        else if (!isBluetoothScanPermissionGranted())
                        {
                            view()?.permissionRequired(PermissionType.BLUETOOTH_SCAN)
                        }
                        else
                        {
                            view()?.onBluetoothNotEnabled()
                        }
                    }
                    else
                    {
                        view()?.onBluetoothUserEnabled()
                    }
                } else
                {
                    if (tmpBluetoothEnabled) {
                        view()?.onBluetoothUserEnabled()
                    } else {
                        view()?.onBluetoothNotEnabled()
                    }
                }
            }
            // The last seen state is stored after every broadcast, whether or not it changed.
            isBlueoothEnabled = tmpBluetoothEnabled
        }
    }

    /**
     * Re-running the checks here refreshes the view after the user returns from settings or a
     * permission dialog.
     */
    override fun onResume() {
        super.onResume()

        if (context != null) {
            checkRequiredPermission()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering a receiver that was never registered throws IllegalArgumentException, for
        // example when onInit had no view context; the empty catch absorbs it.
        try {
            view()?.context?.unregisterReceiver(checkBtEnable)
        }
        catch (ex: java.lang.Exception) {

        }
    }

    /**
     * Each call makes exactly one view callback. On API 31 and above, the connect and then the
     * scan permission come first, followed by BLUETOOTH when the adapter is off or by completion
     * when it is on. Below API 31, the order is adapter on, then location provider on, then
     * fine-location permission. A missing adapter counts as off.
     */
    fun checkRequiredPermission() {
        val isBluethoothOn = BluetoothAdapter.getDefaultAdapter()?.isEnabled ?: false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!isBluethoothOn) {


                if (!isBluetoothConnectPermissionGranted())
                {
                    view()?.permissionRequired(PermissionType.BLUETOOTH_CONNECT)
                }
                else if (!isBluetoothScanPermissionGranted())
                {
                    view()?.permissionRequired(PermissionType.BLUETOOTH_SCAN)
                }
                else
                {
                    view()?.permissionRequired(PermissionType.BLUETOOTH)
                }


            } else if (!isBluetoothConnectPermissionGranted()) {
                view()?.permissionRequired(PermissionType.BLUETOOTH_CONNECT)
            } else if (!isBluetoothScanPermissionGranted()) {
                view()?.permissionRequired(PermissionType.BLUETOOTH_SCAN)
            } else {
                view()?.prerequisitComplete()
            }
        } else {
            if (!isBluethoothOn) {
                view()?.permissionRequired(PermissionType.BLUETOOTH)
            } else if (!isLocationProviderEnabled()) {
                view()?.permissionRequired(PermissionType.GPS_PERMISSION)
            } else if (!hasLocationPermission()) {
                view()?.permissionRequired(PermissionType.LOCATION_ENABLED)
            } else {
                view()?.prerequisitComplete()
            }
        }
    }

    /**
     * The runtime Bluetooth permissions exist only from API 31, so older devices report them as
     * granted.
     */
    fun isBluetoothConnectPermissionGranted(): Boolean {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            true
        } else {
            (ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT)
                    == PackageManager.PERMISSION_GRANTED)
        }
    }

    fun isBluetoothScanPermissionGranted(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true
        } else {
            return (ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN)
                    == PackageManager.PERMISSION_GRANTED)
        }
    }

    /**
     * Unlike checkRequiredPermission, this also requires the location provider and fine-location
     * permission on API 31 and above.
     */
    fun hasAllPermissions() :Boolean {
        return ((BluetoothAdapter.getDefaultAdapter() != null && BluetoothAdapter.getDefaultAdapter().isEnabled) && isLocationProviderEnabled() && hasLocationPermission() && isBluetoothScanPermissionGranted() && isBluetoothConnectPermissionGranted())
    }
    /**
     * Checks only that an adapter exists and is on.
     */
    fun hasAllReconnectPermission() :Boolean {
        return   (BluetoothAdapter.getDefaultAdapter() != null && BluetoothAdapter.getDefaultAdapter().isEnabled)
    }
    /**
     * Returns false at once for unpaired addresses. Otherwise it blocks the calling thread for up
     * to 2 s waiting for the profile proxy and returns false if none arrives. A match needs an
     * exact address string equality against the proxy's connected devices.
     */
    fun isClassicConnected(macAddress:String,profileId:Int):Boolean
    {
        val isPaired= isDevicePaired(macAddress)
        if(!isPaired)
            return false

        var bluetoothprofileProxy: BluetoothProfile? = null
        val latch = CountDownLatch(1)
        BluetoothAdapter.getDefaultAdapter().getProfileProxy(context, object : BluetoothProfile.ServiceListener {
            override fun onServiceDisconnected(profile: Int) {
                throw NotImplementedError()
            }

            override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
                bluetoothprofileProxy = proxy
                latch.countDown()
            }
        }, profileId)

        // Wait up to 2 seconds for the profile proxy to connect
        latch.await(2000, TimeUnit.MILLISECONDS)
        if (bluetoothprofileProxy != null) {
            bluetoothprofileProxy!!.connectedDevices.run {

                for (device in this) {
                    if (device.address.contentEquals(macAddress)) {

                        // The proxy is closed before returning on both the match and the no-match
                        // path.
                        BluetoothAdapter.getDefaultAdapter().closeProfileProxy(profileId, bluetoothprofileProxy)
                        return true
                    }
                }

            }
            BluetoothAdapter.getDefaultAdapter().closeProfileProxy(profileId, bluetoothprofileProxy)
        }
        return false

    }

    private fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    @SuppressLint("MissingPermission")
    fun enableBluetooth2() {
        isBluetoothEnabling = true
        GlobalScope.launch(Dispatchers.Unconfined)
        {


            BluetoothAdapter.getDefaultAdapter().enable()
            delay(500L)


            isBluetoothEnabling = false
        }
    }
}
