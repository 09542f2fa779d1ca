/*
 * Shows a RecyclerView list of RemapItem rows, ticks the one selected row, and reports taps
 * through onItemItemClick. The selection lives in selectedIndex, not in the items: each bind
 * recomputes the item's isSelected from it. Callers move the tick with selectedIndex, setNewIndex
 * or setItems, and each of these rebinds every row. A tap does not change the selection by itself.
 * When hasDisable is true, the last row uses a separate unassign layout.
 */
package com.daltanor.audiocompanion.ui.tutorial.firmware

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daltanor.audiocompanion.databinding.ItemTutorialMappingBinding
import com.daltanor.audiocompanion.databinding.ItemTutorialMappingUnassignBinding
import com.daltanor.audiocompanion.model.RemapItem
import com.daltanor.audiocompanion.utils.setSingleOnClickListener
import java.util.ArrayList

class TutorialRemapAdapter(
    private val context: Context,
    var itemlist: ArrayList<RemapItem>,
    private var selectedPosition: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts from the constructor's selectedPosition; an index outside the list, such as -1,
     * leaves every row unticked.
     */
    private var selectedIndex = selectedPosition
    /**
     * Receives the adapter position and the item at that position; while null, taps do nothing.
     */
    var onItemItemClick: ((position: Int, model: RemapItem) -> Unit)? = null
    var hasDisable = true

    inner class ViewHolderMapping(private val binding: ItemTutorialMappingBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setSingleOnClickListener {
                // adapterPosition is read at click time rather than captured at bind, so the click
                // follows the row after inserts or moves; it can be NO_POSITION (-1) during a
                // layout change, and such taps are ignored.
                if (adapterPosition != RecyclerView.NO_POSITION) onItemItemClick?.invoke(adapterPosition, itemlist[adapterPosition])
            }
        }

        /**
         * The icon goes in as the left drawable and the title comes from a string resource id;
         * remapCommon's selected state mirrors the tick.
         */
        fun populate(item: RemapItem) = with(binding) {
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(item.imageId, 0, 0, 0)
            tvTitle.text = binding.root.context.getString(item.actionName)

            if (item.isSelected) ivRightTick.visibility =
                View.VISIBLE else ivRightTick.visibility = View.GONE

            remapCommon.isSelected = item.isSelected

        }
    }

    inner class ViewHolderUnAssign(private val binding: ItemTutorialMappingUnassignBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setSingleOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) onItemItemClick?.invoke(adapterPosition, itemlist[adapterPosition])
            }
        }

        fun populate(item: RemapItem) = with(binding) {
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(item.imageId, 0, 0, 0)
            tvTitle.text = binding.root.context.getString(item.actionName)
            if (item.isSelected) ivRightTick.visibility =
                View.VISIBLE else ivRightTick.visibility = View.GONE

            remapCommon.isSelected = item.isSelected

        }
    }

    override fun getItemCount(): Int {
        return itemlist.size
    }

    /**
     * With 5 items and hasDisable true, position 4 is type 1 (unassign layout) and positions 0 to
     * 3 are type 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (hasDisable && position == itemCount - 1) {
            1
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Writes the selection back into the shared item object, so an item's isSelected is
        // current only once its row has been bound since the last index change.
        itemlist[position].isSelected = position == selectedIndex
        when (holder) {
            is ViewHolderMapping -> {
                holder.populate(itemlist[position])
            }

            is ViewHolderUnAssign -> {
                holder.populate(itemlist[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than 1 gets the mapping layout.
        return if (viewType == 1) {
            val binding = ItemTutorialMappingUnassignBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            ViewHolderUnAssign(
                binding
            )
        } else {
            val binding =
                ItemTutorialMappingBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            ViewHolderMapping(
                binding
            )
        }
    }

    /**
     * Rebinding every row is what moves the tick, because onBindViewHolder recomputes each flag
     * from selectedIndex.
     */
    fun selectedIndex(position: Int) {
        selectedIndex = position
        notifyDataSetChanged()
    }

    interface OnItemClick {
        fun onItemClicked(position: Int, item: RemapItem)
    }

    /**
     * Keeps the given list object itself. hasDisable is set before notifying, so view types are
     * worked out again for the new list.
     */
    fun setItems(items: ArrayList<RemapItem>, selectedIndex: Int, hasDisable: Boolean = true) {
        this.hasDisable = hasDisable
        this.itemlist = items
        this.selectedIndex = selectedIndex
        notifyDataSetChanged()
    }

    fun setNewIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
        notifyDataSetChanged()
    }
}
