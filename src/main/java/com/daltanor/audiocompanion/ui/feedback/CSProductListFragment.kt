/*
 * Shows a list of audio devices grouped by family, from which the host picks one for customer
 * support or feedback. onViewCreated builds one tab per device family and loads the full list.
 * Selecting a tab rebuilds the list through getFamily: the first tab loads every family, and any
 * other tab loads only the family named by its tag. getFamily joins a header, the app entry, the
 * user's own devices and the other devices; setFamilyList hands that list to a new adapter. Clicks
 * go through itemClick to the host activity, which must implement CSListListener.
 */
package com.daltanor.audiocompanion.ui.feedback

import android.content.Context
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.daltanor.audiocompanion.adapters.CSProductListAdapter
import com.daltanor.audiocompanion.databinding.FragmentCsProductListBinding
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.ProductListItem
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.utils.C
import com.daltanor.cloudmanifest.RazerManifest
import com.tallavik.android.ui.R
import java.util.TreeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
class CSProductListFragment : Fragment() {
    private var _binding: FragmentCsProductListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window checkNotNull throws.
     */
    private val binding get() = checkNotNull(_binding)
    private var listener: CSListListener? = null
    /**
     * Read from ARG_IS_CS in onCreateView and stays false when there are no arguments; it only
     * chooses which header text getFamily shows.
     */
    private var isCS = false

    /**
     * Runs on Dispatchers.Default and builds the rows in this order: header, then the app entry
     * with id "0" and a divider when key is empty, then "your devices" if any, then the "other
     * devices" category and its products. A non-empty key limits both device sections to that
     * family.
     */
    suspend fun getFamily(key: String = ""): MutableList<ProductListItem> {
        return withContext(Dispatchers.Default) {
            val productList = mutableListOf<ProductListItem>()
            val appName = CSActivity.getAppName(requireContext()) + " " + requireContext().getString(
                R.string.cux_app
            )

            productList.add(ProductListItem.Header(
                if(isCS) getString(com.daltanor.audiocompanion.R.string.cs_desc) else getString(com.daltanor.audiocompanion.R.string.cs_feedback_desc)
            ))
            if (key.isEmpty()) {
                productList.add(ProductListItem.Default("0", appName))
            }

            if (key.isEmpty()) {
                productList.add(ProductListItem.Divider())
            }

            if (getYourDevices(key).isNotEmpty()) {
                productList.add(ProductListItem.Category(getString(com.daltanor.audiocompanion.R.string.your_devices)))
                productList.addAll(getYourDevices(key))
            }

            // This category row is added even when no products follow it.
            productList.add(ProductListItem.Category(getString(com.daltanor.audiocompanion.R.string.other_devices)))
            if (key.isEmpty())
                productList.addAll(getOtherGroupDevices())
            else
                productList.addAll(getOtherGroupDevice(key))

            productList
        }
    }

    /**
     * With a key, the list starts as a copy of C.familyListMap[key], and the !! throws if that
     * family is missing. Without a key, it starts from deviceLists. Only devices found under
     * familyListMap[key] are checked against the manifest and removed when not allowed.
     */
    private fun getOtherGroupDevice(
        key: String = "",
        deviceLists: List<AudioDevice> = emptyList(),
        count: Int = 0,
        length: Int = 0
    ): MutableList<ProductListItem> {
        val productList = mutableListOf<ProductListItem>()
        val list =
            if (key.isNotEmpty()) ArrayList(C.familyListMap[key]!!) else ArrayList(
                deviceLists
            )
        val iter = C.familyListMap[key]
        iter?.forEach {
            if (!RazerManifest.getInstance().isAllowedDevice(it.device_key))
                list.remove(it)
        }

        if (list.isNotEmpty()) {
            list.forEach {
                productList.add(
                    ProductListItem.Product(
                        it.device_id.toString(),
                        it.getDeviceNameFromManifest(),
                        it.getEditionNameFromManifest(),
                        it,
                        isCollab = it.isCollab
                    )
                )
            }
            // count and length place a divider under every group but the last. With length 3,
            // counts 0 and 1 get one and count 2 does not. When getFamily passes only a key, the
            // defaults give 0 < -1, so no divider is added.
            if (key.isNotEmpty() && count < length - 1) // add divider under each group except the last
                productList.add(ProductListItem.Divider())
        }
        return productList
    }

    /**
     * The TreeMap copy orders families by their natural key order. Each call gets its index and
     * the family total, so only the last group ends without a divider.
     */
    private fun getOtherGroupDevices(): MutableList<ProductListItem> {
        val productList = mutableListOf<ProductListItem>()
        val familyMap = C.familyListMap
        val categoryTreeMap = TreeMap(familyMap)
        var count = 0
        for (key in categoryTreeMap.keys) {
            productList.addAll(
                getOtherGroupDevice(
                    key,
                    deviceLists = ArrayList(C.familyListMap[key]!!),
                    count,
                    categoryTreeMap.size
                )
            )
            count++
        }
        return productList
    }

