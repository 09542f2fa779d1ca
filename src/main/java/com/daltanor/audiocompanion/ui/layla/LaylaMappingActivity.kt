/*
 * Shows and edits the button-to-event mapping of each saved audio device, with one tab per device
 * from the primary AudioController's filtered saved list. Selecting a tab asks
 * LaylaMappingPresenter to load that device, and the presenter answers through onMappingReady,
 * which adds a copy-to row and a reset row before handing the list to ActionsMappingAdapter. A tap
 * on a row goes through setLaylaEventButtonPair, which opens a reset dialog, shows a snackbar, or
 * opens the event selection bottom sheet. The sheet's choice comes back through onChangeSelect and
 * is saved by the presenter. Connection state is read live from the device manager, and the
 * connection listener is registered in onResume and removed in onPause.
 */
package com.daltanor.audiocompanion.ui.layla

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.customviews.AlertDialog
import com.daltanor.audiocompanion.databinding.ActivityLaylaMappingBinding
import com.daltanor.audiocompanion.databinding.LaylaMappingItemBinding
import com.daltanor.audiocompanion.databinding.LaylaMappingItemCopyToBinding
import com.daltanor.audiocompanion.databinding.LaylaMappingItemFooterBinding
import com.daltanor.audiocompanion.databinding.LaylaMappingItemResetBinding
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.LaylaAction
import com.daltanor.audiocompanion.model.LaylaConnectedDevice
import com.daltanor.audiocompanion.model.LaylaEvent
import com.daltanor.audiocompanion.model.LaylaEventAndButtonPair
import com.daltanor.audiocompanion.model.LaylaEventAndButtonPairCopyTo
import com.daltanor.audiocompanion.model.LaylaEventAndButtonPairFooter
import com.daltanor.audiocompanion.model.LaylaEventAndButtonPairReset
import com.daltanor.audiocompanion.model.devices.AudioController
import com.daltanor.audiocompanion.presenters.LaylaMappingPresenter
import com.daltanor.audiocompanion.ui.base.BaseConnectivityActivity
import com.daltanor.audiocompanion.ui.ui.LaylaEventSelectionBottomSheet
import com.daltanor.commonbluetooth.base.BasePresenter
import com.daltanor.commonbluetooth.base.ble.RazerBleConnectionListener
import com.daltanor.commonuicomponent.custom.RazerAlertDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Serves as the presenter's view, the bottom sheet's selection listener and a BLE connection
 * listener. Of the connection callbacks, only onDisconnected does any work.
 */
