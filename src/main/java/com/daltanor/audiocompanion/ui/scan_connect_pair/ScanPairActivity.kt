/*
 * Drives a screen that finds and connects one of the audio products passed in the "data" extra,
 * then opens that product's dashboard. onCreate builds one scan filter per requested device and
 * creates the scan and first-connection presenters before the base activity starts. When
 * prerequisitComplete runs, a device already bonded with the phone is connected after a two-second
 * delay; otherwise a scan starts, and result ranks the hits by signal strength before handing the
 * best one or the best earbud pair to the connection presenter. Timeouts and failed discovery fall
 * back to a stored device list or to timeout and pairing-instruction UI in the view model. Missing
 * permissions are shown through a single dialog fragment whose type is updated in place.
 */
package com.daltanor.audiocompanion.ui.scan_connect_pair

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanFilter
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.google.firebase.analytics.FirebaseAnalytics
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.databinding.ActivityScanPairBinding
import com.daltanor.audiocompanion.manager.RazerBluetoothScanner
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.SearchDevice
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.model.devices.AudioTws
import com.daltanor.audiocompanion.presenters.FirstConnectionPresenter
import com.daltanor.audiocompanion.ui.BluetoothBaseActivity
import com.daltanor.audiocompanion.ui.search.SearchActivity
import com.daltanor.audiocompanion.ui.settings.SettingsActivity
import com.daltanor.audiocompanion.ui.ui.BtPermissionDialogFragment
import com.daltanor.audiocompanion.utils.AnalyticsHelper
import com.daltanor.audiocompanion.utils.C
import com.daltanor.commonbluetooth.base.BasePresenter
import com.daltanor.commonbluetooth.base.BaseView
import com.daltanor.commonbluetooth.base.bluetooth.PermissionType
import com.daltanor.commonbluetooth.base.bluetooth.RazerBluetoothScanPresenter
import com.daltanor.commonbluetooth.base.model.RazerBluetoothDevice
import com.daltanor.commonbluetooth.base.model.SharedResourceUtil

