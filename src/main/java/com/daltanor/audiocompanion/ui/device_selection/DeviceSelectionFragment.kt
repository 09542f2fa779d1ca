/*
 * Shows audio devices in a recycler list, filtered by category tabs. Once the view exists,
 * showFamilyNames builds the tabs, fills the list with every family through selectTab(0, "All"),
 * and then listens for tab changes. Each tab change calls selectTab. selectTab builds a list of
 * device entries, with header and divider entries mixed in, and setFamilyList gives it to a new
 * adapter. Item clicks go to the host activity, which must implement
 * OnListFragmentInteractionListener. The fragment holds that listener between onAttach and
 * onDetach.
 */
package com.daltanor.audiocompanion.ui.device_selection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.daltanor.audiocompanion.databinding.FragmentAudioDeviceListBinding
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.model.devices.DeviceListDivider
import com.daltanor.audiocompanion.model.devices.DeviceListHeader
import com.daltanor.audiocompanion.utils.C
import com.daltanor.cloudmanifest.RazerManifest
import java.util.TreeMap

/**
 * A fragment representing a list of Items.
 */
class DeviceSelectionFragment : Fragment() {
    /**
     * Set in onAttach and cleared in onDetach. When it is null, adapters built in between are
     * given null, so their clicks do nothing.
     */
    private var listener: OnListFragmentInteractionListener? = null
    private var _binding: FragmentAudioDeviceListBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView. Reading it outside that window throws on
     * the !! assertion.
     */
    private val binding get() = _binding!!
    /**
     * Read from the arguments in onCreate. A value of 1 or less gives a linear list; anything
     * higher gives a grid with that many columns.
     */
    private var columnCount = 1
    private lateinit var viewModel: DeviceSelectionViewModel

    /**
     * All topics
     */
    private val allFamilies: MutableList<AudioDevice>
        get() {
            // Rebuilt on every read. The result is a header, then for each family key in the
            // TreeMap's sorted key order, that family's allowed devices followed by a divider.
            // Families left empty after filtering are skipped, so if every device is filtered out,
            // only the header remains.
            val device_list = mutableListOf<AudioDevice>()
            val treemap = TreeMap(C.familyListMap)
            // ADD ALL SUPPORTED DEVICES TO ALL FAMILY
            device_list.add(DeviceListHeader())
            for (key in treemap.keys) {
                // The filter works on this copy while the loop below walks the original map entry,
                // so removing items does not disturb the iteration.
                val list: MutableList<AudioDevice> = ArrayList(C.familyListMap[key] as ArrayList<AudioDevice>)
                for (item in C.familyListMap[key].orEmpty()) {
                    if (!RazerManifest.getInstance().isAllowedDevice(item.device_key)) {
                        list.remove(item)
                    }
                }
                if (list.isNotEmpty()) {
                    device_list.addAll(list)
                    device_list.add(DeviceListDivider())
                }
            }
            return device_list
        }

    /**
     * Selected Topic
     *
     * @param focused_family
     */
    private fun getFamily(focused_family: String): List<AudioDevice> {
        val product_list: MutableList<AudioDevice> = java.util.ArrayList()
        // The cast requires focused_family to map to a list. A missing key fails the cast and
        // throws. Unlike allFamilies, no divider is appended.
        var list: MutableList<AudioDevice> = ArrayList(C.familyListMap[focused_family] as ArrayList<AudioDevice>)
        product_list.add(DeviceListHeader())
        for (item in C.familyListMap[focused_family].orEmpty()) {
            if (!RazerManifest.getInstance().isAllowedDevice(item.device_key)) {
                list.remove(item)
            }
        }

        if (list.isNotEmpty()) {
            product_list.addAll(list)
        }
        return product_list
    }

    /**
     * Position 0 always shows every family, whatever the tag. Other positions look up the family
     * by the tab's tag.
     */
    private fun selectTab(position: Int, tag: String) {
        // position = 0 == let's select all of it.
        if (position == 0) {
            setFamilyList(allFamilies)
        } else {
            setFamilyList(getFamily(tag))
        }
        C.setSelectedCategory(context, tag)
    }

    private fun setFamilyList(device_list: List<AudioDevice>) {
        // Returns early when the fragment is detached, because the layout manager and adapter
        // below need a context.
        if (context == null) return
        val mLayoutManager: RecyclerView.LayoutManager
        val binding = binding
        val mRecyclerView = binding.rvDeviceList
        // For example, columnCount 2 gives a two-column grid, while 0 (no argument given) or 1
        // gives a vertical list.
        mLayoutManager = if (columnCount <= 1) {
            LinearLayoutManager(mRecyclerView.context)
        } else {
            GridLayoutManager(mRecyclerView.context, columnCount)
        }
        mRecyclerView.layoutManager = mLayoutManager
        // Set the adapter
        val mAdapter =
            MyAudioDeviceRecyclerViewAdapter(
                device_list,
                listener
            )
        // A new adapter and layout manager are built on each call, so the list is replaced whole
        // and not updated in place.
        mRecyclerView.adapter = mAdapter
    }

    /**
     * Choose which families are okay to show.
     */
    private fun showFamilyNames() {
        val device_families = C.getDeviceFamilies(context)
        // A tab is added for a family only if at least one supported device has that family as its
        // key. The "All" key is always added.
        for ((key, value) in device_families) {
            var allow = false
            val supportedDevices = C.getSupportedDevices()
            if (supportedDevices.isNotEmpty()) {
                for (device in supportedDevices) {
                    if (device.family == key) {
                        allow = true
                        break
                    }
                }
            }
            if (allow || key == "All") {
                val tabLayout = binding.tlCategory
                val tab = tabLayout.newTab()
                tab.text = value
                tab.tag = key
                // The first tab added is created already selected. Later tabs are added
                // unselected.
                val c = tabLayout.tabCount == 0
                tabLayout.addTab(tab, c)
                if (C.getSelectedCategory(context) == key) {
                }
            }
        }
        val tlTopic = binding.tlCategory
        // The "All" list is loaded directly, before the listener is attached, so this first
        // selection does not trigger selectTab a second time.
        val tabAt = tlTopic.getTabAt(0)
        tabAt?.select()
        selectTab(0, "All")
        tlTopic.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val t = tab.tag as String
                selectTab(tab.position, t)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * The view model is obtained here, scoped to this fragment. No other member in this class
     * reads it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this)[DeviceSelectionViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement the interaction interface. Otherwise attaching fails at
        // once with a RuntimeException.
        if (context is OnListFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(
                context.toString() + " must implement OnListFragmentInteractionListener"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt returns 0 when the key is missing, which setFamilyList treats as a single
            // column.
            columnCount = it.getInt(ARG_COLUMN_COUNT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAudioDeviceListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment does not keep a destroyed view hierarchy. binding must not be
        // read after this point.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tabs and the first list are built here, the earliest point where binding is valid.
        showFamilyNames()
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    interface OnListFragmentInteractionListener {
        fun onListFragmentInteraction(item: AudioDevice)
    }

    companion object {
        const val ARG_COLUMN_COUNT = "column-count"

        @JvmStatic
        fun newInstance(product_column: Int): DeviceSelectionFragment {
            val fragment = DeviceSelectionFragment()
            val args = Bundle()
            args.putInt(ARG_COLUMN_COUNT, product_column)
            fragment.arguments = args
            return fragment
        }
    }
}
