/*
 * A MaterialCardView that acts as a button by wrapping one inflated TextView. The init block reads
 * the rounded* XML attributes into fields. addTextView then inflates layout_button_text, applies
 * those fields to its TextView in a fixed order, and adds it as the card's child. Later calls such
 * as setText, setTextColor, setIconResource, setTextStyle and setSelected forward to that
 * TextView.
 */
package com.daltanor.audiocompanion.customviews

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.daltanor.audiocompanion.R

/**
 * There is only the (Context, AttributeSet) constructor, so the view is meant to be inflated from
 * XML.
 */
class RazerButton(context: Context, attrs: AttributeSet) :
    MaterialCardView(context, attrs) {

    private var buttonText: String? = ""
    private var button: TextView? = null
    private lateinit var mInflater: LayoutInflater
    private var textStyle = 0
    /**
     * -1 here and in drawableLeftResId means the attribute was not given.
     */
    private var colorSelector: Int? = -1
    private var textColor = Color.BLACK
    private var textSize = 12f
    private var textMaxLines = Int.MAX_VALUE
    private var drawableLeftResId: Int = -1
    private var textEllipsize = 0
    private var textGravity = 0

    init {
        // The inflater must be set before addTextView runs at the end of this block.
        mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.RazerButton)
        buttonText = typedArray.getString(R.styleable.RazerButton_roundedText)
        textStyle = typedArray.getResourceId(
            R.styleable.RazerButton_roundedTextStyle,
            R.style.Kitty_Button_Text
        )
        colorSelector = typedArray.getResourceId(
            R.styleable.RazerButton_roundedTextColorSelector, -1
        )
        textColor = typedArray.getColor(R.styleable.RazerButton_roundedTextColor, Color.BLACK)
        // getDimension returns pixels. That is why addTextView sets the size with COMPLEX_UNIT_PX;
        // the _12sp fallback is converted in the same way.
        textSize = typedArray.getDimension(
            R.styleable.RazerButton_roundedTextSize,
            context.resources.getDimension(R.dimen._12sp)
        )
        drawableLeftResId = typedArray.getResourceId(
            R.styleable.RazerButton_roundedDrawableLeft, -1
        )
        // 0 means the layout's own gravity is left as it is.
        textGravity = typedArray.getInt(R.styleable.RazerButton_roundedTextGravity, 0)
        textMaxLines = typedArray.getInt(R.styleable.RazerButton_roundedTextMaxLines, Int.MAX_VALUE)
        textEllipsize = typedArray.getInt(R.styleable.RazerButton_roundedTextEllipsizeButton, 0)

        // Every attribute is read before the TypedArray is recycled.
        typedArray.recycle()
        addTextView()
    }

    private fun addTextView() {
        val mItemView = mInflater.inflate(R.layout.layout_button_text, this, false)
        button = mItemView.findViewById(R.id.btText)
        // The text appearance is applied first, so the explicit size and colours set below
        // override it.
        button?.setTextAppearance(textStyle)
        if (drawableLeftResId != -1) {
            button?.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(context, drawableLeftResId), null, null, null
            )
            button?.compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen._16dp)
        }
        button?.text = buttonText
        button?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        button?.setTextColor(textColor)
        // A colour selector, when given, replaces the plain textColor and also tints the left
        // drawable, so both follow the selected and pressed states.
        colorSelector?.let {
            if (it != -1) {
                button?.setTextColor(resources.getColorStateList(it, null))
                colorSelector?.let { compoundColorSelector ->
                    button?.compoundDrawableTintList = resources.getColorStateList(
                        compoundColorSelector, null
                    )
                }
            }
        }
        if (textGravity != 0) button?.gravity = textGravity
        button?.maxLines = textMaxLines
        // Attribute values 1 to 4 map to START, MIDDLE, END and MARQUEE; for example 3 gives END.
        // 0 or any other value leaves ellipsize unchanged.
        when (textEllipsize) {
            1 -> button?.ellipsize = TextUtils.TruncateAt.START
            2 -> button?.ellipsize = TextUtils.TruncateAt.MIDDLE
            3 -> button?.ellipsize = TextUtils.TruncateAt.END
            4 -> button?.ellipsize = TextUtils.TruncateAt.MARQUEE
        }
        // The child is inflated with attachToRoot false and then added explicitly, so it is added
        // exactly once.
        addView(mItemView)
    }

    /**
     * This replaces only the left drawable. The drawable padding stays as set in addTextView.
     */
    fun setIconResource(@DrawableRes resId: Int) {
        button?.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(context, resId), null,
            null, null
        )
    }

    /**
     * Forwarding the selection lets the TextView's colour selector follow the card's selected
     * state.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        button?.isSelected = selected
    }

    fun setText(text: String?) {
        button?.text = text
    }

    /**
     * The JvmName annotations rename the accessors so they do not clash with the setText(String?)
     * function on the JVM.
     */
    var text: String?
        @JvmName("getTextValue") get() = button?.text?.toString()
        @JvmName("setTextValue") set(value) = setText(value)

    fun setTextColor(@ColorInt textColor: Int) {
        button?.setTextColor(textColor)
    }

    fun setTextStyle(@StyleRes resId: Int) {
        button?.setTextAppearance(resId)
    }
}
