/*
 * Lists the colour patterns of a WavePatterns as gradient thumbnails and keeps track of one
 * selected entry. selectedPosition starts at the index of selectedPattern in patternList, or -1
 * when it isn't in the list. A click moves the selection, writes the chosen pattern back into
 * wavePatterns.selectedPattern, redraws the old and new cells and then calls itemClick.
 * updatePattern swaps in a new WavePatterns and recomputes the selection.
 */
package com.dorlaren.view.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorlaren.R
import com.dorlaren.model.properties.ColorPattern
import com.dorlaren.model.properties.WavePatterns
import com.dorlaren.utils.setSingleOnClickListener
import com.google.android.material.imageview.ShapeableImageView

class PatternAdapter(val context: Context, wavePatterns: WavePatterns) : RecyclerView.Adapter<PatternAdapter.ViewHolder>() {
    /**
     * Holds the same list object as wavePatterns.patternList.
     */
    private var pattern: ArrayList<ColorPattern> = wavePatterns.patternList
    var wavePatterns: WavePatterns = wavePatterns
    private var selectedPosition = wavePatterns.patternList.indexOf(wavePatterns.selectedPattern)
    var itemClick: ((ColorPattern, Int) -> Unit)? = null

    inner class ViewHolder(listItemView: View) : RecyclerView.ViewHolder(listItemView) {
        val modeIcon: ShapeableImageView = listItemView.findViewById<View>(R.id.ivPatterns) as ShapeableImageView

        init {
            listItemView.setSingleOnClickListener {
                // Clicks arriving while the holder has no adapter position are ignored.
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setSingleOnClickListener
                listItemView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                val lastSelectedItem = selectedPosition
                selectedPosition = absoluteAdapterPosition

                // refresh the previously selected item, if there was one
                if (lastSelectedItem != -1) {
                    notifyItemChanged(lastSelectedItem)
                }
                // The selection is stored back into the shared WavePatterns before itemClick runs,
                // so the callback already sees the new selectedPattern.
                wavePatterns.selectedPattern = pattern[absoluteAdapterPosition]
                notifyItemChanged(selectedPosition)
                itemClick?.invoke(pattern[absoluteAdapterPosition], absoluteAdapterPosition)

            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A one-colour pattern is repeated to give the gradient two stops, which shows as a solid
        // fill.
        val pattern = if (pattern[position].colors.size == 1) {
            intArrayOf(pattern[position].colors[0], pattern[position].colors[0])
        } else {
            pattern[position].colors
        }
        GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, pattern).apply {
            holder.modeIcon.run {
                // The selected cell gets a white outline at full size; every other cell gets a
                // black outline and animates down to 96% scale.
                setStrokeColor(ColorStateList.valueOf(if (selectedPosition == position) Color.WHITE else Color.BLACK))
                setImageDrawable(this@apply)
                animate().scaleX(if (selectedPosition == position) 1.0f else 0.96f).scaleY(if (selectedPosition == position) 1.0f else 0.96f)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ck_item_pattern_image, parent, false))
    }

    override fun getItemCount() = pattern.size


    fun updatePattern(wavePatterns: WavePatterns) {
        this.wavePatterns = wavePatterns
        this.pattern = wavePatterns.patternList
        // Gives -1 when the new selectedPattern is not in the new list, leaving no cell
        // highlighted.
        selectedPosition = wavePatterns.patternList.indexOf(wavePatterns.selectedPattern)
        notifyDataSetChanged()
    }
}
