/*
 * Shows a list of WifiDevice rows and keeps one of them highlighted, tracked by device id rather
 * than by row position. Clicking a card moves the selection, refreshes the old and new rows, then
 * passes the device to onItemClick. Clicking the right icon passes the device and true to
 * onItemRightIconClick. onBindViewHolder sets each row's selected state from selectedId before
 * populate fills in the text and icon.
 */
package com.daltanor.wifiscreen.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daltanor.commonuicomponent.utils.setSingleOnClickListener
import com.daltanor.wifiscreen.databinding.ItemWifiDeviceBinding
import com.daltanor.wifiscreen.model.WifiDevice

class WifiDeviceAdapter(var dataSet: ArrayList<WifiDevice>) :
    RecyclerView.Adapter<WifiDeviceAdapter.ViewHolder>() {

    /**
     * Holds the id of the highlighted device, not its position, and -1 means nothing is
     * highlighted.
     */
    var selectedId = -1
    var onItemClick: ((WifiDevice) -> (Unit))? = null
    var onItemRightIconClick: ((WifiDevice, Boolean) -> Unit)? = null

    inner class ViewHolder(val itemBinding: ItemWifiDeviceBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        init {
            itemBinding.cvWifiDevice.setSingleOnClickListener {
                // A holder that is being removed or rebound has no position, so the click is
                // ignored rather than indexing dataSet with -1.
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setSingleOnClickListener
                val previousSelected = selectedId
                selectedId = dataSet[absoluteAdapterPosition].id
                // The old row is looked up by id in the current list, so if that device is no
                // longer present (index -1) no stale row is refreshed.
                val previousPosition = dataSet.indexOfFirst { it.id == previousSelected }
                if (previousSelected != -1 && previousPosition != -1) notifyItemChanged(previousPosition)
                notifyItemChanged(absoluteAdapterPosition)
                onItemClick?.invoke(dataSet[absoluteAdapterPosition])
            }

            itemBinding.ivIconRight.setSingleOnClickListener {
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setSingleOnClickListener
                onItemRightIconClick?.invoke(dataSet[absoluteAdapterPosition], true)
            }
        }

        fun populate(device: WifiDevice) {
            itemBinding.tvDeviceName.text = device.deviceName
            itemBinding.tvDescription.text = device.macAddress
            // A detectIcon of -1 hides the right icon, and any other value is used as a drawable
            // resource id.
            if (device.detectIcon != -1) {
                itemBinding.ivIconRight.visibility = View.VISIBLE
                itemBinding.ivIconRight.setImageResource(device.detectIcon)
            } else itemBinding.ivIconRight.visibility = View.GONE
        }

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemWifiDeviceBinding.inflate(LayoutInflater.from(viewGroup.context),
            viewGroup, false)
        return ViewHolder(binding)
    }

    fun changeSelectedPosition(id: Int) {
        selectedId = id
        // Every row is redrawn because only the id is known here, not which row held the old
        // selection.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.isSelected = selectedId == dataSet[position].id
        holder.populate(dataSet[position])
    }

    fun updateList(dataSet: ArrayList<WifiDevice>) {
        // selectedId is kept, so a device with the same id stays highlighted in the new list.
        this.dataSet = dataSet
        notifyDataSetChanged()
    }
}
