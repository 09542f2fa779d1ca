/*
 * Fills a RecyclerView with one card per scanned device plus one footer row at the end. Layout
 * resource ids serve as view types, so getItemViewType and onCreateViewHolder choose the footer
 * when the position equals devices.size. Each card is filled from the first entry of its device's
 * audioDevice list, and taps are passed on to the ScanResultView: a card tap records the selection
 * and reports the device, and an error icon tap reports a title and description chosen by
 * errorCode. selectedPosition is shared by the click handlers, setSelectedIndex and
 * onBindViewHolder, and every change to it or to the list is followed by notifyDataSetChanged.
 */
package com.daltanor.audiocompanion.ui.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.model.ScanDevice
import com.daltanor.audiocompanion.model.ScanErrorCode
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.ui.scan_connect_pair.ScanResultView
import com.daltanor.audiocompanion.utils.setSingleOnClickListener
import androidx.constraintlayout.widget.Barrier

/**
 * devices is held by reference and modified in place by setNewList, and getItemCount always counts
 * one more row than it holds, for the footer.
 */
class ScanAdapter(
    val context: Context,
    val devices: ArrayList<ScanDevice>,
    val scanResultView: ScanResultView,
) : RecyclerView.Adapter<ScanAdapter.AutoScanViewHolder>() {

    interface OnFooterClickListener {
        fun onFooterClick()
    }

    /**
     * Null until setOnFooterClickListener is called; a footer tap before then does nothing because
     * of the safe call.
     */
    private var onFooterClickListener: OnFooterClickListener? = null

    fun setOnFooterClickListener(listener: OnFooterClickListener) {
        onFooterClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AutoScanViewHolder {
        // viewType comes from getItemViewType, and any value other than item_product_scan inflates
        // the footer layout.
        val layout = if (viewType == R.layout.item_product_scan) {
            R.layout.item_product_scan
        } else {
            R.layout.item_scan_footer
        }

        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return AutoScanViewHolder(view)
    }

    override fun onBindViewHolder(holder: AutoScanViewHolder, position: Int) {
        // With 3 devices, positions 0 to 2 are cards and position 3 is the footer, which only gets
        // its scan-again click wired.
        if (position == devices.size) {
            holder.containerView.findViewById<TextView>(R.id.scanAgainTextView)
                .setOnClickListener {
                    onFooterClickListener?.onFooterClick()
                }
        } else {
            val device = devices[position]
            holder.populate(device)
            // Colors are set on every bind because holders are recycled; without the else branch,
            // a reused view could keep the selected white style.
            if (selectedPosition == position) {
                changeWhiteBackground(holder.containerView)
            } else {
                changeBlackBackground(holder.containerView)
            }
        }
    }

    /**
     * -1 matches no position, so all cards start with the unselected style.
     */
    private var selectedPosition = -1

    /**
     * Receives the container view on each populate call that passes the empty-list check.
     */
    var itemViewList = arrayListOf<View>()

    /**
     * Sets the selection from outside the adapter and rebinds all rows, so both the old and the
     * new selected cards are repainted.
     */
    fun setSelectedIndex(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
    }

    inner class AutoScanViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

        fun populate(device: ScanDevice) {
            // The reads below need index 0 of audioDevice, so an empty list returns early and
            // leaves the card's views as they were.
            if (device.audioDevice.isEmpty()) {
                return
            }

            itemViewList.add(containerView)
            with(containerView) {
                val tvDeviceName = findViewById<MaterialTextView>(R.id.tvDeviceName)
                val tvDescription = findViewById<MaterialTextView>(R.id.tvDescription)
                val clWifiDevice = findViewById<View>(R.id.clWifiDevice)
                val barrierEnd = findViewById<Barrier>(R.id.barrierEnd)
                val ivIconRight = findViewById<View>(R.id.ivIconRight)
                tvDeviceName.text = (device.audioDevice[0] as AudioDevice).deviceNameFromManifest

                if ((device.audioDevice[0] as AudioDevice).editionNameFromManifest.isNotEmpty()) {
                    tvDescription.visibility = View.VISIBLE
                    tvDescription.text =
                        (device.audioDevice[0] as AudioDevice).editionNameFromManifest
                } else {
                    // GONE rather than INVISIBLE, so no space is kept when the edition name is
                    // empty.
                    tvDescription.visibility = View.GONE
                }

                clWifiDevice.setSingleOnClickListener {
                    // The index is looked up when the tap happens; indexOf uses equals, so the
                    // first matching entry wins, and a device no longer in the list yields -1,
                    // which selects nothing.
                    selectedPosition = devices.indexOf(device)
                    notifyDataSetChanged()
                    scanResultView.onScanResultDeviceClick(device.audioDevice)
                }

                // Returning true consumes the long press, so no normal click follows it.
                clWifiDevice.setOnLongClickListener {
                    Toast.makeText(this@ScanAdapter.context, device.macAddress, Toast.LENGTH_SHORT).show()

                    true
                }

                Log.e(
                    "TOVIN",
                    "TOVIN adapter name " + (device.audioDevice[0] as AudioDevice).deviceNameResource
                )
                Log.e("TOVIN", "TOVIN adapter error code " + device.errorCode)
                // -1: the device has no scan error to show
                if (device.errorCode == -1) {
                    barrierEnd.visibility = View.GONE
                    ivIconRight.visibility = View.GONE
                } else {
                    barrierEnd.visibility = View.VISIBLE
                    ivIconRight.visibility = View.VISIBLE
                }

                ivIconRight.setSingleOnClickListener {
                    // A code that matches none of the three ScanErrorCode values shows no message
                    // but still triggers the rebind below.
                    when (device.errorCode) {
                        ScanErrorCode.INCORRECT.code -> {
                            scanResultView.onScanErrorMessage(
                                this@ScanAdapter.context.getString(R.string.incorrect_pair_earbuds),
                                this@ScanAdapter.context.getString(R.string.incorrect_pair_earbuds_description)
                            )
                        }

                        ScanErrorCode.MISSING.code -> {
                            scanResultView.onScanErrorMessage(
                                this@ScanAdapter.context.getString(R.string.missing_earbud),
                                this@ScanAdapter.context.getString(R.string.missing_earbud_description)
                            )
                        }

                        ScanErrorCode.UNPAIRED.code -> {
                            scanResultView.onScanErrorMessage(
                                this@ScanAdapter.context.getString(R.string.stand_alone),
                                this@ScanAdapter.context.getString(R.string.stand_alone_description)
                            )
                        }
                    }

                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Unselected style: the card and the icon background share color_wifi_unselected, and the name
     * is white.
     */
    private fun changeBlackBackground(containerView: View) {
        containerView.findViewById<MaterialCardView>(R.id.cvWifiDevice)
            .setCardBackgroundColor(context.resources.getColor(R.color.color_wifi_unselected, null))
        containerView.findViewById<ShapeableImageView>(R.id.ivIconRight)
            .setBackgroundColor(context.resources.getColor(R.color.color_wifi_unselected, null))
        containerView.findViewById<MaterialTextView>(R.id.tvDeviceName).setTextColor(context.resources.getColor(R.color.white, null))
    }

    /**
     * Selected style reverses this: white card and icon background, with the name in colorOnyx.
     */
    private fun changeWhiteBackground(containerView: View) {
        containerView.findViewById<MaterialCardView>(R.id.cvWifiDevice).setCardBackgroundColor(context.resources.getColor(R.color.white, null))
        containerView.findViewById<ShapeableImageView>(R.id.ivIconRight).setBackgroundColor(context.resources.getColor(R.color.white, null))
        containerView.findViewById<MaterialTextView>(R.id.tvDeviceName).setTextColor(context.resources.getColor(R.color.colorOnyx, null))
    }

    // Layout ids serve as view types; the extra last item is the footer.
    override fun getItemViewType(position: Int): Int {
        return if (position == devices.size) R.layout.item_scan_footer else R.layout.item_product_scan
    }

    /**
     * An empty list still yields 1, showing the footer alone.
     */
    override fun getItemCount() = devices.size + 1
    /**
     * selectedPosition is not reset here, so the same index stays highlighted in the new list.
     */
    fun setNewList(list: ArrayList<ScanDevice>) {
        devices.clear()
        devices.addAll(list)
        notifyDataSetChanged()
    }
}
