/*
 * Shows a selectable list of WifiDevice items with a title, a description, a search-again button
 * and a pairing button. newInstance stores the device name and list before any view exists, and
 * onViewCreated builds the adapter over that list. updateDeviceList swaps in new items, then waits
 * for layout and turns nested scrolling and the app bar scroll flag on or off depending on whether
 * the list overflows. Tapping an item stores it, enables pairing and forwards it to onListClick;
 * the pairing listener later receives that stored device. Every public view method reads binding,
 * so call them only between onCreateView and onDestroyView.
 */
package com.daltanor.wifiscreen.wifisetup

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.daltanor.commonuicomponent.helper.VerticalItemDecoration
import com.daltanor.commonuicomponent.utils.setSingleOnClickListener
import com.daltanor.wifiscreen.R
import com.daltanor.wifiscreen.adapter.WifiDeviceAdapter
import com.daltanor.wifiscreen.databinding.LayoutWifiScanListBinding
import com.daltanor.wifiscreen.model.WifiDevice

class WifiDeviceListFragment : Fragment() {

    private var _binding: LayoutWifiScanListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Set by newInstance and passed as is to the adapter in onViewCreated.
     */
    private var devices: ArrayList<WifiDevice> = arrayListOf()
    private var deviceName:String = ""
    /**
     * Stays null until an item is tapped, so the pairing click does nothing before that.
     */
    private var currentDevice: WifiDevice? = null
    lateinit var adapter: WifiDeviceAdapter
    var onListClick: ((WifiDevice) -> Unit)? = null

    private fun onDeviceRecognizationClick(device: WifiDevice, isRecognized: Boolean){

    }

    private fun selectedDevice(device: WifiDevice) {
        setPairingButtonEnabled(true)
        currentDevice = device
        onListClick?.invoke(device)
    }

    fun hideAllView() {
        binding.rvDeviceList.hideAllViews()
    }
    fun hideRecyclerView(isHide: Boolean) {
        binding.rvDeviceList.hideRecyclerView(isHide)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = LayoutWifiScanListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold the old view hierarchy; any later binding read
        // throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvSelectDevice.visibility = View.VISIBLE
        binding.btSearchAgain.visibility = View.VISIBLE

        binding.btWifiPairing.text = getString(R.string.wifi_pairing)
        binding.tvSelectDevice.text = getString(R.string.select_your_device)
        binding.btSearchAgain.text = getString(R.string.search_again)
        // deviceName is formatted into the description and stays empty unless newInstance set it.
        binding.tvSelectDeviceDescription.text = getString(R.string.select_device_des,deviceName)
        // Starts disabled because no device is selected yet; selectedDevice re-enables it.
        setPairingButtonEnabled(false)

        // adapter is lateinit, so calling updateDeviceList before this line throws
        // UninitializedPropertyAccessException.
        adapter = WifiDeviceAdapter(devices )
        binding.rvDeviceList.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        binding.rvDeviceList.recyclerView.addItemDecoration(VerticalItemDecoration(resources.getDimensionPixelSize(R.dimen._4dp)))
        binding.rvDeviceList.recyclerView.adapter = adapter
        adapter.onItemClick = {
            selectedDevice(it)
        }
        adapter.onItemRightIconClick = { device, isRecognized ->
            onDeviceRecognizationClick(device, isRecognized)
        }
    }

    fun updateDeviceList(items: ArrayList<WifiDevice>) {
        adapter.updateList(items )
        val recyclerView = binding.rvDeviceList.recyclerView
        // Posted so the check runs after the new items are laid out; otherwise the completely
        // visible positions would still describe the old list. The identity check skips the work
        // if the view was destroyed or recreated in the meantime.
        recyclerView.post { if (_binding?.rvDeviceList?.recyclerView === recyclerView) updateNestedScrolling(recyclerView,this) }
    }

    private fun setPairingButtonEnabled(enabled: Boolean) {
        binding.btWifiPairing.isEnabled = enabled
        // A 0.3 alpha gives the disabled button a faded look; 1 restores it.
        binding.btWifiPairing.alpha = if (enabled) 1f else 0.3f
    }

