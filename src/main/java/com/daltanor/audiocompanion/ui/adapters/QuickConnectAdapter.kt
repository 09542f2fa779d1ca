/*
 * Shows a list of QuickConnectHost entries as rows with a name, a tick and a spinner, and keeps
 * one selected index. A click on a row moves the selection, rebinds the old and new rows and
 * passes the chosen host to onItemItemClick. Binding reads the host's connectionState to choose
 * which indicator shows and whether the name is bold. setNewList replaces the list and the
 * selection and redraws every row, while setIndex only stores the index.
 */
package com.daltanor.audiocompanion.ui.adapters

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daltanor.audiocompanion.databinding.ItemSmartLinkBinding
import com.daltanor.audiocompanion.model.QuickConnectHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class QuickConnectAdapter(
    private var paramDeviceNames: List<QuickConnectHost>,
    private var paramSelectedIndex: Int,
) :
    RecyclerView.Adapter<QuickConnectAdapter.QuickConnectViewHolder>() {

    /**
     * Called with the newly selected host, before paramSelectedIndex is updated to that row.
     */
    var onItemItemClick: ((QuickConnectHost) -> Unit)? = null

    inner class QuickConnectViewHolder(val binding : ItemSmartLinkBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {

                // Clicking the row that is already selected, or one with no position, does
                // nothing, so the callback fires only when the selection moves to a different row.
                if (paramSelectedIndex != adapterPosition && adapterPosition != RecyclerView.NO_POSITION) {
                    // Rebinding the old row here and the new row after the index changes means
                    // both rows are redrawn.
                    notifyItemChanged(paramSelectedIndex)
                    onItemItemClick?.invoke(paramDeviceNames[adapterPosition])
                    paramSelectedIndex = adapterPosition
                    notifyItemChanged(paramSelectedIndex)
                }
            }
        }

        /**
         * A row's look comes only from its host's connectionState, not from paramSelectedIndex,
         * and the host is looked up again by adapterPosition rather than passed in.
         */
        fun populate(deviceName: String) {
            binding.tvAudioSource.text = deviceName

            when (paramDeviceNames[adapterPosition].connectionState) {
                QuickConnectHost.CONNECTION_STATE.CONNECTION_CONNECTED -> {
                    binding.ivTick.alpha = 1f
                    binding.spinner.alpha = 0f
                    // Alpha values are set at once and set again, together with the typeface, in a
                    // coroutine on the main dispatcher, so the typeface changes only when that
                    // coroutine runs.
                    GlobalScope.launch(Dispatchers.Main) {
                        binding.ivTick.alpha = 1f
                        binding.spinner.alpha = 0f
                        binding.tvAudioSource.typeface = Typeface.DEFAULT_BOLD
                    }
                }

                QuickConnectHost.CONNECTION_STATE.CONNECTION_CONNECTING -> {
                    binding.spinner.alpha = 1f
                    binding.ivTick.alpha = 0f
                    GlobalScope.launch(Dispatchers.Main) {
                        binding.spinner.alpha = 1f
                        binding.ivTick.alpha = 0f
                        binding.tvAudioSource.typeface = Typeface.DEFAULT
                    }
                }

                else -> {
                    binding.spinner.alpha = 0f
                    binding.ivTick.alpha = 0f
                    GlobalScope.launch(Dispatchers.Main) {
                        binding.spinner.alpha = 0f
                        binding.ivTick.alpha = 0f
                        binding.tvAudioSource.typeface = Typeface.DEFAULT
                    }
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickConnectViewHolder {
        val binding = ItemSmartLinkBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return QuickConnectViewHolder(binding)
    }

    override fun onBindViewHolder(holder: QuickConnectViewHolder, position: Int) {
        holder.populate(paramDeviceNames[position].hostName)
    }

    override fun getItemCount(): Int {
        return paramDeviceNames.size
    }

    /**
     * No notify call follows, so rows keep their look until they are next bound.
     */
    fun setIndex(paramSelectedIndex: Int) {
        this.paramSelectedIndex = paramSelectedIndex
    }

    fun setNewList(paramDeviceNames: List<QuickConnectHost>, paramSelectedIndex: Int) {
        this.paramDeviceNames = paramDeviceNames
        this.paramSelectedIndex = paramSelectedIndex
        // Every row is rebound, since the new list may differ in size and content from the old
        // one.
        notifyDataSetChanged()
    }
}
