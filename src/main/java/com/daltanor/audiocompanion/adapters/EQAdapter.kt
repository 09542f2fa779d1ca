package com.daltanor.audiocompanion.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.daltanor.audiocompanion.databinding.ItemEqBinding
import com.daltanor.audiocompanion.model.EQSettings
import com.daltanor.audiocompanion.utils.setSingleOnClickListener

class EQAdapter(var items: List<EQSettings>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only the binding inflated last is kept; onBindViewHolder binds to the view of the holder
     * passed in.
     */
    private lateinit var binding: ItemEqBinding

    /**
     * Never changed in the code shown.
     */
    private var selectedPosition: Int = 0

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        binding =
            ItemEqBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        ItemEqBinding.bind(holder.itemView).btEQ.text = holder.itemView.context.getString(items[position].resourceName)
        Log.e("onBindViewHolder", "value "+ items[position].value)

    }

    var onItemClick: ((EQSettings) -> Unit)? = null


    inner class ItemHolder(binding: ItemEqBinding) :
        RecyclerView.ViewHolder(
            binding.root
        ) {
        init {
            // adapterPosition is read at click time, so the item reflects the row's current
            // position. It is -1 once the row is removed, and such taps are ignored.
            itemView.setSingleOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) onItemClick?.invoke(items[adapterPosition]) }
        }
    }
}
