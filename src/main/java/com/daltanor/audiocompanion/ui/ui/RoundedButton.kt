/*
 * Wraps a card view around an inflated layout that holds a text label, a right-hand icon and a
 * padded container. All styling is read once in init from the RoundedButton attributes and pushed
 * onto those child views. The setters only change the label text, the label colour or the icon's
 * click handler, so padding, radius and background stay as first inflated.
 */
package com.daltanor.audiocompanion.ui.ui

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat.getColor
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import com.google.android.material.card.MaterialCardView
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.databinding.LayoutRoundedButtonBinding
import com.daltanor.commonbluetooth.base.bluetooth.view.dialog.setSingleOnClickListener

class RoundedButton : MaterialCardView {
    private var icon = 0
    private var gravity = 0
    private var style = 0
    private var paddingLeftRight = 0f
    private var textSize = 0f
    private var paddingTopBottom = 0f
    private var cornerRadius = 0f
    private var bgColor = Color.GRAY
    private var textColor = Color.WHITE
    /**
     * Int.MAX_VALUE means the label has no line limit unless the maxline attribute is set.
     */
    private var maxLines = Int.MAX_VALUE
    /**
     * Nullable because getString returns null when the text attribute is absent, which leaves the
     * label empty.
     */
    private var text: String? = ""
    /**
     * Assigned first thing in init, and every constructor calls init, so the public setters can
     * rely on it.
     */
    private lateinit var binding: LayoutRoundedButtonBinding

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(attrs, defStyle)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context) : super(context) {
        // With null attributes and no default style, every read in init falls back to its default,
        // giving the colorAccent background, the colorDarkJungleGreen text and no icon.
        init(null, 0)
    }

    fun setText(value: String) {
        binding.label.text = value
    }

    fun setText(value: Spannable) {
        binding.label.text = value
    }

    fun setText(value: CharSequence?) {
        binding.label.text = value
    }

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        // Inflated and attached before the attributes are read, so the label, icon and container
        // exist when the values are applied below.
        binding = LayoutRoundedButtonBinding.inflate(LayoutInflater.from(context), this, true)
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.RoundedButton,
            defStyle,
            0
        )
        icon = a.getResourceId(R.styleable.RoundedButton_icon, 0)
        text = a.getString(R.styleable.RoundedButton_text)
        gravity = a.getInt(R.styleable.RoundedButton_gravity, 0)
        style = a.getInt(R.styleable.RoundedButton_style, 0)
        paddingLeftRight = a.getDimension(R.styleable.RoundedButton_paddingLeftRight, 0F)
        textSize = a.getDimension(R.styleable.RoundedButton_textsize, 0F)
        paddingTopBottom = a.getDimension(R.styleable.RoundedButton_paddingTopBottom, 0F)
        cornerRadius = a.getDimension(R.styleable.RoundedButton_cornerRadius, 0F)
        bgColor = a.getColor(R.styleable.RoundedButton_bg_color, getColor(context, R.color.colorAccent))
        textColor = a.getColor(R.styleable.RoundedButton_text_color, getColor(context,R.color.colorDarkJungleGreen))
        maxLines = a.getInt(R.styleable.RoundedButton_maxline, Int.MAX_VALUE)
        // Recycled only after the last attribute read, because the TypedArray must not be read
        // once returned to the pool.
        a.recycle()

        // Style 0 selects the medium appearance and any other value selects bold; this runs before
        // setTextColor, so the explicit colour overrides the appearance's colour.
        if (style == 0)
            binding.label.setTextAppearance(R.style.RoundBtnTextMedium)
        else
            binding.label.setTextAppearance(R.style.RoundBtnTextBold)

        // Icon 0 means no icon attribute, so the icon view is hidden, and setImageResource(0)
        // leaves it with no image.
        binding.drawableRight.isVisible = icon != 0
        binding.drawableRight.setImageResource(icon)
        binding.label.text = text
        binding.label.setTextColor(textColor)

        // Zero keeps the size from the text appearance. getDimension has already turned dp or sp
        // into pixels, so the size is set in PX; for example, 16sp at a font scale of 2 gives
        // 32px.
        if (textSize !=0F)
            binding.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)

        binding.label.maxLines = maxLines
        // Gravity 0 centres the text and any other value aligns it to the start.
        binding.label.gravity = if (gravity == 0) Gravity.CENTER else Gravity.START

        // The float pixel values are truncated, so 10.7px becomes 10px of padding.
        binding.container.updatePadding(
            left = paddingLeftRight.toInt(),
            right = paddingLeftRight.toInt(),
            top = paddingTopBottom.toInt(),
            bottom = paddingTopBottom.toInt(),
        )

        setCardBackgroundColor(bgColor)
        // A zero radius, the default, gives square corners.
        radius = cornerRadius
    }

    /**
     * Only the right-hand icon gets the handler, not the whole card, and the block receives the
     * icon view.
     */
    fun setRightDrawableClickListener(block: (View) -> Unit) {
        binding.drawableRight.setSingleOnClickListener {
            block(it)
        }
    }

    fun setTextColor(color: Int) {
        binding.label.setTextColor(color)
    }
}
