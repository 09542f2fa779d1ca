/*
 * Wraps a RecyclerView in a ConstraintLayout together with three overlays: loading, error and
 * empty. The show methods switch which overlay is visible, and each one hides the other two.
 * During construction, titles and icons for the empty and error overlays are read once from XML
 * attributes and kept in fields. In every show call, an argument left null falls back to the
 * stored value, while a non-null one replaces it for later calls too. The styling setters change
 * the overlay child views directly and can be called at any time.
 */
package com.daltanor.commonuicomponent.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.daltanor.commonuicomponent.utils.setButtonTintListWithColor
import com.daltanor.commonuicomponent.utils.setSingleOnClickListener
import com.daltanor.commonuicomponents.R
import com.daltanor.commonuicomponents.databinding.UiCustomRecyclerLayoutBinding
import com.daltanor.commonuicomponents.databinding.UiRecyclerEmptyViewBinding
import com.daltanor.commonuicomponents.databinding.UiRecyclerErrorViewBinding
import com.daltanor.commonuicomponents.databinding.UiRecyclerLoadingViewBinding

class LERecyclerView(context: Context, attributes: AttributeSet?) :
    ConstraintLayout(context, attributes) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this view
     * and the bindings below point into them.
     */
    private val binding = UiCustomRecyclerLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private val errorBinding: UiRecyclerErrorViewBinding = binding.customErrorView
    private val emptyBinding: UiRecyclerEmptyViewBinding = binding.customEmptyView
    private val loadingBinding: UiRecyclerLoadingViewBinding = binding.customProgressView

    //common
    val recyclerView: RecyclerView = binding.customRecyclerView
    /**
     * Null when the view is built without XML attributes; init then reads nothing and every field
     * keeps its default.
     */
    private val typedArray = attributes?.let { context.obtainStyledAttributes(it,R.styleable.LERecyclerView) }

    /**
     * Kotlin runs property initializers and init blocks in source order, so these defaults are set
     * before init runs. Placed after init, they would overwrite what init stores.
     */
    private var errorText:String?=""
    private var errorDesText:String?=""
    private var errorBtText:String?=""
    /**
     * -1 means no icon, and setErrorIcon also treats 0 as no icon.
     */
    private var errorIcon:Int?=-1

    private var emptyText:String?=""
    private var emptyDes:String?=""
    private var emptyIcon:Int?=-1

    init {
        // Only the error title, the error icon and the three empty-view values come from
        // attributes. Error description and button text start empty and change only through
        // showErrorView.
        typedArray?.apply {
            try {
                setErrorText(getString(R.styleable.LERecyclerView_ler_errorText))
                // getResourceId returns -1 when the attribute is absent, and setErrorIcon turns
                // that into a hidden image.
                setErrorIcon(useOrDefault(-1) { getResourceId(R.styleable.LERecyclerView_ler_errorIcon, -1) })
                setEmptyText(getString(R.styleable.LERecyclerView_ler_emptyText))
                setEmptyDes(getString(R.styleable.LERecyclerView_ler_emptyDes))
                setEmptyIcon(useOrDefault(-1) { getResourceId(R.styleable.LERecyclerView_ler_emptyIcon, -1) })
            } finally {
                // The TypedArray must be recycled once read, and finally makes sure this also
                // happens if a setter throws.
                recycle()
            }
        }
    }


    //error view
    private fun setErrorText(text:String?){
        errorText=text
        // Null and empty both hide the title, so passing "" to showErrorView clears a previously
        // stored title.
        if (errorText.isNullOrEmpty()){
            errorBinding.emptyTitle.visibility = View.GONE
        }else {
            errorBinding.emptyTitle.visibility = View.VISIBLE
            errorBinding.emptyTitle.text=text
        }
    }

    private fun setErrorBtText(text:String?){
        errorBtText=text
        if (errorBtText.isNullOrEmpty()){
            errorBinding.errorButton.visibility = View.GONE
        }else {
            errorBinding.errorButton.visibility = View.VISIBLE
            errorBinding.errorButton.text=text
        }
    }

    private fun setErrorDesText(text:String?){
        errorDesText=text
        if (errorDesText.isNullOrEmpty()){
            errorBinding.emptyDescription.visibility = View.GONE
        }else {
            errorBinding.emptyDescription.visibility = View.VISIBLE
            errorBinding.emptyDescription.text=text
        }
    }

    private fun setErrorIcon(iconResId:Int?){
        errorIcon=iconResId
        // 0 is never a valid resource id and -1 is the attribute default, so both hide the image.
        // For example, with no ler_errorIcon, getResourceId yields -1 and the image goes GONE.
        if (iconResId!= -1 && iconResId!=0){
            errorBinding.emptyImage.visibility = View.VISIBLE
            errorBinding.emptyImage.setImageResource(iconResId!!)
        }else {
            errorBinding.emptyImage.visibility = View.GONE
        }
    }

    //empty view
    private fun setEmptyText(text:String?){
        emptyText=text
        if (emptyText.isNullOrEmpty()){
            emptyBinding.emptyTitle.visibility = View.GONE
        }else {
            emptyBinding.emptyTitle.visibility = View.VISIBLE
            emptyBinding.emptyTitle.text=text
        }
    }

    private fun setEmptyDes(text:String?){
        emptyDes=text
        if (emptyDes.isNullOrEmpty()){
            emptyBinding.emptyDescription.visibility = View.GONE
        }else {
            emptyBinding.emptyDescription.visibility = View.VISIBLE
            emptyBinding.emptyDescription.text=text
        }
    }

    private fun setEmptyIcon(iconResId:Int?){
        emptyIcon=iconResId
        if (iconResId!= -1 && iconResId!=0){
            emptyBinding.emptyImage.visibility = View.VISIBLE
            emptyBinding.emptyImage.setImageResource(iconResId!!)
        }else {
            emptyBinding.emptyImage.visibility = View.GONE
        }
    }

    /**
     * Leaves the recycler's visibility untouched; hideRecyclerView controls that separately.
     */
    fun showLoadingView(){
        emptyBinding.root.visibility = View.GONE
        errorBinding.root.visibility = View.GONE
        loadingBinding.dottedProgress.visibility = View.VISIBLE
        loadingBinding.root.visibility = View.VISIBLE
    }

    fun showErrorView(
        errorText:String?=null,
        errorDesText:String?=null,
        errorBtText:String?=null,
        errorIcon:Int?=null){
        // showErrorView(errorText = "Offline") shows and stores "Offline", and a later
        // showErrorView() shows "Offline" again. The other parts keep whatever was last set.
        setErrorText(errorText?: this.errorText)
        setErrorDesText(errorDesText?: this.errorDesText)
        setErrorBtText(errorBtText?: this.errorBtText)
        setErrorIcon(errorIcon?: this.errorIcon)
        loadingBinding.root.visibility = View.GONE
        emptyBinding.root.visibility = View.GONE
        errorBinding.root.visibility = View.VISIBLE
    }

    /**
     * Same fallback rule as showErrorView: a null argument reuses the stored text or icon, and a
     * non-null one replaces it for later calls.
     */
    fun showEmptyView(emptyText:String?=null,emptyDes:String?=null,emptyIcon:Int?=null){
        setEmptyText(emptyText?: this.emptyText)
        setEmptyDes(emptyDes?: this.emptyDes)
        setEmptyIcon(emptyIcon?: this.emptyIcon)
        loadingBinding.dottedProgress.visibility = View.GONE
        loadingBinding.root.visibility = View.GONE
        errorBinding.root.visibility = View.GONE
        emptyBinding.root.visibility = View.VISIBLE
        emptyBinding.root.visibility = View.VISIBLE
    }

    /**
     * Hides only the overlays; the recycler itself is left as it is.
     */
    fun hideAllViews(){
        loadingBinding.dottedProgress.visibility = View.GONE
        loadingBinding.root.visibility = View.GONE
        errorBinding.root.visibility = View.GONE
        emptyBinding.root.visibility = View.GONE
    }

    /**
     * Only the error overlay's button is wired, and that button stays GONE while the stored button
     * text is null or empty.
     */
    fun setOnRetryClickListener(callback: () -> Unit) {
        errorBinding.errorButton.setSingleOnClickListener {
            callback.invoke()
        }
    }

    /**
     * INVISIBLE, unlike GONE, keeps the recycler taking up its layout space.
     */
    fun hideRecyclerView(hide:Boolean){
        binding.customRecyclerView.visibility=
            if (hide) {
                View.INVISIBLE
            }else{
                View.VISIBLE }
    }

    fun setErrorButtonPadding(start:Int,top:Int,end:Int,bottom:Int){
        errorBinding.errorButton.setPadding(start, top, end, bottom)
    }

    fun setEmptyButtonTintColor(color:Int,textColor:Int){
        errorBinding.errorButton.setButtonTintListWithColor(color)
        errorBinding.errorButton.setTextColor(textColor)
    }

    /**
     * TextView.setTextSize(Float) reads the value in scaled pixels (sp).
     */
    fun setErrorButtonSize(size:Float){
        errorBinding.errorButton.setTextSize(size)
    }

    fun setErrorIconPadding(start:Int,top:Int,end:Int,bottom:Int){
        errorBinding.emptyImage.setPadding(start,top,end,bottom)
    }

    fun setErrorTitleSize(size:Float){
        errorBinding.emptyTitle.setTextSize(size)
    }

    /**
     * A style that sets textSize replaces a size set earlier through setErrorTitleSize, so call
     * the size setter after this one.
     */
    fun setErrorTitleAppearance(style:Int){
        errorBinding.emptyTitle.setTextAppearance(style)
    }

    fun setErrorMsgSize(size:Float){
        errorBinding.emptyDescription.setTextSize(size)
    }

    fun setErrorMsgAppearance(style:Int){
        errorBinding.emptyDescription.setTextAppearance(style)
    }

    fun setEmptyTitleSize(size:Float){
        emptyBinding.emptyTitle.setTextSize(size)
    }

    fun setEmptyTitleAppearance(style:Int){
        emptyBinding.emptyTitle.setTextAppearance(style)
    }

    fun setEmptyMsgSize(size:Float){
        emptyBinding.emptyDescription.setTextSize(size)
    }

    fun setEmptyMsgAppearance(style:Int){
        emptyBinding.emptyDescription.setTextAppearance(style)
    }

    /**
     * Runs p on the receiver with default as its argument and returns p's result; a null receiver
     * skips p and returns default. In init the receiver is the TypedArray, and the block ignores
     * its argument and passes its own -1.
     */
    private fun <T, R> T?.useOrDefault(default: R, p: T.(R) -> R): R {
        return if (this != null) {
            p(this, default)
        } else {
            default
        }
    }
}
