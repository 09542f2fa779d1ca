/*
 * Shows the three AI mic levels (OFF, LOW, HIGH) as a list in a bottom sheet and passes the picked
 * level to an AiMicSettingsView. setDataView must be called before the sheet's view is created,
 * because it stores that settings view and the current option used to highlight the first row. A
 * row click goes from the adapter to onAiMicSelected, which records the index and notifies the
 * settings view. The binding exists only between onCreateView and onDestroyView.
 */
package com.daltanor.audiocompanion.ui.dashboard

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.databinding.FragmentMicAiBinding
import com.daltanor.audiocompanion.model.AIMicSettings
import com.daltanor.audiocompanion.ui.adapters.AiMicAdapter
import com.daltanor.commonuicomponent.helper.VerticalItemDecoration
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AiMicFragment : BottomSheetDialogFragment() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var aiMicAdapter: AiMicAdapter
    private var _binding: FragmentMicAiBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window, because _binding is null
     * then.
     */
    private val binding get() = _binding!!

    private var aiMicOptions = arrayListOf(
        AIMicSettings.OFF,
        AIMicSettings.LOW,
        AIMicSettings.HIGH
    )
    /**
     * Starts at 0, so the adapter first highlights OFF until onViewCreated calls setIndex.
     */
    private var selectedIndex = 0
    private lateinit var aiMicSettingsView: AiMicSettingsView
    private var currentMicOption: Int = 0

    companion object {
        fun newInstance(): AiMicFragment {
            return AiMicFragment()
        }
    }

    fun onAiMicSelected(aiMicSettings: AIMicSettings) {
        // indexOf returns -1 if the setting is not one of the three options.
        selectedIndex = aiMicOptions.indexOf(aiMicSettings)
        val aiMicName = getString(aiMicSettings.resource)
        Log.i("AiMicFragment", "index : $selectedIndex  aiMicName: $aiMicName")
        // Throws if setDataView was never called, since aiMicSettingsView is lateinit.
        aiMicSettingsView.onAiMicSelected(aiMicSettings)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentMicAiBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment from holding a destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView = binding.rvMicAi
        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        aiMicAdapter = AiMicAdapter(requireActivity(), aiMicOptions, selectedIndex)
        aiMicAdapter.setOnItemItemClick { recyclerItemView ->
            onAiMicSelected(recyclerItemView)
        }
        recyclerView.adapter = aiMicAdapter
        val topViewHeight: Int =
            resources.getDimensionPixelSize(R.dimen._1dp)
        recyclerView.addItemDecoration(VerticalItemDecoration(topViewHeight))
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        aiMicAdapter.setNewList(aiMicOptions, selectedIndex)
        recyclerView.visibility = View.VISIBLE
        // Matches on each option's value; for example, a currentMicOption equal to LOW's value
        // gives index 1, while no match gives null and then index -1.
        val initialEnum =
            aiMicOptions.find { currentMicOption == it.value }
        val initialIndex = aiMicOptions.indexOf(initialEnum)
        aiMicAdapter.setIndex(initialIndex)
    }

    /**
     * Must run before onViewCreated, or the initial highlight uses 0.
     */
    fun setDataView(aiMicView: AiMicSettingsView, currentMicOption: Int) {
        aiMicSettingsView = aiMicView
        this.currentMicOption = currentMicOption
    }
}
