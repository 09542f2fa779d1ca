/*
 * Shows a titled list of BottomSheetListItem rows in a Material bottom sheet dialog. Callers
 * create it with newInstance, then chain setLisItems, setSheetTitle and onListItemClick before
 * showing it. Those values are plain fields that init reads in onViewCreated, and only the
 * background colour is kept in the arguments bundle. When the dialog is shown,
 * configureBottomSheet opens the sheet fully expanded and hides it as soon as it is dragged down
 * to its collapsed position.
 */
package com.daltanor.audiocompanion.ui.ui.bottomSheetList

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.databinding.FragmnetBottomSheetListBinding
import com.daltanor.commonuicomponent.helper.VerticalItemDecoration

class BottomSheetListFragment : BottomSheetDialogFragment() {

    private var listItems: List<BottomSheetListItem>? = null
    private var _binding: FragmnetBottomSheetListBinding? = null
    private var isDismissible = false
    private var sheetTile = ""
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private var itemClickListener: ((Int, BottomSheetListItem) -> Unit)? = null

    private var bottomSheetListAdapter : BottomSheetListAdapter? = null

    companion object {
        private const val BACK_GROUND = "BG"
        fun newInstance(backGroundColor: Int):BottomSheetListFragment {
            val args =  BottomSheetListFragment()
            val bundle = Bundle()
            bundle.putInt(BACK_GROUND, backGroundColor)
            args.arguments = bundle

            return args
        }

        @JvmStatic
        private fun configureBottomSheet(di: DialogInterface) {
            // The cast relies on super.onCreateDialog returning a BottomSheetDialog, whose sheet
            // container carries the design_bottom_sheet id.
            val bottomSheetDialog = di as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(com.daltanor.audiocompanion.R.id.design_bottom_sheet) as FrameLayout
            val sheetBehaviour = BottomSheetBehavior.from(
                bottomSheet
            )
            sheetBehaviour.isHideable = true
            sheetBehaviour.isFitToContents = true
            sheetBehaviour.halfExpandedRatio = 0.000001f
            sheetBehaviour.expandedOffset = 0
            // Opens straight to full height instead of the peek height.
            sheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
            sheetBehaviour.addBottomSheetCallback(object : BottomSheetCallback() {

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // An offset of zero is the collapsed position, so dragging down to it hides
                    // the sheet instead of letting it rest there.
                    if (slideOffset == 0.0f) {
                        sheetBehaviour.state = BottomSheetBehavior.STATE_HIDDEN
                    }
                }

            })
        }
    }


    private fun init(view: View) {
        binding.tvBottomTitle.text = sheetTile
        // Arguments are null when the fragment was built without newInstance, and the layout then
        // keeps its own background.
        if (arguments != null) {
            binding.bottomLayout.setBackgroundColor(
                requireArguments().getInt(BACK_GROUND)
            )
        }

        // If no list was set before the view was created, no adapter exists and later
        // modifyAdapterItems calls do nothing.
        listItems?.let { list ->
            bottomSheetListAdapter = BottomSheetListAdapter(requireContext(), list)
            val rvList = view.findViewById<RecyclerView>(R.id.rvBottomSheet)
            rvList.layoutManager = LinearLayoutManager(requireContext())
            val height = rvList.resources.getDimensionPixelSize(R.dimen._4dp)
            rvList.addItemDecoration(VerticalItemDecoration(height))
            rvList.adapter = bottomSheetListAdapter
            // The listener field is read at click time, so a listener set after this point still
            // receives clicks.
            bottomSheetListAdapter?.onItemItemClick = { pos, item ->
                itemClickListener?.let {
                    it(pos, item)
                }
            }
        }
    }

    fun isDimissible(isDimissible: Boolean): BottomSheetDialogFragment {
        this.isDismissible = isDimissible
        return this
    }

    /**
     * Only has an effect once init has created the adapter.
     */
    fun modifyAdapterItems(list: List<BottomSheetListItem>) {
        bottomSheetListAdapter?.setListItems(list)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomSheetListDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet view and its behaviour only exist once the dialog is shown, so configuration
        // waits for the show event.
        dialog.setOnShowListener { di -> configureBottomSheet(di) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmnetBottomSheetListBinding.inflate(inflater, container, false)
        // Lets the back button and taps outside the sheet dismiss the dialog.
        setCancelable(true)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the destroyed view hierarchy is not held.
        _binding = null
    }

    /**
     * Replaces any previously set listener; the adapter forwards to whichever one is current.
     */
    fun onListItemClick(f:  ((Int, BottomSheetListItem) -> Unit)) {
        itemClickListener = f
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        init(view)
    }


    /**
     * Must be called before the view is created. The list is not saved in the arguments, so it is
     * lost if the system recreates the fragment.
     */
    fun setLisItems(listItems: List<BottomSheetListItem>): BottomSheetDialogFragment {
        this.listItems = listItems
        return this
    }

    /**
     * Read only once, in init, so a later call does not change a title that is already shown.
     */
    fun setSheetTitle(s: String): BottomSheetDialogFragment {
        this.sheetTile = s
        return this
    }


}
