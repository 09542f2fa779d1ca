/*
 * Shows known quick-connect hosts in a bottom sheet and forwards a tapped host to a
 * QuickSettingsView. Call setList and setQuickSettingView before the view is created:
 * onViewCreated builds the adapter from the stored list and index, and a tap reads the lateinit
 * quickSettingsView. Later changes go through updateList, which swaps the adapter's data in place.
 * The binding exists only between onCreateView and onDestroyView.
 */
package com.daltanor.audiocompanion.ui.dashboard

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.databinding.FragmentNewQuickConnectBinding
import com.daltanor.audiocompanion.model.QuickConnectHost
import com.daltanor.audiocompanion.ui.adapters.QuickConnectAdapter
import com.daltanor.commonuicomponent.helper.VerticalItemDecoration

class NewQuickConnectFragment : BottomSheetDialogFragment() {

    private var _binding: FragmentNewQuickConnectBinding? = null
    /**
     * Throws if read outside the window between onCreateView and onDestroyView, when _binding is
     * null.
     */
    private val binding get() = _binding!!
    private lateinit var quickConnectAdapter: QuickConnectAdapter
    private lateinit var quickSettingsView: QuickSettingsView

    private var deviceList: List<QuickConnectHost> = mutableListOf()
    /**
     * The default of -1 reaches the adapter unchanged if setList is never called before the view
     * is created.
     */
    private var selectedIndex = -1

    internal fun onDeviceNameSelected(host: QuickConnectHost) {

        Log.i(
            "QuickConnectFragment",
            "index : ${host.macAddress} " +
                " deviceName: ${host.hostName}"
        )

        quickSettingsView.onQuickHostSelected(host)
    }

    private fun showDeviceList() {
        binding.tvNoKnownQuickPair.visibility = View.GONE
        binding.rvQuickConnect.visibility = View.VISIBLE
    }

    /**
     * The list becomes INVISIBLE rather than GONE, so it keeps its place in the layout while the
     * empty message shows.
     */
    private fun showNoKnowDevices() {
        binding.rvQuickConnect.visibility = View.INVISIBLE
        binding.tvNoKnownQuickPair.visibility = View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNewQuickConnectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not held while the fragment instance outlives
        // it.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.rvQuickConnect.apply {
            layoutManager = LinearLayoutManager(requireContext())
            quickConnectAdapter = QuickConnectAdapter(deviceList, selectedIndex).apply {
                onItemItemClick = ::onDeviceNameSelected
            }
            adapter = quickConnectAdapter
            val itemDecoration =
                VerticalItemDecoration(this@NewQuickConnectFragment.resources.getDimensionPixelSize(R.dimen._4dp))
            addItemDecoration(itemDecoration)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        // The choice between list and empty message is made once here, from whatever list is
        // stored at this point.
        if (deviceList.isNotEmpty()) showDeviceList() else showNoKnowDevices()
    }

    fun setList(newDeviceList: List<QuickConnectHost>, selectedIndex: Int) {
        this.deviceList = newDeviceList
        this.selectedIndex = selectedIndex
    }

    fun setQuickSettingView(quickSettingsView: QuickSettingsView) {
        this.quickSettingsView = quickSettingsView
    }

    /**
     * Needs onViewCreated to have run, since quickConnectAdapter is lateinit, and it shows the
     * list view whatever the size of the new list.
     */
    fun updateList(newDeviceList: List<QuickConnectHost>, selectedIndex: Int) {
        this.deviceList = newDeviceList
        quickConnectAdapter.setNewList(newDeviceList, selectedIndex)
        showDeviceList()
    }

    companion object {
        fun newInstance(): NewQuickConnectFragment {
            return NewQuickConnectFragment()
        }
    }
}
