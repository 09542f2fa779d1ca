/*
 * Shows a list of audio device pairs in a RecyclerView, one text row per pair, and reports taps to
 * an optional listener. onCreateViewHolder inflates the row layout, and onBindViewHolder fills in
 * the label from the pair's first device. It also stores the whole pair in the row's tag, so the
 * click handler can hand that same pair back to the listener.
 */
package com.daltanor.audiocompanion.ui.switchlist

import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.model.devices.AudioDevice

class SwitchListAdapter(
        private val values: List<Pair<AudioDevice, AudioDevice>>,
        private val listener: SelectionListener? = null
) : RecyclerView.Adapter<SwitchListAdapter.ViewHolder>() {


    /**
     * Callback that receives the pair whose row was tapped.
     */
    interface SelectionListener {
        fun itemSelected(item: Pair<AudioDevice, AudioDevice>?)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = values[position]
        // The label is the first device's runtime class simple name and its address, joined by a
        // colon. For example, class X with address A gives "X:A".
        holder.idView.text = item.first.javaClass.simpleName + ":" + item.first.address
        with(holder.idView) {
            // The tag is overwritten on every bind, so a recycled row always hands back the pair
            // it currently shows rather than the one it showed earlier.
            tag = item
            // With no listener a tap does nothing.
            setOnClickListener { v ->
                listener?.let { safeListener ->
                    safeListener.itemSelected(v.tag as Pair<AudioDevice, AudioDevice>)
                }
            }
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_switch_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = values.size

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val idView: TextView = view.findViewById(R.id.item_number)

        override fun toString(): String = super.toString() + " '" + idView.text + "'"

    }
}
