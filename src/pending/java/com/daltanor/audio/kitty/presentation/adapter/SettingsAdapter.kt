/*
 * Shows a list of SettingsData rows in a RecyclerView and lets callers change that list in place.
 * Each row is inflated from item_settings and filled in onBindViewHolder. Row taps go to
 * onItemClick and switch changes go to onItemToggle, each looked up by the holder's current
 * adapter position. removeFaq and addOrudpate change the same items list that getItemCount and
 * onBindViewHolder read, then notify the adapter so the affected rows are bound again.
 */
package com.daltanor.audio.kitty.presentation.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.model.SettingsData
import com.daltanor.commonuicomponent.custom.RazerSwitch
import com.daltanor.audiocompanion.utils.SETTINGS_FAQ
import com.daltanor.audiocompanion.utils.SortSettings
import com.daltanor.audiocompanion.utils.setSingleOnClickListener

class SettingsAdapter(
    private var items: ArrayList<SettingsData>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var selectedPosition = 0
    /**
     * Invoked with the tapped row's data; while it is null, taps do nothing.
     */
    var onItemClick: ((SettingsData) -> Unit)? = null
    /**
     * Receives the row's data and the switch's new checked state; while it is null, toggles are
     * not reported.
     */
    var onItemToggle: ((SettingsData,Boolean) -> Unit)? = null

    /**
     * Listeners are attached once per holder in init, so they read adapterPosition when the event
     * happens instead of keeping the position from binding; NO_POSITION drops the event.
     */
    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setSingleOnClickListener {
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) onItemClick?.invoke(items[pos])
            }
            itemView.findViewById<RazerSwitch>(R.id.switchRight).setOnCheckedChangeListener { buttonView, isChecked ->
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) onItemToggle?.invoke(items[pos],isChecked)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_settings, parent, false)
        return ItemHolder(view)
    }

    /**
     * Deletes the first row whose id equals SETTINGS_FAQ and refreshes the whole list; with no
     * such row, neither the list nor the view changes.
     */
    fun removeFaq(){
        var isMatch=false
        var position=0
        // The labelled run lets return@loop leave forEachIndexed at the first match; a plain
        // return would exit removeFaq itself.
        run loop@{items.forEachIndexed { index, settingsData ->
            if(settingsData.id==SETTINGS_FAQ){
                isMatch=true
                position=index
                return@loop
            }
        } }
        if(isMatch) {
            items.removeAt(position)
            notifyDataSetChanged()
        }
    }

    /**
     * Replaces the row that has the same id in its slot, or appends the new row and re-sorts the
     * list with SortSettings.
     */
    fun addOrudpate(settingsItem: SettingsData){
        var isMatch=false
        var position=0
        // The scan does not stop early, so with duplicate ids the last match wins, e.g. ids
        // [1,4,4] with id 4 replace index 2.
        items.forEachIndexed { index, settingsData ->
            if(settingsData.id==settingsItem.id) {
                Log.e("before forEachIndexed"," "+settingsData.id+" "+settingsData.settingsTitle)
                isMatch=true
                position=index
            }
        }
        // Removing and then adding at the same index keeps the row's slot, so only that one
        // position needs to be bound again.
        if(isMatch){
            items.removeAt(position)
            items.add(position,settingsItem)
            notifyItemChanged(position)
        }else{
            items.add(settingsItem)
            items.forEach {
                Log.e("before "," "+it.id+" "+it.settingsTitle)
            }
            // After sorting, any row may have moved, so a full dataset change is signalled instead
            // of an insert at one index.
            items.sortWith(SortSettings())
            items.forEach {
                Log.e("after "," "+it.id+" "+it.settingsTitle)
            }

            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        holder.itemView.findViewById<MaterialTextView>(R.id.tvSettingsTitle).text = items[position].settingsTitle
        holder.itemView.findViewById<AppCompatImageView>(R.id.ivOptionRight).setImageResource(items[position].settingsNavImage)
        // The subtitle is hidden only when it is null, so an empty string leaves it visible; the
        // description below hides on null or empty.
        holder.itemView.findViewById<MaterialTextView>(R.id.tvSettingsSubTitle).visibility=if(items[position].settingsSubTitle==null)View.GONE else View.VISIBLE
        holder.itemView.findViewById<MaterialTextView>(R.id.tvSettingsSubTitle).text=items[position].settingsSubTitle
        holder.itemView.findViewById<MaterialTextView>(R.id.tvSettingsDes).visibility=if(items[position].settingsDescription==null || items[position].settingsDescription?.length==0) View.GONE else View.VISIBLE
        holder.itemView.findViewById<MaterialTextView>(R.id.tvSettingsDes).text=items[position].settingsDescription
        // This visibility also feeds the arrow rule below; e.g. with isSwitchEnabled true the
        // arrow is hidden even when there is no description.
        holder.itemView.findViewById<RazerSwitch>(R.id.switchRight).visibility=if(items[position].isSwitchEnabled) View.VISIBLE else View.GONE
        holder.itemView.findViewById<RazerSwitch>(R.id.switchRight).isChecked=items[position].isSwitchChecked
        // The navigation arrow only shows when neither the switch nor the description is shown
        holder.itemView.findViewById<AppCompatImageView>(R.id.ivOptionRight).visibility=if(holder.itemView.findViewById<RazerSwitch>(R.id.switchRight).visibility==View.VISIBLE || holder.itemView.findViewById<MaterialTextView>(R.id.tvSettingsDes).visibility==View.VISIBLE) View.GONE else View.VISIBLE
    }
}
