/*
 * A RecyclerView adapter that shows each RemapItem as one selectable button, with selectedIndex
 * marking the single chosen row. On bind it writes the selection into the item's isSelected field,
 * and populate copies that flag to the button. A tap moves selectedIndex and reports the row to
 * onItemItemClick. selectedIndex(index) sets the choice from outside and rebinds every row.
 */
package com.daltanor.audiocompanion.ui.tutorial.firmware

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.daltanor.audiocompanion.databinding.ItemTutorilGestureHintBinding
import com.daltanor.audiocompanion.model.RemapItem
import com.daltanor.audiocompanion.utils.setSingleOnClickListener

import java.util.ArrayList

class TutorialGestureAdapter(private val context:Context, var itemlist: ArrayList<RemapItem>, private var selectedPosition: Int) : RecyclerView.Adapter<TutorialGestureAdapter.ViewHolder>() {
    var onItemItemClick: ((index: Int, data: RemapItem) -> Unit)? = null
    /**
     * The constructor's selectedPosition only seeds this value; later changes go to selectedIndex
     * alone.
     */
    var selectedIndex: Int = selectedPosition



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemTutorilGestureHintBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Mutates the shared item in itemlist, so only rows bound since the last selection change
        // carry the current flag.
        itemlist[position].isSelected = position == selectedIndex
        holder.populate(itemlist[position])
    }

    override fun getItemCount() = itemlist.size


    inner class ViewHolder(private val binding: ItemTutorilGestureHintBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setSingleOnClickListener {
                // Updates the index without notifying the adapter; other rows refresh only after
                // selectedIndex(index) or a rebind. A tap while the row has no position is ignored.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setSingleOnClickListener
                selectedIndex = adapterPosition
                onItemItemClick?.invoke(adapterPosition, itemlist[adapterPosition])
            }
        }


        fun populate(item: RemapItem) {
            // actionName holds a string resource id; a null id throws here.
            binding.btSinglePress.text = binding.root.context.getString(item.actionName!!)
            binding.btSinglePress.isSelected = item.isSelected
        }
    }

    /**
     * For example, selectedIndex(2) rebinds all rows, so row 2 turns selected and the previously
     * selected row is cleared.
     */
    fun selectedIndex(index: Int) {
        selectedIndex = index
        notifyDataSetChanged()
    }
}
