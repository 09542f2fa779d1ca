/*
 * A RecyclerView adapter that shows KnownDevice entries either as grid cards or as horizontal
 * rows, chosen once by isGridView for every item. Each bind fills in the name, the optional
 * edition, the image and the active-state colours, then sets three listeners on the card. A single
 * click reports the device, a touch listener records where the finger went down, and a long click
 * reports a copy of the item stamped with its list position together with that point. The owner
 * changes the contents through refresh, removeItem and setList, which keep the backing list and
 * the change notifications in step.
 */
package com.daltanor.audiocompanion.ui.adapters

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.daltanor.audiocompanion.databinding.ItemKnownDevicesGridBinding
import com.daltanor.audiocompanion.databinding.ItemKnownDevicesLinearBinding
import com.daltanor.audiocompanion.model.KnownDevice
import com.daltanor.audiocompanion.utils.setSingleOnClickListener

class KnownDevicesAdapter(
    private val isGridView: Boolean = true,
    private var list: ArrayList<KnownDevice>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Called with knownDevice.device rather than the KnownDevice wrapper, so handlers receive it
     * typed as Any.
     */
    var onItemClick: ((selectedDevice: Any) -> Unit)? = null

    /**
     * Receives a copy whose listPosition is the bound position, the pressed card, and the last
     * ACTION_DOWN point as [x, y] in the parent's coordinates.
     */
    var onItemLongClick: ((selectedDevice: KnownDevice, viewClicked: View, rawTouchDownXY: FloatArray) -> Unit)? =
                                                                                                    null

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        if (holder is LinearViewHolder) {
            holder.bindData(item, position)
        } else if (holder is GridViewHolder) {
            holder.bindData(item, position)
        }
    }

    /**
     * viewType is ignored, so every holder has the same kind for the adapter's lifetime and
     * onBindViewHolder's type checks always take one branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (isGridView) {
            GridViewHolder(
                ItemKnownDevicesGridBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            LinearViewHolder(
                ItemKnownDevicesLinearBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    inner class GridViewHolder(val binding: ItemKnownDevicesGridBinding): RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("ClickableViewAccessibility")
        fun bindData(knownDevice: KnownDevice, position: Int) {

            // A new array is made on each bind and captured by both the touch and long-click
            // lambdas, so a long click reads the point recorded on this same card.
            val rawTouchDownXY = FloatArray(2)

            // Get views...
            val cvDevice = binding.cvDevice
            val ivDeviceImage = binding.ivDeviceImage
            val tvDeviceName = binding.tvDeviceName
            val tvDeviceEdition = binding.tvDeviceEdition

            // Build UI...
            knownDevice.device.injectKnownDeviceGridImage(ivDeviceImage)
            tvDeviceName.text = knownDevice.knownName
            if (knownDevice.knownEdition.isNotEmpty()) {
                tvDeviceEdition.isVisible = true
                tvDeviceEdition.text = knownDevice.knownEdition
                // Posted so that lineCount is read after the name has been laid out, since it is 0
                // before layout. For example, a one-line name leaves room for two edition lines,
                // while a wrapped name leaves room for one.
                tvDeviceName.post { adjustEditionMaxLines(tvDeviceEdition, tvDeviceName) }
            } else {
                // Hidden explicitly because a recycled holder may still show the edition of an
                // earlier item.
                tvDeviceEdition.isGone = true
            }

            // Set listeners...
            binding.cvDevice.setSingleOnClickListener { onItemClick?.invoke(knownDevice.device) }
            // recordTouchPosition returns false, leaving the event unconsumed, so the card's own
            // click and long-click detection still run.
            binding.cvDevice.setOnTouchListener { v, e -> recordTouchPosition(rawTouchDownXY, v, e) }
            binding.cvDevice.setOnLongClickListener { v -> handleLongClick(knownDevice, position, rawTouchDownXY, v) }

            // For active device > highlight to show...
            if (knownDevice.device.isActive) {
                cvDevice.setCardBackgroundColor(Color.parseColor("#ffffff"))
                tvDeviceName.setTextColor(Color.parseColor("#000000"))
                tvDeviceEdition.setTextColor(Color.parseColor("#555555"))
            } else {
                cvDevice.setCardBackgroundColor(Color.parseColor("#222222"))
                tvDeviceName.setTextColor(Color.parseColor("#ffffff"))
                tvDeviceEdition.setTextColor(Color.parseColor("#888888"))
            }

        }

        private fun handleLongClick(knownDevice: KnownDevice, position: Int, rawTouchDownXY: FloatArray, viewClicked: View): Boolean {
            // position is the one captured at bind time. Returning true consumes the long press,
            // so the single-click listener does not also fire.
            onItemLongClick?.invoke(knownDevice.copy(listPosition = position), viewClicked, rawTouchDownXY)
            return true
        }

        private fun recordTouchPosition(rawTouchDownXY: FloatArray, viewClicked: View, e: MotionEvent): Boolean {
            if (e.actionMasked == MotionEvent.ACTION_DOWN) {
                // Converts the view-local touch point to the parent's coordinates. For example, a
                // card at left 40 touched at x 12 stores 52.
                rawTouchDownXY[0] = viewClicked.left + e.x
                rawTouchDownXY[1] = viewClicked.top + e.y
            }
            return false
        }

        private fun adjustEditionMaxLines(tvDeviceEdition: AppCompatTextView, tvDeviceName: AppCompatTextView) {
            val max = if (tvDeviceName.lineCount == 1) 2 else 1
            tvDeviceEdition.maxLines = max
        }

    }

    /**
     * Follows the same binding steps as GridViewHolder but uses the linear row layout and the
     * horizontal image, so changes to one holder usually belong in both.
     */
    inner class LinearViewHolder(val binding: ItemKnownDevicesLinearBinding): RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("ClickableViewAccessibility")
        fun bindData(knownDevice: KnownDevice, position: Int) {

            val rawTouchDownXY = FloatArray(2)

            // Get views...
            val cvDevice = binding.cvDevice
            val ivDeviceImage = binding.ivDeviceImage
            val tvDeviceName = binding.tvDeviceName
            val tvDeviceEdition = binding.tvDeviceEdition

            // Build UI...
            knownDevice.device.injectKnownDeviceHorizImage(ivDeviceImage)
            tvDeviceName.text = knownDevice.knownName
            if (knownDevice.knownEdition.isNotEmpty()) {
                tvDeviceEdition.isVisible = true
                tvDeviceEdition.text = knownDevice.knownEdition
                tvDeviceName.post { adjustEditionMaxLines(tvDeviceEdition, tvDeviceName) }
            } else {
                tvDeviceEdition.isGone = true
            }

            // Set listeners...
            binding.cvDevice.setSingleOnClickListener { onItemClick?.invoke(knownDevice.device) }
            // Returns false, as in the grid holder, so clicks still reach the card after the touch
            // point is stored.
            binding.cvDevice.setOnTouchListener { v, e -> recordTouchPosition(rawTouchDownXY, v, e) }
            binding.cvDevice.setOnLongClickListener { v -> handleLongClick(knownDevice, position, rawTouchDownXY, v) }

            // For active device > highlight to show...
            if (knownDevice.device.isActive) {
                cvDevice.setCardBackgroundColor(Color.parseColor("#ffffff"))
                tvDeviceName.setTextColor(Color.parseColor("#000000"))
                tvDeviceEdition.setTextColor(Color.parseColor("#555555"))
            } else {
                cvDevice.setCardBackgroundColor(Color.parseColor("#222222"))
                tvDeviceName.setTextColor(Color.parseColor("#ffffff"))
                tvDeviceEdition.setTextColor(Color.parseColor("#888888"))
            }

        }

        private fun handleLongClick(knownDevice: KnownDevice, position: Int, rawTouchDownXY: FloatArray, viewClicked: View): Boolean {
            onItemLongClick?.invoke(knownDevice.copy(listPosition = position), viewClicked, rawTouchDownXY)
            return true
        }

        private fun recordTouchPosition(rawTouchDownXY: FloatArray, viewClicked: View, e: MotionEvent): Boolean {
            if (e.actionMasked == MotionEvent.ACTION_DOWN) {
                rawTouchDownXY[0] = viewClicked.left + e.x
                rawTouchDownXY[1] = viewClicked.top + e.y
            }
            return false
        }

        private fun adjustEditionMaxLines(tvDeviceEdition: AppCompatTextView, tvDeviceName: AppCompatTextView) {
            val max = if (tvDeviceName.lineCount == 1) 2 else 1
            tvDeviceEdition.maxLines = max
        }

    }

    /**
     * Replaces the item in place and rebinds only that row. The position must lie in 0 until size,
     * or the list's set throws.
     */
    fun refresh(position: Int, knownDevice: KnownDevice) {
        list[position] = knownDevice
        notifyItemChanged(position)
    }


    /**
     * An out-of-range position throws inside the try and is only logged, leaving the list
     * unchanged. The range-changed call rebinds the items from position onward, so each later
     * holder captures its new index for long clicks.
     */
    fun removeItem(position: Int) {
        try {
            list.removeAt(position)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, list.size)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Copies the input into a new ArrayList, so later changes to the caller's list don't reach the
     * adapter, then rebinds every row.
     */
    fun setList(list: List<KnownDevice>) {
        this.list = ArrayList(list)
        notifyDataSetChanged()
    }

}
