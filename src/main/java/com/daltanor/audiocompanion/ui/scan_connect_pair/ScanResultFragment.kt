/*
 * Shows a list of scanned devices and passes the user's choices on to the hosting activity, which
 * must implement ScanResultFragmentListener. Devices come from newInstance or setDevices and wait
 * in scanDevices until onViewCreated builds a ScanAdapter over them. After that, setDevices hands
 * each new list straight to the adapter. The adapter calls back through ScanResultView and
 * OnFooterClickListener, and this fragment forwards each callback to the listener.
 */
package com.daltanor.audiocompanion.ui.scan_connect_pair

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.customviews.RazerButton
import com.daltanor.audiocompanion.model.ScanDevice
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.ui.adapters.ScanAdapter
import com.daltanor.audiocompanion.ui.device_selection.DeviceSelectionActivity
import com.daltanor.commonuicomponent.helper.VerticalItemDecoration
import java.util.Locale

/**
 * A simple [Fragment] subclass.
 */
class ScanResultFragment : Fragment(), ScanResultView, ScanAdapter.OnFooterClickListener {
    private var listener: ScanResultFragmentListener? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var scanAdapter: ScanAdapter
    /**
     * Held by reference and handed to the adapter in onViewCreated; setDevices replaces the whole
     * list rather than editing it.
     */
    private var scanDevices = ArrayList<ScanDevice>()
    /**
     * Last list reported by onScanResultDeviceClick; connectFirstDevice compares its identity
     * before and after a simulated click.
     */
    private var resultDevices = listOf<AudioDevice>()

    interface ScanResultFragmentListener {
        fun onResultDeviceScanClick()
        fun onResultDeviceConnect(devices: List<AudioDevice>)
        fun onResultDeviceItemErrorClick(title: String, message: String)
        fun onResultSettingsClick()
    }

    /**
     * Finishing the host after starting DeviceSelectionActivity takes it off the back stack, so
     * Back does not return to these results.
     */
    private fun openDeviceSelection() {
        startActivity(Intent(activity, DeviceSelectionActivity::class.java))
        activity?.finish()
    }

    /**
     * Simulates a tap on row 0 so the adapter reports that device; if row 0 is not laid out, the
     * view holder is null and nothing is clicked.
     */
    private fun connectFirstDevice() {
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(0)
        val devicesBeforeClick = resultDevices
        viewHolder?.itemView?.performClick()
        // Reference equality is true only when the click assigned no new list, so
        // onResultDeviceConnect is not sent twice for one click.
        if (resultDevices.isNotEmpty() && resultDevices === devicesBeforeClick) {
            listener?.onResultDeviceConnect(resultDevices)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any failed cast of the host is rethrown as ClassCastException, so attaching to a host
        // that lacks the interface fails at once.
        listener = try {
            context as ScanResultFragmentListener
        } catch (e: Exception) {
            throw ClassCastException("$activity must implement AutoScanResultFragmentListener")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_settings, menu)
        val item = menu.findItem(R.id.settings_menu_item)
        if (item != null) {
            item.isVisible = true
            item.isEnabled = true
            item.icon =
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_settings_white)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_auto_scan_result, container, false)
    }

    override fun onFooterClick() {
        listener?.onResultDeviceScanClick()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.settings_menu_item) {
            listener?.onResultSettingsClick()
        }
        // The result of super is returned even after settings is handled, so this method does not
        // mark the item as consumed itself.
        return super.onOptionsItemSelected(item)
    }

    override fun onScanErrorMessage(title: String, description: String) {
        listener?.onResultDeviceItemErrorClick(title,description)
    }

    /**
     * A non-empty list connects immediately. An empty one schedules connectFirstDevice with post,
     * so it runs after the current click and layout finish; it is skipped if the view was never
     * created.
     */
    override fun onScanResultDeviceClick(list: List<AudioDevice>) {
        resultDevices = list
        if (list.isNotEmpty()) {
            listener?.onResultDeviceConnect(resultDevices)
            return
        }
        if (this::recyclerView.isInitialized) {
            recyclerView.post { connectFirstDevice() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        recyclerView = view.findViewById(R.id.rvDeviceList)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        scanAdapter = ScanAdapter(
            requireActivity(),
            scanDevices, this
        )
        scanAdapter.setOnFooterClickListener(this)
        recyclerView.adapter = scanAdapter
        recyclerView.addItemDecoration(
            VerticalItemDecoration(resources.getDimensionPixelSize(R.dimen._1dp))
        )
        val itemAnimator: SimpleItemAnimator =
            recyclerView.itemAnimator as SimpleItemAnimator
        // Turning off change animations stops rows from cross-fading when their contents update.
        itemAnimator.supportsChangeAnimations = false
        recyclerView.visibility = View.VISIBLE
        val btnProductList = requireView().findViewById<RazerButton>(R.id.product_list)
        btnProductList.setOnClickListener {
            openDeviceSelection()
        }
        // Capitalises only the first letter of the layout's title, for example "SCAN RESULTS"
        // becomes "Scan results".
        with(requireView().findViewById<AppCompatTextView>(R.id.tvTitle)){
            val title = text.toString()
            text = title.substring(0, 1).uppercase(Locale.ROOT) +
                title.substring(1, title.length).lowercase(Locale.ROOT)
        }
    }

    /**
     * Before onViewCreated the list is only stored for the adapter to pick up; afterwards it is
     * also pushed to the existing adapter.
     */
    fun setDevices(scanDevices: ArrayList<ScanDevice>) {
        this.scanDevices = scanDevices
        if (this::scanAdapter.isInitialized) {
            scanAdapter.setNewList(scanDevices)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(devices: ArrayList<ScanDevice>): ScanResultFragment {
            val fragment = ScanResultFragment()
            fragment.scanDevices = devices
            return fragment
        }
    }
}