class LaylaMappingActivity : BaseConnectivityActivity(), LaylaMappingView, View.OnClickListener,
        LaylaEventSelectionBottomSheet.SelectionListener, MenuItem.OnMenuItemClickListener,
        RazerBleConnectionListener {
    companion object {
        /**
         * The Intent has no target component and carries only the device under the "data" extra.
         * onCreate never reads that extra and takes its devices from the device manager instead.
         */
        fun createIntent(device: LaylaConnectedDevice): Intent {
            val intent = Intent()
            intent.putExtra("data", device)
            return intent
        }
    }

    internal lateinit var binding: ActivityLaylaMappingBinding
    lateinit var adapter: ActionsMappingAdapter
    /**
     * Kept so that a second tap while a sheet is still visible does not stack another sheet on top
     * of it (see setLaylaEventButtonPair).
     */
    var lastBottomSheetDialog: LaylaEventSelectionBottomSheet? = null
    lateinit var resetMenuItem: MenuItem
    lateinit var laylaMappingConfigurationPresenter: LaylaMappingPresenter
    /**
     * Tabs are created in this list's order, so a tab position indexes straight into it, as
     * onChangeSelect does when it names the current device in the caution dialog.
     */
    lateinit var filteredSavedDevices: ArrayList<LaylaConnectedDevice>

    /**
     * Holds the most recent info snackbar, so its close action can dismiss that instance. It is
     * reassigned every time a new message is shown.
     */
    var disconnectedSnackbar: Snackbar? = null
    /**
     * Other devices from the last onMappingReady call, and null until the first one. Its size
     * decides whether cycle_devices changes ask for confirmation.
     */
    var potherDevices: List<LaylaConnectedDevice>? = null


    /**
     * Given to every CopyToAdapter. The clicked view's tag must hold an ArrayList of devices,
     * otherwise the unchecked cast throws ClassCastException. The copy runs on the IO dispatcher.
     */
    var copyToListener = View.OnClickListener {
        val savedDevices = it.tag as ArrayList<LaylaConnectedDevice>
        lifecycleScope.launch(Dispatchers.IO) { copyToListenerCoroutine(savedDevices) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Built before super.onCreate so that getPresenters(), which returns this field, does not
        // hit an uninitialized lateinit if it is called during the base class's onCreate.
        laylaMappingConfigurationPresenter = LaylaMappingPresenter(this)
        super.onCreate(savedInstanceState)

        binding = ActivityLaylaMappingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The activity is passed as the adapter's click listener, but onClick is empty. Row taps
        // actually reach setLaylaEventButtonPair through the cardParent listeners set in
        // onBindViewHolder.
        adapter = ActionsMappingAdapter(this)
        setSupportActionBar(binding.incToolbar.toolbar)
        binding.incToolbar.tvTitle.text = getString(R.string.remap_audio_mode).toUpperCase(Locale.ROOT)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_arrow_white)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        val primaryDevice = RazerDeviceManager.getInstance().primary
        binding.tvProductNameText.text = primaryDevice.deviceNameFromManifest.toUpperCase(Locale.ROOT)
        primaryDevice.injectProductImageNoBSPadding(binding.thisIcon)

        // A positive index is lowered by one, while 0 stays 0. For example, activeIndex 2 selects
        // list position 1, and activeIndex 1 or 0 selects position 0.
        var index = (RazerDeviceManager.getInstance().primary as AudioController).activeIndex
        if (index > 0) index--
        filteredSavedDevices = (RazerDeviceManager.getInstance().primary as AudioController).getFilteredSavedDevices()

        // Clears any stale selection flags so that exactly one device ends up marked as selected.
        filteredSavedDevices.forEach { it.selected = false }
        // An index past the end throws, and the fallback then marks the first device. An empty
        // list would make first() throw as well, so at least one saved device is expected here.
        try {
            filteredSavedDevices[index].selected = true
        } catch (e: Exception) {
            filteredSavedDevices.first().selected = true
        }
        // selectedTab remembers the tab of the marked device. addTab marks only the first tab
        // added as selected, so the layout has a current tab before the explicit selection below.
        var selectedTab: TabLayout.Tab? = null
        filteredSavedDevices.forEach {
            val tab = binding.tabLayout.newTab()
            tab.text = it.deviceName
            tab.removeBadge()
            tab.tag = it
            if (it.selected == true) {
                tab.select()
                selectedTab = tab
            }
            binding.tabLayout.addTab(tab, binding.tabLayout.tabCount == 0)
        }
        // A single tab gets its own background drawable and no selection indicator. Two or more
        // tabs get a plain dark background color.
        if (binding.tabLayout.tabCount == 1) {
            binding.tabLayout.background = ResourcesCompat.getDrawable(resources, R.drawable.layla_tablayout_single, null)
            binding.tabLayout.setSelectedTabIndicator(null)
        } else {
            binding.tabLayout.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.colorDarkBG, null))
        }
        binding.tabLayout.tabMode = TabLayout.MODE_FIXED;
        // Each newly selected tab loads that tab's device. Unselecting and reselecting do nothing,
        // so tapping the current tab does not reload it.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                laylaMappingConfigurationPresenter.initUpdateUIBySavedDevice(tab.tag as LaylaConnectedDevice)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // This runs after the listener is attached. The saved selection is already the current
        // tab, so selecting it again only reselects, and the presenter is asked directly to load
        // the mapping for the initially selected device. If selectedTab is still null (no device
        // marked selected), no tab is selected.
        binding.tabLayout.selectTab(selectedTab, true)
        selectedTab?.let { laylaMappingConfigurationPresenter.initUpdateUIBySavedDevice(it.tag as LaylaConnectedDevice) }


        // The retry button sits inside the disconnected banner.
        binding.laylaDisconnectedView2.retry.setOnClickListener { checkActiveAndGoMainLanding() }
        // Sets the list's bottom padding to match the banner once the first layout pass is done.
        setupDisconnectedParentListener()
    }

    /**
     * An inner class so that bind code can read the activity's isConnected, enableReset(),
     * copyToListener and setLaylaEventButtonPair. There are four row types: mapping rows, copy-to,
     * reset and footer.
     */
    inner class ActionsMappingAdapter(val listener: View.OnClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var disableAll: Boolean = false
        var list: ArrayList<LaylaEventAndButtonPair> = arrayListOf()
        var currentDevice: LaylaConnectedDevice? = null
        /**
         * Used only when a copy-to holder is created, to decide whether that row is visible.
         */
        private var otherDevices: List<LaylaConnectedDevice> = emptyList()

        @SuppressLint("NotifyDataSetChanged")
        fun setList(newList: List<LaylaEventAndButtonPair>, devce: LaylaConnectedDevice, otherDevices: List<LaylaConnectedDevice>) {
            this.list = ArrayList(newList)
            this.currentDevice = devce
            this.otherDevices = otherDevices
            notifyDataSetChanged()
        }

        override fun getItemViewType(position: Int): Int {
            // View types: reset is 1, copy-to is 2, footer is 3, and any other pair is a mapping
            // row with 0. onCreateViewHolder has no case for 2, so copy-to falls into its else
            // branch.
            return when (list[position]) {
                is LaylaEventAndButtonPairReset -> 1
                is LaylaEventAndButtonPairCopyTo -> 2
                is LaylaEventAndButtonPairFooter -> 3
                else -> 0
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            when (viewType) {
                0 -> return LaylaMappingItemViewHolder(LaylaMappingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
                1 -> return LaylaMappingItemResetViewHolder(LaylaMappingItemResetBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
                3 -> return LaylaMappingItemFooterViewHolder(LaylaMappingItemFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
                else -> {
                    val binding = LaylaMappingItemCopyToBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    val holder = LaylaMappingItemCopyToViewHolder(binding, listener)
                    // The nested adapter is attached here, once per holder.
                    // LaylaMappingItemCopyToViewHolder.update later casts it back to
                    // CopyToAdapter.
                    binding.recycler.adapter = CopyToAdapter(copyToListener)
                    // Visibility is fixed when the holder is created, using otherDevices at that
                    // moment. With exactly one other device the copy-to row is hidden, and with
                    // two or more it is shown.
                    binding.root.visibility = if (otherDevices.size == 1) View.GONE else View.VISIBLE
                    return holder
                }
            }
        }


        override fun getItemCount() = list.size

        /**
         * Binds the content, then sends card taps to setLaylaEventButtonPair with this position's
         * pair. A mapping row is enabled only while connected, when its action is assignable, and
         * when the action is enabled for the current device definition. The reset row is dimmed to
         * 0.5 alpha whenever enableReset() is false.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = list[position]
            when (holder) {
                is LaylaMappingItemViewHolder -> {
                    // The bottom separator is drawn only on the last row.
                    holder.update(item, position == list.size - 1, isConnected)
                    holder.binding.cardParent?.setOnClickListener { setLaylaEventButtonPair(item) }
                    when (item) {
                        is LaylaEventAndButtonPairReset -> {
                            (holder.binding.cardParent).alpha = if (isConnected && enableReset()) 1f else 0.5f
                        }
                        is LaylaEventAndButtonPairFooter -> {
                        }
                        is LaylaEventAndButtonPairCopyTo -> {
                        }
                        else -> {
                            holder.clAssignedAction?.isEnabled = isConnected && item.buttonAction.assignable && item.buttonAction.isEnabledFor(currentDevice?.getDeviceDefinition())
                        }
                    }
                }
                is LaylaMappingItemResetViewHolder -> {
                    holder.update(item, position == list.size - 1, isConnected)
                    holder.binding.cardParent?.setOnClickListener { setLaylaEventButtonPair(item) }

                    when (item) {
                        is LaylaEventAndButtonPairReset -> {
                            (holder.binding.cardParent).alpha = if (isConnected && enableReset()) 1f else 0.5f
                        }
                        is LaylaEventAndButtonPairFooter -> {
                        }
                        is LaylaEventAndButtonPairCopyTo -> {
                        }
                        else -> {
                            holder.clAssignedAction?.isEnabled = isConnected && item.buttonAction.assignable && item.buttonAction.isEnabledFor(currentDevice?.getDeviceDefinition())
                        }
                    }
                }
                is LaylaMappingItemFooterViewHolder -> {
                    // Footer rows get no card click routing and no enabled or alpha handling.
                    holder.update(item, position == list.size - 1, isConnected)
                }
                is LaylaMappingItemCopyToViewHolder -> {
                    holder.update(item, position == list.size - 1, isConnected)
                    holder.binding.cardParent?.setOnClickListener { setLaylaEventButtonPair(item) }
                    when (item) {
                        is LaylaEventAndButtonPairReset -> {
                            (holder.binding.cardParent).alpha = if (isConnected && enableReset()) 1f else 0.5f
                        }
                        is LaylaEventAndButtonPairFooter -> {
                        }
                        is LaylaEventAndButtonPairCopyTo -> {
                        }
                        else -> {
                            holder.clAssignedAction?.isEnabled = isConnected && item.buttonAction.assignable && item.buttonAction.isEnabledFor(currentDevice?.getDeviceDefinition())
                        }
                    }
                }
            }

        }

        @SuppressLint("NotifyDataSetChanged")
        fun justRefresh() {
            this.notifyDataSetChanged()
        }
    }

    /**
     * Holds the views of a normal mapping row, and update() fills them from a pair. If reading the
     * bindings throws, the click listener goes on cardParent instead of itemView.
     */
    class LaylaMappingItemViewHolder(val binding: LaylaMappingItemBinding, listener: View.OnClickListener) : RecyclerView.ViewHolder(binding.root) {
        var icon: AppCompatImageView? = null
        var actionname: AppCompatTextView? = null
        var assignedActionIcon: AppCompatImageView? = null
        var bottomSeparator: View? = null
        var clAssignedAction: ConstraintLayout? = null

        init {
            try {
                icon = binding.icon
                actionname = binding.actionName
                assignedActionIcon = binding.assignedActionIcon
                bottomSeparator = binding.bottomSeparator
                clAssignedAction = binding.clAssignedAction
                itemView.setOnClickListener(listener)
            } catch (e: java.lang.Exception) {
                binding.cardParent?.setOnClickListener(listener)
            }
        }

        fun update(mappedEventPair: LaylaEventAndButtonPair, showBottomLine: Boolean, isConnected: Boolean) {
            // Both itemView and cardParent carry the pair as their tag, whichever one receives the
            // click.
            itemView.tag = mappedEventPair
            binding.cardParent?.tag = mappedEventPair
            when (mappedEventPair) {
                is LaylaEventAndButtonPairReset -> {
                }
                is LaylaEventAndButtonPairFooter -> {
                }
                else -> { // Normal Rows
                    actionname?.text = (mappedEventPair.buttonAction.localizedLabel)
                    mappedEventPair.buttonAction.injectActionIconList(icon!!)
                    bottomSeparator?.visibility = if (showBottomLine) View.VISIBLE else View.INVISIBLE
                    // The icon is cleared when no event is assigned. Without this, a recycled
                    // holder would keep the icon of the row it showed before.
                    if (mappedEventPair.assignedEvent != null) {
                        mappedEventPair.assignedEvent?.injectActionIconList(assignedActionIcon!!)
                    } else {
                        assignedActionIcon?.setImageDrawable(null)
                    }
                }
            }
        }
    }


    /**
     * The copy-to row has no label or icons. Its fields stay null, and only its click listener is
     * set up.
     */
    class LaylaMappingItemCopyToViewHolder(val binding: LaylaMappingItemCopyToBinding, listener: View.OnClickListener) : RecyclerView.ViewHolder(binding.root) {
        var icon: AppCompatImageView? = null
        var actionname: AppCompatTextView? = null
        var assignedActionIcon: AppCompatImageView? = null
        var bottomSeparator: View? = null
        var clAssignedAction: ConstraintLayout? = null

        init {
            try {
                itemView.setOnClickListener(listener)
            } catch (e: java.lang.Exception) {
                binding.cardParent?.setOnClickListener(listener)
            }
        }

        fun update(mappedEventPair: LaylaEventAndButtonPair, showBottomLine: Boolean, isConnected: Boolean) {
            itemView.tag = mappedEventPair
            binding.cardParent?.tag = mappedEventPair
            when (mappedEventPair) {
                is LaylaEventAndButtonPairReset -> {
                }
                is LaylaEventAndButtonPairFooter -> {
                }
                is LaylaEventAndButtonPairCopyTo -> {

                    // Passes the pair's device list to the nested adapter, along with a flag that
                    // is true when disconnected.
                    val savedDeviceAdapter = binding.recycler.adapter as CopyToAdapter
                    savedDeviceAdapter.updateList(mappedEventPair.otherDevices, !isConnected)
                }
                else -> { // Normal Rows
                    actionname?.text = (mappedEventPair.buttonAction.localizedLabel)
                    mappedEventPair.buttonAction.injectActionIconList(icon!!)
                    bottomSeparator?.visibility = if (showBottomLine) View.VISIBLE else View.INVISIBLE
                    if (mappedEventPair.assignedEvent != null) {
                        mappedEventPair.assignedEvent?.injectActionIconList(assignedActionIcon!!)
                    } else {
                        assignedActionIcon?.setImageDrawable(null)
                    }
                }
            }
        }
    }

    /**
     * Only the action name view is bound here. Reset pairs leave update() with just the tags set,
     * and their look is driven by the alpha that the adapter applies.
     */
    class LaylaMappingItemResetViewHolder(val binding: LaylaMappingItemResetBinding, listener: View.OnClickListener) : RecyclerView.ViewHolder(binding.root) {
        var icon: AppCompatImageView? = null
        var actionname: AppCompatTextView? = null
        var assignedActionIcon: AppCompatImageView? = null
        var bottomSeparator: View? = null
        var clAssignedAction: ConstraintLayout? = null

        init {
            try {
                actionname = binding.actionName
                itemView.setOnClickListener(listener)
            } catch (e: java.lang.Exception) {
                binding.cardParent?.setOnClickListener(listener)
            }
        }

        fun update(mappedEventPair: LaylaEventAndButtonPair, showBottomLine: Boolean, isConnected: Boolean) {
            itemView.tag = mappedEventPair
            binding.cardParent?.tag = mappedEventPair

            when (mappedEventPair) {
                is LaylaEventAndButtonPairReset -> {

                }
                is LaylaEventAndButtonPairFooter -> {

                }
                else -> { // Normal Rows

                    actionname?.text = (mappedEventPair.buttonAction.localizedLabel)
                    mappedEventPair.buttonAction.injectActionIconList(icon!!)
                    bottomSeparator?.visibility = if (showBottomLine) View.VISIBLE else View.INVISIBLE
                    if (mappedEventPair.assignedEvent != null) {
                        mappedEventPair.assignedEvent?.injectActionIconList(assignedActionIcon!!)
                    } else {
                        assignedActionIcon?.setImageDrawable(null)
                    }
                }
            }

        }
    }

    /**
     * Footer row. update() only stores the pair as the view tag.
     */
    class LaylaMappingItemFooterViewHolder(val binding: LaylaMappingItemFooterBinding, listener: View.OnClickListener) : RecyclerView.ViewHolder(binding.root) {

        init {
            try {
                itemView.setOnClickListener(listener)
            } catch (e: java.lang.Exception) {
            }
        }

        fun update(mappedEventPair: LaylaEventAndButtonPair, showBottomLine: Boolean, b: Boolean) {
            itemView.tag = mappedEventPair
            when (mappedEventPair) {
                is LaylaEventAndButtonPairReset -> {
                }
                is LaylaEventAndButtonPairFooter -> {
                }
            }
        }
    }

    /**
     * Row order is the presenter's mapping rows, then copy-to (only when there are other devices),
     * then reset, which is always last. For example, 5 pairs and 2 other devices give 7 rows, with
     * copy-to at position 5 and reset at position 6. A null list makes the !! throw.
     */
    override fun onMappingReady(
            laylaEventAndButtonPair: ArrayList<LaylaEventAndButtonPair>?,
            currentDevice: LaylaConnectedDevice,
            otherDevices: List<LaylaConnectedDevice>,
    ) {
        potherDevices = otherDevices

        if (otherDevices.isNotEmpty()) {
            laylaEventAndButtonPair!!.add(
                LaylaEventAndButtonPairCopyTo(LaylaAction("copy"),
                        otherDevices
                ))
        }

        laylaEventAndButtonPair!!.add(LaylaEventAndButtonPairReset(LaylaAction("reset")))

        adapter.setList(laylaEventAndButtonPair, currentDevice, otherDevices)
        // A second full rebind on the main thread, 300 ms after the first.
        lifecycleScope.launch(Dispatchers.IO) { delay(300); withContext(Dispatchers.Main) { adapter.justRefresh() } }

    }

    /**
     * The reset item only resets when enableReset() allows it. Every other item id, including the
     * home-as-up arrow, finishes the activity. super is still called in both cases.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_reset -> {
                if (enableReset()) laylaMappingConfigurationPresenter.resetToDefault()
            }
            else -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        return true
    }

    /**
     * Unlike onOptionsItemSelected, this path calls resetToDefault without checking enableReset().
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (resetMenuItem.itemId) {
            R.id.action_reset -> {
                laylaMappingConfigurationPresenter.resetToDefault()
            }
            else -> finish()
        }
        return true
    }

    /**
     * On disconnect, shows the banner, rebinds the reset row and then rebinds all rows so that
     * mapping rows turn disabled.
     */
    override fun onDisconnected(gatt: BluetoothGatt) {
        checkDisconnectState()
        checkResetState()
        adapter.justRefresh()
    }

    override fun onResume() {
        super.onResume()
        checkDisconnectState()
        // Paired with the removal in onPause, so that connection callbacks arrive only while the
        // screen is resumed.
        RazerDeviceManager.getInstance().getAdapterByActiveAudioDevice().addRazerConnectionListener(this)
        setupDisconnectedParentListener()
    }

    override fun onClick(v: View) {
    }

    fun checkResetState() {
        // Rebinds only the row that holds the reset pair, so its alpha follows enableReset().
        adapter.notifyItemChanged(adapter.list.indexOf(adapter.list.firstOrNull { it is LaylaEventAndButtonPairReset }))
    }

    /**
     * Toggles both the banner and the disconnected view. Each branch re-installs the one-shot
     * layout listener, because the list padding depends on the banner's new visibility and height.
     */
    fun checkDisconnectState() {
        if (isConnected) {
            binding.laylaDisconnectedView2.disconnectedParent.visibility = View.GONE
            setupDisconnectedParentListener()

            binding.disconnected.visibility = View.GONE
        } else {
            binding.laylaDisconnectedView2.disconnectedParent.visibility = View.VISIBLE
            setupDisconnectedParentListener()
            binding.disconnected.visibility = View.VISIBLE
        }
    }

    override fun onPause() {
        super.onPause()
        RazerDeviceManager.getInstance().getAdapterByActiveAudioDevice().removeRazerConnectionListener(this)
    }

    override fun onConnected(gatt: BluetoothGatt) {
    }

    override fun onServicesDiscovered() {
    }

    override fun onMtuChange(gatt: BluetoothGatt, mtu: Int) {
    }

    override fun onException(e: java.lang.Exception) {
    }

    override fun onLogs(what: String, loge: Boolean) {
    }

    override fun getPresenters(): List<BasePresenter<*>> {
        return listOf<BasePresenter<*>>(laylaMappingConfigurationPresenter)
    }


    override fun getContext(): Context = this


    /**
     * A long snackbar with bold text that wraps to at most 5 lines. The action button text is also
     * bold if the button exists.
     */
    fun feedbackSnack(text: String) {
        val snackbar1 = Snackbar.make(
                getContext(), binding.mappingParent,
                text,
                Snackbar.LENGTH_LONG
        )
        val snackbarView = snackbar1.view
        snackbarView.background = ResourcesCompat.getDrawable(resources, R.drawable.snackbar_round, null);
        snackbarView.findViewById<AppCompatTextView>(com.daltanor.audiocompanion.R.id.snackbar_text)?.let {
            it.setTypeface(it.typeface, Typeface.BOLD)
            it.maxLines = 5
        }
        snackbarView.findViewById<MaterialButton>(com.daltanor.audiocompanion.R.id.snackbar_action)?.let {
            it.setTypeface(it.typeface, Typeface.BOLD)

        }
        snackbar1.show()
    }

    /**
     * Used as the reset dialog's negative callback. Cancelling leaves the mapping unchanged.
     */
    fun cancelReset(str: String) {
    }

    /**
     * Uses a green background. The reset dialog's positive path shows it.
     */
    private fun showResetSuccessSnackBar() {
        val snackbar1 = Snackbar.make(
                getContext(), binding.mappingParent,
                getString(R.string.all_remapped_controls_reset),
                Snackbar.LENGTH_SHORT
        )
        val snackbarView = snackbar1.view
        snackbarView.background = ResourcesCompat.getDrawable(resources, R.drawable.snackbar_round_green, null);
        snackbarView.findViewById<AppCompatTextView>(com.daltanor.audiocompanion.R.id.snackbar_text).let {
            it?.maxLines = 5
        }
        snackbarView.findViewById<MaterialButton>(com.daltanor.audiocompanion.R.id.snackbar_action).let {
            it?.setTypeface(it?.typeface, Typeface.BOLD)
        }
        snackbar1.show()
    }

    /**
     * The success snackbar is shown before resetToDefault is called, not after it completes.
     */
    fun reset(str: String) {
        showResetSuccessSnackBar()
        laylaMappingConfigurationPresenter.resetToDefault()
    }

    override fun switching() {
        // Only makes the progress view visible. Nothing in this class hides it again.
        binding.progress.visibility = View.VISIBLE
    }


    override fun useFragmentManager(): FragmentManager {
        return supportFragmentManager
    }

    /**
     * There are three cases. If the new event is cycle_devices and the presenter has several
     * devices, it is applied to every device, directly when potherDevices is null or holds exactly
     * one, and otherwise after a confirmation dialog. If the action currently holds cycle_devices
     * and is being replaced, a caution dialog is shown under the same size rule. Otherwise the
     * mapping is saved directly. For example, with 2 other devices the dialog appears, and with 1
     * it does not.
     */
    override fun onChangeSelect(event: LaylaEvent, action: LaylaAction, showTickCallback: (Boolean) -> Unit) {
        //Cycle device
        if (event.eventKey == "cycle_devices" && laylaMappingConfigurationPresenter.hasMultipleDevices()) {
            if (potherDevices == null || potherDevices!!.size == 1) {
                lifecycleScope.launch(Dispatchers.IO) { cycleBetweenDevices(event, action) }
                // The tick is reported at once, and the save itself runs afterwards on IO.
                showTickCallback.invoke(true)
            } else {
                val dialogCycle = RazerAlertDialog.newInstance(getString(R.string.cycle_devices), getString(R.string.smoothly_cycle_between))
                dialogCycle.setNegativeText(getString(R.string.cancel))
                        .setPositiveText(getString(R.string.apply))
                        .setPositiveTextColor(ContextCompat.getColor(this, R.color.colorDarkBG))
                        .setNegativeTintColor(ContextCompat.getColor(this, R.color.colorDavyGray))
                        .setPositiveTintColor(ContextCompat.getColor(this, R.color.colorAccent))
                        .setTitleTextColor(ContextCompat.getColor(this, R.color.colorDarkBG))
                        .setMessageTextColor(ContextCompat.getColor(this, R.color.colorTaupeGray))
                dialogCycle.isCancelable = false
                dialogCycle.setOnPositiveClick {
                    lifecycleScope.launch(Dispatchers.IO) { cycleBetweenDevices(event, action) }

                    dialogCycle.dismiss()
                    // Both dialog buttons report a tick. Cancel reports one without saving
                    // anything.
                    showTickCallback.invoke(true)
                }
                dialogCycle.setOnNegativeClick {
                    dialogCycle.dismiss()
                    showTickCallback.invoke(true)
                }
                dialogCycle.show(supportFragmentManager, "")
            }
            return
        } else if (action.assignedEvent?.eventKey == "cycle_devices" && laylaMappingConfigurationPresenter.hasMultipleDevices()) {
            if (potherDevices == null || potherDevices!!.size == 1) {
                updateRemapping(action, event, showTickCallback)
            } else {
                // The device named in the caution text comes from the selected tab position, which
                // relies on the tabs following the order of filteredSavedDevices.
                val dialogCycle = RazerAlertDialog.newInstance(event.localizedLabel, getString(R.string.layla_mapping_caution, filteredSavedDevices[binding.tabLayout.selectedTabPosition].deviceName))
                dialogCycle.setNegativeText(getString(R.string.cancel))
                        .setPositiveText(getString(R.string.apply))
                        .setPositiveTextColor(ContextCompat.getColor(this, R.color.colorDarkBG))
                        .setNegativeTintColor(ContextCompat.getColor(this, R.color.colorDavyGray))
                        .setPositiveTintColor(ContextCompat.getColor(this, R.color.colorAccent))
                        .setTitleTextColor(ContextCompat.getColor(this, R.color.colorDarkBG))
                        .setMessageTextColor(ContextCompat.getColor(this, R.color.colorTaupeGray))
                dialogCycle.isCancelable = false
                dialogCycle.setOnPositiveClick {

                    // updateRemapping reports the tick itself, so this positive handler does not
                    // invoke the callback again.
                    updateRemapping(action, event, showTickCallback)

                    dialogCycle.dismiss()
                }
                dialogCycle.setOnNegativeClick {
                    dialogCycle.dismiss()
                    showTickCallback.invoke(true)
                }
                dialogCycle.show(supportFragmentManager, "")
            }
        } else {
            updateRemapping(action, event, showTickCallback)
        }
    }

    /**
     * Saves for the presenter's current device on IO. The callback fires right away and does not
     * wait for the save to finish.
     */
    private fun updateRemapping(
            action: LaylaAction,
            event: LaylaEvent,
            callback: (Boolean) -> Unit,
    ) {
        lifecycleScope.launch(Dispatchers.IO) {
            laylaMappingConfigurationPresenter.saveMapping(action, event, laylaMappingConfigurationPresenter.currentDevice!!)
        }
        callback.invoke(true)
    }

    /**
     * Updates the matching row's assignedEvent in memory and rebinds that row so the change shows
     * at once. It then saves the pair for each other device and finally for the current one. After
     * 300 ms it rebinds the whole list.
     */
    internal suspend fun cycleBetweenDevices(event: LaylaEvent, action: LaylaAction) {

        lifecycleScope.launch {
            // The action must exist among the rows, otherwise the !! throws.
            val selectedItem = adapter.list.firstOrNull { it.buttonAction.actionKey == action.actionKey }!!
            val selectedIndex = adapter.list.indexOf(selectedItem)
            selectedItem.assignedEvent = event
            withContext(Dispatchers.Main) { adapter.notifyItemChanged(selectedIndex) }
        }
        potherDevices?.forEach { device -> laylaMappingConfigurationPresenter.saveMapping(action, event, device); }
        laylaMappingConfigurationPresenter.saveMapping(action, event, laylaMappingConfigurationPresenter.currentDevice!!)
        delay(300); withContext(Dispatchers.Main) { adapter.justRefresh() }
    }

    fun apply_cycle_to_all() {
    }

    /**
     * Read from the device manager on every access, so it always reflects the live connection.
     */
    val isConnected: Boolean
        get() = RazerDeviceManager.getInstance().isConnected

    fun enableReset(): Boolean {
        // Reset is offered only while connected and only when the current device's mapping differs
        // from its default. The presenter must already have a current device, or the !! throws.
        return if (isConnected) !laylaMappingConfigurationPresenter.currentDevice!!.isMappingSameAsDefault() else false
    }

    /**
     * Installs a one-shot global layout listener that sets the list's bottom padding to the banner
     * height plus 32 dp when the banner is visible, and to 0 when it is not. The listener removes
     * itself after one pass, so callers re-install it whenever the banner may change. Exceptions
     * are swallowed.
     */
    private fun setupDisconnectedParentListener() {
        try {
            val disconnectedParent = binding.laylaDisconnectedView2.disconnectedParent
            disconnectedParent.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (binding.laylaDisconnectedView2.disconnectedParent.visibility == View.VISIBLE) {
                        binding.list.setPadding(0, 0, 0, binding.laylaDisconnectedView2.disconnectedParent.height + dpToPx(32f))
                    } else {
                        binding.list.setPadding(0, 0, 0, 0)
                    }
                    binding.laylaDisconnectedView2.disconnectedParent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        } catch (e: Exception) {
        }
    }

    fun dpToPx(f: Float): Int {
        // Rounds dp times the display density. For example, 32 dp at density 2.625 gives 84 px.
        return (f * getContext().resources.displayMetrics.density).roundToInt()
    }

    /**
     * Handles a row tap. Footer taps are ignored. Reset taps are checked before the connection,
     * and because enableReset() is false while disconnected, a disconnected reset tap shows the
     * "already default" message. Other rows then need a connection, and after that either open the
     * selection sheet or explain why the control is fixed.
     */
    fun setLaylaEventButtonPair(eventPair: LaylaEventAndButtonPair) {
        when (eventPair) {
            is LaylaEventAndButtonPairFooter -> return
            is LaylaEventAndButtonPairReset -> {
                if (enableReset()) {
                    val dialog = AlertDialog.newInstance(getString(R.string.reset_remapping), getString(R.string.do_you_want_to_reset_)).setBodyColor(ContextCompat.getColor(getContext(), R.color.colorWhite)).setTitleTextColor(ContextCompat.getColor(getContext(), R.color.colorDarkJungleGreen)).setMessageTextColor(ContextCompat.getColor(getContext(), R.color.colorTaupeGray)).setPositiveTintColor(ContextCompat.getColor(getContext(), R.color.colorAccent)).setPositiveTextColor(ContextCompat.getColor(getContext(), R.color.colorDarkJungleGreen)).setNegativeTintColor(ContextCompat.getColor(getContext(), R.color.colorDavyGray)).setNegativeTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite)).showNegativeButton(true)
                            .setPositiveText(getString(R.string.reset))
                            .setNegativeText(getString(R.string.cancel))
                            .apply {
                                // The dialog passes a String to each callback, which is why reset
                                // and cancelReset take a parameter they do not use.
                                this?.setOnPositiveClick(this@LaylaMappingActivity::reset)
                                this?.setOnNegativeClick(this@LaylaMappingActivity::cancelReset)
                                this?.isCancelable = false
                            }
                    dialog?.show(supportFragmentManager, "wer")
                } else {
                    var message = getString(R.string.already_default)
                    disconnectedSnackbar = Snackbar.make(
                            getContext(), binding.mappingParent,
                            message,
                            Snackbar.LENGTH_LONG
                    )
                    // The action has a blank label and is turned into a close icon further down.
                    // Tapping it dismisses this snackbar.
                    disconnectedSnackbar!!.setAction(" ") { disconnectedSnackbar?.dismiss() }

                    val snackbarView = disconnectedSnackbar!!.view

                    snackbarView.background = ResourcesCompat.getDrawable(resources, R.drawable.snackbar_round, null)

                    snackbarView.findViewById<AppCompatTextView>(com.daltanor.audiocompanion.R.id.snackbar_text)?.maxLines = 5
                    snackbarView.findViewById<MaterialButton>(com.daltanor.audiocompanion.R.id.snackbar_text)
                    snackbarView.findViewById<TextView>(com.daltanor.audiocompanion.R.id.snackbar_action)?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black, 0)
                    disconnectedSnackbar?.show()
                }

                return
            }
            else -> {

            }
        }
        if (!isConnected) {
            disconnectedSnackbar = Snackbar.make(
                    getContext(), binding.mappingParent,
                    getString(R.string.to_remap_your_controls_recon_your_device),
                    Snackbar.LENGTH_LONG
            )
            var view = disconnectedSnackbar!!.view
            // Shifted up by the banner's height so that the snackbar sits above the disconnected
            // banner rather than covering it.
            view.translationY = -binding.laylaDisconnectedView2.disconnectedParent.height.toFloat()
            var snackbar1: BaseTransientBottomBar<Snackbar> = disconnectedSnackbar!!
            val snackbarView = snackbar1.view

            snackbarView.background = ResourcesCompat.getDrawable(resources, R.drawable.snackbar_round, null)
            snackbarView.findViewById<AppCompatTextView>(com.daltanor.audiocompanion.R.id.snackbar_text)?.let {
                it.setTypeface(it.typeface, Typeface.BOLD)
                it.maxLines = 5
            }
            snackbarView.findViewById<MaterialButton>(com.daltanor.audiocompanion.R.id.snackbar_action)?.let {
                it.setTypeface(it.typeface, Typeface.BOLD)
            }

            disconnectedSnackbar?.show()
            return
        }


        if (eventPair.buttonAction.assignable && eventPair.buttonAction.isEnabledFor(laylaMappingConfigurationPresenter.currentDevice?.getDeviceDefinition())) {
            var laylaActionBottomSheetDialog = lastBottomSheetDialog
            // A new sheet opens only when there is none yet or the last one is no longer visible.
            // Its selection returns through onChangeSelect.
            if (laylaActionBottomSheetDialog == null || !laylaActionBottomSheetDialog.isVisible) {
                // The current device and its definition must both be present, otherwise the !!
                // throws.
                laylaActionBottomSheetDialog = LaylaEventSelectionBottomSheet.newInstance(eventPair.buttonAction, laylaMappingConfigurationPresenter.currentDevice!!.getDeviceDefinition()!!, eventPair.assignedEvent)
                lastBottomSheetDialog = laylaActionBottomSheetDialog
                laylaActionBottomSheetDialog!!.show(supportFragmentManager, "selection")
                return
            }
            return
        }

        // Chooses the explanation by action key and falls back to the generic fixed-control text.
        // For an unlisted key, the device-specific text is used only when the action is not
        // enabled for the current device.
        var message = getString(R.string.fixed_control)
        when (eventPair.buttonAction.actionKey) {
            "PRESS_ROTATE_DIAL" -> {
                message = getString(R.string.fixed_control_chroma)
            }
            "SOURCE_CLICK_3" -> {
                message = getString(R.string.fixed_control_tripple_tap)
            }
            "SOURCE_HOLD" -> {
                message = getString(R.string.fixed_control_source_hold_headset_toggle)
            }
            "PRESS_TOP_SOURCE" -> {
                message = getString(R.string.fixed_control_audio_meter)
            }
            else -> {
                if (!eventPair.buttonAction.isEnabledFor(laylaMappingConfigurationPresenter.currentDevice?.getDeviceDefinition())) {
                    message = getString(R.string.fixed_control_dial_j3)
                }
            }
        }
        disconnectedSnackbar = Snackbar.make(
                getContext(),
                binding.mappingParent,
                message,
                Snackbar.LENGTH_LONG
        )

        // As with the "already default" snackbar, the blank action becomes a close icon that
        // dismisses the message.
        disconnectedSnackbar!!.setAction(" ") { disconnectedSnackbar?.dismiss() }

        val snackbarView = disconnectedSnackbar!!.view

        snackbarView.background = ResourcesCompat.getDrawable(resources, R.drawable.snackbar_round, null)

        snackbarView.findViewById<AppCompatTextView>(
                com.daltanor.audiocompanion.R.id.snackbar_text
        )?.maxLines = 5
        snackbarView.findViewById<MaterialButton>(
                com.daltanor.audiocompanion.R.id.snackbar_action
        )
        snackbarView.findViewById<TextView>(
                com.daltanor.audiocompanion.R.id.snackbar_action
        )?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_black, 0)
        disconnectedSnackbar?.show()
    }

}
