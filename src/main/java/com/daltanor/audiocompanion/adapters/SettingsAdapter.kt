/*
 * Backs a RecyclerView of settings rows, drawing entries with ids 200, 220 and 223 as section
 * titles and all other entries as item rows with an optional subtitle, description, switch, button
 * and navigation icon. getItemViewType picks the type for each position, onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder passes the entry to that holder's bindData.
 * Row taps, switch toggles and button taps are reported through the onItemClick and onItemToggle
 * callbacks, using the entry at the holder's current position in items. The items list is shared
 * mutable state: updateFromDevice, addOrudpate and removeItem change it in place and then send a
 * matching notify call so the view stays in step.
 */
package com.daltanor.audiocompanion.adapters

import android.content.res.ColorStateList
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textview.MaterialTextView
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.databinding.ItemSettingsBinding
import com.daltanor.audiocompanion.model.SettingsData
import com.daltanor.audiocompanion.utils.SortSettings
import com.daltanor.audiocompanion.utils.setSingleOnClickListener
import com.daltanor.commonuicomponents.databinding.UiItemSettingsTitleBinding

import java.util.Collections

class SettingsAdapter(var items: ArrayList<SettingsData>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder; the title
     * code is also stored as the title row's tag.
     */
    private val TYPE_ITEM = 1
    private var TYPE_TITLE = 0
    private var selectedPosition: Int = 0

    /**
     * Called with the tapped entry: from a row tap only when the entry is not disabled, and from
     * the button tap whatever the disabled state.
     */
    var onItemClick: ((SettingsData) -> Unit)? = null
    /**
     * Called with the entry and the switch's isChecked read inside the click listener, after the
     * switch has toggled, so it carries the new state.
     */
    var onItemToggle: ((SettingsData, Boolean) -> Unit)? = null
    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val currentItem = items[position]
        // Ids 200, 220 and 223 are section titles
        return if (currentItem.id == 200 || currentItem.id == 220 || currentItem.id == 223) TYPE_TITLE else TYPE_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TitleBinding -> {
                val titleItem = items[position]
                holder.bindData(titleItem,position)
            }

            is ItemHolder -> {
                val productItem = items[position]
                holder.bindData(productItem)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_TITLE) {
            val binding = UiItemSettingsTitleBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            TitleBinding(binding)
        } else {
            val binding = ItemSettingsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            ItemHolder(binding)
        }
    }









    inner class TitleBinding(private val binding: UiItemSettingsTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val txtView: MaterialTextView = binding.tvDeviceName
        fun bindData(item: SettingsData,position: Int) {
            // A 220 title that is not the first row gets the _32dp top margin; every other title,
            // including 220 at position 0, gets _40dp. All titles use the _16dp start margin.
            if(item.id == 220 && position !=0){
                txtView.layoutParams =getItemLayoutParams(
                    txtView.resources.getDimensionPixelSize(R.dimen._16dp),
                    txtView.resources.getDimensionPixelSize(R.dimen._32dp)
                )
            }else{
                txtView.layoutParams =getItemLayoutParams(
                    txtView.resources.getDimensionPixelSize(R.dimen._16dp),
                    txtView.resources.getDimensionPixelSize(R.dimen._40dp)
                )
            }
            txtView.text = item.settingsTitle
            binding.root.tag = TYPE_TITLE
        }
    }


    /**
     * Builds full-width, wrap-height params; start is applied as leftMargin, so it stays on the
     * left in right-to-left layouts too.
     */
    private fun getItemLayoutParams(
        start: Int = 0,
       top : Int = 0,
        bottom : Int = 0,
    ) = LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT).apply {
        bottomMargin = bottom
        topMargin = top
        leftMargin = start
    }
    inner class ItemHolder(val binding: ItemSettingsBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setSingleOnClickListener {
                // The NO_POSITION check skips taps on a holder that is being removed or is not yet
                // bound; disabled entries ignore row taps.
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION && !items[absoluteAdapterPosition].isDisabled) {
                    onItemClick?.invoke(items[absoluteAdapterPosition])
                }
            }

            binding.switchRight.setOnClickListener {
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    onItemToggle?.invoke(items[absoluteAdapterPosition], binding.switchRight.isChecked)
                }
            }

            binding.btForgot.setOnClickListener {
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) onItemClick?.invoke(items[absoluteAdapterPosition])
            }

        }

        fun bindData(item: SettingsData) {
            binding.tvSettingsTitle.text = (item.settingsTitle)

            binding.ivOptionRight.setImageResource(item.settingsNavImage)
            binding.tvSettingsSubTitle.visibility =
                if (item.settingsSubTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.tvSettingsSubTitle.text =
                (item.settingsSubTitle)

            binding.tvSettingsDes.visibility =
                if (item.settingsDescription.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.tvSettingsDes.text =
                (item.settingsDescription)
            binding.switchRight.visibility =
                if (item.isSwitchEnabled) View.VISIBLE else View.GONE
            // Set on every bind because holders are recycled and would otherwise keep the previous
            // row's state; setting isChecked does not fire the click listener, so onItemToggle is
            // not called here.
            binding.switchRight.isChecked = item.isSwitchChecked
            // The navigation icon shows only when neither the switch nor the button is visible.
            binding.ivOptionRight.visibility =
                if (binding.switchRight.visibility == View.VISIBLE || item.showButton) View.GONE else View.VISIBLE

            binding.btForgot.visibility =
                if (item.showButton) View.VISIBLE else View.GONE

            // An empty buttonText leaves the button's current text unchanged.
            if(item.buttonText.isNotEmpty()){
                binding.btForgot.text =item.buttonText
            }
            // A buttonTint of -1 leaves the stroke and text color as they are.
            if (item.buttonTint != -1) {
                binding.btForgot.strokeColor = ColorStateList.valueOf(item.buttonTint)
                binding.btForgot.setTextColor(item.buttonTint)
            }

            // Only the title, subtitle and icon are faded; the switch, description and button keep
            // full opacity.
            if (item.isDisabled) {
                binding.tvSettingsTitle.alpha = 0.5f
                binding.tvSettingsSubTitle.alpha = 0.5f
                binding.ivOptionRight.alpha = 0.5f
            } else {
                binding.tvSettingsTitle.alpha = 1f
                binding.tvSettingsSubTitle.alpha = 1f
                binding.ivOptionRight.alpha = 1f
            }
        }
    }

    /**
     * Sets the disabled flag of each entry with id 204 to isDupe. notifyDataSetChanged runs once
     * for each match, so the whole list is rebound.
     */
    fun updateFromDevice(isDupe: Boolean) {
        items.forEach {
            when (it.id) {
              // Setting whose enabled state follows the device
              204 -> {
                    it.isDisabled = isDupe
                    notifyDataSetChanged()
                }


            }
        }
    }

    /**
     * Replaces the entry with the same id at its current position, or appends the new entry and
     * sorts with SortSettings. When several entries share the id, the last match is replaced.
     * Example: with ids 201, 204, 220 and an incoming 204, index 1 is replaced and only that row
     * is notified.
     */
    fun addOrudpate(settingsItem: SettingsData) {
        var isFound = false

        var index = 0
        items.forEachIndexed { i, item ->
            if (item.id == settingsItem.id) {
                Log.e("before forEachIndexed", " ${item.id} ${item.settingsTitle}")
                isFound = true
                index = i

            }
        }
        if (isFound) {
            items.removeAt(index)
            items.add(index, settingsItem)
            notifyItemChanged(index)

        } else {
            items.add(settingsItem)
            // Sorting can move any row, so the whole list is refreshed instead of sending a single
            // insert.
            Collections.sort(items, SortSettings())
            notifyDataSetChanged()
        }

    }


    /**
     * Removes only the first entry with the id; an unknown id changes nothing and sends no
     * notification.
     */
    fun removeItem(id: Int) {
        var isFound = false

        var index = 0
        for ((i, item) in items.withIndex()) {
            if (item.id == id) {
                isFound = true
                index = i
                break
            }
        }
        if (isFound) {
            items.removeAt(index)
            // notifyItemRemoved shifts the positions of later rows, so their click listeners read
            // the correct entry afterwards.
            notifyItemRemoved(index)
        }

    }

}
