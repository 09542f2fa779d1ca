/*
 * Shows a list of Wi-Fi networks in a RecyclerView hosted by a view that also has empty, error and
 * loading states, with a connect button and a search-again button below it. The host pushes data
 * through updateDeviceList and restyles texts and buttons through the setter methods. Tapping a
 * row stores it as the selection and enables connect, whose click callback receives that stored
 * row. Every setter dereferences binding with !!, so calls must fall between onCreateView and
 * onDestroyView, and updateDeviceList also needs onViewCreated to have created the adapter.
 */
package com.daltanor.wifiscreen.wifisetup

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.daltanor.commonuicomponent.helper.VerticalItemDecoration
import com.daltanor.commonuicomponent.utils.setSingleOnClickListener
import com.daltanor.wifiscreen.R
import com.daltanor.wifiscreen.adapter.WifiListAdapter
import com.daltanor.wifiscreen.databinding.LayoutWifiScanListBinding
import com.daltanor.wifiscreen.model.WifiData

class SSIDListFragment() :
    Fragment() {
    /**
     * Set only by the adapter's row-click handler; while it is null, the connect callback is
     * skipped.
     */
    private var selectedDevice: WifiData? = null
    /**
     * Remembers the last non-null label so that later restyling calls without text keep it.
     */
    private var searchAgainText = ""

    /**
     * Non-null only from onCreateView until onDestroyView.
     */
    private var binding: LayoutWifiScanListBinding? = null

    private lateinit var adapter: WifiListAdapter

    private var ssidList: ArrayList<WifiData> = arrayListOf()

    companion object {

        // Stores the given list reference as is, so getSSIDList returns the same object the caller
        // passed in; the adapter is not filled from it.
        fun newInstant(ssidList: ArrayList<WifiData>): SSIDListFragment {
            val fragment = SSIDListFragment()
            fragment.ssidList = ssidList

            return fragment
        }

        // Nested scrolling (and with it the collapsing app bar) is only enabled when the list does not fit on screen.
        private fun updateNestedScrolling(recycler: RecyclerView, fragment: SSIDListFragment) {
            val localAdapter = recycler.adapter
            if (localAdapter != null) {
                when {
                    // An empty list has nothing to scroll, so the app bar is pinned.
                    localAdapter.itemCount == 0 -> {
                        recycler.isNestedScrollingEnabled = false
                    }
                    recycler.layoutManager is LinearLayoutManager -> {
                        val linearLayoutManager = recycler.layoutManager as LinearLayoutManager
                        // Example with 10 items: if rows 0 and 9 are both fully visible, the list
                        // fits and nested scrolling is off; if the last fully visible row is 6, it
                        // is on. With any other layout manager the previous setting is left
                        // unchanged.
                        recycler.isNestedScrollingEnabled = linearLayoutManager.findFirstCompletelyVisibleItemPosition() != 0 || linearLayoutManager.findLastCompletelyVisibleItemPosition() != localAdapter.itemCount - 1
                    }
                }

                // NO_SCROLL keeps the app bar fixed, while SCROLL lets it move with the list.
                var flags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
                if (recycler.isNestedScrollingEnabled) {
                    flags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                }

                val params =
                    fragment.binding!!.appBarContent.layoutParams as AppBarLayout.LayoutParams
                params.scrollFlags = flags
                // The params are assigned back so the new scroll flags take effect on the view.
                fragment.binding!!.appBarContent.layoutParams = params
            }

        }
    }

    fun getSSIDList(): ArrayList<WifiData> = ssidList

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = LayoutWifiScanListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the view tree can be released; the posted check in updateDeviceList relies on
        // this null.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.tvSelectDevice.visibility = View.GONE
        binding!!.btWifiPairing.text = getString(R.string.connect)
        binding!!.btSearchAgain.text = getString(R.string.search_again)
        binding!!.tvSelectDeviceDescription.text =
            getString(R.string.Select_the_Wifi_network_you_want_to_connect_to)

        // Connect stays disabled until a row is tapped.
        setPairingEnabled(false)
        // The adapter starts empty; rows arrive only through updateDeviceList.
        adapter = WifiListAdapter(arrayListOf())
        binding!!.rvDeviceList.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.rvDeviceList.recyclerView.addItemDecoration(VerticalItemDecoration(resources.getDimensionPixelSize(R.dimen._4dp)))

        binding!!.rvDeviceList.recyclerView.adapter = adapter

        adapter.onItemClick = { data ->
            selectedDevice = data
            setPairingEnabled(true)
        }


    }

    /**
     * A null color leaves the current text color unchanged; the same rule applies to the tint and
     * color arguments of the other setters.
     */
    fun setDesTextParms(string: String, textColorInt: Int? = null) {
        binding!!.tvSelectDeviceDescription.text = string
        textColorInt?.let {
            binding!!.tvSelectDeviceDescription.setTextColor(textColorInt)
        }
    }


    fun setTitleTextParms(string: String, textColorInt: Int? = null) {
        binding!!.tvSelectDevice.text = string
        textColorInt?.let {
            binding!!.tvSelectDevice.setTextColor(textColorInt)
        }
    }

    fun setWifiPairingBtParms(
        string: String,
        buttonTint: ColorStateList? = null,
        textColorInt: Int? = null,
    ) {
        binding!!.btWifiPairing.text = string
        buttonTint?.let {
            binding!!.btWifiPairing.backgroundTintList = buttonTint
        }
        textColorInt?.let {
            binding!!.btWifiPairing.setTextColor(textColorInt)
        }
    }

    fun setSearchAgainBtParms(
        string: String? = null,
        buttonTint: ColorStateList? = null,
        textColorInt: Int? = null,
    ) {
        // Example: a call with "Retry" shows the button labelled Retry; a later call with null
        // keeps Retry; a call with "" hides the button.
        searchAgainText = string ?: searchAgainText
        if (searchAgainText.isNullOrEmpty()) {
            binding!!.btSearchAgain.visibility = View.GONE
        } else {
            binding!!.btSearchAgain.visibility = View.VISIBLE
            binding!!.btSearchAgain.text = searchAgainText
        }
        buttonTint?.let {
            binding!!.btSearchAgain.backgroundTintList = buttonTint
        }
        textColorInt?.let {
            binding!!.btSearchAgain.setTextColor(textColorInt)
        }
    }

    fun setPairingEnabled(boolean: Boolean) {
        binding!!.btWifiPairing.isEnabled = boolean
        // A disabled button is drawn at 30% opacity.
        binding!!.btWifiPairing.alpha = if (boolean) 1.0f else 0.3f
    }

    fun setOnSearchClickListener(callback: (View) -> Unit) {
        binding!!.btSearchAgain.setSingleOnClickListener {
            callback.invoke(it)
        }
    }


    fun setOnConnectClickListener(callback: (View, WifiData) -> Unit) {
        binding!!.btWifiPairing.setSingleOnClickListener {
            // Taps made before any row has been selected do nothing.
            selectedDevice?.let { it1 ->
                callback.invoke(it, it1)
            }
        }
    }

    fun updateDeviceList(newList: ArrayList<WifiData>) {
        adapter.updateList(newList)
        val recyclerView = binding!!.rvDeviceList.recyclerView
        // Posted so the check runs after the new rows are laid out and the visible positions are
        // known; the null check skips it if the view was destroyed in the meantime.
        recyclerView.post { if (binding != null) updateNestedScrolling(recyclerView, this) }
    }

    fun showEmpty(title: String? = null, description: String? = null, iconResId: Int? = null) {
        // This and the following methods only forward to the state handling of the list container.
        binding!!.rvDeviceList.showEmptyView(title, description, iconResId)
    }

    fun showError(
        title: String? = null,
        description: String? = null,
        btText: String? = null,
        iconResId: Int? = null,
    ) {
        binding!!.rvDeviceList.showErrorView(title, description, btText, iconResId)
    }

    fun showLoading() {
        binding!!.rvDeviceList.showLoadingView()
    }

    fun hideAllView() {
        binding!!.rvDeviceList.hideAllViews()
    }

    fun hideRecyclerView(hide: Boolean) {
        binding!!.rvDeviceList.hideRecyclerView(hide)
    }
}
