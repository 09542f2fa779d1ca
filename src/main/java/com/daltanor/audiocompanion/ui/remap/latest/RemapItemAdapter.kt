/*
 * Shows a list of remap rows in a RecyclerView, where title rows show only a label and other rows
 * show a label with left and right buttons. Tapping either half or either button of a row stores
 * the side in that row's holder, then fires the row's own click. That click looks up the row's
 * current position and passes the item's tapEvent, the item, the chosen side and its enabled flag
 * to onItemItemClick. setItems replaces the list and clear empties it, and each then redraws every
 * row.
 */
package com.daltanor.audiocompanion.ui.remap.latest

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.daltanor.audiocompanion.databinding.ItemRemapMultiBinding
import com.daltanor.audiocompanion.databinding.LayoutTapTitleBinding
import com.daltanor.audiocompanion.model.RemapItem
import com.daltanor.audiocompanion.model.TapEvent
import com.daltanor.commonbluetooth.base.bluetooth.view.dialog.setSingleOnClickListener

/**
 * itemlist is the caller's own ArrayList, so clear empties that same list object in place.
 */
class RemapItemAdapter(private val context: Context, var itemlist: ArrayList<RemapMultiItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun clear() {
        itemlist.clear()
        notifyDataSetChanged()
    }

    /**
     * While this is null, row clicks are looked up but have no effect.
     */
    var onItemItemClick: ((TapEvent, RemapMultiItem, isLeft: Boolean, enable: Boolean) -> Unit)? =
        null

    override fun getItemCount() = itemlist.size

    override fun getItemViewType(position: Int): Int {
        // The returned type must match the cases in onCreateViewHolder: 0 builds a title holder
        // and 1 builds an item holder.
        return if (itemlist[position].isTitle) 0 else 1
    }

    interface OnItemClick {
        fun onItemClicked(position: Int, item: RemapItem)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolderItem)
            holder.populate(itemlist[position])
        else if (holder is ViewHolderTitle)
            holder.populate(itemlist[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                ViewHolderTitle(
                    LayoutTapTitleBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            1 -> {
                ViewHolderItem(
                    ItemRemapMultiBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> {
                // getItemViewType only returns 0 or 1, so this branch only serves as a fallback to
                // an item row.
                ViewHolderItem(
                    ItemRemapMultiBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    inner class ViewHolderTitle(private val binding: LayoutTapTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun populate(item: RemapMultiItem) {
            // Title rows always get tag 0, while item rows get 1 or 0 from showDivider.
            binding.root.tag = 0
            binding.tvCommon.text = item.actionName
        }
    }

    inner class ViewHolderItem(val binding: ItemRemapMultiBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var isLeft: Boolean = true

        init {
            binding.root.setSingleOnClickListener {
                // A position of -1 means the holder has no current row, so the click is dropped.
                // tapEvent is force-unwrapped, so a non-title item with a null tapEvent throws
                // here.
                var index = adapterPosition
                if (index == -1) {
                    index = this.bindingAdapterPosition
                }
                if (index == -1) return@setSingleOnClickListener
                this@RemapItemAdapter.onItemItemClick?.invoke(
                    this@RemapItemAdapter.itemlist[index].tapEvent!!,
                    this@RemapItemAdapter.itemlist[index],
                    isLeft,
                    this@RemapItemAdapter.itemlist[index].enabled
                )
            }

            // The side must be stored before performClick, because the root listener reads isLeft
            // when it builds the callback.
            binding.viewLeft.setSingleOnClickListener {
                this.isLeft = true
                binding.root.isPressed = true
                binding.root.isHovered = true
                binding.root.performClick()
            }
            binding.viewRight.setSingleOnClickListener {
                this.isLeft = false
                binding.root.isPressed = true
                binding.root.isHovered = true
                binding.root.performClick()
            }
            // The buttons only set the side and forward the click; they don't set the pressed or
            // hovered state that the halves do.
            binding.btLeft.setOnClickListener {
                this.isLeft = true
                binding.root.performClick()
            }
            binding.btRight.setOnClickListener {
                this.isLeft = false
                binding.root.performClick()
            }
        }

        fun populate(item: RemapMultiItem) {
            val iterator = 1
            // For example, showDivider true gives tag 1, and false gives tag 0.
            binding.root.tag = if (item.showDivider) iterator else 0
            binding.tvTitle.text = item.actionName
            binding.btLeft.isEnabled = item.enabled
            binding.btRight.isEnabled = item.enabled
            binding.btLeftContainerInner.isEnabled = item.enabled
            binding.btRightContainerInner.isEnabled = item.enabled
            binding.btLeftContainer.isEnabled = item.enabled
            binding.btRightContainer.isEnabled = item.enabled
            binding.btLeft.icon = ContextCompat.getDrawable(context, item.leftImageId)
            binding.btRight.icon = ContextCompat.getDrawable(context, item.rightImageId)
        }
    }

    /**
     * update the list
     * @param items
     */
    fun setItems(items: ArrayList<RemapMultiItem>, position: Int) {
        // The given list is kept by reference, so later changes to it show up on the next redraw.
        itemlist = items
        notifyDataSetChanged()
    }
}
