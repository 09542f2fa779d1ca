/*
 * Shows a RecyclerView list of found devices followed by one expandable footer row, so the adapter
 * always reports one more item than devices holds. Each device row shows the name and edition read
 * from the first entry of its audioDevice list, highlights itself when its position equals
 * selectedPosition, and passes clicks to searchListItemView. A tap stores the tapped index and
 * rebinds every row so the old and new highlights both repaint. An error icon, shown when
 * errorCode is not -1, opens an explanation through the same callback and logs analytics events.
 * setList swaps the contents in place and refreshes all rows.
 */
package com.daltanor.audiocompanion.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.databinding.ItemSearchListBinding
import com.daltanor.audiocompanion.databinding.ItemSearchListFooterBinding
import com.daltanor.audiocompanion.model.SearchDevice
import com.daltanor.audiocompanion.model.SearchErrorCode
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.ui.search.SearchListItemView
import com.daltanor.audiocompanion.utils.AnalyticsHelper
import com.daltanor.audiocompanion.utils.setSingleOnClickListener

/**
 * devices is the same ArrayList the caller passed in, so setList clearing and refilling it changes
 * the caller's list as well.
 */
class SearchListAdapter(val context: Context, val devices: ArrayList<SearchDevice>, val searchListItemView: SearchListItemView) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Position of the highlighted row; NO_POSITION is -1, which no bound position equals, so no
     * row is highlighted until a tap.
     */
    var selectedPosition = RecyclerView.NO_POSITION

    override fun getItemCount(): Int {
        // The extra slot is the footer: with 3 devices there are 4 items, positions 0–2 are
        // devices and 3 is the footer, and an empty list still shows the footer.
        return devices.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Layout ids double as view type keys; the last slot, devices.size, is the footer.
        return if (position == devices.size) {
            R.layout.item_search_list_footer // Footer view type
        } else {
            R.layout.item_search_list // Regular item view type
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ScanItemViewHolder) {
            // Only device holders reach this branch, so position is below devices.size here.
            val item = devices[position]
            holder.bindData(item, position)
        } else if (holder is ScanItemFooterViewHolder) {
            holder.bindData()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the item layout builds a footer holder.
        return if (viewType == R.layout.item_search_list) {
            ScanItemViewHolder(ItemSearchListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            ScanItemFooterViewHolder(ItemSearchListFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    inner class ScanItemViewHolder(private val binding: ItemSearchListBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(item: SearchDevice, position: Int) {
            with(binding) {
                // Name and edition both come from the first audioDevice entry cast to AudioDevice.
                tvDeviceName.text = (item.audioDevice[0] as AudioDevice).getDeviceNameFromManifest()
                val edition = (item.audioDevice[0] as AudioDevice).getEditionNameFromManifest()
                // An empty edition hides the label with GONE, so it takes no space in the row.
                if (edition!!.isNotEmpty()) {
                    tvEdition.visibility = View.VISIBLE
                    tvEdition.text = edition
                } else {
                    tvEdition.visibility = View.GONE
                }
                cvScanList.let { view ->
                    view.setSingleOnClickListener {
                        // The index is looked up with indexOf at tap time rather than taken from
                        // the bound position. notifyDataSetChanged then rebinds every row so the
                        // previous highlight clears and the new one is drawn.
                        selectedPosition = devices.indexOf(item)
                        notifyDataSetChanged()
                        searchListItemView.onSearchListItemClick(item.audioDevice)
                    }
                    // A long press shows the device's MAC address in a toast; returning true marks
                    // the long press as handled.
                    view.setOnLongClickListener{
                        Toast.makeText(context, item.macAddress, Toast.LENGTH_SHORT).show()
                        return@setOnLongClickListener true
                    }
                }
                // -1 means no error, and any other code shows the end bar and the error icon. Both
                // branches set visibility because a recycled holder keeps its previous item's
                // state.
                if (item.errorCode == -1) {
                    binding.barInfoEnd.visibility = View.GONE
                    binding.ivIconRight.visibility = View.GONE
                }
                else {
                    binding.barInfoEnd.visibility = View.VISIBLE
                    binding.ivIconRight.visibility = View.VISIBLE
                }
                ivIconRight.setSingleOnClickListener {
                    // Each known code picks a title and description string pair for the dialog,
                    // then logs one navigation event and one earbud event. A code matching none of
                    // the three opens nothing, but the list is still refreshed below.
                    if (item.errorCode == SearchErrorCode.INCORRECT.code) {
                        searchListItemView.onSearchListItemErrorClick(context.getString(R.string.incorrect_pair_earbuds), context.getString(R.string.incorrect_pair_earbuds_description))
                        AnalyticsHelper.logAnalyticsEvent(
                            "Navigation",
                            "Navigation",
                            0,
                            "IncorrectEarbudDialog"
                        )
                        AnalyticsHelper.logAnalyticsEvent(
                            "Common",
                            "Earbuds",
                            0,
                            "Incorrect pair"
                        )
                    } else if (item.errorCode == SearchErrorCode.MISSING.code) {
                        searchListItemView.onSearchListItemErrorClick(context.getString(R.string.missing_earbud), context.getString(R.string.missing_earbud_description))
                        AnalyticsHelper.logAnalyticsEvent(
                            "Navigation",
                            "Navigation",
                            0,
                            "MissingEarbudDialog"
                        )
                        AnalyticsHelper.logAnalyticsEvent(
                            "Common",
                            "Earbuds",
                            0,
                            "Missing earbuds"
                        )
                    } else if (item.errorCode == SearchErrorCode.UNPAIRED.code) {
                        searchListItemView.onSearchListItemErrorClick(context.getString(R.string.stand_alone), context.getString(R.string.stand_alone_description))
                        AnalyticsHelper.logAnalyticsEvent(
                            "Navigation",
                            "Navigation",
                            0,
                            "IncorrectEarbudDialog"
                        )
                        AnalyticsHelper.logAnalyticsEvent(
                            "Common",
                            "Earbuds",
                            0,
                            "Unpaired earbuds"
                        )
                    }
                    notifyDataSetChanged()
                }
                // The selected row gets a white card and icon background with onyx text, and every
                // other row gets color_33747480 with white text. Both branches are needed so
                // recycled rows drop an old highlight.
                when (selectedPosition) {
                    position -> {
                        cvScanList.setCardBackgroundColor(context.resources.getColor(R.color.colorWhite, null))
                        ivIconRight.setBackgroundColor(context.resources.getColor(R.color.colorWhite, null))
                        tvDeviceName.setTextColor(context.resources.getColor(R.color.colorOnyx, null))
                    }
                    else -> {
                        cvScanList.setCardBackgroundColor(context.resources.getColor(R.color.color_33747480, null))
                        ivIconRight.setBackgroundColor(context.resources.getColor(R.color.color_33747480, null))
                        tvDeviceName.setTextColor(context.resources.getColor(R.color.colorWhite, null))
                    }
                }
            }
        }
    }
    /**
     * Contents are replaced in place and selectedPosition is kept, so the highlight stays on
     * whatever device now sits at that index.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setList(devices: List<SearchDevice>) {
        this.devices.clear()
        this.devices.addAll(devices)
        notifyDataSetChanged()
    }
    /**
     * Footer expansion state lives in the adapter so it survives the footer holder being rebound
     * or recycled.
     */
    private var isExpanded = false

    inner class ScanItemFooterViewHolder(private val binding: ItemSearchListFooterBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData() {
            // Applied on every bind so a rebound footer matches isExpanded.
            binding.tvDescription.visibility = if (isExpanded) View.VISIBLE else View.GONE
            binding.llTitle.setOnClickListener {
                // The view is updated at once, and notifyItemChanged(devices.size) rebinds only
                // the footer's position.
                isExpanded = !isExpanded
                binding.tvDescription.visibility = if (isExpanded) View.VISIBLE else View.GONE
                notifyItemChanged(devices.size)
            }
        }
    }
}
