/*
 * Lists ChromaZone effects as text rows and keeps two lists: tempItems, the full list as last
 * given, and items, its enabled entries that are shown. Positions passed to enablePosition and
 * hidePosition index tempItems, and entries are matched between the two lists by title. The
 * enabled flags are set on the zone objects themselves, which both lists can share.
 * selectedPosition indexes items and decides each row's selected state at bind time.
 */
package com.dorlaren.view.adapters

import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorlaren.R
import com.dorlaren.model.ChromaZone
import com.dorlaren.utils.setSingleOnClickListener
import com.google.android.material.textview.MaterialTextView

class ChromaSupportedEffectAdapter(var selectedMode: Int = -1, val itemClick: (ChromaZone, Int) -> Unit) :
    RecyclerView.Adapter<ChromaSupportedEffectAdapter.ViewHolder>() {

    private var items: ArrayList<ChromaZone> = arrayListOf()
    private var tempItems: ArrayList<ChromaZone> = arrayListOf()
    /**
     * Starts equal to the constructor's selectedMode and changes only through
     * changeSelectedPosition or updateItems.
     */
    var selectedPosition = selectedMode
        private set

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.btEffects.text = items[position].title
        holder.btEffects.contentDescription = items[position].title
        holder.btEffects.isSelected = position == selectedPosition
        holder.itemView.isEnabled = items[position].isEnabled
        // Zones filtered in by setItems or updateItems are all enabled, so only a disabled zone
        // added through addZone is collapsed to GONE here.
        holder.itemView.visibility = if (!items[position].isEnabled) View.GONE else View.VISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.ck_item_supported_effects, parent, false)
        )
    }

    private fun getFilteredZoneList(list: ArrayList<ChromaZone>): List<ChromaZone> {
        return list.filter { it.isEnabled }
    }

    /**
     * Inserts into the shown list only, without touching tempItems, so enablePosition and
     * hidePosition indices do not reach this zone.
     */
    fun addZone(i: Int, zone: ChromaZone) {
        items.add(i, zone)
        notifyItemInserted(i)
    }

    fun changeSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
    }

    fun enablePosition(i: Int) {
        tempItems[i].isEnabled = true
        // indexOf on the result of firstOrNull gives the first title match, or -1 when none
        // matches, so a zone that is already shown is not added twice.
        val index = items.indexOf(items.firstOrNull { it.title == tempItems[i].title })
        items.ensureCapacity(tempItems.size)
        if (index == -1) {
            when {
                (i < items.size) -> {
                    items.add(i, tempItems[i])
                }

                else -> {
                    items.add(tempItems[i])
                }
            }
            // With 3 shown items and i = 5, the zone is appended at index 3 and minOf(5, 3)
            // reports that same index. When i is in range, it equals the insert index.
            notifyItemInserted(minOf(i, items.size - 1))
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * When no shown row has this title, the shown list is left as it is, but the zone's flag is
     * still cleared.
     */
    fun hidePosition(i: Int) {
        tempItems[i].isEnabled = false
        val index = items.indexOf(items.firstOrNull { it.title == tempItems[i].title })
        if (index != -1) {

            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Appends to the current items instead of replacing them, and tempItems becomes the caller's
     * list itself.
     */
    fun setItems(items: ArrayList<ChromaZone>) {
        this.items.addAll(getFilteredZoneList(items))
        this.tempItems = items
        notifyDataSetChanged()
    }

    /**
     * Unlike setItems, this clears the shown list first, so the contents are replaced.
     */
    fun updateItems(items: ArrayList<ChromaZone>, selectedPosition: Int) {
        this.items.clear()
        this.items.addAll(getFilteredZoneList(items))
        this.tempItems = items
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val btEffects: MaterialTextView = itemView.findViewById(R.id.btStandBy)

        init {
            itemView.setSingleOnClickListener {
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setSingleOnClickListener
                // Ignores clicks on rows whose zone is disabled, such as one added through addZone
                // with its flag off.
                if (!items[absoluteAdapterPosition].isEnabled) {
                    return@setSingleOnClickListener
                }
                itemView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)

                itemClick(items[absoluteAdapterPosition], absoluteAdapterPosition)
            }
        }
    }
}
