/*
 * Open base for one menu dialog row, where startIconResId -1 means no start icon and an empty
 * subTitle means no subtitle line.
 */
package com.daltanor.audio.ui.components.dialog

open class MenuDialogOptionItem(
    open val id: Int,
    open val title: String,
    open val subTitle: String = "",
    open val startIconResId: Int = -1,
    open val selected: Boolean = false,
)
