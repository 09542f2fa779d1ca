/*
 * Shows a list of RemapItem rows, where the last row always uses the unassign layout and every
 * other row uses the mapping layout. The selected row is held only as an index; each bind copies
 * it into the item's isSelected flag, which the row's populate then draws. Taps on either row type
 * report the current adapter position and item through onItemItemClick. setItems, selectedIndex
 * and setNewIndex change that state and then rebind every row.
 */
package com.daltanor.audiocompanion.ui.remap.latest

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.daltanor.audiocompanion.databinding.ItemTutorialMappingBinding
import com.daltanor.audiocompanion.databinding.ItemTutorialMappingUnassignBinding
import com.daltanor.audiocompanion.model.RemapItem
import com.daltanor.commonbluetooth.base.bluetooth.view.dialog.setSingleOnClickListener

import java.util.ArrayList

class TutorialRemapAdapter(
    private val context: Context,
    var itemlist: ArrayList<RemapItem>,
    private var selectedPosition: Int

    ) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts from the constructor's selectedPosition and is compared against each position during
     * binding.
     */
    private var selectedIndex: Int = selectedPosition


    override fun getItemViewType(position: Int): Int {
        // The type depends only on position, so with 5 items, position 4 is unassign and positions
        // 0 to 3 are mapping; with a single item, that row is unassign.
        return if (position == itemCount - 1) TYPE_UNASSIGN
        else TYPE_MAPPING
    }

    /**
     * When this is null, taps on rows do nothing.
     */
    var onItemItemClick: ((position: Int, item: RemapItem) -> Unit)? = null

    override fun getItemCount(): Int {
        return itemlist.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Writes the flag into the shared item object on every bind, so a row that is no longer
        // selected gets false when it is rebound.
        itemlist[position].isSelected = position == selectedIndex
        when (holder) {
            is ViewHolderMapping -> holder.populate(itemlist[position])
            is ViewHolderUnAssign -> holder.populate(itemlist[position])
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {

            TYPE_MAPPING -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ItemTutorialMappingBinding.inflate(
                    inflater,
                    parent,
                    false
                )
                ViewHolderMapping(binding)
            }

            TYPE_UNASSIGN -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ItemTutorialMappingUnassignBinding.inflate(
                    inflater,
                    parent,
                    false
                )
                ViewHolderUnAssign(binding)
            }
            else ->{
                val inflater = LayoutInflater.from(parent.context)
                val binding = ItemTutorialMappingBinding.inflate(
                    inflater,
                    parent,
                    false
                )
                ViewHolderMapping(binding)
            }
        }


    }


    inner class ViewHolderMapping(
        private val binding: ItemTutorialMappingBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            if (itemlist.isNotEmpty()) {
                binding.root.setSingleOnClickListener {
                    // adapterPosition can be NO_POSITION (-1) while a change is pending; such
                    // taps are ignored.
                    if (adapterPosition != RecyclerView.NO_POSITION) onItemItemClick?.invoke(adapterPosition, itemlist[adapterPosition])
                }
            }
        }

        /**
         * The icon is drawn at the start of the title, and the tick and the selected background
         * state both follow the item's isSelected flag.
         */
        fun populate(item: RemapItem) {

            binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(item.imageId, 0, 0, 0)
            binding.tvTitle.text = context.getString(item.actionName)

            binding.ivRightTick.isVisible = item.isSelected
            binding.remapCommon.isSelected = item.isSelected

        }


    }

    inner class ViewHolderUnAssign(
        private val binding: ItemTutorialMappingUnassignBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {


                binding.root.setSingleOnClickListener {
                    // Uses the same NO_POSITION guard as mapping rows, so taps during a pending
                    // change are ignored.
                    if (adapterPosition != RecyclerView.NO_POSITION) onItemItemClick?.invoke(adapterPosition, itemlist[adapterPosition])
                }


        }

        fun populate(item: RemapItem) {

            binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(item.imageId, 0, 0, 0)
            binding.tvTitle.text = context.getString(item.actionName)

            binding.ivRightTick.isVisible = item.isSelected
            binding.remapCommon.isSelected = item.isSelected

        }


    }

    /**
     * Has the same parameters as the onItemItemClick lambda.
     */
    interface OnItemClick {
        fun onItemClicked(position: Int, item: RemapItem)

    }

    /**
     * Rebinds all rows, because both the old and the new selected row must redraw.
     */
    fun selectedIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
        notifyDataSetChanged()
    }


    /**
     * Keeps the given list itself as the data source, so later changes to it show up after the
     * next notify.
     */
    fun setItems(items: ArrayList<RemapItem>, selectedIndex: Int) {
        this.itemlist = items
        this.selectedIndex = selectedIndex
        notifyDataSetChanged()

    }
    fun setNewIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
        notifyDataSetChanged()
    }

    companion object {
        /**
         * Returned by getItemViewType and matched in onCreateViewHolder.
         */
        private const val TYPE_MAPPING = 0
        private const val TYPE_UNASSIGN = 1

    }


}
