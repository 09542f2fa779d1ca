/*
 * A configurable bottom-sheet dialog fragment: callers set text, colours, visibility flags, an
 * image and two button listeners through setters, and the values wait in private fields. Once
 * Android creates the view, onViewCreated calls createView, which reads every field and applies it
 * to the inflated views. The setters therefore only take effect if they are called before the view
 * exists. The background colour comes from the arguments bundle filled by newInstance.
 * onCreateDialog keeps the sheet fully expanded, and the lifecycle overrides clear the binding and
 * the listeners as the fragment is torn down.
 */
package com.daltanor.audiocompanion.ui.ui

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.customviews.RazerButton
import com.daltanor.audiocompanion.databinding.LayoutBottomSheetBinding
import com.daltanor.commonbluetooth.base.bluetooth.view.dialog.setSingleOnClickListener

class BottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Key for the background colour in the arguments bundle; it must match the literal "BG" used
     * in newInstance.
     */
    private val BACK_GROUND = "BG"

    private var isDismissible: Boolean = false
    private var titleTxt: String = ""
    private var bodyTxt: String = ""
    private var negativeTxt: String = ""
    private var positiveTxt: String = ""
    private var positiveAlpha: Float = 1f
    /**
     * A value of 0 equals View.VISIBLE, so both buttons and the progress view start visible, while
     * the image starts as View.GONE.
     */
    private var cancelVisibility: Int = 0
    private var positiveVisibility: Int = 0
    private var imageVisibility: Int = View.GONE
    private var progressVisibility: Int = 0
    private var imageId: Int = 0
    /**
     * A null colour or tint field means the layout's own value is left unchanged in createView.
     */
    private var titleTextcolor: Int? = null
    private var bodyTextcolor: Int? = null
    private var negativeStrokeTint: Int? = null
    private var positiveStrokeTint: Int? = null
    private var negativeTextColor: Int? = null
    private var positiveTextColor: Int? = null
    private var negativeTint: Int? = null
    private var positiveTint: Int? = null
    private var _binding: LayoutBottomSheetBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!
    private var negativeListener: OnNegativeListener? = null
    private var positiveListener: OnPositiveListener? = null

    private lateinit var tvTitle: TextView
    private lateinit var tvBody: TextView
    private lateinit var btNegative: RazerButton
    private lateinit var btPositive: RazerButton
    private lateinit var image: ImageView
    private lateinit var progress: DottedProgressBar;
    private lateinit var progressLayout: RelativeLayout;
    private lateinit var bottomLayout: ConstraintLayout;


    interface OnNegativeListener {
        fun onCancel(view: View?)
    }

    interface OnPositiveListener {
        fun onOk(view: View?)
    }

    /**
     * Applies all stored configuration to the views, so it must run after the setters and after
     * inflation.
     */
    private fun createView(view: View) {
        bottomLayout = view.findViewById(R.id.bottomLayout)
        tvTitle = view.findViewById(R.id.txtHeader)
        tvBody = view.findViewById(R.id.txtContent)
        btNegative = view.findViewById(R.id.btn_cancel)
        btPositive = view.findViewById(R.id.btn_ok)
        progress = view.findViewById(R.id.dottedCircle)
        image = view.findViewById(R.id.noController)
        progressLayout = view.findViewById(R.id.progressLayout)
        // Only fragments built through newInstance have arguments; getInt returns 0 if the "BG"
        // key is missing.
        if (arguments != null) {
            bottomLayout.setBackgroundColor(requireArguments().getInt(BACK_GROUND))
        }
        tvTitle.text = getTitle()
        tvBody.text = getBodyTxt()
        btNegative.text = getNegativeTxt()
        btPositive.text = getPositiveTxt()

        btPositive.alpha = positiveAlpha
        // The positive button is enabled only when alpha is exactly 1f, so for example 0.5f both
        // dims and disables it.
        btPositive.isEnabled = positiveAlpha == 1f
        btNegative.visibility = cancelVisibility
        btPositive.visibility = positiveVisibility
        progress.visibility = progressVisibility
        image.visibility = imageVisibility

        if (imageId != 0) {
            image.setImageResource(imageId)
        }

        // This check only ever shows progressLayout and never hides it, so otherwise the layout
        // XML's visibility stands.
        if (progressVisibility == View.VISIBLE || imageVisibility == View.VISIBLE)
            progressLayout.visibility = View.VISIBLE

        binding.dottedCircle.visibility = progressVisibility
        // While progress is showing, the dialog window is stretched to fill the whole screen in
        // both directions.
        if (progressVisibility == View.VISIBLE) {
            dialog?.window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        // The buttons do not dismiss the sheet themselves; a listener has to do that, and with no
        // listener a click has no effect.
        btPositive.setSingleOnClickListener {
            positiveListener?.onOk(it)
        }

        btNegative.setSingleOnClickListener {
            negativeListener?.onCancel(it)
        }
        if (titleTextcolor != null) {
            tvTitle.setTextColor(titleTextcolor!!)
        }

        if (bodyTextcolor != null) {
            tvBody.setTextColor(bodyTextcolor!!)
        }

        if (positiveTextColor != null) {
            btPositive.setTextColor(positiveTextColor!!)
        }

        if (negativeTextColor != null) {
            btNegative.setTextColor(negativeTextColor!!)
        }

        // A background tint also sets the stroke colour, but the stroke-tint blocks below run
        // later, so an explicit stroke tint overrides it.
        if (negativeTint != null) {
            btNegative.setCardBackgroundColor(negativeTint!!)
            btNegative.setStrokeColor(negativeTint!!)
        }

        if (positiveTint != null) {
            btPositive.setCardBackgroundColor(positiveTint!!)
            btPositive.setStrokeColor(positiveTint!!)
        }

        // The stroke width is applied to both buttons unconditionally, whether or not any tint was
        // set.
        btPositive.setStrokeWidth(2)
        btNegative.setStrokeWidth(2)

        if (positiveStrokeTint != null) {
            btPositive.setStrokeColor(positiveStrokeTint!!)
        }

        if (negativeStrokeTint != null) {
            btNegative.setStrokeColor(negativeStrokeTint!!)
        }
    }

    private fun getTitle(): String {
        return titleTxt
    }

    private fun getBodyTxt(): String {
        return bodyTxt
    }

    private fun getNegativeTxt(): String {
        return negativeTxt
    }

    private fun getPositiveTxt(): String {
        return positiveTxt
    }

    /**
     * Drops the listener references so the fragment no longer holds them once it is destroyed.
     */
    private fun unregister() {
        if (negativeListener != null) {
            negativeListener = null
        }
        if (positiveListener != null) {
            positiveListener = null
        }
    }

    /**
     * Only takes effect if called before onCreateView, where the value is copied into
     * isCancelable.
     */
    fun isDimissible(b: Boolean): BottomSheetDialog {
        isDismissible = b
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to be called here, before onCreateDialog builds the dialog, for the style
        // to apply.
        setStyle(STYLE_NO_TITLE, R.style.Dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Hides the soft keyboard on open and resizes the window when the keyboard appears.
        dialog.window!!.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )
        // Open the sheet fully expanded and snap it back whenever the user starts dragging it
        dialog.setOnShowListener { dialogInterface ->
            val sheetDialog = dialogInterface as com.google.android.material.bottomsheet.BottomSheetDialog
            // design_bottom_sheet is the container inside the Material sheet dialog; the !! throws
            // if it cannot be found.
            val bottomSheet =
                sheetDialog.findViewById<FrameLayout>(com.daltanor.audiocompanion.R.id.design_bottom_sheet)!!
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                // Any drag is snapped straight back to STATE_EXPANDED, so the user cannot collapse
                // or swipe the sheet away.
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_DRAGGING -> {
                            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = LayoutBottomSheetBinding.inflate(inflater, container, false)
        // Uses isDismissible, which defaults to false, so back presses and outside touches do not
        // close the sheet unless isDimissible(true) was called.
        isCancelable = isDismissible
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Listeners are cleared on destroy, not on destroyView, so they survive a view recreation.
        unregister()
    }

    override fun onDestroyView() {
        // The progress view is hidden while the binding is still valid; _binding is cleared only
        // after super returns.
        binding.dottedCircle.visibility = View.GONE
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Reapplies progressVisibility, which restores the progress view after onStop hid it.
        binding.dottedCircle.visibility = progressVisibility
    }

    override fun onStop() {
        super.onStop()
        // Hides the progress view only when it was configured as visible, so nothing changes for
        // other configurations.
        if (progressVisibility == View.VISIBLE) {
            binding.dottedCircle.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        createView(view)
    }

    /**
     * Setters that return the dialog can be chained; the colour and tint setters return Unit and
     * cannot be chained.
     */
    fun setBody(body: String): BottomSheetDialog {
        bodyTxt = body
        return this
    }

    fun setBodyTextColor(color: Int) {
        bodyTextcolor = color
    }

    fun setCancelVisibility(visibility: Int): BottomSheetDialog {
        cancelVisibility = visibility
        return this
    }

    fun setImage(resId: Int): BottomSheetDialog {
        imageId = resId
        return this
    }

    fun setImageVisibility(visibility: Int): BottomSheetDialog {
        imageVisibility = visibility
        return this
    }

    fun setNegativeBackgroundTint(negativeTint: Int) {
        this.negativeTint = negativeTint
    }

    /**
     * Setting a negative listener also forces the cancel button visible, overriding any earlier
     * setCancelVisibility call; the positive setter does not do the same.
     */
    fun setNegativeClickListener(listener: OnNegativeListener): BottomSheetDialog {
        cancelVisibility = View.VISIBLE
        this.negativeListener = listener
        return this
    }

    fun setNegativeStrokeTint(negativeTint: Int) {
        this.negativeStrokeTint = negativeTint
    }

    fun setNegativeText(text: String): BottomSheetDialog {
        this.negativeTxt = text
        return this
    }

    fun setNegativeTextColor(negativeTextColor: Int) {
        this.negativeTextColor = negativeTextColor
    }

    /**
     * Any value other than 1f also disables the positive button inside createView.
     */
    fun setPositiveAlpha(alpha: Float): BottomSheetDialog {
        positiveAlpha = alpha
        return this
    }

    fun setPositiveBackgroundTint(positiveBackgroundTint: Int) {
        this.positiveTint = positiveBackgroundTint
    }

    fun setPositiveClickListener(listener: OnPositiveListener): BottomSheetDialog {
        this.positiveListener = listener
        return this
    }

    fun setPositiveStrokenTint(strokeTint: Int): BottomSheetDialog {
        positiveStrokeTint = strokeTint
        return this
    }

    fun setPositiveText(text: String): BottomSheetDialog {
        this.positiveTxt = text
        return this
    }

    fun setPositiveTextColor(positiveTextColor: Int) {
        this.positiveTextColor = positiveTextColor
    }

    fun setPositiveVisibility(visibility: Int): BottomSheetDialog {
        positiveVisibility = visibility
        return this
    }

    fun setProgressVisibility(visibility: Int): BottomSheetDialog {
        progressVisibility = visibility
        return this
    }

    fun setTitle(title: String): BottomSheetDialog {
        titleTxt = title
        return this
    }

    fun setTitleTextColor(titleTextcolor: Int) {
        this.titleTextcolor = titleTextcolor
    }

    /**
     * A rounded rectangle drawable built from a fill colour state list, a stroke width and colour,
     * and a corner radius, all set once in init.
     */
    inner class GradientShape(
        bgColor: ColorStateList,
        strokeWidth: Int,
        strokeColor: Int,
        cornerRadius: Float
    ) : GradientDrawable() {
        init {
            color = bgColor
            setStroke(strokeWidth, strokeColor)
            shape = RECTANGLE
            setCornerRadius(cornerRadius)
        }
    }

    companion object {
        /**
         * Stores the background colour under "BG", which createView reads back through the
         * BACK_GROUND key.
         */
        fun newInstance(backgroundColor: Int): BottomSheetDialog {
            val fragment = BottomSheetDialog()
            val args = Bundle()
            args.putInt("BG", backgroundColor)
            fragment.arguments = args
            return fragment
        }
    }
}
