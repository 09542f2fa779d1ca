/*
 * Feeds a RecyclerView with a mixed product list of headers, category titles, dividers, a default
 * entry and device products, each drawn by its own view holder. getItemViewType turns each
 * ProductListItem subtype into a type constant, onCreateViewHolder inflates the layout for that
 * constant, and onBindViewHolder tags the row with its item and passes it to the holder that fills
 * it in. Default and device rows share the ItemProductDefaultBinding layout and report taps
 * through onItemClick as a ProductListItem.Product. When showDefault is set, index 1 is bound as
 * the default entry.
 */
package com.daltanor.audiocompanion.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.daltanor.audiocompanion.databinding.ItemDividerFamilyBinding
import com.daltanor.audiocompanion.databinding.ItemProductCategoryBinding
import com.daltanor.audiocompanion.databinding.ItemProductDefaultBinding
import com.daltanor.audiocompanion.databinding.ItemProductHeaderBinding
import com.daltanor.audiocompanion.model.ProductListItem
import com.daltanor.audiocompanion.ui.adapters.DeviceListViewAdapter
import com.daltanor.audiocompanion.ui.feedback.CSProductListFragment
import com.daltanor.audiocompanion.utils.setSingleOnClickListener

class CSProductListAdapter(

    private val list: List<ProductListItem>,
    private val listener: CSProductListFragment.CSListListener?,
    private val showDefault: Boolean = true,

    ) : DeviceListViewAdapter() {

    /**
     * These values only link getItemViewType to onCreateViewHolder; TYPE_ITEM has no branch of its
     * own there and is handled by the else branch, which builds a DeviceViewHolder.
     */
    companion object {
        const val TYPE_ITEM_HEADER = 0
        const val TYPE_ITEM_DEFAULT = 1
        const val TYPE_ITEM = 2
        const val TYPE_ITEM_DIVIDER = 3
        const val TYPE_ITEM_CATEGORY = 4
    }

    /**
     * The click lambdas read this property when a tap happens, not when the row is bound, so
     * assigning it after binding still takes effect; while it is null, taps do nothing.
     */
    var onItemClick: ((ProductListItem.Product) -> Unit)? = null

    /**
     * There is no branch for DefaultViewHolder, so a Default row is bound only through the index-1
     * path in onBindViewHolder.
     */
    private fun bindData(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> holder.bindData(list[position] as ProductListItem.Header)
            is DividerViewHolder -> holder.bindData(holder.itemView)
            is CategoryViewHolder -> holder.bindData(list[position] as ProductListItem.Category)
            is DeviceViewHolder -> holder.bindData(list[position] as ProductListItem.Product)
        }
    }

    override fun getItemCount(): Int = list.size

    override fun getItemViewType(position: Int): Int {
        // The when covers every subtype of ProductListItem, so adding a subtype means adding a
        // constant here and a branch in onCreateViewHolder.
        return when (list[position]) {
            is ProductListItem.Default -> TYPE_ITEM_DEFAULT
            is ProductListItem.Header -> TYPE_ITEM_HEADER
            is ProductListItem.Category -> TYPE_ITEM_CATEGORY
            is ProductListItem.Product -> TYPE_ITEM
            is ProductListItem.Divider -> TYPE_ITEM_DIVIDER
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The tag holds the item itself, so code holding only the view can find the item behind
        // it.
        holder.itemView.tag = list[position]
        if (showDefault) {
            // Both casts are unchecked: with showDefault true, the item at index 1 must be a
            // Default (and so get a DefaultViewHolder), or ClassCastException is thrown.
            if (position == 1)
                (holder as DefaultViewHolder).bindData(list[position] as ProductListItem.Default)
            else
                bindData(holder, position)
        }
        else {
            bindData(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_ITEM_DEFAULT -> DefaultViewHolder(
                ItemProductDefaultBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            TYPE_ITEM_HEADER -> HeaderViewHolder(
                ItemProductHeaderBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
            )
            TYPE_ITEM_CATEGORY -> CategoryViewHolder(
                ItemProductCategoryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            TYPE_ITEM_DIVIDER -> DividerViewHolder(
                ItemDividerFamilyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> DeviceViewHolder(
                ItemProductDefaultBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }


    inner class DividerViewHolder(binding: ItemDividerFamilyBinding) : RecyclerView.ViewHolder(binding.root) {

        // Dividers have nothing to bind.
        fun bindData(divider: View) {
        }
    }

    inner class HeaderViewHolder(private val binding: ItemProductHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(header: ProductListItem.Header) {
            binding.tvTitle.text = header.title
        }
    }

    inner class CategoryViewHolder(private val binding: ItemProductCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(category: ProductListItem.Category) {
            binding.tvProductCategory.text = category.title
        }
    }

    inner class DefaultViewHolder(private val binding: ItemProductDefaultBinding) :
        RecyclerView.ViewHolder(
            binding.root
        ) {

        /**
         * The default image is shown and the product image is hidden, the reverse of a device row.
         */
        fun bindData(product: ProductListItem.Default) {
            binding.ivProductDefaultImage.visibility = View.VISIBLE
            binding.ivProductImage.visibility = View.GONE
            binding.tvProductNameText.text = product.name
            binding.tvProductEdition.visibility = View.GONE
            binding.root.setSingleOnClickListener {
                // The default entry is wrapped as a Product built from its id and name, so
                // onItemClick handles only one type.
                onItemClick?.invoke(
                    ProductListItem.Product(product.id, product.name)
                )
            }
        }
    }

    inner class DeviceViewHolder(private val binding: ItemProductDefaultBinding) :
        RecyclerView.ViewHolder(
            binding.root
        ) {

        fun bindData(product: ProductListItem.Product) {

            // Rows without a device show only their name and click, so a recycled holder keeps
            // none of its previous content.
            if (product.device == null) {
                binding.ivProductImage.visibility = View.GONE
                binding.ivProductDefaultImage.visibility = View.GONE
                binding.tvProductEdition.visibility = View.GONE
                binding.llColorEdition.visibility = View.GONE
                binding.tvProductNameText.visibility = View.VISIBLE
                binding.tvProductNameText.text = product.name
                itemView.setSingleOnClickListener {
                    onItemClick?.invoke(product)
                }
                return
            }

            // From here on the device is non-null, because the branch above returned for null.
            product.device.injectProductListImage(binding.ivProductImage)
            binding.tvProductEdition.text = product.edition

            val variantView = getVariantViewColor(itemView.context, product.device)
            // Example: a collab product with a variant view and showEditions true shows both the
            // colour strip and the edition text; with showEditions false and an empty edition,
            // both are hidden.
            if (variantView != null && product.showEditions) {
                binding.llColorEdition.visibility = View.VISIBLE

                // Recycled holders still have the last variant view, so the container is emptied
                // before the new one is added.
                binding.llColorEdition.removeAllViews()
                binding.llColorEdition.addView(variantView)
                binding.tvProductEdition.visibility =
                    if (product.isCollab) View.VISIBLE else View.GONE
            } else {
                binding.tvProductEdition.visibility =
                    if (product.edition.isNotEmpty()) View.VISIBLE else View.GONE
                binding.llColorEdition.visibility = View.GONE
            }

            // These are set again because the null-device path hides the product image on a holder
            // that may later be reused for a device row.
            binding.ivProductImage.visibility = View.VISIBLE
            binding.ivProductDefaultImage.visibility = View.GONE

            binding.tvProductNameText.visibility = View.VISIBLE
            binding.tvProductNameText.text = product.name
            itemView.setSingleOnClickListener {
                onItemClick?.invoke(product)
            }
        }
    }
}
