/*
 * Lists known quick-connect hosts in an embedded fragment and reports a tapped host to an optional
 * QuickConnectListener. setList stores the hosts and the preselected index that onViewCreated
 * hands to the adapter, so it must come before the view exists. setListener may come at any time,
 * and a tap made before it is only logged. updateList replaces the adapter's data afterwards.
 */
package com.daltanor.audiocompanion.ui.dashboard

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.SimpleItemAnimator
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.databinding.FragmentQuickConnectBinding
import com.daltanor.audiocompanion.model.QuickConnectHost
import com.daltanor.audiocompanion.ui.adapters.QuickConnectAdapter
import com.daltanor.commonuicomponent.helper.VerticalItemDecoration

class QuickConnectFragment : Fragment() {
    private var _binding: FragmentQuickConnectBinding? = null
    /**
     * Set in onCreateView, and the getter throws if it is read before that.
     */
    private val binding get() = _binding!!
    private lateinit var quickConnectAdapter: QuickConnectAdapter

    private var deviceList: List<QuickConnectHost> = mutableListOf()
    private var selectedIndex = -1
    /**
     * Nullable, so a tap made while no listener is set is logged and then dropped.
     */
    private var quickConnectListener: QuickConnectListener? = null

    internal fun onDeviceNameSelected(host: QuickConnectHost) {

        Log.i(
            "QuickConnectFragment",
            "index : ${host.macAddress} " +
                " deviceName: ${host.hostName}"
        )

        quickConnectListener?.onQuickConnectSelected(host)
    }

    /**
     * Receives the QuickConnectHost of the tapped row.
     */
    interface QuickConnectListener {
        fun onQuickConnectSelected(host: QuickConnectHost)
    }

    private fun showDeviceList() {
        binding.tvNoKnownAudioSource.visibility = View.GONE
        binding.rvQuickConnect.visibility = View.VISIBLE
    }

    private fun showNoKnowDevices() {
        binding.rvQuickConnect.visibility = View.INVISIBLE
        binding.tvNoKnownAudioSource.visibility = View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentQuickConnectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter is built here so that it takes the list and index stored by setList before
        // the view was created.
        quickConnectAdapter = QuickConnectAdapter(deviceList, selectedIndex).apply {
            onItemItemClick = ::onDeviceNameSelected
        }

        binding.rvQuickConnect.apply {
            adapter = quickConnectAdapter
            addItemDecoration(VerticalItemDecoration(this@QuickConnectFragment.resources.getDimensionPixelSize(R.dimen._4dp)))
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        if (deviceList.isNotEmpty()) showDeviceList() else showNoKnowDevices()
    }

    fun setList(newDeviceList: List<QuickConnectHost>, selectedIndex: Int) {
        this.deviceList = newDeviceList
        this.selectedIndex = selectedIndex
    }

    fun setListener(quickConnectListener: QuickConnectListener) {
        this.quickConnectListener = quickConnectListener
    }

    /**
     * Unlike NewQuickConnectFragment, this always passes 0 as the selected index. It needs
     * onViewCreated to have run, because quickConnectAdapter is lateinit.
     */
    fun updateList(newDeviceList: List<QuickConnectHost>) {
        this.deviceList = newDeviceList
        quickConnectAdapter.setNewList(newDeviceList, 0)
        showDeviceList()
    }

    companion object {
        fun newInstance(): QuickConnectFragment {
            return QuickConnectFragment()
        }
    }
}
