/*
 * Binds a list of ChromaKitMode entries to icon rows, each showing the mode's default icon with
 * its name as accessibility text. The list is filled by setItems, which adopts the caller's list,
 * or by updateList, which copies into the held list, and both rebind every row. A row click stores
 * the mode id in selectedMode and selectedPosition, then passes the item and its position to
 * itemClick. Binding reads neither selection field, so a click does not change how rows look.
 */
package com.dorlaren.view.adapters

import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dorlaren.R
import com.dorlaren.model.ChromaKitMode
import com.dorlaren.utils.setSingleOnClickListener

/**
 * selectedMode starts at -1 unless one is given, and each valid click overwrites it with a mode
 * id.
 */
class ChromaModeCarouselAdapter(var selectedMode: Int = -1, val itemClick: (ChromaKitMode, Int) -> Unit) :
    RecyclerView.Adapter<ChromaModeCarouselAdapter.ViewHolder>() {

    private var items: ArrayList<ChromaKitMode> = arrayListOf()
    private var snapPos: Int = RecyclerView.NO_POSITION
    private var selectedPosition = RecyclerView.NO_POSITION


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.modeIcon.setImageResource(
            items[position].iconDefault
        )
        holder.modeIcon.contentDescription = items[position].chromaName

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.ck_item_chroma_mode_carousel, parent, false)
        )
    }

    fun clearData() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The given list is stored itself, not a copy, so a later clearData or updateList empties or
     * refills the caller's list too. Here selectedPosition defaults to 0, though the field starts
     * as NO_POSITION.
     */
    fun setItems(items: ArrayList<ChromaKitMode>, selectedPosition: Int = 0) {
        this.items = items
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
    }

    /**
     * Both branches end with the same contents as newItems, and the empty check only skips a clear
     * that would remove nothing.
     */
    fun updateList(newItems: ArrayList<ChromaKitMode>) {
        if (items.isEmpty()) {
            items.addAll(newItems)
            notifyDataSetChanged()
        } else {
            items.clear()
            items.addAll(newItems)
            // The else branch also refreshes the full dataset, so a list that grows or shrinks
            // is rebound in full.
            notifyDataSetChanged()
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val modeIcon: ImageView = itemView.findViewById<View>(R.id.ivMode) as ImageView
        init {
            itemView.setSingleOnClickListener {
                val pos = absoluteAdapterPosition
                // Drops clicks that land while the holder has no position or after the list shrank
                // below it, so the items lookups below stay in range.
                if (pos == RecyclerView.NO_POSITION || pos >= items.size) return@setSingleOnClickListener
                itemView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                // absoluteAdapterPosition is read once in this listener and used to index
                // items at the clicked row.
                selectedMode = items[pos].modeId
                // The selected position tracks the mode id of the clicked item
                selectedPosition = items[pos].modeId
                itemClick(items[pos], pos)
            }
        }
    }
}
