/*
 * A card-styled button that hosts one inflated text view. Its init reads custom XML attributes
 * into the fields, then builds that text view from them, so attributes must be read before the
 * view is built. Later calls to the public setters and to setSelected go straight to the inner
 * text view.
 */
package com.daltanor.audiocompanion.ui.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.daltanor.audiocompanion.R
import androidx.core.content.ContextCompat
class RazerButton(context: Context, attributeSet: AttributeSet) : MaterialCardView(context, attributeSet) {

    private lateinit var mInflater: LayoutInflater
    private var button: TextView? = null
    private var text: String? = ""
    private var textStyle: Int = 0
    private var textColor = Color.BLACK
    private var roundedTextColorSelector: Int? = null
    private var drawableLeft = -1
    private var textSize = 12f
    private var textGravity: Int = 0


    init {
        mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // The -1 defaults mark a resource id that is absent, and the checks in addTextView test
        // for that value.
        context.obtainStyledAttributes(attributeSet,
            R.styleable.RazerButton).apply {
            text = getString(R.styleable.RazerButton_roundedText)
            textStyle =
                getResourceId(R.styleable.RazerButton_roundedTextStyle, R.style.Amelia_Button_Text)
            roundedTextColorSelector = getResourceId(R.styleable.RazerButton_roundedTextColorSelector, -1)
            textColor =
                getColor(R.styleable.RazerButton_roundedTextColor, Color.BLACK)
            textSize = getDimension(
                R.styleable.RazerButton_roundedTextSize,
                context.resources.getDimension(R.dimen._12sp)
            )
            drawableLeft = getResourceId(R.styleable.RazerButton_roundedDrawableLeft, -1)
            textGravity = getInt(R.styleable.RazerButton_roundedTextGravity, 0)
            recycle()
        }

        addTextView()

        cardElevation = 0f
    }

    private fun addTextView() {
        val view = mInflater.inflate(R.layout.layout_button_text, this, false)

        button = view.findViewById(R.id.btText)

        // The text appearance is applied first, so the explicit size and color set below override
        // whatever it defines.
        button?.setTextAppearance(textStyle)

        if (drawableLeft != -1) {
            button?.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, drawableLeft), null, null, null)
            button?.compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen._16dp)
        }

        button?.text = text

        button?.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize)
        button?.setTextColor(textColor)

        // When a selector id is given, it replaces the plain textColor and also tints the left
        // drawable, so both follow view states such as selected.
        roundedTextColorSelector?.let {
            if (it != -1) {
                button?.setTextColor(resources.getColorStateList(it, null))

                roundedTextColorSelector?.let { id ->
                    button?.compoundDrawableTintList = resources.getColorStateList(id, null)
                }
            }
        }

        // A gravity of 0 means the attribute was not set, which leaves the gravity from the
        // inflated layout in place.
        if (textGravity != 0) {
            button?.gravity = textGravity
        }

        addView(view)
    }

    fun setIconResource(icon: Int) {
        // Sets the start-side drawable and passes null for the top, right and bottom slots, which
        // clears any drawables there.
        button?.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, icon), null, null, null)
    }

    /**
     * Selection is forwarded to the inner text view so that its color state lists react to it.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)

        button?.isSelected = selected
    }

    fun setText(value: String?) {
        button?.text = value
    }

    fun setTextColor(color: Int) {
        button?.setTextColor(color)
    }
}
