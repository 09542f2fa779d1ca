/*
 * Mutable holder for a product group index, which defaults to zero.
 */
package com.daltanor.data.entity

data class AppProductListUi(
    var productGroupIndex: Int = 0
)
