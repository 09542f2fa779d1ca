/*
 * Shows a row of exactly max_size cells: an optional mute header, an optional audio header, one
 * swatch per colour in items, one add cell, and blank dummy cells in any remaining slots. factor
 * is the number of header cells and the offset between adapter positions and indices into items,
 * so getItemViewType, onBindViewHolder, remove and the click handlers all subtract it. Every click
 * stores its cell's position in selectedPosition before calling listener, and remove() later
 * deletes the colour at that stored position. setHasMute and setHas7color recount factor and
 * redraw the whole row.
 */
package com.dorlaren.view.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import androidx.core.content.ContextCompat

import timber.log.Timber

import com.dorlaren.R
import com.dorlaren.utils.ColorUtilsKt.HUE_COLORS_INT
import com.dorlaren.utils.UtilsKt.getHexString
import com.dorlaren.utils.setSingleOnClickListener

/**
 * The cell count is max_size whatever the length of items, so colours whose position would fall at
 * or past max_size get no cell.
 */
class LibraryColorAdapter(
    private val context: Context,
    private var items: ArrayList<Int>,
   private var max_size:Int = 7,
    private var haveMute: Boolean = true,
    private var have7color: Boolean = true
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TYPE_ITEM: Int = 2
    private val TYPE_DUMMY: Int = 3
    private val TYPE_ADD: Int = 1
    private val TYPE_AUDIO: Int = 4

    private var TYPE_MUTE: Int = 0

    private var enableMte: Boolean = false
    /**
     * Setting this redraws cell 0 only when the mute header exists, because that cell is the only
     * one whose look depends on the flag.
     */
    var enableMute: Boolean
        get() = enableMte
        set(value) {
            enableMte = value
            if (haveMute)
                notifyItemChanged(0)
        }

    // number of leading header cells (mute, audio) before the colour items
    private var factor = 0
    private var selectedPosition: Int = 0

    var listener: OnItemClickListener? = null

    init {
        setFactor()
    }

    /**
     * Adds one for each header, so callers must reset factor to 0 first; init runs it once, while
     * factor still starts at 0.
     */
    private fun setFactor() {
        if (haveMute)
            factor++
        if (have7color)
            factor++
    }

    /**
     * Example with both headers, three colours and max_size 7: factor is 2, so position 0 is mute,
     * 1 is audio, 2 to 4 are items, 5 is add and 6 is dummy. With only the audio header, factor is
     * 1 and audio sits at position 0.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 && haveMute -> TYPE_MUTE
            // The audio header is the last header cell: position 1 after the mute header, else 0.
            position == factor - 1 && have7color -> TYPE_AUDIO
            position == 0 && haveMute.not() && have7color.not() && items.size == 0 -> TYPE_ADD
            items.size + factor > position -> TYPE_ITEM
            items.size + factor == position -> TYPE_ADD
            else -> TYPE_DUMMY
        }.also {
            Timber.d("getItemViewType  factor=$factor pos=$position  item= $it  itemSize=${items.size}")
        }
    }

    /**
     * A null argument leaves the list unchanged; otherwise the colour is appended after the last
     * one, which shifts the add cell one position right.
     */
    fun insert(integer: Int?) {
        if (integer != null) {
            items.add(items.size, integer)
            notifyItemChanged(items.size)
        }
        Timber.d("libraryColorList ${items.size}")
    }

    override fun onBindViewHolder(viewHolderType: RecyclerView.ViewHolder, position: Int) {
        Timber.d("onBindViewHolder pos=$position  item= $viewHolderType")
        when (viewHolderType) {
            is ItemHolder -> {
                // The swatch background must be a StateListDrawable whose first two children are
                // GradientDrawables; both get the same colour, so every state of the cell shows
                // it.
                viewHolderType.colorIcon.run {
                    ((background as StateListDrawable).constantState as DrawableContainer.DrawableContainerState).children.also { drawables ->
                        (drawables[0] as GradientDrawable).setColor(items[position - factor])
                        (drawables[1] as GradientDrawable).setColor(items[position - factor])
                    }
                    contentDescription = getHexString(items[position - factor])
                }
            }
            is HEaderHolder -> {
                viewHolderType.colorIcon.run {
                    // The mute cell is drawn fully opaque when enabled and faded to 0.3 when not,
                    // with a matching spoken description.
                    alpha = if (enableMte) 1.0f else 0.3f
                    contentDescription = context.resources.getString(if (enableMte) R.string.cd_mute_on else R.string.cd_mute_off)
                }
            }
        }
    }

    interface OnItemClickListener {
        fun onClick(color: Int, position: Int)
        fun onLongClick(view: View)
        fun onMute(position: Int)
        fun onAdd(position: Int)
        fun onAudio(position: Int)
    }

    /**
     * Every type except audio inflates the same layout; the holder class decides which icon and
     * click callback that cell gets.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ITEM -> ItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.ck_item_lib_color, parent, false))
            TYPE_MUTE -> HEaderHolder(LayoutInflater.from(parent.context).inflate(R.layout.ck_item_lib_color, parent, false))
            TYPE_AUDIO -> AudioHolder(LayoutInflater.from(parent.context).inflate(R.layout.ck_item_lib_audio, parent, false))
            TYPE_ADD -> AddHolder(LayoutInflater.from(parent.context).inflate(R.layout.ck_item_lib_color, parent, false))
            else -> DummyHolder(LayoutInflater.from(parent.context).inflate(R.layout.ck_item_lib_color, parent, false))
        }
    }

    /**
     * Deletes the colour under the last clicked or long-clicked cell and returns it;
     * selectedPosition is an adapter position, hence the factor offset.
     */
    fun remove() = items.removeAt(selectedPosition - factor).also {
        notifyItemRemoved(selectedPosition)
        notifyDataSetChanged()
    }

    fun setClickListener(itemClickListener: OnItemClickListener?) {
        listener = itemClickListener
    }

    inner class ItemHolder(listItemView: View) : RecyclerView.ViewHolder(listItemView) {
        val colorIcon: ImageView = listItemView.findViewById<View>(R.id.ivColor) as ImageView

        init {

            colorIcon.setSingleOnClickListener {
                // Clicks arriving while the holder has no adapter position are ignored.
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setSingleOnClickListener
                selectedPosition = absoluteAdapterPosition
                listener?.onClick(items[absoluteAdapterPosition - factor], absoluteAdapterPosition)
            }

            // Returning true consumes the long press, so the single click does not also fire.
            colorIcon.setOnLongClickListener { view ->
                selectedPosition = absoluteAdapterPosition
                listener?.onLongClick(view)
                true
            }

        }
    }

    inner class HEaderHolder(listItemView: View) : RecyclerView.ViewHolder(listItemView) {
        val colorIcon: ImageView = listItemView.findViewById<View>(R.id.ivColor) as ImageView

        init {
            // The mute icon is set once, when the holder is created; binding changes only its
            // alpha and description.
            colorIcon.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.ck_ic_mute_round))
            colorIcon.setSingleOnClickListener {
                selectedPosition = absoluteAdapterPosition
                listener?.onMute(absoluteAdapterPosition)

            }
        }
    }

    inner class AudioHolder(listItemView: View) : RecyclerView.ViewHolder(listItemView) {
        private val colorIcon: ImageView = listItemView.findViewById<View>(R.id.ivColor) as ImageView
        init {

            // The audio cell shows a left-to-right gradient through HUE_COLORS_INT with rounded
            // corners and a 3-pixel white outline.
            colorIcon.setImageDrawable(GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, HUE_COLORS_INT).apply {
                cornerRadius = 50.0f
                setStroke(3, Color.WHITE)
            })

            colorIcon.setSingleOnClickListener {
                selectedPosition = absoluteAdapterPosition
                listener?.onAudio(absoluteAdapterPosition)

            }
        }
    }

    inner class AddHolder(listItemView: View) : RecyclerView.ViewHolder(listItemView) {
        private val colorIcon: ImageView = listItemView.findViewById<View>(R.id.ivColor) as ImageView
        init {

            colorIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ck_ic_add_circle_outline))
            colorIcon.contentDescription = colorIcon.context.getString(R.string.cd_add_color)
            colorIcon.setSingleOnClickListener {
                selectedPosition = absoluteAdapterPosition
                listener?.onAdd(absoluteAdapterPosition)
            }
        }
    }

    /**
     * Fills the leftover slots up to max_size; it gets no icon and no listener.
     */
    inner class DummyHolder(listItemView: View) : RecyclerView.ViewHolder(listItemView)

    /**
     * The adapter keeps the passed list itself, so later insert and remove calls change the
     * caller's list too; null is ignored.
     */
    fun setItems(integers: ArrayList<Int>?) {
        if (integers != null) {
            items = integers
            notifyDataSetChanged()
        }
    }

    fun setHasMute(haveMute: Boolean) {
        this.haveMute = haveMute
        // factor is zeroed because setFactor only increments.
        factor = 0
        setFactor()
        notifyDataSetChanged()
    }

    fun setHas7color(have7color: Boolean) {
        this.have7color = have7color
        factor = 0
        setFactor()
        notifyDataSetChanged()
    }

    override fun getItemCount() = max_size
}