    /**
     * Takes at most one active device: the first overall, or the first in the key's family. The
     * active device is wrapped as Pair(it, it) because only .first is read later. The non-active
     * pairs are then added, filtered to the family when a key is given.
     */
    private fun getYourDevices(key: String = ""): List<ProductListItem> {
        val selectedDevices = mutableListOf<Pair<AudioDevice, AudioDevice>>()
        val selected = RazerDeviceManager.getInstance().getActiveAudioDevices()
        if (selected.isNotEmpty()) {
            if (key.isEmpty()) {
                selected.firstOrNull()
            } else {
                val keySelected = selected.filter { it.family == key }
                keySelected.firstOrNull()
            }?.let { selectedDevices.add(Pair(it, it)) }
        }

        val maps =
            if (key.isEmpty()) RazerDeviceManager.getInstance().getNonActiveDevicesPair() else
                RazerDeviceManager.getInstance().getNonActiveDevicesPair()
                    .filter { it.first.family == key }
        if (selected.isNotEmpty())
            // Drops the pair whose device_id equals the first active device overall, so the active
            // device with an empty key is not listed twice.
            maps.filter { it.first.device_id != selected.first().device_id }
                .also { selectedDevices.addAll(it) }
        else
            selectedDevices.addAll(maps)

        // most recently connected first
        if (selectedDevices.size > 1)
            // The comparator compares o2 against o1, so larger deviceTimeConnected comes first.
            // For example, times 100 and 200 come out as 200, then 100.
            selectedDevices.sortWith { o1, o2 ->
                o2!!.first.getConfig().deviceTimeConnected.compareTo(o1!!.first.getConfig().deviceTimeConnected)
            }
        if (selectedDevices.isNotEmpty()) {
            val productList = mutableListOf<ProductListItem>()
            selectedDevices.forEach {
                productList.add(
                    ProductListItem.Product(
                        it.first.device_id.toString(),
                        it.first.getDeviceNameFromManifest(),
                        it.first.getEditionNameFromManifest(),
                        it.first,
                        false
                    )
                )
            }
            // The trailing divider separates this section from the "other devices" category. When
            // there are no devices, an empty list is returned so getFamily can leave out the whole
            // section.
            productList.add(ProductListItem.Divider())
            return productList
        }
        return emptyList()
    }

    fun itemClick(product: ProductListItem.Product) {
        // Does nothing beyond logging once the fragment is detached, since onDetach clears
        // listener.
        Timber.d("CSFeedbackFragment", "[itemClick] device: " + product.name)
        listener?.onListSelectedItem(product)
    }

    fun setFamilyList(productLists: List<ProductListItem>, hasTab: Boolean = true) {
        // Each call replaces both the adapter and the layout manager, so a tab switch redraws the
        // list from scratch.
        val cSProductListAdapter = CSProductListAdapter(productLists, listener, hasTab)
        cSProductListAdapter.onItemClick = ::itemClick
        binding.rvDeviceList.layoutManager = LinearLayoutManager(context)
        binding.rvDeviceList.adapter = cSProductListAdapter
    }


    /**
     * Each tab's text is the family's value and its tag is the family's key. The first tab is
     * added as selected and then selected again before the listener is registered, so the initial
     * selection loads nothing; onViewCreated does the first load instead.
     */
    private suspend fun showFamilyNames() {
        val categoryTreeMap = C.getDeviceFamilies(context)

        for (entry in categoryTreeMap) {
            val tab = binding.tlCategory.newTab()
            tab.text = entry.value
            tab.tag = entry.key
            binding.tlCategory.addTab(tab, binding.tlCategory.tabCount == 0)
        }

        binding.tlCategory.getTabAt(0)?.select()
        binding.tlCategory.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    withContext(Dispatchers.Main) {
                        // The first tab stands for all families whatever its tag is.
                        if (tab.position != 0) {
                            // The cast throws if a tag is not a String; showFamilyNames sets the
                            // tags from the family map's keys.
                            val companyId = tab.tag as String
                            setFamilyList(getFamily(key = companyId), false)
                        } else {
                            setFamilyList(getFamily(), false)
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement CSListListener, or attaching fails with a
        // RuntimeException.
        if (context is CSListListener) {
            listener = context

        } else {
            throw RuntimeException(context.toString() + " must implement CSFeedbackInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCsProductListBinding.inflate(inflater, container, false)
        arguments?.let {
            isCS = it.getBoolean(ARG_IS_CS)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment from holding a destroyed view hierarchy
        // while the fragment itself lives on.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface CSListListener {
        fun onListSelectedItem(product: ProductListItem.Product)

        fun onListToolbarSetTitle(headerTitle: String)
    }

    companion object {
        @JvmStatic
        fun newInstance(): CSProductListFragment {
            // No arguments are set here, so isCS stays false for fragments made through this
            // method.
            val fragment = CSProductListFragment()
            return fragment
        }

        const val ARG_IS_CS = "isCustomerSupport"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in the view lifecycle's scope, so it is cancelled when the view is destroyed. The
        // tabs are built before the first list load.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            showFamilyNames()
            setFamilyList(getFamily(), false)
        }
    }
}
