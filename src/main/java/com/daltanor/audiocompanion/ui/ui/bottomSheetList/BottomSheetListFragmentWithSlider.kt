/*
 * Shows a bottom sheet dialog with a title, an optional description, a selectable list and a
 * slider, all configured through setters before the sheet is shown. The setters only store values
 * in fields. init, called from onViewCreated, copies them into the inflated binding, builds the
 * list adapter and sets slider visibility from the selected item and the slider title. When the
 * dialog appears, the companion sets its BottomSheetBehavior. List clicks update the slider for
 * enabled items and then reach the click callback, and slider listeners are attached after the
 * initial value and removed in onDestroyView before the binding is cleared.
 */
package com.daltanor.audiocompanion.ui.ui.bottomSheetList

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.slider.Slider
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.databinding.FragmentBottomSheetListWithSliderBinding
import com.daltanor.commonuicomponent.helper.VerticalItemDecoration
import com.daltanor.commonuicomponent.utils.visible

class BottomSheetListFragmentWithSlider : BottomSheetDialogFragment(),
    Slider.OnChangeListener {
    private var bottomSheetListAdapter: BottomSheetListAdapter? = null
    private var listItems: List<BottomSheetListItem>? = null
    private var itemClickListener: ((position: Int, item: BottomSheetListItem) -> Unit)? = null
    private var sheetDescription = ""
    private var sliderTitle = ""
    private var sheetTile = ""
    /**
     * With these defaults (step 20 over 20..100) the slider has five positions: 20, 40, 60, 80 and
     * 100.
     */
    private var stepSize = 20f
    private var valueFrom = 20f
    private var valueTo = 100f
    /**
     * Read once in onViewCreated, so changing it later has no effect on the slider; use
     * updateValue instead.
     */
    var initialiBrightnessValue: Float = 1f

    /**Visible or not visible the slider value*/
    private var showSliderValue = false
    private var isDismissible = false


    var sliderListener: Slider.OnChangeListener? = null
    var sliderTouchListener: Slider.OnSliderTouchListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NO_TITLE,
            R.style.BottomSheetListDialog
        )
    }

    private var _binding: FragmentBottomSheetListWithSliderBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Configuration waits for the show event, so the bottom sheet container is looked up only
        // once the dialog is on screen.
        dialog.setOnShowListener { dialog -> onDialogShow(dialog) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            FragmentBottomSheetListWithSliderBinding.inflate(inflater, container, false)
        isCancelable = true

        return binding.root
    }

    fun onListItemClick(itemClickListener: ((position: Int, item: BottomSheetListItem) -> Unit)) {
        this.itemClickListener = itemClickListener
    }

    /**
     * Takes effect only if called before the view is created, because init reads the list once;
     * after that, use modifyAdapterItems.
     */
    fun setLisItems(listItems: List<BottomSheetListItem>): BottomSheetDialogFragment {
        this.listItems = listItems
        return this
    }

    fun setSheetTitle(sheetTile: String): BottomSheetDialogFragment {
        this.sheetTile = sheetTile
        return this
    }

    /**
     * Only stored; init copies these to the slider once, so later calls do nothing until the view
     * is recreated. The Material Slider expects valueTo above valueFrom and a range that is a
     * whole number of steps.
     */
    fun setMaxAndStepSize(valueFrom: Float, valueTo: Float, stepSize: Float) {
        this.stepSize = stepSize
        this.valueFrom = valueFrom
        this.valueTo = valueTo
    }

    fun setProgressListener(sliderListener: Slider.OnChangeListener) {
        this.sliderListener = sliderListener
    }

    fun setTouchListener(sliderTouchListener: Slider.OnSliderTouchListener) {
        this.sliderTouchListener = sliderTouchListener
    }

    fun setSheetDescription(sheetDescription: String) {
        this.sheetDescription = sheetDescription
    }

    fun setSliderTitle(sliderTitle: String) {
        this.sliderTitle = sliderTitle
    }

    fun showSliderValue(showSliderValue: Boolean) {
        this.showSliderValue = showSliderValue
    }

    /**
     * The value is snapped before it is assigned, because Slider rejects values outside its range
     * or off its steps. Assigning also notifies the change listeners attached in onViewCreated.
     * Needs the view to exist.
     */
    fun updateValue(value: Float) {
        binding.apply {
            brightnessSeekBar.value = getAdjustValue(value)
        }
    }

    /**
     * Sets the label directly; after onViewCreated the label is not tied to the slider value.
     */
    fun updateFeatureValue(value: Int) {
        binding.featureValue.text = value.toString()
    }

    /**
     * Stores the dismissible flag and returns this sheet for chaining
     */
    fun isDimissible(isDismissible: Boolean) : BottomSheetDialogFragment {
        this.isDismissible = isDismissible
        return this
    }

    /**
     * Clamps into [slider valueFrom, slider valueTo] and snaps to the nearest step from valueFrom.
     * With step 20 and range 20..100: 5 gives 20, 150 gives 100, 60 stays 60.
     */
    private fun getAdjustValue(value: Float): Float {
        val slider = binding.brightnessSeekBar
        val clamped = value.coerceIn(slider.valueFrom, slider.valueTo)
        if (slider.stepSize <= 0f) return clamped
        // A value between steps rounds to the nearest one: 50 gives (50-20)/20 = 1.5, which rounds
        // to 2, so the result is 60.
        val steps = Math.round((clamped - slider.valueFrom) / slider.stepSize)
        // The cap matters when the range is not a whole number of steps: with 20..90 and step 20,
        // the value 90 gives 3.5, which rounds to 4 and 100, then is capped to 90.
        return (slider.valueFrom + steps * slider.stepSize).coerceAtMost(slider.valueTo)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Listeners are removed while the old binding can still be read, which is why this comes
        // before _binding is cleared.
        sliderListener?.let { binding.brightnessSeekBar.removeOnChangeListener(it) }
        sliderTouchListener?.let { binding.brightnessSeekBar.removeOnSliderTouchListener(it) }
        _binding = null
    }

    /**
     * The slider row is shown only if the item allows it and a slider title exists. If the item
     * allows it but the title is empty, visibility is left as it is. Alpha 0.3 dims the slider for
     * items that do not allow it.
     */
    private fun enableOrDisableSlider(item: BottomSheetListItem) {
        if (item.enableSlider) {
            if (!TextUtils.isEmpty(sliderTitle)) {
                binding.tvMin.visibility = View.VISIBLE
                binding.brightnessSeekBar.visibility = View.VISIBLE
                binding.featureValue.visibility = View.VISIBLE
            }
        } else {
            binding.tvMin.visibility = View.GONE
            binding.brightnessSeekBar.visibility = View.GONE
            binding.featureValue.visibility = View.GONE
        }
        binding.brightnessSeekBar.alpha = if (item.enableSlider) 1.0f else 0.3f
    }


    private fun init(view: View) {
        binding.tvBottomTitle.text = sheetTile
        binding.tvBottomDescription.visible(sheetDescription.isNotEmpty())
        binding.tvBottomDescription.text = sheetDescription
        if (sliderTitle.isNotEmpty()) binding.tvMin.text = sliderTitle.uppercase()
        // Range and step are set before onViewCreated assigns the value, so getAdjustValue snaps
        // against these bounds and not the layout defaults.
        binding.brightnessSeekBar.apply {
            this.valueFrom = this@BottomSheetListFragmentWithSlider.valueFrom
            this.valueTo = this@BottomSheetListFragmentWithSlider.valueTo
            stepSize = this@BottomSheetListFragmentWithSlider.stepSize
        }
        // Only sheets made by newInstance carry the colour; if arguments exist without the key,
        // getInt gives 0.
        arguments?.let { it ->
            binding.bottomLayout.setBackgroundColor(it.getInt(BACK_GROUND))
        }

        listItems?.let {
            // Only the first selected item sets the starting slider state.
            it.firstOrNull { it.isSelected }?.let {
                enableOrDisableSlider(it)
            }
            bottomSheetListAdapter = BottomSheetListAdapter(requireContext(), it)

            val recyclerView: RecyclerView = view.findViewById(R.id.rvBottomSheet)
            recyclerView.layoutManager = LinearLayoutManager(requireContext())

            val itemDecoration = VerticalItemDecoration(
                recyclerView.resources.getDimensionPixelSize(R.dimen._4dp)
            )
            recyclerView.addItemDecoration(itemDecoration)

            recyclerView.adapter = bottomSheetListAdapter
            // Disabled items still reach itemClickListener but leave the slider unchanged.
            bottomSheetListAdapter?.onItemItemClick = { position, item ->

                if (item.enabled) enableOrDisableSlider(item)
                itemClickListener?.invoke(position, item)
            }
        }
        // This runs after the selected-item check, so an empty slider title hides the slider row
        // whatever the item allows.
        if (TextUtils.isEmpty(sliderTitle)) {
            binding.tvMin.visibility = View.GONE
            binding.brightnessSeekBar.visibility = View.GONE
            binding.featureValue.visibility = View.GONE
        }
    }

    /**
     * Selected items are applied in order, so if several are selected the last one decides.
     * Calling this with a selected item needs the view to exist.
     */
    fun modifyAdapterItems(listItems: List<BottomSheetListItem>) {
        this.listItems = listItems
        bottomSheetListAdapter?.setListItems(listItems)
        listItems.forEach { it ->
            if (it.isSelected) enableOrDisableSlider(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        init(view)
        binding.apply {
            // The default value 1 is clamped and snapped to 20, and the label shows "20".
            brightnessSeekBar.value = getAdjustValue(initialiBrightnessValue)
            featureValue?.isVisible = showSliderValue
            featureValue.text = brightnessSeekBar.value.toInt().toString()

            // The progress listener is attached only if setProgressListener was called. Listeners
            // are attached after the initial value is set, so they are not notified of that value.
            sliderListener?.let { brightnessSeekBar.addOnChangeListener(it) }
            brightnessSeekBar.addOnChangeListener(this@BottomSheetListFragmentWithSlider)
            sliderTouchListener?.let { brightnessSeekBar.addOnSliderTouchListener(it) }
        }
    }

    /**
     * Items whose title equals the localized off string stay enabled whatever the flag. The items
     * are changed in place, so the adapter redraws every row.
     */
    fun disableEnableNonOFF(enabled: Boolean){
        listItems?.forEach { item ->
            if(getString(R.string.off)==item.title){
                item.enabled = true
            }else{
               item.enabled = enabled
            }
        }
        bottomSheetListAdapter?.notifyDataSetChanged()
    }

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {

    }

    companion object {
        private const val BACK_GROUND = "BG";
        private fun onDialogShow(dialog: DialogInterface) {
            configureBottomSheet(dialog as BottomSheetDialog)
        }

        private fun configureBottomSheet(dialog: BottomSheetDialog) {
            // design_bottom_sheet is the container BottomSheetDialog places the content in. The !!
            // throws if it cannot be found.
            val bottomSheet =
                dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            val behavior = BottomSheetBehavior.from(bottomSheet)
            configureBottomBehavior(behavior)
        }

        /**
         * Opens the sheet expanded and hides it once it is slid fully down
         */
        private fun configureBottomBehavior(behavior: BottomSheetBehavior<FrameLayout>) {
            behavior.apply {
                skipCollapsed = true
                isFitToContents = true
                halfExpandedRatio = 1e-06f
                peekHeight = 0
                state = 3

                addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {}
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        if (slideOffset == 0.0f) behavior.setState(5)
                    }
                })

            }
        }

        /**
         * The colour goes into the arguments, so it survives fragment recreation; values given
         * through the setters are held only in fields.
         */
        fun newInstance(color: Int): BottomSheetListFragmentWithSlider {
            val args = Bundle()
            val fragmentBottomSheetListWithSlider = BottomSheetListFragmentWithSlider()
            args.putInt(BACK_GROUND, color)
            fragmentBottomSheetListWithSlider.arguments = args
            return fragmentBottomSheetListWithSlider
        }
    }


}
