/*
 * Hosts the landing screen, which shows either the list of remembered audio devices or an
 * add-device prompt, chosen from two boolean intent extras read in onCreate. The fragments call
 * back into this activity through their listener interfaces. Each callback works on the shared
 * device manager singleton (closing connections, forgetting devices, switching the active pair)
 * and then moves to the search, reconnect, edit-name or settings screen. Results from the settings
 * and edit-name screens come back through one result launcher, which asks the list fragment to
 * refresh the entry for the returned device address.
 */
package com.daltanor.audiocompanion.ui.main_landing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.databinding.ActivityMainLandingBinding
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.KnownDevice
import com.daltanor.audiocompanion.model.OTA
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.model.devices.AudioTws
import com.daltanor.audiocompanion.presenters.KnownDevicesPresenter
import com.daltanor.audiocompanion.ui.base.BaseConnectivityActivity
import com.daltanor.audiocompanion.ui.scan_connect_pair.ReconnectActivity
import com.daltanor.audiocompanion.ui.search.SearchActivity
import com.daltanor.audiocompanion.ui.settings.SettingsActivity
import com.daltanor.audiocompanion.ui.settings.edit_name.EditNameActivity
import com.daltanor.commonbluetooth.base.BasePresenter
import com.daltanor.commonbluetooth.base.BaseView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainLandingActivity : BaseConnectivityActivity(), MainLandingView, KnownDevicesView,
    KnownDevicesFragment.KnownDevicesFragmentListener,
    AddDeviceFragment.AddDeviceFragmentListener {
    /**
     * Assigned in onCreate before any view is touched, so no other member may use it earlier.
     */
    private lateinit var binding: ActivityMainLandingBinding
    private var addDeviceFragment: AddDeviceFragment? = null
    /**
     * Read from the intent in onCreate and then handed to both the presenter and the list
     * fragment.
     */
    private var showConnectedDevice = false
    private lateinit var knownDevicesPresenter: KnownDevicesPresenter

    /**
     * Stays null while the add-device fragment is shown instead, so every ?. call on it then does
     * nothing.
     */
    internal var knownDevicesFragment: KnownDevicesFragment? = null
    /**
     * Registered as a field initializer, so it exists before the activity starts, as the Activity
     * Result API requires; both settings and edit-name launches share it.
     */
    private val knownDeviceUpdatedNameResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // If the returning screen sets no data or no address extra, refreshListUpdate receives
            // null.
            knownDevicesFragment?.refreshListUpdate(it.data?.getStringExtra("argAudioDeviceAddress"))
        }

    /**
     * Returns at once when global is true; otherwise it closes connections, prepares for a new
     * device and marks all devices inactive, in that order.
     */
    private fun cleanup(global: Boolean) {
        if (global) {
            return
        }
        RazerDeviceManager.getInstance().closeAllConnections()
        RazerDeviceManager.getInstance().prepareForAddingNewDevice()
        RazerDeviceManager.getInstance().setAllToInactive()
    }

    // Ambil toolbar dari layout activity_main_landing.xml
    private fun setupToolbar() {
        setSupportActionBar(binding.incToolbar.toolbar)
    }

    // AddDeviceFragment
    private fun showAddDevice() {
        addDeviceFragment = AddDeviceFragment.newInstance()
        addDeviceFragment?.arguments = Bundle()
        // The fragment is added rather than replaced, tagged with its companion class name.
        supportFragmentManager.beginTransaction()
            .add(R.id.container, addDeviceFragment!!, AddDeviceFragment.Companion::class.java.name)
            .commit()
    }

    //  KnownDevicesFragment
    private fun showDeviceList(connected: Boolean) {
        knownDevicesFragment = KnownDevicesFragment.newInstance(connected)
        knownDevicesFragment?.arguments = Bundle()
        supportFragmentManager.beginTransaction()
            .add(R.id.container, knownDevicesFragment!!, KnownDevicesFragment.Companion::class.java.name)
            .commit()
    }

    // Ketika option menu settings di click activity akan pindah ke SettingsActivity
    private fun showSettings() {
        val intent = Intent(this, SettingsActivity::class.java)
        knownDeviceUpdatedNameResultLauncher.launch(intent)
    }

    // Untuk mengubah logo header razer
    private fun showToolbarLogo() {
        binding.incToolbar.ivHeader.setImageResource(R.drawable.ic_audio_name)
        binding.incToolbar.vwHeaderInsetLeftActionMenu.visibility = View.VISIBLE
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.incToolbar.clHeader)
        // Clearing both start and left constraints frees the header image from the left edge, now
        // that the inset view beside the action menu is visible.
        constraintSet.clear(R.id.ivHeader, ConstraintSet.START)
        constraintSet.clear(R.id.ivHeader, ConstraintSet.LEFT)
        constraintSet.applyTo(binding.incToolbar.clHeader)
    }

    override fun getContext(): Context = this

    /**
     * Reads the lateinit presenter, so calling this before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    override fun getPresenters(): MutableList<out BasePresenter<out BaseView>> = mutableListOf(knownDevicesPresenter)

    // Ketika aditional menu add device di klick activity akan pindah ke SearchActivity
    override fun onAddDeviceAdd() {
        startActivity(Intent(this, SearchActivity::class.java))
        // Finishing keeps the landing screen out of the back stack behind the search screen.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainLandingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        var showAdd = false
        // With no extras both flags stay false, so the known-devices list is shown with connected
        // set to false.
        intent.extras?.apply {
            showConnectedDevice = getBoolean(ARG_SHOW_CONNECTED_DEVICE, false)
            showAdd = getBoolean(ARG_SHOW_ADD_DEVICE, false)
        }
        setupToolbar()

        // Back finishes every activity in this task's affinity, not just this one.
        onBackPressedDispatcher.addCallback {
            finishAffinity()
        }

        // Created after the extras are read, so the presenter gets the requested connected-device
        // mode.
        knownDevicesPresenter = KnownDevicesPresenter(this, showConnectedDevice)

        // For example, extras with argShowAddDevice true show only the add fragment, and
        // knownDevicesFragment stays null.
        if (showAdd) {
            showAddDevice()
        } else {
            showDeviceList(showConnectedDevice)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_settings, menu)
        showToolbarLogo()
        return true
    }

    override fun onDisconnected() {
        // The list is marked disconnected only when no OTA is recent, a primary exists and its
        // unconnectedUseCase is false; invalidateMenu reruns onPrepareOptionsMenu so the settings
        // icon is rechecked.
        if (!OTA.isRecentOta() && RazerDeviceManager.getInstance().getPrimary() != null && !RazerDeviceManager.getInstance().getPrimary()
                .unconnectedUseCase()
        ) {
            knownDevicesFragment?.refreshListState(false)
            invalidateMenu()
        }
    }

    override fun onKnownDeviceEdit(knownDevice: KnownDevice) {
        knownDeviceUpdatedNameResultLauncher.launch(Intent(this, EditNameActivity::class.java).apply {
            putExtra("argAudioDevice", knownDevice.device)
        })
    }

    override fun onKnownDeviceEmpty() {
        showAddDevice()
    }

    override fun onKnownDeviceRemove(knownDevice: KnownDevice) {
        val pairDevice = Pair(knownDevice.device, knownDevice.device)
        // An active device has its connections closed on the main thread before the forget call
        // starts on IO.
        if (pairDevice.first.isActive) {
            RazerDeviceManager.getInstance().closeAllConnections()
        }

        // Forgetting runs on IO, and the list item is removed on Main only after forgetDevices
        // returns.
        lifecycleScope.launch(Dispatchers.IO) {
            if (pairDevice.first.isRequirePair()) {
                RazerDeviceManager.getInstance().forgetDevices(context, listOf(pairDevice.first, pairDevice.second))
            } else {
                RazerDeviceManager.getInstance().forgetDevices(context, listOf(pairDevice.first))
            }
            withContext(Dispatchers.Main) {
                knownDevicesFragment?.removeListItem(knownDevice)
            }
        }
    }

    override fun onKnownDevicesAdd(killDashboard: Boolean) {
        RazerDeviceManager.getInstance().closeAllConnections()
        RazerDeviceManager.getInstance().prepareForAddingNewDevice()
        // With killDashboard, the broadcast goes out first, the search screen starts in a cleared
        // new task, and finishAffinity closes what remains.
        if (killDashboard) {
            sendBroadcast(Intent("com.daltanor.audio.killdashaboard"))
        }

        startActivity(Intent(this@MainLandingActivity, SearchActivity::class.java).apply {
            if (killDashboard) {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
            }
        })
        finish()

        if (killDashboard) {
            finishAffinity()
        }
    }

    override fun onKnownDevicesScroll(firstVisibleItem: Int, visibleItemCount: Int) {
    }

    override fun onKnownDevicesSelected(device: AudioDevice, hasConnected: Boolean) {
        lifecycleScope.launch(Dispatchers.IO) {
            val firstDevice = device
            // Cari perangkat TWS pasangan; jika tidak ada, pakai perangkat yang dipilih
            val secondDevice: AudioDevice =
                RazerDeviceManager.getInstance().allAudioDevices!!.singleOrNull {
                    // Looks for one other device that AudioTws.isRelated ties to the selected
                    // address; singleOrNull gives null for zero or several matches, so the
                    // selected device is used twice.
                    it.address != firstDevice.address && AudioTws.isRelated(
                        it.address,
                        firstDevice.address
                    )
                } ?: device

            // Old connections are closed before the pair is switched to active.
            RazerDeviceManager.getInstance().closeAllConnections()
            RazerDeviceManager.getInstance().switchToActive(listOf(firstDevice, secondDevice))

            withContext(Dispatchers.Main)
            {
                // Sent on Main, and prepareForAddingNewDevice on IO runs only after it.
                sendBroadcast(Intent("com.daltanor.audio.killme"))
            }

            RazerDeviceManager.getInstance().prepareForAddingNewDevice()
            withContext(Dispatchers.Main) {
                val intent = Intent(context, ReconnectActivity::class.java)
                val devices = arrayListOf<AudioDevice>().apply {
                    add(firstDevice)
                    // The second device is sent only when the first requires pairing, so otherwise
                    // ReconnectActivity gets a one-item list.
                    if (firstDevice.isRequirePair()) {
                        add(secondDevice)
                    }
                }
                intent.putExtra("argFromKnownDevices", true)
                intent.putExtra("fromDisconnect", true)
                intent.putParcelableArrayListExtra("data", devices)
                // These flags start ReconnectActivity in a fresh task; the landing activities are
                // finished only when hasConnected is true.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                if (hasConnected) {
                    finishAffinity()
                }
            }
        }
    }

    override fun onKnownDevicesSelectedActive(device: AudioDevice) {
        // Selecting the device that is already active just closes this screen.
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_settings -> {
                showSettings()
            }
        }
        // Settings is handled here, but the superclass result is still returned for every item.
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val menuItem = menu?.findItem(R.id.menu_settings)
        // The orange-dot icon appears only when a primary device exists and its firmwareUpdateInfo
        // is non-null; otherwise the white icon is used.
        val drawable = if (RazerDeviceManager.getInstance() != null && RazerDeviceManager.getInstance()
                .getPrimary() != null &&
            RazerDeviceManager.getInstance().getPrimary().firmwareUpdateInfo != null
        ) {
            ResourcesCompat.getDrawable(resources, R.drawable.ic_settings_orange_dot, null)
        } else {
            ResourcesCompat.getDrawable(resources, R.drawable.ic_settings_white, null)
        }
        menuItem?.icon = drawable
        return super.onPrepareOptionsMenu(menu)
    }

    companion object {
        /**
         * Both keys are read as booleans in onCreate and default to false when absent.
         */
        const val ARG_SHOW_CONNECTED_DEVICE = "argShowConnectedDevice"
        const val ARG_SHOW_ADD_DEVICE = "argShowAddDevice"
    }

}
