/*
 * Screen actions: choose a group by index, choose a product by device key, or go back.
 */
package com.daltanor.audio.ui.product.list

sealed class ProductListAction {
    data class SelectGroup(val groupIndex: Int) : ProductListAction()
    data class SelectProduct(val deviceKey: String) : ProductListAction()
    data object GoBack : ProductListAction()
}
