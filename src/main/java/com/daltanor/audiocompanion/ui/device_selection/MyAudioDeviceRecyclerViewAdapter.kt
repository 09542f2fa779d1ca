/*
 * Binds a mixed list of device entries to rows in a RecyclerView. Header and divider entries get
 * static rows, and device entries get full rows. getItemViewType sorts each entry into one of
 * three type codes. onCreateViewHolder inflates the matching layout, and onBindViewHolder fills in
 * only device rows. It sets the image, name, edition or colour-variant view, and content
 * description, and sends clicks to the fragment's listener.
 */
package com.daltanor.audiocompanion.ui.device_selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.textview.MaterialTextView
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.databinding.ItemProductLinearBinding
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.model.devices.DeviceListDivider
import com.daltanor.audiocompanion.model.devices.DeviceListHeader
import com.daltanor.audiocompanion.ui.adapters.DeviceListViewAdapter
import com.daltanor.audiocompanion.utils.setSingleOnClickListener

/**
 * [RecyclerView.Adapter] that can display a [AudioDevice] and makes a call to the
 * specified [DeviceSelectionFragment.OnListFragmentInteractionListener].
 */
class MyAudioDeviceRecyclerViewAdapter(
    private val mValues: List<AudioDevice>,
    private val mListener: DeviceSelectionFragment.OnListFragmentInteractionListener?
) : DeviceListViewAdapter() {
    override fun getItemCount(): Int {
        return mValues.size
    }

    override fun getItemViewType(position: Int): Int {
        // Header and divider are checked first. Every other AudioDevice is treated as a device
        // row.
        val item = mValues[position]
        return if (item is DeviceListHeader) {
            TYPE_ITEM_HEADER
        } else if (item is DeviceListDivider) {
            TYPE_ITEM_DIVIDER
        } else {
            TYPE_ITEM_DEVICE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header and divider rows use ViewHolderDiv and have no data to bind, so they are skipped.
        if (holder is ViewHolder) {
            holder.apply {
                val device = mValues[position]
                device.injectProductListImage(mIcon)

                // Handle product title
                val productName = device.getDeviceNameFromManifest()
                // Visibility is set on both branches because holders are recycled. Otherwise a row
                // could keep the state of the item it showed before.
                if (productName.isNotEmpty()) {
                    tvProductNameText.text = productName
                    tvProductNameText.visibility = View.VISIBLE
                } else {
                    tvProductNameText.visibility = View.GONE
                }

                // Handle Product edition
                val editionName = device.getEditionNameFromManifest()
                tvProductEditionText.text = editionName

                // If a color variant is available, show it and hide the edition unless it is a collab.
                val vg = binding.root
                // When a colour-variant view is available, it replaces whatever the recycled row
                // held, and the edition text stays visible only for collab devices. When no
                // variant view is available, the edition shows if it is non-empty, and the colour
                // row is hidden.
                getVariantViewColor(vg.context, device)?.let {
                    llColorEdition.visibility = View.VISIBLE
                    // Removing the old children first keeps a recycled row from stacking variant
                    // views from earlier binds.
                    llColorEdition.removeAllViews()
                    llColorEdition.addView(it)
                    tvProductEditionText.visibility = if (device.isCollab) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                } ?: run {
                    tvProductEditionText.visibility = if (editionName.isNotEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    llColorEdition.visibility = View.GONE

                }


                try {
                    // ADD User content description
                    val stringBuffer = StringBuffer()
                    // For example, name "A" with edition "B" gives "A - B". An empty name with
                    // edition "B" gives " - B", and empty name and edition give "".
                    if (productName.isNotEmpty()) {
                        stringBuffer.append(productName)
                    }

                    if (editionName.isNotEmpty()) {
                        stringBuffer.append(" - $editionName")
                    }
                    mIcon.contentDescription = stringBuffer.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Set again on each bind so the click sends the device currently at this position.
                // With a null listener, clicks do nothing.
                binding.root.setSingleOnClickListener {
                    mListener?.onListFragmentInteraction(device)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // Headers and dividers share ViewHolderDiv but inflate different layouts. Any unknown type
        // code falls through to the divider layout.
        viewHolder = when (viewType) {
            TYPE_ITEM_HEADER -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_product_header, parent, false)
                ViewHolderDiv(view)
            }
            TYPE_ITEM_DEVICE -> {
                val binding = ItemProductLinearBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ViewHolder(binding)
            }
            else -> {
                val view_divider =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_divider_family, parent, false)
                ViewHolderDiv(view_divider)
            }
        }
        return viewHolder
    }

    inner class ViewHolder(binding: ItemProductLinearBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Kept on the holder because onBindViewHolder uses binding.root for the context and the
         * click target.
         */
        val binding = binding
        val mIcon: SimpleDraweeView = binding.ivProduct
        val tvProductNameText: MaterialTextView = binding.tvProductNameText
        val tvProductEditionText: MaterialTextView = binding.tvProductEdition
        val llColorEdition: LinearLayout = binding.llColorEdition
    }

    inner class ViewHolderDiv(val mView: View) : RecyclerView.ViewHolder(mView)

    companion object {
        /**
         * These values must match the codes getItemViewType returns, since onCreateViewHolder
         * dispatches on them.
         */
        private const val TYPE_ITEM_DIVIDER = 0
        private const val TYPE_ITEM_HEADER = 1
        private const val TYPE_ITEM_DEVICE = 2
    }
}
