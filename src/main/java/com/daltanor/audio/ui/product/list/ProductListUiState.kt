/*
 * Immutable snapshot the product list screen renders: product rows, category chips and the index
 * of the selected group.
 */
package com.daltanor.audio.ui.product.list

import com.daltanor.audio.ui.components.ItemChip

data class ProductListUiState(
    val products: List<ProductListRow> = emptyList(),
    val group: List<Triple<Int, String, List<Int>>> = emptyList(),
    val groupIndex: Int = 0,
    val groupItems: List<ItemChip> = emptyList(),
)
