/*
 * Shows a bottom sheet dialog that pages between a Gaming Mode fragment and a Quick Connect
 * fragment. It forwards page changes and chosen hosts to the context it is attached to, which must
 * implement SmartLinkBottomSheetListener. onStart locks dragging, and the first page listener then
 * collapses and locks the sheet on page 0 and unlocks it on page 1. After a 50 ms delay,
 * onViewCreated selects the starting tab and only then attaches the listener that reports page
 * changes to the context.
 */
package com.daltanor.audiocompanion.ui.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.databinding.LayoutSmartLinkBottomSheetBinding
import com.daltanor.audiocompanion.model.QuickConnectHost
import com.daltanor.audiocompanion.ui.adapters.SmartLinkPagerAdapter
import com.daltanor.audiocompanion.ui.dashboard.GamingModeFragment
import com.daltanor.audiocompanion.ui.dashboard.QuickConnectFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Two-page sheet: page 0 is Gaming Mode and page 1 is Quick Connect. The host list and selected
 * index are applied when the view is built; a sheet that the system re-creates has none and selects
 * the first tab.
 */
class SmartLinkBottomSheet (
        var paramDeviceNames: List<QuickConnectHost> = emptyList(),
        var currentTabSelection: Int = 0,
        var paramSelectedIndex: Int = 0,

    ) : BottomSheetDialogFragment(), QuickConnectFragment.QuickConnectListener {

    /**
     * Cleared in onDestroyView, so the binding getter throws outside the view's lifetime.
     */
    private var _binding: LayoutSmartLinkBottomSheetBinding? = null
    private val binding get() = _binding!!
    private lateinit var smartLinkPagerAdapter: SmartLinkPagerAdapter
    private var bottomSheetListener: SmartLinkBottomSheetListener? = null
    /**
     * Kept so updateList can reach the Quick Connect page; it stays null until onCreateView runs.
     */
    private var quickConnectFragment: QuickConnectFragment? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException when the attaching context does not implement
        // SmartLinkBottomSheetListener.
        bottomSheetListener = context as SmartLinkBottomSheetListener

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before onCreateDialog builds the dialog, so the dialog picks up this
        // theme.
        setStyle(STYLE_NO_TITLE, R.style.SmartLinkBottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        return dialog
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = LayoutSmartLinkBottomSheetBinding.inflate(inflater, container, false)
        smartLinkPagerAdapter = SmartLinkPagerAdapter(childFragmentManager)
        binding.bottomSheetViewPager.adapter = smartLinkPagerAdapter
        var lastPosition = 0
        // setOnPageChangeListener holds one listener, while the one in onViewCreated is added with
        // addOnPageChangeListener, so both run on each page change.
        binding.bottomSheetViewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                lastPosition = position
                val bottomSheet = dialog!!
                    .findViewById<FrameLayout>(R.id.design_bottom_sheet)
                // Page 0 drops the sheet back to its peek height and locks it; page 1 lets the
                // user drag it open.
                if (position == 0) {
                    BottomSheetBehavior.from(bottomSheet)
                        .state = BottomSheetBehavior.STATE_COLLAPSED
                    BottomSheetBehavior.from(bottomSheet)
                        .isDraggable = false
                } else {
                    BottomSheetBehavior.from(bottomSheet)
                        .isDraggable = true
                }
            }
        })

        // New page fragments are made each time the view is built, so the host list and index are
        // passed in again here.
        quickConnectFragment = QuickConnectFragment.newInstance()
        smartLinkPagerAdapter.addFragment(GamingModeFragment(), getString(R.string.gaming_mode))
        smartLinkPagerAdapter.addFragment(quickConnectFragment!!, getString(R.string.quick_connect))
        quickConnectFragment!!.setList(paramDeviceNames,paramSelectedIndex)
        // Host picks on the Quick Connect page come back through onQuickConnectSelected below.
        quickConnectFragment!!.setListener(this)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Only stored; it reaches the Quick Connect page the next time onCreateView calls setList.
     */
    fun setIndex(selectedIndex: Int) {
        paramSelectedIndex = selectedIndex
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewTreeObserver = view.viewTreeObserver
        // Applies a fixed peek height to the bottom sheet after each layout pass
        viewTreeObserver
            .addOnGlobalLayoutListener {
                val bottomSheet = dialog!!
                    .findViewById<FrameLayout>(R.id.design_bottom_sheet)
                BottomSheetBehavior.from(bottomSheet)
                    .peekHeight = 900
            }

        lifecycleScope.launch(Dispatchers.Main) {
            delay(50)
            // The forwarding listener below is added after this call, so selecting the starting
            // tab does not notify the context. An index with no tab, such as 2, gives null and
            // nothing is selected.
            binding.tabLayout.getTabAt(currentTabSelection)?.select()
            binding.bottomSheetViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // Only two pages are added, so positions other than 0 and 1 cannot occur.
                    when (position) {
                        0 -> {
                            bottomSheetListener?.onGamingModeSelected()
                        }
                        1 -> {
                            bottomSheetListener?.onQuickConnectSelected()
                        }
                    }
                }
            })
        }
    }

    override fun onStart() {

        super.onStart()
        // Dragging starts locked, to match page 0; when the starting tab is 1, the later page
        // change unlocks it again.
        val bottomSheet = dialog!!
            .findViewById<FrameLayout>(R.id.design_bottom_sheet)
        BottomSheetBehavior.from(bottomSheet)
            .isDraggable = false
    }

    interface SmartLinkBottomSheetListener {
        fun onQuickConnectSelected()
        fun onGamingModeSelected()
        fun onQuickConnectHostSelected(host: QuickConnectHost)
    }

    /**
     * Implements QuickConnectFragment's callback and hands the chosen host on to the context; it
     * does not call the context's no-argument onQuickConnectSelected.
     */
    override fun onQuickConnectSelected(host: QuickConnectHost) {
        bottomSheetListener?.onQuickConnectHostSelected(host)
    }

    fun updateList(quickConnectHosts: List<QuickConnectHost>) {
        // Does nothing before onCreateView has created the Quick Connect page.
        quickConnectFragment?.updateList(quickConnectHosts)
    }
}
