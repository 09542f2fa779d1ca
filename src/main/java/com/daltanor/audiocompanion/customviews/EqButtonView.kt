/*
 * Builds a centred, vertical stack of horizontal rows filled with equaliser preset buttons, and
 * keeps one button highlighted. addItems clears the old rows and sorts the given presets by
 * resourceName, then moves the first custom preset to the front. It inflates one button per preset
 * and places each button in a new or the current row according to its index. mRow tracks the row
 * that is being filled, and selectedEqButton holds the single highlighted button. A tap
 * re-highlights the button and passes its preset to onItemClick.
 */
package com.daltanor.audiocompanion.customviews

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.model.EQSettings
import com.daltanor.audiocompanion.utils.setSingleOnClickListener

class EqButtonView(context: Context, attributeSet: AttributeSet) : LinearLayoutCompat(context, attributeSet) {
    private lateinit var mInflater: LayoutInflater
    /**
     * The row currently receiving buttons; null means the next added button opens a new row.
     */
    private var mRow: LinearLayoutCompat? = null

    private val mItemMargin: Float

    var onItemClick: ((EQSettings) -> Unit)? = null
    /**
     * Only this view carries the selected state; highLightButton clears it before moving it.
     */
    private var selectedEqButton : View?=null
    private fun addItemView(view: View, layoutParams:LinearLayoutCompat.LayoutParams, newRow: Boolean,index:Int) {
        // A new row is centred, spans the full width, gets a _10dp bottom margin and is appended
        // below the earlier rows.
        if (mRow == null || newRow) {
            mRow =  LinearLayoutCompat(this.context)
            mRow?.run {
                gravity = Gravity.CENTER
                orientation = HORIZONTAL
                val rowLayoutParams =LinearLayoutCompat.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
                )
                rowLayoutParams.bottomMargin = resources.getDimensionPixelSize(R.dimen._10dp)
                this.layoutParams = rowLayoutParams
                this@EqButtonView.addView(this)
            }
        }
        mRow?.addView(view, layoutParams)
    }

    private fun clearUi() {
        // mRow must be reset here, otherwise buttons would be added to a row that has just been
        // detached from this view and would never appear.
        this.removeAllViews()
        mRow = null
    }

    /**
     * Builds a fresh params object per call with equal start and end margins taken from the _8dp
     * dimension.
     */
    private fun getItemLayoutParams(): LinearLayoutCompat.LayoutParams =
        LinearLayoutCompat.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            marginStart = mItemMargin.toInt()
            marginEnd = mItemMargin.toInt()
        }

    /**
     * Sorts and reorders the caller's list in place, so the caller sees the new order afterwards.
     */
    fun addItems(availableEq: MutableList<EQSettings>, selectedEq:EQSettings) {
        clearUi()
        if (availableEq.size > 1) {
            availableEq.sortBy { it.resourceName }
        }

        // The first custom preset is moved to index 0 and so sits alone in the first row; for
        // example, [A, B, Custom, D] becomes [Custom, A, B, D].
        val item = availableEq.find {
            EQSettings.isCustom(it.value)
        }

        if (item != null) {
            val index = availableEq.indexOf(item)
            availableEq.removeAt(index)
            availableEq.add(0, item)
        }

        availableEq.forEachIndexed { index, setting ->
            val view = mInflater.inflate(R.layout.item_eq, this, false).apply {
                val btnEq = findViewById<RazerButton>(R.id.btEQ)
                btnEq.text = resources.getString(setting.resourceName)
                btnEq.tag = index
                // Matching is by name, not by identity; if no preset matches, no button starts
                // highlighted.
                if (setting.name.equals(selectedEq.name)) {
                    highLightButton(btnEq)
                }
                btnEq.setSingleOnClickListener {
                    highLightButton(it)
                    onItemClick?.invoke(setting)

                }
            }
            Log.e("addItems ", "indexx "+index+ " "+setting.resourceName)
            // Row breaks by index: 0 starts a row, 1 starts a row and 2 joins it, 3 starts a row,
            // 4 (else) starts a row and 5 joins it, and 6 and later each start their own row. For
            // example, 7 presets give rows [0], [1,2], [3], [4,5], [6].
            when (index) {
                0 -> {
                    addItemView(view, getItemLayoutParams(), true,index)
                }
                1 -> {
                    addItemView(view, getItemLayoutParams(), true,index)
                }
                2 -> {
                    addItemView(view, getItemLayoutParams(), false,index)
                }
                3 -> {
                    addItemView(view, getItemLayoutParams(), true,index)
                }

                5 -> {
                    addItemView(view, getItemLayoutParams(), false,index)
                }

                else -> {
                    addItemView(view, getItemLayoutParams(), true,index)
                }
            }
        }
    }

    /**
     * Unselects the previous button before selecting the new one, so at most one is selected;
     * passing null just clears the highlight.
     */
    private fun highLightButton(view: View?) {
        selectedEqButton?.isSelected= false
        selectedEqButton= view
        selectedEqButton?.isSelected= true
    }

    /**
     * mItemMargin has no initializer, so it must be assigned here; vertical orientation makes the
     * rows stack top to bottom.
     */
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        if (inflater == null) {
            throw NullPointerException("null cannot be cast to non-null type android.view.LayoutInflater")
        } else {
            mInflater = inflater as LayoutInflater
            mItemMargin = resources.getDimension(R.dimen._8dp)
            orientation = VERTICAL
            gravity = Gravity.CENTER
        }
    }
}
