/*
 * A base for list entries, each of which supplies an integer id and a title.
 */
package com.daltanor.audio.ui.product.common

abstract class ProgressLayoutListData {


    abstract val id: Int

    abstract val title: String

}
