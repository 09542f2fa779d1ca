/*
 * Binds a list of RemapItem to a RecyclerView, drawing the last row with the unassign layout and
 * every other row with the remap layout. At most one row is shown selected. The selected index
 * comes from the constructor and is changed through selectedIndex(), which rebinds all rows.
 * onBindViewHolder writes each item's isSelected flag before the holder displays it. Clicks on
 * either row type go to the listener set by setOnClickListner, along with the row's position and
 * item.
 */
package com.daltanor.audiocompanion.ui.remap

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daltanor.audiocompanion.databinding.ItemRemapBinding
import com.daltanor.audiocompanion.databinding.ItemUnassignBinding
import com.daltanor.audiocompanion.model.RemapItem
import com.daltanor.commonbluetooth.base.bluetooth.view.dialog.setSingleOnClickListener
import java.util.ArrayList

class RemapAdapter(
    private val context: Context, var itemlist: ArrayList<RemapItem>, private val selectedPosition: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * If the index falls outside the list, for example -1, no row is marked selected.
     */
    private var selectedIndex: Int = selectedPosition
    private var onItemItemClick: OnItemClick? = null

    override fun getItemViewType(position: Int): Int {
        // The type depends only on position. With 5 items, position 4 gets type 1 and positions 0
        // to 3 get type 0. With a single item, that item is drawn as the unassign row.
        return if (position == itemCount - 1) {
            1
        } else {
            0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                val binding =
                    ItemRemapBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ViewHolderRemap(binding)
            }
            1 -> {
                val binding =
                    ItemUnassignBinding.inflate(LayoutInflater.from(parent.context),parent,false)
                return ViewHolderUnAssign(binding)
            }
            else -> {
                val binding =
                    ItemRemapBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ViewHolderRemap(binding)
            }
        }
    }

    override fun getItemCount(): Int {
        return itemlist.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This overwrites the flag on the item held in itemlist. A previously selected item is
        // therefore cleared only when its row is bound again.
        itemlist[position].isSelected = position == selectedIndex
        if (holder is ViewHolderRemap) {
            holder.populate(itemlist[position])
        }else if(holder is ViewHolderUnAssign){
            holder.populate(itemlist[position])
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectedIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
        // Every row is rebound because the previous index is not kept, and both the old and the
        // new selected rows must be redrawn.
        notifyDataSetChanged()
    }

    inner class ViewHolderRemap(private val binding: ItemRemapBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setSingleOnClickListener {
                onItemItemClick?.let {
                    // adapterPosition is read at click time, so a rebound holder reports its
                    // current row; it is -1 when the holder has no position, and such clicks are
                    // ignored.
                    val position = adapterPosition
                    if (position == RecyclerView.NO_POSITION) return@let
                    val item = itemlist[position]
                    it.onItemClicked(position, item)
                }
            }
        }

        fun populate(item: RemapItem) {
            binding.btRemap.setIconResource(item.imageId)
            // actionName is a string resource id, resolved through the adapter's context.
            binding.btRemap.text = context.getString(item.actionName)
            binding.btRemap.isSelected = item.isSelected
        }

    }

    inner class ViewHolderUnAssign(private val binding: ItemUnassignBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setSingleOnClickListener {
                onItemItemClick?.let {
                    val position = adapterPosition
                    if (position == RecyclerView.NO_POSITION) return@let
                    val item = itemlist[position]
                    it.onItemClicked(position, item)
                }
            }
        }

        /**
         * Fills the same icon, text and selected state as the remap row, but in the unassign
         * layout.
         */
        fun populate(item: RemapItem) {
            binding.btRemap.setIconResource(item.imageId)
            binding.btRemap.text = context.getString(item.actionName)
            binding.btRemap.isSelected = item.isSelected
        }

    }


    /**
     * Only one listener is kept, so a later call replaces the earlier one. Clicks made before any
     * call are ignored because onItemItemClick is still null.
     */
    fun setOnClickListner(onItemClick: OnItemClick) {
        onItemItemClick = onItemClick
    }

    interface OnItemClick {
        fun onItemClicked(position: Int, item: RemapItem)
    }
}
