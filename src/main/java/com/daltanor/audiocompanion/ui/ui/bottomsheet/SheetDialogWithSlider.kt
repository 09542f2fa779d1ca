/*
 * A bottom sheet dialog fragment that shows an optional title, description and labelled percentage
 * slider, set up by setter calls made before it is shown. The setters only store values in fields,
 * and init copies them into the inflated binding during onViewCreated, so they take effect only if
 * called before the view is created. The caller's change and touch listeners are attached in
 * onViewCreated and detached in onDestroyView. onCreateDialog opens the sheet fully expanded and,
 * when dismissible, hides it once it is dragged down to its collapsed offset. The background color
 * is read from the arguments that newInstance sets.
 */
package com.daltanor.audiocompanion.ui.ui.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.slider.Slider
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.databinding.FragmentSheetDialogWithSliderBinding
import com.daltanor.commonuicomponent.utils.visible
import java.util.Locale

class SheetDialogWithSlider : BottomSheetDialogFragment(), Slider.OnChangeListener {
    private var _binding: FragmentSheetDialogWithSliderBinding? = null

    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView, and throws if
     * used outside that window.
     */
    private val binding get() = _binding!!

    private var sheetTile = ""
    private var sheetDescription = ""

    private var valueFrom = 1f
    private var valueTo = 100f
    /**
     * Passed straight to Slider.stepSize, where 0 gives a continuous slider.
     */
    private var stepSize = 0f

    private var sliderTitle = ""

    private var showSliderValue = false

    /**
     * Drives both isCancelable and whether the sheet behavior can be hidden by dragging.
     */
    private var isDismissible = true

    private fun disableSlider(disable: Boolean) {
        binding.slLevel.alpha = if (!disable) 1f else 0.3f
    }

    /**
     * Copies the stored configuration into the bound views. An empty title or description hides
     * its text view, and an empty slider title hides the label, the slider and the value text
     * together.
     */
    private fun init(view: View) {
        binding.tvTitle.visible(sheetTile.isNotEmpty())
        binding.tvTitle.text = sheetTile

        binding.tvDescription.visible(sheetDescription.isNotEmpty())
        binding.tvDescription.text = sheetDescription

        if (sliderTitle.isNotEmpty()) {
            // Locale.ROOT keeps the uppercase mapping the same whatever the device language is.
            binding.tvSliderLabel.text = sliderTitle.uppercase(Locale.ROOT)
        }

        // Slider checks its value against these bounds and this step, so they are applied here,
        // before onViewCreated assigns the starting value.
        binding.slLevel.valueFrom = valueFrom
        binding.slLevel.valueTo = valueTo
        binding.slLevel.stepSize = stepSize

        // Only instances built by newInstance carry arguments, and Bundle.getInt returns 0 if the
        // key is absent.
        if (arguments != null) {
            binding.bottomLayout.setBackgroundColor(requireArguments().getInt(BACK_GROUND))
        }

        if (TextUtils.isEmpty(sliderTitle)) {
            binding.tvSliderLabel.visibility = View.GONE
            binding.slLevel.visibility = View.GONE
            binding.tvLabelValue.visibility = View.GONE
        }
    }

    /**
     * Returns this so the call can be chained, typed as the base fragment class.
     */
    fun isDismissible(isDismissible: Boolean): BottomSheetDialogFragment {
        this.isDismissible = isDismissible
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetListDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // The behavior is configured on show because the design_bottom_sheet container is looked
        // up from the shown dialog; the !! throws if it is not found.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet: FrameLayout? =
                bottomSheetDialog.findViewById(R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            behavior.isHideable = isDismissible
            behavior.isFitToContents = true
            behavior.halfExpandedRatio = 0.000001f
            behavior.expandedOffset = 0
            // Opens fully expanded instead of at the peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // A slideOffset of 0 is the collapsed position, so a drag that reaches it
                    // hides the sheet rather than stopping there, but only when hiding is allowed.
                    if (slideOffset == 0f && behavior.isHideable) {
                        behavior.state = BottomSheetBehavior.STATE_HIDDEN
                    }
                }
            })
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSheetDialogWithSliderBinding.inflate(inflater, container, false)
        // isCancelable is taken from isDismissible at this point, so isDismissible must be called
        // before the view is created.
        this.isCancelable = isDismissible
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the caller's listeners from the slider before the binding reference is dropped.
        sliderListener?.let {
            binding.slLevel.removeOnChangeListener(it)
        }
        sliderTouchListener?.let {
            binding.slLevel.removeOnSliderTouchListener(it)
        }
        _binding = null
    }

    /**
     * Starting slider value that the caller sets before the view is created.
     */
    var initLevel = 0f

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        init(view)
        // coerceAtLeast lifts a value below valueFrom, so 0 with the default range 1..100 becomes
        // 1. Values above valueTo are not lowered here.
        binding.slLevel.value = initLevel.coerceAtLeast(valueFrom)
        // toInt truncates, so a value of 42.7 is shown as 42%.
        binding.tvLabelValue.text = "${binding.slLevel.value.toInt()}%"

        // This fragment adds itself as a second change listener only when the caller has supplied
        // one.
        if (sliderListener != null) {
            binding.slLevel.addOnChangeListener(sliderListener!!)
            binding.slLevel.addOnChangeListener(this)
        }
        if (sliderTouchListener != null) {
            binding.slLevel.addOnSliderTouchListener(sliderTouchListener!!)
        }
    }

    /**
     * Stores the slider range and step, which init applies, so this must be called before the view
     * is created.
     */
    fun setMaxAndStepSize(from: Float, to: Float, step: Float) {
        stepSize = step
        valueFrom = from
        valueTo = to
    }

    private var sliderListener: Slider.OnChangeListener? = null

    fun setProgressListener(listener: Slider.OnChangeListener) {
        this.sliderListener = listener
    }

    fun setSheetDescription(sheetDescription: String) {
        this.sheetDescription = sheetDescription
    }

    fun setSheetTitle(text: String): BottomSheetDialogFragment {
        this.sheetTile = text
        return this
    }

    fun setSliderTitle(sliderTitle: String) {
        this.sliderTitle = sliderTitle
    }

    private var sliderTouchListener: Slider.OnSliderTouchListener? = null

    fun setTouchListener(listener: Slider.OnSliderTouchListener) {
        this.sliderTouchListener = listener
    }

    fun showSliderValue(show: Boolean) {
        this.showSliderValue = show
    }

    /**
     * Both update methods go through binding, so they throw if called while the fragment has no
     * view.
     */
    fun updateSliderLabelValue(value: Int) {
        binding.tvLabelValue.text = "$value%"
    }

    fun updateSliderValue(value: Float) {
        binding.slLevel.value = value
    }

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {

    }

    companion object {
        // Arguments key for the background color
        private const val BACK_GROUND = "BG"

        /**
         * The color is stored in arguments, which survive fragment recreation, while fields set by
         * the setters fall back to their defaults.
         */
        fun newInstance(backgroundColor: Int): SheetDialogWithSlider {
            val fragment = SheetDialogWithSlider()
            val bundle = Bundle()
            bundle.putInt(BACK_GROUND, backgroundColor)
            fragment.arguments = bundle
            return fragment
        }
    }
}
