/*
 * Base type requiring each list entry to expose an integer id and a title.
 */
package com.daltanor.audio.ui.product.common

abstract class LaylaProgressLayoutListData {
    abstract val id: Int
    abstract val title: String
}
