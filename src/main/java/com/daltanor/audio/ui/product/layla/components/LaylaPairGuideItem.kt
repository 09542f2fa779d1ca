/*
 * Defines the data for a single pair-guide entry, which is both a menu option and the content of
 * the guide dialog.
 */
package com.daltanor.audio.ui.product.layla.components

import com.daltanor.audio.ui.components.dialog.MenuDialogOptionItem

/**
 * The five overridden fields are passed straight to the MenuDialogOptionItem constructor. The
 * fields after them hold the guide content.
 */
data class LaylaPairGuideItem (
    override val id: Int = -1,
    override val title: String = "",
    override val subTitle: String = "",
    override val startIconResId: Int = -1,
    override val selected: Boolean = false,
    val description: String = "",
    val replacementKeys: List<String> = listOf(),
    val lottieUrl: String = "",
    val imageUrl: String = "",
    val isLottie: Boolean = true,
): MenuDialogOptionItem(id, title, subTitle, startIconResId, selected)
