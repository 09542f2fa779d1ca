/*
 * Hosts the settings screen: it shows SettingsFragment and serves as the view for a set of
 * presenters, copying each presenter's result into a field of SettingsViewModel. Toggles and
 * clicks from the fragment come back through the listener callbacks and go to the matching
 * presenter's setter. Every presenter is built before super.onCreate, and the ViewModel and
 * binding are set up after it. Bluetooth adapter changes refresh the fragment, and disconnects
 * either redirect to the landing screen or refresh the connected state. Forgetting a device closes
 * connections and restarts the task at MainLandingActivity.
 */
package com.daltanor.audiocompanion.ui.settings

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.Pair
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dorlaren.utils.FragmentExtensionsKt.findFragmentByTag
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.databinding.ActivitySettingsBinding
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.AncVoicePromptSettings
import com.daltanor.audiocompanion.model.AutoPauseSettings
import com.daltanor.audiocompanion.model.AutoSwitchSettings
import com.daltanor.audiocompanion.model.LanguageSettings
import com.daltanor.audiocompanion.model.MediaControlsSettings
import com.daltanor.audiocompanion.model.MicSettings
import com.daltanor.audiocompanion.model.OTA
import com.daltanor.audiocompanion.model.RangeBoosterSettings
import com.daltanor.audiocompanion.model.TimeoutSettings
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.presenters.AncVoicePromptSettingsPresenter
import com.daltanor.audiocompanion.presenters.AutoPauseSettingsPresenter
import com.daltanor.audiocompanion.presenters.AutoSwitchSettingsPresenter
import com.daltanor.audiocompanion.presenters.ExtraFeaturesPresenter
import com.daltanor.audiocompanion.presenters.FirmwareUpdatePresenter
import com.daltanor.audiocompanion.presenters.HelpPresenter
import com.daltanor.audiocompanion.presenters.LanguagePresenter
import com.daltanor.audiocompanion.presenters.RangeBoosterSettingsPresenter
import com.daltanor.audiocompanion.presenters.TimeoutSettingsPresenter
import com.daltanor.audiocompanion.presenters.VersionPresenter
import com.daltanor.audiocompanion.ui.base.BaseConnectivityActivity
import com.daltanor.audiocompanion.ui.dashboard.AncVoicePromptSettingsView
import com.daltanor.audiocompanion.ui.dashboard.AutoSwitchSettingsView
import com.daltanor.audiocompanion.ui.dashboard.AutopauseSettingsView
import com.daltanor.audiocompanion.ui.dashboard.ExtraFeaturesCheckView
import com.daltanor.audiocompanion.ui.dashboard.FirmwareUpdateView
import com.daltanor.audiocompanion.ui.dashboard.FirmwareVersionView
import com.daltanor.audiocompanion.ui.dashboard.LanguageChangeView
import com.daltanor.audiocompanion.ui.dashboard.RangeBoostSettingsView
import com.daltanor.audiocompanion.ui.dashboard.TimeoutSettingsView
import com.daltanor.audiocompanion.ui.fitTest.FitTestFragment
import com.daltanor.audiocompanion.ui.fitTest.FitTestPresenter
import com.daltanor.audiocompanion.ui.main_landing.MainLandingActivity
import com.daltanor.commonbluetooth.base.BasePresenter
import com.daltanor.commonbluetooth.base.BaseView
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The many empty overrides satisfy the view and listener interfaces for callbacks that this screen
 * takes no action on.
 */
