/*
 * Lists EQ presets in a RecyclerView, one row per EQSettings, and marks at most one row with a
 * tick. Each row's position is stored in its view tag when it is bound. A click reads that tag
 * back, records the new selection, reports it through onItemItemClick and redraws the rows.
 * updateList swaps in new data and mutes clicks, and setClickListnerRunnable hands back
 * listenerCopy 100 ms later on the main thread.
 */
package com.daltanor.audiocompanion.ui.eq_settings.latest

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daltanor.audiocompanion.databinding.ItemEqSettingsBinding
import com.daltanor.audiocompanion.model.EQSettings
import com.daltanor.commonbluetooth.base.bluetooth.view.dialog.setSingleOnClickListener

class EqSettingAdapter(
    private val context: Context,
    private var itemlist: ArrayList<EQSettings>,
    private var selectedEQ: EQSettings,

    ) :
    RecyclerView.Adapter<EqSettingAdapter.ViewHolder>() {


    /**
     * Called with the clicked position and its item; it is null while a list refresh settles, so a
     * click then moves the tick without reporting anything.
     */
    var onItemItemClick: (((Int, EQSettings) -> Unit?))? = null
    /**
     * Holds the listener passed to updateList until the delayed runnable reinstalls it.
     */
    var listenerCopy: (((Int, EQSettings) -> Unit?))? = null
    /**
     * Index of the ticked row, where -1 ticks none; indexOf also returns -1 for an item not in the
     * list.
     */
    private var selectedPosition = -1

    // Restores the click listener once a list refresh has settled
    var setClickListnerRunnable: Runnable = Runnable { onItemItemClick = listenerCopy }

    var handler: Handler = Handler(Looper.getMainLooper())

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.populate(
            item = itemlist[position],
            position = position,
        )
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view =
            ItemEqSettingsBinding.inflate(LayoutInflater.from(parent.context), parent, false)


        return ViewHolder(view)
    }

    override fun getItemCount() = itemlist.size


    inner class ViewHolder(private val binding: ItemEqSettingsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setSingleOnClickListener {
                val previousPosition = selectedPosition
                // The tag holds the position set in populate, so a click on row 4 selects
                // itemlist[4] even after the holder has been reused.
                binding.root.tag.let {
                    selectedEQ = itemlist[(it as Int)]

                    selectedPosition = it
                    onItemItemClick?.let { it1 ->
                        it1(
                            it,
                            itemlist[it]
                        )
                    }
                    // Rebinds every row, so the old tick clears and the new one shows.
                    notifyDataSetChanged()

                }

            }
        }


        fun populate(
            item: EQSettings,
            position: Int,
        ) {
            binding.root.tag = position
            binding.tvTitle.text = context.getString(item.resourceName)
            // This flag drives both the tick below and the row's selected state.
            binding.remapCommon.isSelected = selectedPosition == position
            item.icon.let {
                // A value of -1 means no icon, and 0 clears any drawable left over from a reused
                // holder.
                if (it != -1) {
                    binding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(it, 0, 0, 0)
                } else {
                    binding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
            if (binding.remapCommon.isSelected) {
                binding.ivRightTick.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the tick's space in the layout.
                binding.ivRightTick.visibility = View.INVISIBLE
            }


        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectedIndex(
        selectedPosition: Int,
        selectedEQ: EQSettings
    ) {
        // Both the old and new rows are marked changed and rebind against the updated field, so a
        // move from 2 to 5 unticks row 2 and ticks row 5.
        notifyItemChanged(this.selectedPosition)
        this.selectedPosition = selectedPosition
        this.selectedEQ = selectedEQ
        notifyItemChanged(selectedPosition)
    }

    fun setSelection(settings: EQSettings) {
        // indexOf matches by equals, so an item not in the list gives -1 and no row is ticked.
        selectedIndex(itemlist.indexOf(settings), selectedEQ)
    }


    fun updateList(
        newList: List<EQSettings>,
        selection: EQSettings,
        listener: ((Int, EQSettings) -> Unit?)?
    ) {
        this.selectedEQ = selection
        itemlist = ArrayList(newList)
        onItemItemClick = null
        selectedPosition = newList.indexOf(selection)
        listenerCopy = listener
        // Cancelling any pending restore first leaves only one queued, so repeated updates within
        // 100 ms keep pushing the restore back.
        handler.removeCallbacks(setClickListnerRunnable)
        handler.postDelayed(setClickListnerRunnable, 100)

        notifyDataSetChanged()
    }
}
