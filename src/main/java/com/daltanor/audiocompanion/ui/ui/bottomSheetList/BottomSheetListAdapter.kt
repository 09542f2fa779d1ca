/*
 * Shows a list of BottomSheetListItem rows in a RecyclerView and keeps selection state on the item
 * objects themselves. onBindViewHolder passes each item to ViewHolder.populate, which renders the
 * title, optional icon, selected check icon, bold text and dimming. Each ViewHolder's click
 * handler changes the items' isSelected flags, asks for the touched rows to be rebound and then
 * calls onItemItemClick. Because the flags live on the items, any holder of the same list objects
 * sees the new selection.
 */
package com.daltanor.audiocompanion.ui.ui.bottomSheetList

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daltanor.audiocompanion.databinding.ItemBottomSheetListBinding
import com.daltanor.audiocompanion.utils.setSingleOnClickListener

class BottomSheetListAdapter constructor(
    private val context: Context, itemlist: List<BottomSheetListItem>,
) : RecyclerView.Adapter<BottomSheetListAdapter.ViewHolder>() {

    var itemlist: List<BottomSheetListItem> = listOf()
        set(value) {
            field = value
        }

    init {
        this.itemlist = itemlist
    }


    /**
     * Called with the adapter position and the item for disabled rows and for rows that become
     * selected; clicking an already selected enabled row calls nothing.
     */
    var onItemItemClick: ((Int, BottomSheetListItem) -> Unit)? = null


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.populate(itemlist[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemBottomSheetListBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return itemlist.size
    }


    fun setListItems(items: List<BottomSheetListItem>) {
        itemlist = items
        // The whole list is replaced, so every visible row must be rebound.
        notifyDataSetChanged()
    }

    inner class ViewHolder(private val binding: ItemBottomSheetListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setSingleOnClickListener {
                // The position is NO_POSITION while the row is being removed or the adapter is
                // updating, and indexing the list with it would throw.
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setSingleOnClickListener
                val item = itemlist[absoluteAdapterPosition]
                // Disabled items are reported to the listener without changing the selection
                if (!item.enabled) {
                    onItemItemClick?.let { it(absoluteAdapterPosition, item) }
                    return@setSingleOnClickListener
                }
                if (!item.isSelected) {
                    // Example: rows A (selected) and B; clicking B clears A and rebinds row 0,
                    // then marks B and rebinds row 1, so only one check icon remains.
                    var selectedItem = itemlist.firstOrNull { it.isSelected }
                    if (selectedItem != null) {
                        selectedItem.isSelected = false
                        notifyItemChanged(itemlist.indexOf(selectedItem))
                    }
                    item.isSelected = true
                    notifyItemChanged(absoluteAdapterPosition)
                    onItemItemClick?.let { it(absoluteAdapterPosition,item) }
                }
            }
        }

        fun populate(item: BottomSheetListItem) {
            binding.tvSettingsTitle.text = item.title
            binding.ivSelectedIcon.visibility = if (item.isSelected) View.VISIBLE else View.GONE
            // Only a positive value is treated as a drawable resource; zero or less hides the icon
            // view.
            if (item.resourceIcon > 0) {
                binding.icon.visibility = View.VISIBLE
                binding.icon.setImageResource(item.resourceIcon)
            } else {
                binding.icon.visibility = View.GONE
            }

            if(item.isSelected){
                binding.tvSettingsTitle.setTypeface(Typeface.DEFAULT_BOLD)
            }else{
                binding.tvSettingsTitle.setTypeface(Typeface.DEFAULT)
            }

            // Disabled rows are only dimmed to 40% opacity and still receive clicks.
            if (item.enabled) {
                binding.tvSettingsTitle.alpha = 1f
            } else {
                binding.tvSettingsTitle.alpha = 0.4f
            }


        }


    }
}
