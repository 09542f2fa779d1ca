/*
 * Shows a list of WifiData networks, each with a signal-level icon, and highlights one row tracked
 * by its position. A card click records the new position, refreshes the old row, passes the
 * network to onItemClick, then refreshes the new row. onBindViewHolder marks the selected row and
 * tints its icon black, while other rows get a white tint. updateList clears the selection and
 * sorts the new list by descending signal strength before redrawing.
 */
package com.daltanor.wifiscreen.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.LevelListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daltanor.commonuicomponent.utils.setSingleOnClickListener
import com.daltanor.wifiscreen.R
import com.daltanor.wifiscreen.databinding.ItemWifiDeviceBinding
import com.daltanor.wifiscreen.model.WifiData

class WifiListAdapter(var dataSet: ArrayList<WifiData>) :
    RecyclerView.Adapter<WifiListAdapter.ViewHolder>() {

    /**
     * Holds a row index, and -1 means no selection, so it goes stale whenever rows change, which
     * is why updateList resets it.
     */
    var selectedPosition = -1
    var onItemClick: ((WifiData) -> (Unit))? = null

    inner class ViewHolder(val itemBinding: ItemWifiDeviceBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        init {
            itemBinding.cvWifiDevice.setSingleOnClickListener {
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setSingleOnClickListener
                val previousSelectedPosition = selectedPosition
                selectedPosition = absoluteAdapterPosition
                // With no previous selection (-1) only the clicked row needs redrawing.
                if (previousSelectedPosition != -1) notifyItemChanged(previousSelectedPosition)
                onItemClick?.invoke(dataSet[absoluteAdapterPosition])
                notifyItemChanged(selectedPosition)
            }
        }

        fun populate(device: WifiData) {
            // The device row layout is reused here, so the right icon and description are hidden
            // and only the left icon and name show.
            itemBinding.ivIconRight.visibility = View.GONE
            itemBinding.tvDescription.visibility = View.GONE
            itemBinding.ivIconLeft.visibility = View.VISIBLE
            itemBinding.tvDeviceName.text = device.ssid
            // signalStrength becomes the drawable's level, which picks the matching item from the
            // level list, and the cast throws unless this resource inflates to a
            // LevelListDrawable.
            itemBinding.ivIconLeft.setImageResource(R.drawable.ic_wifi_level_list)
            (itemBinding.ivIconLeft.drawable as LevelListDrawable).level = device.signalStrength
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemWifiDeviceBinding.inflate(LayoutInflater.from(viewGroup.context),
            viewGroup, false)
        return ViewHolder(binding)
    }

    /**
     * Both the row selected before and the new row are refreshed.
     */
    fun changeSelectedPosition(position: Int) {
        val previousSelectedPosition = selectedPosition
        selectedPosition = position
        // When nothing was selected before (-1), only the new row is refreshed.
        if (previousSelectedPosition != -1) notifyItemChanged(previousSelectedPosition)
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemBinding.root.isSelected = selectedPosition == position
        holder.populate(dataSet[position])
        // The tint is set after populate because populate replaces the image on every bind.
        holder.itemBinding.ivIconLeft.imageTintList = if (selectedPosition == position)
            ColorStateList.valueOf(Color.BLACK) else
            ColorStateList.valueOf(Color.WHITE)
    }

    fun updateList(items: ArrayList<WifiData>) {
        selectedPosition = -1
        dataSet = items
        // items is the same object now held as dataSet, so the caller's list is reordered too, and
        // strengths 1, 3, 2 end up as 3, 2, 1.
        if (items.size > 1) items.sortByDescending { it.signalStrength }
        notifyDataSetChanged()
    }
}