    fun setDesTextParms(string: String,@ColorInt bgColor: Int? = null){
        binding.tvSelectDeviceDescription.text = string
        bgColor?.let { binding.tvSelectDeviceDescription.setTextColor(it) }
    }
    fun setOnRefreshClickListener(callback: () -> Unit) {
        binding.btSearchAgain.setSingleOnClickListener { callback() }
    }

    /**
     * The callback gets the clicked view and the stored device, and is skipped while no device is
     * selected.
     */
    fun setOnWifiPairingClickListener(callback: (View, WifiDevice) -> Unit) {
        binding.btWifiPairing.setSingleOnClickListener {
            currentDevice?.let { device ->
                callback(it, device)
            }
        }
    }

    fun setSearchAgainBtParms(string: String, @ColorInt bgColor: Int? = null, @ColorInt textColor: Int? = null ){
        binding.btSearchAgain.text = string
        // The colour becomes a single-state ColorStateList, so pressed and disabled states share
        // it.
        bgColor?.let { binding.btSearchAgain.backgroundTintList= ColorStateList.valueOf(it) }
        textColor?.let { binding.btSearchAgain.setTextColor(it) }
    }

    fun setTitleTextParms(string: String, @ColorInt bgColor: Int? = null){
        binding.tvSelectDevice.text = string
        bgColor?.let { binding.tvSelectDevice.setTextColor(it) }
    }

    fun setWifiPairingBtParms(string: String,@ColorInt bgColor: Int? = null, @ColorInt textColor: Int? = null){
        binding.btWifiPairing.text = string
        bgColor?.let { binding.btWifiPairing.backgroundTintList= ColorStateList.valueOf(it) }
        textColor?.let { binding.btWifiPairing.setTextColor(it) }
    }

    fun showLoading() {
        binding.rvDeviceList.showLoadingView()
    }

    fun showEmpty(title: String? = null, des: String? = null, @DrawableRes drawable: Int? = null) {
        binding.rvDeviceList.showEmptyView(title, des, drawable)
    }

    fun showError(title: String? = null, des: String? = null, btnTitle: String? = null, @DrawableRes drawable: Int? = null) {
        binding.rvDeviceList.showErrorView(title, des, btnTitle, drawable)
    }

    companion object {
        fun newInstance(
            deviceName:String,
            deviceList: ArrayList<WifiDevice>,
        ): WifiDeviceListFragment {
            // Both values are assigned on the new instance and only read later, in onViewCreated.
            return WifiDeviceListFragment().apply {
                this.devices = deviceList
                this.deviceName = deviceName

            }
        }
        /**
         * Enables nested scrolling, and the app bar's scroll flag, only when the
         * list does not fit completely on screen.
         */
        private fun updateNestedScrolling(recyclerView: RecyclerView,fragment: WifiDeviceListFragment) {
            // Example: with 10 items where positions 0 to 5 are fully visible, the last visible
            // position is 5, not 9, so nested scrolling is on. With 3 items that are all fully
            // visible, the first is 0 and the last is 2, which equals itemCount - 1, so it is off.
            // Any other layout manager keeps the previous setting.
            recyclerView.adapter?.let { adapter ->
                if (adapter.itemCount == 0) {
                    recyclerView.isNestedScrollingEnabled = false
                } else if (recyclerView.layoutManager is LinearLayoutManager) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    recyclerView.isNestedScrollingEnabled =
                        !(layoutManager.findFirstCompletelyVisibleItemPosition() == 0 &&
                                layoutManager.findLastCompletelyVisibleItemPosition() == adapter.itemCount - 1)
                }
                val isNested = recyclerView.isNestedScrollingEnabled
                // The cast requires appBarContent to be a direct child of an AppBarLayout.
                val layoutParams: AppBarLayout.LayoutParams = fragment.binding.appBarContent.layoutParams as AppBarLayout.LayoutParams
                if (isNested)
                    // SCROLL_FLAG_SCROLL lets the app bar content scroll away with an overflowing
                    // list.
                    layoutParams.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                else
                    layoutParams.scrollFlags = 0
                // Setting the params again requests a layout, so the changed flag takes effect.
                fragment.binding.appBarContent.layoutParams = layoutParams

            }
        } }


}