import androidx.preference.PreferenceManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class ScanPairActivity : BluetoothBaseActivity(), ScanPairFragment.ScanConnectFragmentListener,
    ConnectionView {
    /**
     * Static state lets the delayed bonded connection outlive one activity instance; onDestroy
     * clears it only when it still points at that instance's presenter.
     */
    companion object {
        var bondedAudioDevice: List<AudioDevice>? = null
        var bondedConnectionPresenter:FirstConnectionPresenter<*>? = null
        private val delayHandler = Handler(Looper.getMainLooper())
        /**
         * Runs on the main looper two seconds after connectWithBondedDevice posts it, and reads
         * both companion fields when it fires, so the values set by the latest post are the ones
         * used.
         */
        var bondConnection = Runnable {
            Log.e("nnnnn","connect(bondedAudioDevice")
            bondedConnectionPresenter?.connect(bondedAudioDevice!!,false,true)
        }
    }
    /**
     * Set just before the settings screen opens so the next stopScanOrConnect does not navigate
     * back; stopScanOrConnect resets it after one use.
     */
    var ignoreLoseFocus = false
    /**
     * Once true, prerequisitComplete and scanStart return early, so a scan is not restarted while
     * the onboarding view is showing.
     */
    var onboardingView = false
    private val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
    /**
     * The result code is only logged here; no further step is taken in this callback.
     */
    private val enableBtResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        Log.d("ScanPairActivity", "[enableBtResult] it.resultCode: ${it.resultCode}")
    }
    var btPermissionDialogFragment: BtPermissionDialogFragment? = null
    private var isLostFocus = false // from onPause
    /**
     * Lets showBluetoothPermission make the runtime request once even while the rationale flag is
     * false; after that, a false rationale opens app settings instead.
     */
    private var btPermissionAsked = false
    lateinit var scanPresenter: RazerBluetoothScanPresenter
    lateinit var firstConnectionPresenter: FirstConnectionPresenter<Any>
    /**
     * Stays true until the first onResume, and while it is true isMenuIsVisible leaves the
     * settings item untouched.
     */
    private var isStartDestination=true
    private var isFromFamily = false
    private var selectedDevices: ArrayList<SearchDevice>? = null
    lateinit var scanViewModelScanning: ViewModelScanningConnecting
    private lateinit var binding: ActivityScanPairBinding
    var devices: List<AudioDevice>? = null
    lateinit var audioDevice: List<AudioDevice>
    internal var menusettings:MenuItem?=null
    /**
     * Scan length in milliseconds: 3000 unless the first requested device gives a positive
     * initialScanTimeMS, then grown by startScanOrConnect up to 8000.
     */
    private var initScanningTime = 3000L
    /**
     * Always makes the item visible; when disabled it also swaps in a blank icon and turns off
     * clicks, and the title is cleared so only the icon shows.
     */
    private fun setMenuSettings(item:MenuItem?, disabled:Boolean=false){
        item?.let {
            it.isVisible = true
            it.isEnabled = !disabled
            val icon = if(disabled) ContextCompat.getDrawable(this, R.drawable.ic_menu_blank) else ContextCompat.getDrawable(this, R.drawable.ic_settings_white)
            it.icon = icon
            it.title = null
        }
    }

    override fun addNewDevice() {
    }

    override fun done() {
    }

    /**
     * Both tutorial choices need devices to have been set by firstTimeConnectionWithTutorial or
     * onSuccessConnection; while it is null, nothing happens.
     */
    override fun gotoTutorial() {
        devices?.let{
            showDashboard(it, true, true)
        }
    }

    override fun skipTutorial() {
        devices?.let{
            showDashboard(it, false, true)
        }
    }

    /**
     * Sets onboardingView before the view model switches screens, so later scan callbacks stop
     * restarting the scan UI.
     */
    override fun firstTimeConnectionWithTutorial(devices: List<AudioDevice>) {
        this.devices = devices
        onboardingView = true
        lifecycleScope.launch(Dispatchers.Main) {
            scanViewModelScanning.showOnBoarding()
        }
    }

    override fun gotoPairing() {
        // pairingInstructions returns a nullable intent; on null no screen is opened.
        audioDevice.first().pairingInstructions(this)?.let {
            startActivity(it)
        }
    }

    override fun gotoSearchForDevices() {
        goBack()
    }

    /**
     * Reads both lateinit presenters, so it throws if called before they are assigned; onCreate
     * assigns them before calling super.onCreate.
     */
    override fun getPresenters(): List<BasePresenter<out BaseView>> {
            return listOf(
                scanPresenter, firstConnectionPresenter
            )
        }

    override fun createdABond() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.e("nnnnn","oncreate")
        // The "data" extra is required, since the !! throws when it is absent; its first entry
        // drives the header, the scan time and every later connection choice.
        audioDevice = intent.getParcelableArrayListExtra<AudioDevice>("data")!!
        try {
            if(audioDevice.first().initialScanTimeMS>0){
                initScanningTime = audioDevice.first().initialScanTimeMS
            }
        }
        catch (e:Exception){
            e.printStackTrace()
        }
        // One filter per requested device; if any of them has isFromBond set, prerequisitComplete
        // and result skip the bonded-device lookup and always take the bonded connection path.
        val filters = mutableListOf<ScanFilter>()
        for (determinedAudioDevice in audioDevice) {
            filters.add(determinedAudioDevice.createScanFilter())
            if(determinedAudioDevice.isFromBond){
                isFromBond = true
            }
        }
        // Both presenters must exist before super.onCreate, because getPresenters dereferences
        // them.
        scanPresenter = RazerBluetoothScanPresenter(this, this, ArrayList(filters))
        firstConnectionPresenter = FirstConnectionPresenter(this, true)
        super.onCreate(savedInstanceState)
        scanViewModelScanning = ViewModelProvider(this).get(ViewModelScanningConnecting::class.java)
        binding = ActivityScanPairBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupHeader()
        // selectedDevices and isFromFamily are read only by goBack, which passes them on to the
        // previous screen.
        selectedDevices = intent.getParcelableArrayListExtra("selectedDevices")
        isFromFamily = intent.getBooleanExtra("isFromFamily", false)

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_settings, menu)
        menusettings = menu?.findItem(R.id.menu_settings)
        // With the "isHome" extra the settings item is enabled; without it the item gets the blank
        // icon and is disabled, but only once isStartDestination has turned false.
        isMenuIsVisible(intent.hasExtra("isHome"))
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        super.onPrepareOptionsMenu(menu)
        // The reference is refreshed on every prepare so setMenuSettings acts on the current
        // menu's item.
        menusettings = menu?.findItem(R.id.menu_settings)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_settings) {
            onMenuSelected()
        }
        // The settings case still falls through to the superclass result, so any handling there
        // also runs.
        return super.onOptionsItemSelected(item)
    }

    private fun setupHeader() {
        setupToolbar()
        audioDevice.first().let {
            it.injectHeaderName(binding.incToolbar.ivHeader, binding.incToolbar.tvHeaderText, binding.incToolbar.editionNameTextView)
        }
        binding.incToolbar.vwHeaderInsetLeft.visibility = View.VISIBLE
    }
    private fun setupToolbar() {
    setUpToolbar(binding.incToolbar.toolbar)
    // The back arrow finishes the screen only when it was opened with "isHome"; otherwise no click
    // listener is set.
    if(intent.hasExtra("isHome"))
    binding.incToolbar.toolbar.setNavigationOnClickListener {
        finish()
    }
}

    override fun locationNotEnabled() {
        showLocationSettings()
    }

    /**
     * After the analytics event, the flag makes scanTimeOut skip the stored-list retry and go
     * straight to the timeout UI.
     */
    override fun onFailedToConnect() {
        AnalyticsHelper.logAnalyticsEvent(
            "Common",
            "ConnectDevice",
            0,
            "Failed"
        )
        fromFailedConnection = true
        scanTimeOut()
    }

    /**
     * The flag is set before the settings screen starts, so the focus loss that follows does not
     * send the user back; if building the intent with the device list throws, settings opens
     * without it.
     */
    fun onMenuSelected(){
        ignoreLoseFocus = true
        try {
            val intent = Intent(this, SettingsActivity::class.java)
            intent.putParcelableArrayListExtra("data", ArrayList(audioDevice))
            startActivity(intent)
        }catch (e:Exception){
            val intent = Intent(this, SettingsActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Clearing the flag lets scanTimeOut try the stored device list before showing the timeout UI.
     */
    override fun onFailedToDiscoverInScan() {
        fromFailedConnection=false
        scanTimeOut()
    }

    private var fromFailedConnection = false
    private var isFromBond = false

    override fun scanTimeOut(timeout: Int) {
    }

    /**
     * Builds a connect list from the stored devices: entries whose type and model match the first
     * requested device are kept, and each is mapped to every supported device with the same type
     * and model, as a new instance carrying the stored address. Example: a stored entry with type
     * 5 and model 12, a requested device 5/12 and one supported 5/12 entry give one instance to
     * connect; no match shows the timeout UI.
     */
    override fun scanTimeOut() {
        var arr :List<RazerBluetoothDevice>?=null
        try {
            arr = SharedResourceUtil.getList(context)
        }
        catch (e:Exception){
            e.printStackTrace()
        }
        // The == true check also covers a null list, which is what remains when getList threw.
        if(arr?.isNotEmpty()==true && !fromFailedConnection) {
            val connect_to = audioDevice.first()
            val connectThis = arr.filter {
                it.type == connect_to.productType.toInt() && it.model == connect_to.modelId.toInt()
            }.flatMap {
                C.getSupportedDevices().filter { foundDevice ->
                    foundDevice.productType.toInt() == it.type
                            && foundDevice.modelId.toInt() == it.model
                }.map { determinedAudioDevice ->
                    determinedAudioDevice.createInstance().apply {
                        address = it.address
                    }
                }
            }
            if (connectThis.isNotEmpty()) {
                firstConnectionPresenter.connect(connectThis)
            } else {
                sendTimeoutUiNow()
            }
        }
        else{
            // Resetting here means a failed connection suppresses the stored-list retry only once.
            fromFailedConnection = false
            sendTimeoutUiNow()
        }
    }

    override fun isMenuIsVisible(it: Boolean) {
        if(isStartDestination.not())setMenuSettings(menusettings, it.not())
    }

    /**
     * Pairing instructions are toggled at once, and the timeout state is then posted to the main
     * dispatcher.
     */
    private fun sendTimeoutUiNow(){
        checkIfCanShowPairingInstructions()
        lifecycleScope.launch(Dispatchers.Main) {
            scanViewModelScanning.scanningConnectionTimeout()
        }
    }

    /**
     * Removing before posting collapses repeated calls: calls at 0 s and 1.5 s lead to one connect
     * at 3.5 s, using the fields from the second call.
     */
    private fun connectWithBondedDevice(){
        Log.e("nnnnn","trying to connect:"+audioDevice.first().address)
        bondedAudioDevice = audioDevice
        bondedConnectionPresenter = firstConnectionPresenter
        delayHandler.removeCallbacks(bondConnection)
        delayHandler.postDelayed(bondConnection, 2000)
    }
    @SuppressLint("MissingPermission")
    override fun prerequisitComplete() {
        try {
            btPermissionDialogFragment?.dismiss()
        }
        catch (e:Exception){
            e.printStackTrace()
        }
        if(onboardingView)return
        when(scanViewModelScanning.prevScanValue){
            -1 ->{
                scanViewModelScanning.scanningConnectionTimeout()
                return
            }
            else ->{}
        }
        val mBluetoothManager =
            applicationContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        lifecycleScope.launch(Dispatchers.Main) {
            var shouldScan = false
            // With isFromBond set, shouldScan stays false, so the bonded path is taken without any
            // lookup.
            if(!isFromBond) {
                val it = mBluetoothManager.adapter.bondedDevices?.firstOrNull {
                    it.address == audioDevice.first().address
                }
                if (it == null)shouldScan=true
                else shouldScan = false
            }
            if (shouldScan){
                startScanOrConnect()
            }
            else{
                connectWithBondedDevice()
            }
            return@launch
        }
    }

    /**
     * Null until a connection or onboarding result stores devices; first() throws if an empty list
     * was stored.
     */
    override val connectedDevice: AudioDevice?

        get() {
            return devices?.first()
        }

    override val deviceToConnect: AudioDevice?
        get() = audioDevice.first()

    @SuppressLint("MissingPermission")
    override fun result(results: List<ScanResult>) {
        val mBluetoothManager =
            applicationContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        var shouldScan = false
        if(!isFromBond) {
            val o = mBluetoothManager.adapter.bondedDevices?.firstOrNull {
                it.address == audioDevice.first().address
            }
            if(o == null) shouldScan = true
            else shouldScan = false
        }
        if(shouldScan.not()){
            connectWithBondedDevice()
            return
        }
        val isRequirePair = audioDevice.first().isRequirePair()
        lifecycleScope.launch(Dispatchers.Default) {
            // strongest signal first
            (results as MutableList<ScanResult>).sortWith { o1, o2 ->
                return@sortWith o2.rssi - o1.rssi
            }
            val arr = ArrayList<AudioDevice>()
            for (result in results) {
                Log.d("AudioDevice", "[result] Scan -> result device address: ${result.device}");
                // Inside this initializer, audioDevice still means the requested list, since the
                // new local is not in scope yet; a scanned device is kept only if its runtime
                // class matches one of the requested device classes.
                val audioDevice = RazerBluetoothScanner.createAudioDeviceByScanResult(result)?.let {
                    val isSupported = audioDevice.any { determinedAudioDevice ->
                        return@any determinedAudioDevice.javaClass.name == it.javaClass.name
                    }
                    if (isSupported) it else null
                }
                audioDevice?.let {
                    // Devices related to any bonded address by AudioTws.isRelated are inserted at
                    // index 0, ahead of unrelated hits.
                    val bonded = mBluetoothManager.adapter.bondedDevices.any { bd ->
                        AudioTws.isRelated(bd.address, it.address)
                    }
                    if (bonded) arr.add(0, it)
                    else arr.add(it)
                }
            }
            var twsFoundInScan = ArrayList<Pair<AudioDevice, AudioDevice>>()
            // Each unused device is paired with every other related device, and both addresses are
            // marked as used. Example: related earbuds L and R give the single pair (L, R),
            // because R is skipped when it comes up as the outer device.
            if (isRequirePair) {
                val used = HashSet<String?>()
                for (a in arr) {
                    if (used.contains(a.address)) {
                        continue
                    }
                    for (b in arr) {
                        if (!a.address!!.contentEquals(b.address!!)) {
                            if (AudioTws.isRelated(a.address, b.address)) {
                                twsFoundInScan.add(Pair(a, b))
                                used.add(a.address)
                                used.add(b.address)
                            }
                        }
                    }
                }
                // Pairs are ordered by the first member's lastRssi, strongest first.
                if (twsFoundInScan.size > 1) {
                    twsFoundInScan.sortWith { o1, o2 ->
                        return@sortWith o2.first.lastRssi - o1.first.lastRssi
                    }
                }
            }

            // With no supported hit, or no pair when one is required, the scan UI stops and the
            // failure callback runs on the main dispatcher, which reaches scanTimeOut with the
            // stored-list retry allowed.
            if (arr.size == 0 || (isRequirePair && twsFoundInScan.size == 0)) {
                scanStop()
                lifecycleScope.launch(Dispatchers.Main){
                    onFailedToDiscoverInScan()
                }
                return@launch
            }

                // After the pause, pairs are re-ranked by the stronger of their two lastRssi
                // values: (-60, -80) scores -60 and beats (-70, -65), which scores -65.
                delay(2000)
                if (isRequirePair) {
                    twsFoundInScan.sortWith { o1, o2 ->
                        val m1 = o1.first.lastRssi.coerceAtLeast(o1.second.lastRssi)
                        val m2 = o2.first.lastRssi.coerceAtLeast(o2.second.lastRssi)
                        return@sortWith m2 - m1
                    }
                    val tempArr = ArrayList<AudioDevice>()
                    val connect_to = twsFoundInScan.first()
                    // Instances already held by the device manager with a matching address are
                    // preferred; the scanned objects are used only when none match.
                    RazerDeviceManager.getInstance().allAudioDevices.map {
                        if (it.address!!.contentEquals(connect_to.first.address!!)
                            || it.address!!.contentEquals(connect_to.second.address!!)
                        ) {
                            tempArr.add(it)
                        }
                    }
                    if (tempArr.isEmpty()) {
                        tempArr.add(connect_to.first)
                        tempArr.add(connect_to.second)
                    }
                    firstConnectionPresenter.connect(tempArr, false, true)
                } else {
                    // Without pairing, the single strongest device by lastRssi is chosen, and
                    // manager instances are again preferred by address.
                    arr.sortWith { o1, o2 ->
                        return@sortWith o2.lastRssi - o1.lastRssi
                    }
                    val tempArr = ArrayList<AudioDevice>()
                    val connect_to = arr.first()
                    RazerDeviceManager.getInstance().allAudioDevices.map {
                        if (it.address!!.contentEquals(connect_to.address!!)
                        ) {
                            tempArr.add(it)
                        }
                    }
                    if (tempArr.isEmpty()) {
                        tempArr.add(arr.first())
                    }
                    firstConnectionPresenter.connect(tempArr, false, true)
                }
                System.out.println("")
            }
    }

    /**
     * Scan-start UI is suppressed during onboarding, matching the early return in
     * prerequisitComplete.
     */
    override fun scanStart() {
        if (onboardingView) return
        lifecycleScope.launch(Dispatchers.Main) {
            scanViewModelScanning.scanningConnectingStarted()
        }
    }

    override fun scanStop() {
        lifecycleScope.launch(Dispatchers.Main) {
            scanViewModelScanning.scanningConnectingStopped()
        }
    }

    /**
     * Stores the first device's device_id under "skin_id", starts that device's own activity in a
     * cleared new task with the device list and tutorial flags, then finishes this screen.
     */
    fun showDashboard(devices: List<AudioDevice>, showTutorial: Boolean, firstTime: Boolean){
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("skin_id", devices.first().device_id).apply()
        val intent = Intent(this, devices.first().deviceActivity())
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putParcelableArrayListExtra("data", ArrayList(devices.toList()))
        intent.putExtra("showTutorial", showTutorial)
        intent.putExtra("firstTime", firstTime)
        startActivity(intent)
        finish()
        return
    }

    /**
     * The dashboard launch comes first, and the analytics events are still logged afterwards
     * because finish does not stop the method.
     */
    override fun onSuccessConnection(devices: List<AudioDevice>, firstTime: Boolean) {
        this.devices = devices
        showDashboard(devices, false, firstTime)

        val bundle = Bundle().apply {
            putString("device_name", devices.first().deviceNameFromManifest)
        }
        FirebaseAnalytics.getInstance(this).logEvent("first_device_pair", bundle)
        FirebaseAnalytics.getInstance(this).logEvent("firstConnection:"+devices.first().deviceNameFromManifest, null)
    }

    override fun showSearching() {
    }
    override fun onResume() {
        super.onResume()
        // The navigation icon is cleared on every resume, and the first resume allows
        // isMenuIsVisible to change the settings item.
        binding.incToolbar.toolbar.navigationIcon = null
        isStartDestination = false
    }

    override fun onPause() {
        super.onPause()
        isLostFocus = true
        // Scanning and connecting are cancelled on pause unless the device manager reports a
        // connection.
        if (!RazerDeviceManager.getInstance().isConnected){
            cancelScan()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The companion runnable and fields are cleared only when they belong to this instance, so
        // a newer instance's pending bonded connect survives.
        scanPresenter.justStopNoUI()
        if (bondedConnectionPresenter === firstConnectionPresenter) {
            delayHandler.removeCallbacks(bondConnection)
            bondedConnectionPresenter = null
            bondedAudioDevice = null
        }
    }

    fun cancelScan() {
        Log.d("ScanPairActivity", "DEVICE CANCELLING 1")
        scanPresenter.stopScanImmediately()
        Log.d("ScanPairActivity", "DEVICE CANCELLING 2")
        firstConnectionPresenter.cancel()
        Log.d("ScanPairActivity", "DEVICE CANCELLING 3")
    }

    /**
     * Only one dialog exists at a time: a second request changes the type of the dialog already
     * shown instead of opening another one. Its positive, settings and cancel actions route back
     * to this activity.
     */
    override fun permissionRequired(type: PermissionType) {
        if (isFinishing || isDestroyed) return
        if (btPermissionDialogFragment == null) {
            btPermissionDialogFragment = BtPermissionDialogFragment.newInstance(0, type.ordinal, false)
            btPermissionDialogFragment?.apply {
                this.isCancelable = true
                setOnPositiveClick(this@ScanPairActivity::onRequirementDialog)
                onSettingsClick = this@ScanPairActivity::onSettingClick
                onCancel = this@ScanPairActivity::onCancelPermission
                try {
                    this.show(
                        supportFragmentManager,
                        BtPermissionDialogFragment::class.java.name
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            btPermissionDialogFragment?.type = type.ordinal
        }
    }

    override fun locationPermissionGranted() {
        Log.d("ScanPairActivity", "locationPermissionGranted")
        scanPresenter.checkRequiredPermission()
    }

    override fun permissionButtonEnable() {
    }

    override fun permissionButtonDisable() {
    }

    fun onCancelPermission(){
        finish()
    }

    /**
     * Maps the dialog's ordinal back to an action: both Bluetooth permission types use the runtime
     * request, the two location types open their handlers, and BLUETOOTH launches the system
     * enable prompt; any other value does nothing.
     */
    fun onRequirementDialog(requirement: Int) {
        if (requirement == PermissionType.BLUETOOTH_CONNECT.ordinal) {
            showBluetoothPermission()
        } else if (requirement == PermissionType.BLUETOOTH_SCAN.ordinal) {
            showBluetoothPermission()
        } else if (requirement == PermissionType.LOCATION_ENABLED.ordinal) {
            locationPermissionRequried()
        } else if (requirement == PermissionType.GPS_PERMISSION.ordinal) {
            showLocationSettings()
        } else if (requirement == PermissionType.BLUETOOTH.ordinal) {
            try {
                enableBtResult.launch(enableBtIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun onSettingClick(){
    onMenuSelected()
}

    /**
     * Returns the application context, which scanTimeOut and isLocationProviderEnabled use for
     * their lookups.
     */
    override fun getContext(): Context = applicationContext

    /**
     * Returns true if either the GPS or the network provider is enabled; any exception leaves both
     * false, giving false.
     */
    fun isLocationProviderEnabled(): Boolean {
        var gps_enabled = false
        var network_enabled = false

        var lm: LocationManager

        try {
            lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (ex: Exception) {
        }
        return gps_enabled || network_enabled
    }

    /**
     * Dropping the reference makes permissionRequired build a new dialog for the BLUETOOTH type
     * instead of retyping the old one.
     */
    override fun onBluetoothNotEnabled() {
        btPermissionDialogFragment = null
        permissionRequired(PermissionType.BLUETOOTH)
    }

    /**
     * Waits 800 ms on the UI thread before the permission check runs again.
     */
    override fun onBluetoothUserEnabled() {
        runOnUiThread {
            Thread.sleep(800);
            scanPresenter.checkRequiredPermission()
        }
    }

    override fun onConnecting() {
    }

    /**
     * Cancels work and marks all devices inactive, then goes back to search unless a permission
     * request is in progress or settings was just opened; the settings flag is then reset.
     */
    override fun stopScanOrConnect() {
        cancelScan()
        try {
            RazerDeviceManager.getInstance().setAllToInactive()
        }
        catch (e:Exception){
            e.printStackTrace()
        }
        if(requestingPermission==false && ignoreLoseFocus == false) {
            firstConnectionPresenter.stopIndefinite()
            goBack()
        }
        ignoreLoseFocus=false
    }


    /**
     * Each call lengthens the next scan by one second, capped at 8000 ms: scans last 3000, 4000,
     * 5000, 6000, 7000 and then 8000 ms from the default start.
     */
    override fun startScanOrConnect() {
        scanPresenter.startScan(initScanningTime, -1, -1)
        initScanningTime += 1000L
        if(initScanningTime>8000) initScanningTime = 8000L
        ;}

    /**
     * Returns to the family device list or the search screen depending on isFromFamily, passing
     * back the selection received in onCreate.
     */
    private fun goBack(){
        val intent = if (isFromFamily) Intent(this, ScanDeviceActivity::class.java) else Intent(
            this, SearchActivity::class.java
        )
        intent.putParcelableArrayListExtra("selectedDevices", selectedDevices)
        intent.putExtra("isFromFamily", isFromFamily)
        startActivity(intent)
        finish()
    }
    /**
     * On versions below S nothing happens here; request code 100 covers both the scan and connect
     * permissions.
     */
    private fun showBluetoothPermission() {
        try {
            val SDK_INT = Build.VERSION.SDK_INT
            if (SDK_INT >= Build.VERSION_CODES.S) {
                // When the rationale flag is false after a first request, the app details settings
                // screen opens instead of the system prompt.
                if (shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT) || !btPermissionAsked) {
                    btPermissionAsked = true
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_CONNECT
                        ),
                        100
                    )
                } else {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    val uri = Uri.fromParts("package", packageName, null)
                    intent.data = uri
                    startActivity(intent)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The instructions are shown only when the first device supplies an instructions intent, and
     * hidden otherwise.
     */
    private fun checkIfCanShowPairingInstructions(){
        if(audioDevice.first().pairingInstructions(this) != null){
            scanViewModelScanning.showPairingInstructions()
        }
        else{
            scanViewModelScanning.hidePairingInstructions()
        }

    }

    override fun onStart() {
        super.onStart()
        Log.e("nnnnn","onStart")
    }
}
