/*
 * Lists settings choices in a RecyclerView, showing each item's name and a check icon when its
 * isSelected flag is set. Binding writes each item's position into its index field and records a
 * selected row in lastCheckedPos. Taps on other rows go to the callback registered through
 * setSingleOnClickListener. The adapter never changes isSelected itself, so the caller updates the
 * items and calls replaceAll to move the check mark.
 */
package com.daltanor.audiocompanion.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltanor.audiocompanion.databinding.ItemListCommonBinding
import com.daltanor.audiocompanion.model.SettingsItem
import com.daltanor.commonbluetooth.base.bluetooth.view.dialog.setSingleOnClickListener

class SettingsItemAdapter(private var itemlist: ArrayList<SettingsItem>): RecyclerView.Adapter<SettingsItemAdapter.ViewHolder>() {

    /**
     * Stays -1 until a selected item is bound, then holds the most recently bound selected
     * position.
     */
    var lastCheckedPos: Int = -1

    private var onItemItemClick: OnItemClick? = null


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        itemlist[position].index = position
        holder.nameText.text = itemlist[position].name
        holder.iconSelected.visibility = if (itemlist[position].isSelected) View.VISIBLE else View.GONE
        if (itemlist[position].isSelected)
            lastCheckedPos = position

        holder.itemView.setSingleOnClickListener {
            // A tap on the checked row is ignored: with item 2 selected, tapping 2 returns early
            // and tapping 0 reaches the callback. Nothing is called if no callback was registered.
            if (lastCheckedPos==position)
                return@setSingleOnClickListener
            onItemItemClick?.onItemClicked(itemlist[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemCommonBinding =ItemListCommonBinding.inflate(LayoutInflater.from(parent.context),parent, false)

        return ViewHolder(itemCommonBinding)
    }

    override fun getItemCount(): Int = itemlist.size

    @SuppressLint("NotifyDataSetChanged")
    fun replaceAll(items: List<SettingsItem>) {
        itemlist.clear()
        itemlist.addAll(items)
        notifyDataSetChanged()
    }
    interface OnItemClick {
        fun onItemClicked(item: SettingsItem)
    }
    /**
     * Stores the single callback; a later call replaces the earlier one.
     */
    fun setSingleOnClickListener( onItemClick: OnItemClick) {
        this.onItemItemClick = onItemClick
    }

    class ViewHolder(private val binding: ItemListCommonBinding) : RecyclerView.ViewHolder(binding.root) {
        var nameText: TextView = binding.tvName
        var iconSelected: ImageView = binding.ivSelected
    }
}
