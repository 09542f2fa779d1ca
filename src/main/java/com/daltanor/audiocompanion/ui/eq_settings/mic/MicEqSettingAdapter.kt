/*
 * Shows mic EQ presets in a RecyclerView with a tick on the selected one. populate writes each
 * row's position into its tag. The click handler reads the tag to update settings and
 * selectedPosition, calls onItemClick, and refreshes only the rows whose tick changed. updateList
 * replaces the items, clears onItemClick, and re-arms it from listener through a runnable posted
 * 100 ms later on the main looper.
 */
package com.daltanor.audiocompanion.ui.eq_settings.mic

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daltanor.audiocompanion.databinding.ItemEqSettingsBinding
import com.daltanor.audiocompanion.model.MicEqSettings
import com.daltanor.commonbluetooth.base.bluetooth.view.dialog.setSingleOnClickListener

class MicEqSettingAdapter(
    private val context: Context,
    private var items: java.util.ArrayList<MicEqSettings>,
    private var settings: MicEqSettings,

    ) :
    RecyclerView.Adapter<MicEqSettingAdapter.ViewHolder>() {

    /**
     * Position of the ticked row; -1 leaves every row unticked.
     */
    private var selectedPosition = -1
    var onItemClick: (((Int, MicEqSettings) -> Unit?))? = null

    // Restores the click listener once a list refresh has settled
    private var setClickListenerRunnable: Runnable = Runnable { onItemClick = listener }

    /**
     * Pending listener that setClickListenerRunnable copies into onItemClick.
     */
    private var listener: (((Int, MicEqSettings) -> Unit?))? = null

    private var handler: Handler = Handler(Looper.getMainLooper())

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.populate(
            item = items[position],
            position = position,
        )
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view =
            ItemEqSettingsBinding.inflate(LayoutInflater.from(parent.context), parent, false)


        return ViewHolder(view)
    }

    override fun getItemCount() = items.size


    inner class ViewHolder(private val binding: ItemEqSettingsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setSingleOnClickListener {
                val previousPosition = selectedPosition
                binding.root.tag.let {
                    // The tag is the bound position, so the lookup stays correct for recycled
                    // holders.
                    settings = items[(it as Int)]

                    selectedPosition = it
                    onItemClick?.let { it1 ->
                        it1(
                            it,
                            items[it]
                        )
                    }
                    // Only the two affected rows rebind, for example 1 and 3 when the selection
                    // moves from 1 to 3, rather than the whole list.
                    notifyItemChanged(previousPosition)
                    notifyItemChanged(it)
                }

            }
        }


        fun populate(
            item: MicEqSettings,
            position: Int,
        ) {
            binding.root.tag = position
            binding.tvTitle.text = context.getString(item.resourceName)
            // Compares against the current selection, so every rebind after a change shows the
            // right tick.
            binding.remapCommon.isSelected = selectedPosition == position
            item.icon.let {
                // An icon of -1 means none, and passing 0 removes a drawable kept from an earlier
                // binding.
                if (it != -1) {
                    binding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(it, 0, 0, 0)
                } else {
                    binding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
            if (binding.remapCommon.isSelected) {
                binding.ivRightTick.visibility = View.VISIBLE
            } else {
                binding.ivRightTick.visibility = View.INVISIBLE
            }


        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectedIndex(
        selectedPosition: Int,
        settings: MicEqSettings
    ) {
        // The previous row is notified too, so its tick clears when it rebinds against the new
        // selectedPosition.
        notifyItemChanged(this.selectedPosition)
        this.selectedPosition = selectedPosition
        this.settings = settings
        notifyItemChanged(selectedPosition)
    }


    fun updateList(
        items: List<MicEqSettings>,
        settings: MicEqSettings,
        listener: ((Int, MicEqSettings) -> Unit?)?
    ) {
        this.settings = settings
        this.listener = listener
        this.items = ArrayList(items)
        // A selection missing from the new list yields -1 and no tick.
        selectedPosition = items.indexOf(settings)
        // Clicks made before the runnable fires still move the tick but notify no one.
        onItemClick = null
        // Removing the queued runnable first means rapid updates restore the listener only once,
        // 100 ms after the last one.
        handler.removeCallbacks(setClickListenerRunnable)
        handler.postDelayed(setClickListenerRunnable, 100)

        notifyDataSetChanged()
    }
}
