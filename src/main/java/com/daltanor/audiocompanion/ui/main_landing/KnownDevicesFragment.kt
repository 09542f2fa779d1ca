/*
 * Shows the remembered audio devices in a RecyclerView that switches between a two-column grid and
 * a single-column list, and turns taps, long presses and dialog choices into calls on a host
 * listener. setupContent builds the list on the IO dispatcher from the device manager, then on the
 * main thread restores the saved layout choice and wires the controls. The host activity must
 * implement KnownDevicesFragmentListener. It later calls refreshListState, refreshListUpdate and
 * removeListItem to keep rows in step with connection changes. showConnectedDevice and
 * hasSwitchedDevice together decide whether tapping a row asks for confirmation and whether state
 * refreshes are applied.
 */
package com.daltanor.audiocompanion.ui.main_landing

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.graphics.Typeface
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.customviews.AlertDialog
import com.daltanor.audiocompanion.databinding.FragmentKnownDevicesBinding
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.KnownDevice
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.ui.adapters.KnownDevicesAdapter
import com.daltanor.audiocompanion.utils.AnalyticsHelper
import com.dorlaren.utils.PixelUtil.INSTANCE as PixelUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.Locale

class KnownDevicesFragment : Fragment() {
    /**
     * Callbacks the host activity must provide; onAttach rejects any context that does not
     * implement them.
     */
    interface KnownDevicesFragmentListener {
        fun onKnownDevicesAdd(connected: Boolean = false)
        fun onKnownDevicesSelected(device: AudioDevice, forceSwitch: Boolean = false)
        fun onKnownDeviceEdit(device: KnownDevice)
        fun onKnownDeviceRemove(device: KnownDevice)
        fun onKnownDeviceEmpty()
        fun onKnownDevicesSelectedActive(device: AudioDevice)
        fun onKnownDevicesScroll(scrollY: Int, oldScrollY: Int)
    }

    companion object {
        /**
         * Key under which the layout choice is stored; a stored true builds the grid adapter.
         */
        const val KEY_LIST_VIEW_TYPE = "keyListViewType"

        @JvmStatic
        fun newInstance(showConnectedDevice: Boolean = false) = KnownDevicesFragment().apply {
            this.showConnectedDevice = showConnectedDevice
        }
    }

    /**
     * Reads the layout choice from a private preferences file named after the package. A missing
     * value counts as true, so the first launch shows the grid.
     */
    private fun isListGridViewType(context: Context) : Boolean {
        val prefs = context.getSharedPreferences(context.packageName + "_prefs", Context.MODE_PRIVATE)
        return prefs?.getBoolean(KEY_LIST_VIEW_TYPE, true) ?: true
    }

    /**
     * Saves the layout choice under the same key. apply updates the in-memory value at once and
     * writes to disk in the background.
     */
    private fun isListGridViewType(context: Context,  isGridView : Boolean) {
        val prefs = context.getSharedPreferences(context.packageName + "_prefs", Context.MODE_PRIVATE)
        prefs?.edit()?.putBoolean(KEY_LIST_VIEW_TYPE, isGridView)?.apply()
    }

    private fun clearListViewType(context: Context) {
        val prefs = context.getSharedPreferences(context.packageName + "_prefs", Context.MODE_PRIVATE)
        prefs?.edit()?.clear()?.apply()
    }

    /**
     * At most one long-press menu is kept; onItemLongClick dismisses any previous one before
     * building a new one.
     */
    private var listItemMenuPopupWindow: PopupWindow? = null

    lateinit var binding: FragmentKnownDevicesBinding
    lateinit var adapter: KnownDevicesAdapter
    var knownDevices = ArrayList<KnownDevice>()
    /**
     * When true, setupContent adds the active device, tapping an inactive row asks for a switch
     * confirmation, and the add button shows a dialog first. refreshListState and removeListItem
     * update it.
     */
    var showConnectedDevice = true
    var listener: KnownDevicesFragmentListener? = null
    /**
     * Set when the switch dialog is confirmed and never reset in this class; from then on
     * refreshListState returns early.
     */
    private var hasSwitchedDevice = false
    /**
     * The device whose isActive flag refreshListState cleared. It is kept so a later call can find
     * the device again, because it no longer matches isActive.
     */
    private var deactivatedDevice: AudioDevice? = null

