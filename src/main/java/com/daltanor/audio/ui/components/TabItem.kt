/*
 * Open, mutable tab model whose defaults are id -1 and empty strings.
 */
package com.daltanor.audio.ui.components

open class TabItem(
    open var id: Int = -1,
    open var key: String = "",
    open var title: String = ""
)
