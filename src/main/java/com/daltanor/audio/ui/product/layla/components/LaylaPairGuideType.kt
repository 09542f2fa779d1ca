package com.daltanor.audio.ui.product.layla.components

/**
 * Pair guide state is either a menu dialog or None, so a when over it needs only those two
 * branches.
 */
sealed class LaylaPairGuideType {
    /**
     * @param data         the dialog content
     * @param selectedItem the selected item
     * @param visible      dialog visibility state
     */
    data class MenuDialog(
        val data: LaylaPairGuideMenuDialog? = null,
        val selectedItem: LaylaPairGuideItem? = null,
        val visible: Boolean = false
    ) : LaylaPairGuideType()

    /**
     * Use None when no guide content applies, rather than a hidden MenuDialog.
     */
    data object None : LaylaPairGuideType()
}