    private fun getViewLocation(view: View): Rect {
        val rectangle = Rect()
        view.getWindowVisibleDisplayFrame(rectangle)
        val location = IntArray(2)
        view.getLocationInWindow(location)
        rectangle.offset(location[0], location[1])
        return rectangle
    }

    @SuppressLint("InflateParams")
    private fun onItemLongClick(device: KnownDevice, v: View, point: FloatArray) {
        listItemMenuPopupWindow?.let {
            it.dismiss()
            listItemMenuPopupWindow = null
        }

        LayoutInflater.from(activity).run {
            val contentView = inflate(R.layout.popup_known_device, null)
            val popupWidth = PixelUtil.dpToPx(requireContext(), 230).toInt()

            listItemMenuPopupWindow = PopupWindow(
                contentView,
                popupWidth,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )

            listItemMenuPopupWindow?.apply {
                isOutsideTouchable = true
            }

            contentView.findViewById<ConstraintLayout>(R.id.clMenu1)?.setOnClickListener {
                listItemMenuPopupWindow?.dismiss()
                listener?.onKnownDeviceEdit(device)
            }
            contentView.findViewById<ConstraintLayout>(R.id.clMenu2)?.setOnClickListener {
                listItemMenuPopupWindow?.dismiss()
                showRemoveDeviceDialog(device)
            }

            listItemMenuPopupWindow?.dismiss()

            listItemMenuPopupWindow?.showAtLocation(
                v,
                Gravity.NO_GRAVITY,
                point[0].toInt() - 100 ,
                point[1].toInt() + 200
            )

            return@run null
        }
    }

    /**
     * For the active device, the listener is told it was re-selected. Any other device is selected
     * at once when showConnectedDevice is false, and only after confirmation in
     * showSwitchDeviceDialog when it is true.
     */
    private fun onItemClick(device: AudioDevice) {
        if (device.isActive) {
            listener?.onKnownDevicesSelectedActive(device)
            return
        }

        if (!showConnectedDevice) {
            listener?.onKnownDevicesSelected(device)
        } else {
            showSwitchDeviceDialog(device)
        }
    }

