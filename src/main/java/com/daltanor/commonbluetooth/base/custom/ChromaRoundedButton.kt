/*
 * A MaterialCardView that reads its text styling from XML attributes once in the constructor, then
 * inflates a text layout and applies those values to the TextView found in it. The private fields
 * only carry attribute values into addTextView. The public setters change that TextView directly
 * and leave the fields unchanged.
 */
package com.daltanor.commonbluetooth.base.custom

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import com.google.android.material.card.MaterialCardView
import com.daltanor.commonbluetooth.R

class ChromaRoundedButton(context: Context, attrs: AttributeSet) : MaterialCardView(context, attrs) {

    private val mInflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private var text:String?= ""
    private var textColor:Int = Color.BLACK
    private var textSize = 12.0f
    private var textAllCaps :Boolean= false
    private var textMaxLines:Int = Int.MAX_VALUE
    private var textEllipsize:Int = 0
    private var button:TextView? = null

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ChromaRoundedButton)

        text = array.getString(R.styleable.ChromaRoundedButton_roundedText)
        textColor = array.getColor(R.styleable.ChromaRoundedButton_roundedTextColor, Color.BLACK)
        textSize = array.getDimension(R.styleable.ChromaRoundedButton_roundedTextSize, context.resources.getDimension(R.dimen._12sp))
        textAllCaps = array.getBoolean(R.styleable.ChromaRoundedButton_roundedTextAllCaps, false)
        textMaxLines = array.getInt(R.styleable.ChromaRoundedButton_roundedTextMaxLines, Integer.MAX_VALUE)
        // 0 is the default and matches no branch in addTextView, so no ellipsize is applied.
        textEllipsize = array.getInt(R.styleable.ChromaRoundedButton_roundedTextEllipsize, 0)

        array.recycle()
        addTextView()
    }

    private fun addTextView() {
        // With attachToRoot false, inflate returns the inflated view itself, so it must be added
        // explicitly at the end.
        val view  = mInflater.inflate(R.layout.layout_button_text, this, false) as View
        button = view.findViewById(R.id.btText)
        button?.text = text
        button?.setTextSize(COMPLEX_UNIT_PX, textSize)
        button?.setTextColor(textColor)
        button?.isAllCaps = textAllCaps
        button?.maxLines = textMaxLines
        // Values 1 to 4 map to START, MIDDLE, END and MARQUEE. Any other value, such as 0 or 7,
        // keeps the layout's own ellipsize.
        when (textEllipsize) {
            1-> button?.ellipsize = TextUtils.TruncateAt.START
            2-> button?.ellipsize = TextUtils.TruncateAt.MIDDLE
            3-> button?.ellipsize = TextUtils.TruncateAt.END
            4-> button?.ellipsize = TextUtils.TruncateAt.MARQUEE
        }
        addView(view)
    }

    /**
     * Does nothing if btText was not found during inflation.
     */
    fun setText(text: String?) {
        button?.text = text
    }

    fun setTextColor(@ColorInt textColor: Int) {
        button?.setTextColor(textColor)
    }
}