class SettingsActivity : BaseConnectivityActivity(),
    FirmwareVersionView,
    HelpView,
    LanguageChangeView,
    SettingsFragment.SettingsFragmentListener,
    FirmwareUpdateView,
    RangeBoostSettingsView,
    ExtraFeaturesCheckView,
    AutopauseSettingsView,
    AncVoicePromptSettingsView,
    TimeoutSettingsView,
    FitTestFragment.FitTestListener,
    AutoSwitchSettingsView {

    private lateinit var binding: ActivitySettingsBinding
    private lateinit var viewModel: SettingsViewModel
    /**
     * The same tag is used when the fragment is added in onCreate and when the Bluetooth receiver
     * looks it up, so the two must stay equal.
     */
    private val settingsFragmentTag = "SETTINGS_FRAGMENT"

    private lateinit var versionPresenter: VersionPresenter
    private lateinit var helpPresenter: HelpPresenter

    private lateinit var languagePresenter: LanguagePresenter
    private lateinit var firmwareUpdatePresenter: FirmwareUpdatePresenter
    private lateinit var rangeBoosterSettingsPresenter: RangeBoosterSettingsPresenter
    private lateinit var extraFeaturesPresenter: ExtraFeaturesPresenter
    private lateinit var autoPauseSettingsPresenter: AutoPauseSettingsPresenter
    private lateinit var ancVoicePromptSettingsPresenter: AncVoicePromptSettingsPresenter
    private lateinit var autoSwitchSettingsPresenter: AutoSwitchSettingsPresenter
    private lateinit var timeoutSettingsPresenter: TimeoutSettingsPresenter
    /**
     * Written by updateConnectedDevice as the first active pair, or null when the active list is
     * null or empty.
     */
    private var activeDevice: Pair<AudioDevice, AudioDevice>? = null
    /**
     * Read from the launching intent's extras and false when they are absent; hasAllPreReq fails
     * while this is false, so a disconnect never redirects to the landing screen in that case.
     */
    private var isFromConnectedState: Boolean = false

    /**
     * Both branches compare with a literal Boolean, so a null primary device matches neither and
     * the call does nothing; a false result redirects only when no OTA was recent and every
     * prerequisite holds, while a true result refreshes the connection flag and the active device
     * list.
     */
    override fun onDisconnected() {
        if (!OTA.isRecentOta()) {
            if (RazerDeviceManager.getInstance().primary?.unconnectedUseCase() == false) {
                if (hasAllPreReq()) {
                    checkActiveAndGoMainLanding()
                }
            }
        }
        if (RazerDeviceManager.getInstance().primary?.unconnectedUseCase() == true) {
            checkConnectionState()
            updateConnectedDevice()
        }
    }

    override fun onRemoteViewAvailable() {
    }

    /**
     * Only the selected flag is stored; the list of options is dropped.
     */
    override fun onAutoSwitchSettings(result: List<AutoSwitchSettings>?, setting: Boolean) {
        viewModel.autoSwitchOn.value = setting
    }

    override fun onAutoSwitchListener(enabled: Boolean) {
        autoSwitchSettingsPresenter.setAutoSwitch(enabled)
    }

    override fun onMicEqAvailable(setting: MicSettings?) {
    }

    override fun onTutorialClick() {
    }

    override fun onFailedToRecon() {
    }

    override fun onFitTestAvailable() {
        viewModel.hasFitTest.value = true
    }

    override fun onFitTestClick() {
        FitTestPresenter.showFitTestDialog(supportFragmentManager, themeId)

    }

    override fun onTimeoutSettings(result: List<TimeoutSettings>, setting: TimeoutSettings) {
        // Stored as (selected, options); onTimeoutClick reads the first element back out of this
        // pair.
        viewModel.sleepTimeout.value = kotlin.Pair(setting, result)
    }

    override fun onReleaseNotes(release_notes: String?) {
    }

    override fun onAncVoicePromptChange(enabled: Boolean) {
        val setting = AncVoicePromptSettings.getByBoolean(enabled)
        ancVoicePromptSettingsPresenter.setAncVoicePrompt(setting)
    }

    override fun onAncVoicePromptSettingsReady(
        result: List<AncVoicePromptSettings>?,
        settings: AncVoicePromptSettings
    ) {
        // Any value above zero counts as on, so a setting of 0 gives false and 1 gives true.
        viewModel.ancVoicePrompt.value = settings.value > 0
    }

    override fun onBatteryLow() {
    }

    override fun onTimeoutClick() {
        // onTimeoutSettings must have filled sleepTimeout first, or the cast to Pair fails on a
        // null value.
        timeoutSettingsPresenter.showTimeoutList((viewModel.sleepTimeout.value as kotlin.Pair<*, *>).first as TimeoutSettings)
    }

    override fun onAutoPauseChange(enabled: Boolean) {
        val setting = AutoPauseSettings.getByBoolean(enabled)
        autoPauseSettingsPresenter.setAutoPause(setting)
    }

    override fun onAutoPauseSettingsReady(
        result: List<AutoPauseSettings>?,
        selectedSetting: AutoPauseSettings
    ) {
        viewModel.autoPauseOn.value = selectedSetting.value > 0
    }

    override fun getContext(): Context {
        return this
    }

    override fun isLanguageChange(): Boolean {
        return false
    }

    override fun languageChangeRedirected() {
    }

    override fun onLanguageChangeClick() {
        startActivity(Intent(this, VoicePromptActivity::class.java))
    }

    override fun onLanguageChangeSelected(language: LanguageSettings?) {
        // The language change goes through the firmware update presenter, and the selected
        // language must be non-null.
        firmwareUpdatePresenter!!.changeLanguage(
            this,
            language!!.languageCode
        )
    }

    override fun onLanguageChanged(language: LanguageSettings?) {
    }


    override fun onCorrupted() {
    }

    override fun noFirmwareUpdate() {
    }

    override fun onRangeBoosterReady(
        result: List<RangeBoosterSettings>?,
        requested: RangeBoosterSettings?
    ) {
        // When either argument is null, nothing is published and the ViewModel keeps its earlier
        // value.
        if (result != null && requested != null) {
            viewModel.rangeBoosterSettings.value = kotlin.Pair(requested, result)
        }
    }

    override fun onRangeBoosterToggle(enabled: Boolean) {
        val setting = RangeBoosterSettings.getByBoolean(enabled)
        rangeBoosterSettingsPresenter.setRangeBooster(setting)

    }

    /**
     * Every entry is a lateinit presenter, so this must not be called before onCreate assigns
     * them; doing so would throw UninitializedPropertyAccessException.
     */
    override fun getPresenters(): List<BasePresenter<out BaseView>> {
        return listOf(
            versionPresenter,
            helpPresenter,
            languagePresenter,
            rangeBoosterSettingsPresenter,
            extraFeaturesPresenter,
            autoPauseSettingsPresenter,
            ancVoicePromptSettingsPresenter,
            timeoutSettingsPresenter,
            autoSwitchSettingsPresenter
        )
    }

    override fun onFirmwareSuccess() {
    }

    fun connected(): Boolean {
        return RazerDeviceManager.getInstance().isConnected
    }

    override fun onProgress(progress: Float, releaseNotes: String) {
    }

    override fun onFirmwareUpdateAvailable() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Presenters are created before super.onCreate so that they already exist if the base
        // activity asks for getPresenters during its own onCreate.
        extraFeaturesPresenter = ExtraFeaturesPresenter(this)
        helpPresenter = HelpPresenter(this)
        autoPauseSettingsPresenter = AutoPauseSettingsPresenter(this)
        ancVoicePromptSettingsPresenter = AncVoicePromptSettingsPresenter(this)
        autoSwitchSettingsPresenter = AutoSwitchSettingsPresenter(this)
        versionPresenter = VersionPresenter(this)
        languagePresenter = LanguagePresenter(this)
        firmwareUpdatePresenter = FirmwareUpdatePresenter(this)
        rangeBoosterSettingsPresenter = RangeBoosterSettingsPresenter(this)
        timeoutSettingsPresenter = TimeoutSettingsPresenter(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[SettingsViewModel::class.java]

        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpToolbar()

        // On recreation the fragment manager restores the fragment under its tag, so adding it
        // only on a fresh start keeps a second copy from stacking in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, SettingsFragment.newInstance(), settingsFragmentTag)
                .commit()
        }

        // With no device, the safe call yields null and toString turns it into the text "null".
        viewModel.deviceId.value = getDevice()?.device_id.toString()

        // True only when the device's sleep status equals the SLEEP or the STANDBY value; with no
        // device both comparisons fail and the flag is false.
        viewModel.isOnStandByMode.value =
            ((getDevice()?.audioSleepStatusValue == MediaControlsSettings.SLEEP.value)
                    || (getDevice()?.audioSleepStatusValue == MediaControlsSettings.STANDBY.value))

        // Comparing with != false makes both a missing device and a true value count as allowed.
        viewModel.canReadWriteOnStandbyMode.value =
            getDevice()?.canReadWriteOnStandbyMode != false

        val intentFilter = IntentFilter("close_screen")
        // The close receiver is not exported, so only broadcasts from inside the app reach it; the
        // adapter receiver listens for the system's state broadcast.
        registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        registerReceiver(
            bluetoothAdapterStateChangeReceiver,
            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        )
        val bundle = intent.extras
        bundle?.let {
            isFromConnectedState = it.getBoolean(ARG_FROM_CONNECTED_STATE)
        }

    }

    /**
     * Any "close_screen" broadcast finishes this activity, whatever its extras.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    /**
     * Both receivers registered in onCreate are released here so they do not outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(broadcastReceiver)
        unregisterReceiver(bluetoothAdapterStateChangeReceiver)
    }

    private val bluetoothAdapterStateChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                val state = intent.getIntExtra(
                    BluetoothAdapter.EXTRA_STATE,
                    BluetoothAdapter.ERROR
                )
                // The cast needs the fragment to be present under the tag; only OFF and ON trigger
                // an update, while the turning states and the ERROR default are ignored.
                val settingsFragment =
                    findFragmentByTag(this@SettingsActivity, settingsFragmentTag) as SettingsFragment
                when (state) {
                    BluetoothAdapter.STATE_OFF -> {
                        settingsFragment.update()
                    }

                    BluetoothAdapter.STATE_ON -> {
                        settingsFragment.update()
                    }
                }
            }
        }
    }

    override fun hasPaired(yes: Boolean) {
        viewModel.hasPaired.value = yes
    }

    override fun onShowStartTransfer(releaseNotes: String) {
    }

    override fun onfirmwareUpdateError() {
    }

    override fun onLanguageChangedInstall(language: LanguageSettings?) {
    }

    override fun onFirmwareReadyToInstall(force: Boolean, releaseNotes: String) {
    }

    override fun checkOnResume(): Boolean {
        return false
    }

    override fun onFirmwareUpdateStart() {
    }

    override fun removeDeviceSpecificFeatures() {
        viewModel.noActiveDevice.value = true
    }

    override fun onVersionReady(version: String?, build: String?) {
        // Only the version is kept; the build string is not used.
        viewModel.versionLive.value = version
    }

    override fun onFaqReady(url: String) {
        viewModel.faqUrl.value = url

    }

    override fun onTutorialAvailable(tutorialScreen: String?) {
        viewModel.tutorialScreen.value = tutorialScreen
    }

    override fun onMasterGuideReady(url: String) {
        viewModel.masterGuideUrl.value = url
    }

    override fun onLanguageReady(
        result: List<LanguageSettings>?,
        requested: LanguageSettings?
    ) {
        if(result != null &&
            requested != null) {
            // Only offer a language choice when more than one language is available
            if(result.size > 1) {
                viewModel.languageSettings.value = kotlin.Pair(requested, result)
            }
        }
    }

    /**
     * Lists the known device pairs that are not currently active.
     */
    override fun onGetKnownDevices(): List<Pair<AudioDevice?, AudioDevice?>>? {
        return RazerDeviceManager.getInstance().nonActiveDevicesPair
    }

    override fun onConnectedDevicesClick() {

    }

    override fun forget(device: Pair<AudioDevice?, AudioDevice?>) {
        // The nullable pair is cast to a non-null one, so both members are taken as present when
        // the device is forgotten.
        @Suppress("UNCHECKED_CAST")
        forgetDevice(device as Pair<AudioDevice, AudioDevice>)
        // The restart is started right after the forget coroutine is launched, without waiting for
        // it to finish.
        addOrReconnectDevice()
    }

    /**
     * Tries the first entry of the activity's device list; if that throws, for example because
     * first() was called on an empty list, it falls back to the manager's first audio device, and
     * returns null when both are empty.
     */
    override fun getDevice(): AudioDevice? {
        return try {
            devices.first()
        } catch (e: java.lang.Exception) {
            if (RazerDeviceManager.getInstance().audioDevices.size != 0) {
                return RazerDeviceManager.getInstance().audioDevices?.first()
            }
            null
        }
    }

    private fun setUpToolbar() {
        setSupportActionBar(binding.incToolbar.toolbar)
        // Uppercasing with Locale.ROOT keeps the title the same under every device locale, for
        // example a Turkish locale turns i into a dotted capital.
        binding.incToolbar.tvTitle.text =
            getString(R.string.settings).uppercase(
                Locale.ROOT
            )
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_arrow_white)
    }

    companion object {
        const val ARG_FROM_CONNECTED_STATE: String = "argFromConnectedState"
    }

    override fun onResume() {
        super.onResume()
        // The device refresh is delayed inside checkForUpdate, while the connection flag is set at
        // once.
        checkForUpdate()
        checkConnectionState()
    }

    private fun addOrReconnectDevice() {
        RazerDeviceManager.getInstance().closeAllConnections()
        RazerDeviceManager.getInstance().prepareForAddingNewDevice()
        // Tells the dashboard to close before the task is rebuilt.
        sendBroadcast(Intent("com.daltanor.audio.killdashaboard"));

        var intent: Intent? = null

        // If other known pairs remain, the landing screen opens with argShowConnectedDevice false;
        // otherwise it opens with argShowAddDevice true.
        if (RazerDeviceManager.getInstance().nonActiveDevicesPair.isNotEmpty()) {
            intent = Intent(this, MainLandingActivity::class.java)
            intent.putExtra("argShowConnectedDevice", false)
        } else {
            intent = Intent(this, MainLandingActivity::class.java)
            intent.putExtra("argShowAddDevice", true)
        }
        // Together with finishAffinity, these flags clear the existing task so that the landing
        // screen becomes the only screen left.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
        startActivity(intent)
        finishAffinity()
    }

    private fun forgetDevice(device: Pair<AudioDevice, AudioDevice>) {
        // Connections are closed only when the forgotten device is the active one.
        if (device.first.isActive) {
            RazerDeviceManager.getInstance().closeAllConnections()
        }

        lifecycleScope.launch {
            // A device that needs pairing is forgotten together with its partner; otherwise only
            // the first member is forgotten.
            if (device.first.isRequirePair()) {
                RazerDeviceManager.getInstance()
                    .forgetDevices(getContext(), listOf(device.first, device.second))
            } else {
                RazerDeviceManager.getInstance()
                    .forgetDevices(getContext(), listOf(device.first))
            }
        }

    }

    private fun checkForUpdate() {
        lifecycleScope.launch {
            // Waits 100 ms before refreshing; the coroutine belongs to lifecycleScope and is
            // cancelled when the activity is destroyed.
            delay(100)
            updateConnectedDevice()
        }
    }

    private fun checkConnectionState() {
        // The flag changes only for devices whose unconnected use case holds: not connected posts
        // true and connected posts false; postValue hands the update to the main thread.
        if (RazerDeviceManager.getInstance().primary?.unconnectedUseCase() == true) {
            if(connected()) {
                viewModel.showLaylaDisconnected.postValue(false)
            } else {
                viewModel.showLaylaDisconnected.postValue(true)
            }

        }
    }

    private fun updateConnectedDevice() {
        lifecycleScope.launch {
            // lifecycleScope already runs on the main dispatcher, so the read and the switch below
            // both happen on the main thread.
            var tmp = RazerDeviceManager.getInstance().activeDevicesPair

            withContext(Dispatchers.Main) {
                Log.e("device list", " activeDevices } " + tmp?.size)
                viewModel.activeDevices.value = tmp
                if (tmp != null && tmp.isNotEmpty()) {
                    activeDevice = tmp.first()
                } else {
                    activeDevice = null
                }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The activity finishes first, and the superclass result is then returned as the
        // navigation result.
        finish()
        return super.onSupportNavigateUp()
    }

    /**
     * Every check must pass before a disconnect redirects to the landing screen: an adapter that
     * is present and on, the scan and connect permissions from Android 12, fine location below Android 12, and
     * opening from a connected state.
     */
    private fun hasAllPreReq(): Boolean {
        val bluetoothManager =
            applicationContext.getSystemService(BLUETOOTH_SERVICE) as BluetoothManager

        // There is no adapter on hardware without Bluetooth, and the checks after this one need a
        // present adapter.
        if (bluetoothManager.adapter == null) {
            return false
        }
        if (!bluetoothManager.adapter.isEnabled) {
            return false
        }
        // From Android 12 both BLUETOOTH_SCAN and BLUETOOTH_CONNECT must be granted; before it,
        // only fine location is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.BLUETOOTH_SCAN
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return false
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT)
            != PackageManager.PERMISSION_GRANTED
        ) {
            return false
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }

        if (!isFromConnectedState) {
            return false
        }
        return true
    }
}