    /**
     * Replaces the adapter on every call, so toggling the layout rebuilds the rows from the
     * fragment's knownDevices field. The grid layout uses two columns.
     */
    private fun setAdapter(isGridView: Boolean, knownDevices: List<KnownDevice>){
        adapter = KnownDevicesAdapter(isGridView, this.knownDevices).apply {
            onItemClick = { this@KnownDevicesFragment.onItemClick(it as AudioDevice) }
        }
        adapter.onItemLongClick = ::onItemLongClick
        val layoutManager = if( isGridView ) GridLayoutManager(context, 2) else LinearLayoutManager(requireContext())
        binding.rvDeviceList.layoutManager = layoutManager
        binding.rvDeviceList.adapter = adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentKnownDevicesBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Reassigns knownDevices to a fresh list instead of clearing the old one. Views and
     * requireContext are only touched after switching to the main dispatcher.
     */
    private fun setupContent() = lifecycleScope.launch(Dispatchers.IO) {
        knownDevices = ArrayList()
        if (showConnectedDevice) RazerDeviceManager.getInstance().activeDevicesPair.let {
            // With no active pair, no connected entry is added.
            if (it.isNotEmpty()) it[0].first.apply {
                // The display name is the locally configured name when set, otherwise the manifest
                // name. The edition is filled in only for the manifest-name case and only when it
                // is non-empty, so a renamed device gets an empty edition.
                knownDevices.add(KnownDevice(
                    if (localDeviceNameFromConfig.isEmpty()) deviceNameFromManifest else localDeviceNameFromConfig,
                     if (localDeviceNameFromConfig.isEmpty() && editionNameFromManifest.isNotEmpty()) editionNameFromManifest else "",  device =  this))
            }
        }
        RazerDeviceManager.getInstance().nonActiveDevicesPair.forEach {
            val device = it.first
            // Entries from the non-active pairs are forced inactive, so onItemClick treats them as
            // switch targets.
            device.isActive = false
            knownDevices.add(KnownDevice(
                if (device.localDeviceNameFromConfig.isEmpty()) device.deviceNameFromManifest else device.localDeviceNameFromConfig,
                if (device.localDeviceNameFromConfig.isEmpty() && device.editionNameFromManifest.isNotEmpty()) device.editionNameFromManifest else "", device = device))
        }
        // Sorts by most recent connection first. With times 9 and 5, the entry with 9 leads, so
        // the connected entry need not stay at index 0.
        if (knownDevices.size > 1) with(knownDevices) {
            sortByDescending { it.device.config.deviceTimeConnected }
        }

        withContext(Dispatchers.Main) {
            // A stored true checks rbViewTypeGrid and builds the grid adapter.
            var isList = isListGridViewType(requireContext())
            if (isList) binding.rbViewTypeGrid.isChecked = true
            else binding.rbViewTypeList.isChecked = true
            setAdapter(isList, knownDevices)

            // Any checked id other than rbViewTypeList counts as grid. The choice rebuilds the
            // adapter and is saved for the next time the screen opens.
            binding.rgViewType.setOnCheckedChangeListener { _, checkedId ->
                isList = when (checkedId) {
                    R.id.rbViewTypeList -> false
                    else -> true
                }
                setAdapter(isList, knownDevices)
                isListGridViewType(requireContext() , isList)
            }
            // With showConnectedDevice true, the user confirms first; otherwise the listener is
            // called at once with true.
            binding.btAddDevice.setOnClickListener {
                if (showConnectedDevice) {
                    showAddDeviceDialog()
                } else {
                    listener?.onKnownDevicesAdd(true)
                }
            }
            binding.svDevices.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                listener?.onKnownDevicesScroll(scrollY, oldScrollY)
            })
        }
    }

    /**
     * Confirming passes showConnectedDevice, as it stands at that moment, to onKnownDevicesAdd;
     * cancelling does nothing.
     */
    fun showAddDeviceDialog() = AlertDialog.newInstance(
        getString(R.string.add_device),
        getString(R.string.add_device_desc)
    ).
    setNegativeText(getString(R.string.cancel)).
    setPositiveText(getString(R.string.continue_txt)).
    setNegativeTintColor(ContextCompat.getColor(requireContext(), R.color.colorDavyGray)).
    setPositiveTintColor(ContextCompat.getColor(requireContext(), R.color.colorLimeGreen)).
    setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.colorDarkBG)).
    setMessageTextColor(ContextCompat.getColor(requireContext(), R.color.colorTaupeGray)).
    setPositiveTextColor(ContextCompat.getColor(requireContext(), R.color.colorDarkJungleGreen)).run {
        setOnPositiveClick {
            listener?.onKnownDevicesAdd(showConnectedDevice)
        }
        setOnNegativeClick {  }
        show(this@KnownDevicesFragment.parentFragmentManager, "")
    }

    /**
     * The title is uppercased with the default locale, and the message includes the device's
     * knownName. The navigation event is logged as soon as the dialog is shown. The removal event
     * is logged only on confirm, after the listener has been told.
     */
    private fun showRemoveDeviceDialog(device: KnownDevice) = AlertDialog.newInstance(
        getString(R.string.forget_device).uppercase(Locale.getDefault()).
        run {
            SpannableStringBuilder(this).also {
                it.setSpan(StyleSpan(Typeface.BOLD), 0, it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }.toString()
        },
        getString(R.string.your_are_about_to_upair, device.knownName)
    ).
    setNegativeText(getString(R.string.cancel)).
    setPositiveText(getString(R.string.disconnect)).
    setNegativeTintColor(ContextCompat.getColor(requireContext(), R.color.colorDavyGray)).
    setPositiveTintColor(ContextCompat.getColor(requireContext(), R.color.colorPersianRed)).
    setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.colorDarkBG)).
    setMessageTextColor(ContextCompat.getColor(requireContext(), R.color.colorTaupeGray)).
    setPositiveTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite)).run {
        setOnPositiveClick {
            listener?.onKnownDeviceRemove(device)
            AnalyticsHelper.logAnalyticsEvent("Common",
                "RemoveDevice",
                label = "Success"
            )
        }
        setOnNegativeClick {  }
        show(this@KnownDevicesFragment.parentFragmentManager, "")
        AnalyticsHelper.logAnalyticsEvent("Navigation",
            "Navigation",
            label = "ForgetDeviceDialog"
        )
    }

    /**
     * Cancelling leaves hasSwitchedDevice and the selection unchanged.
     */
    private fun showSwitchDeviceDialog(device: AudioDevice) = AlertDialog.newInstance(
        getString(R.string.device_switching),
        getString(R.string.switch_device_desc),
    ).
    setNegativeText(getString(R.string.cancel)).
    setPositiveText(getString(R.string.continue_txt)).
    setNegativeTintColor(ContextCompat.getColor(requireContext(), R.color.colorDavyGray)).
    setPositiveTintColor(ContextCompat.getColor(requireContext(), R.color.colorLimeGreen)).
    setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.colorDarkBG)).
    setMessageTextColor(ContextCompat.getColor(requireContext(), R.color.colorTaupeGray)).
    setPositiveTextColor(ContextCompat.getColor(requireContext(), R.color.colorDarkJungleGreen)).run {
        setOnPositiveClick {
            hasSwitchedDevice = true // Switching device; later refreshListState calls are skipped
            listener?.onKnownDevicesSelected(device)
        }
        setOnNegativeClick {  }
        show(this@KnownDevicesFragment.parentFragmentManager, "")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stops attachment if the host lacks the callbacks, since every user action is routed
        // through listener.
        if (context !is KnownDevicesFragmentListener) {
            throw RuntimeException("$context must implement KnownDevicesFragmentListener")
        }
        listener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsHelper.logAnalyticsEvent("Navigation",
            "Navigation",
            label = "KnownDevicesScreen"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Content is built only here, once the view and its binding exist.
        setupContent()
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that callbacks arriving after detach are dropped by the null-checked listener
        // calls.
        listener = null
    }

    /**
     * Stores the new flag even before the adapter exists, so a later setupContent uses it. Once a
     * switch has been confirmed, the whole call is ignored.
     */
    fun refreshListState(showConnectedDevice: Boolean) = run {
        if (hasSwitchedDevice) {
            return@run
        }
        this.showConnectedDevice = showConnectedDevice
        if (!this::adapter.isInitialized) {
            return@run
        }
        lifecycleScope.launch(Dispatchers.IO) {
            // Only the first active entry, or the one turned off earlier, is touched; its flag
            // follows the new showConnectedDevice value.
            knownDevices.find { it.device.isActive || it.device === deactivatedDevice }?.device?.run {
                isActive = showConnectedDevice
                // Example: false marks the active entry inactive and remembers it. A later true
                // finds that entry by identity, marks it active again and forgets it.
                deactivatedDevice = if (showConnectedDevice) null else this
            }
            withContext(Dispatchers.Main) {
                // The adapter receives the same list object, now carrying the changed flag.
                adapter.setList(knownDevices)
            }
        }
    }

    fun refreshListUpdate(address: String?) {
        // Only a device whose address matches exactly once is taken
        val found = RazerDeviceManager.getInstance().allAudioDevices.singleOrNull {
            it.address == address
        }
        // A null address with showConnectedDevice true selects the primary device. If no target
        // results, because nothing or more than one device matched, the call ends.
        val target = (
                if (showConnectedDevice && address == null) RazerDeviceManager.getInstance().primary else found
            )
                ?: return
        lifecycleScope.launch(Dispatchers.IO) {
            // Scans for the row with the target's address and builds a copy with freshly derived
            // names and the target device. Only that position is refreshed on the main thread, and
            // the scan stops at the first match; with no match, no row is refreshed.
            for(i in knownDevices.indices) knownDevices[i].let { org ->
                if (target.address == org.device.address) org.copy(
                    if (target.localDeviceNameFromConfig.isEmpty()) target.deviceNameFromManifest else target.localDeviceNameFromConfig,
                    if (target.localDeviceNameFromConfig.isEmpty() && target.editionNameFromManifest.isNotEmpty()) target.editionNameFromManifest else "", device =  target).let {
                        withContext(Dispatchers.Main) {
                            adapter.refresh(i, it)
                        }
                        return@launch
                }
            }
        }
    }

    fun removeListItem(knownDevice: KnownDevice) {
        // Removes by the entry's stored listPosition rather than by searching the list.
        adapter.removeItem(knownDevice.listPosition)
        // An emptied list is reported to the host. Otherwise, removing the active device turns
        // showConnectedDevice off, so later taps select directly and the add button skips its
        // dialog.
        if (adapter.itemCount == 0) {
            listener?.onKnownDeviceEmpty()
        } else if (knownDevice.device.isActive) {
            showConnectedDevice = false
        }
    }
}
