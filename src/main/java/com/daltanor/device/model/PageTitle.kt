/*
 * A page header is either an image URL or text with a subtext.
 */
package com.daltanor.device.model

sealed class PageTitle {
    data class ImageTitle(
        val imageUrl: String = "",
    ) : PageTitle()

    data class TextTitle(
        val uiText: String = "",
        val uiSubText: String = "",
    ) : PageTitle()
}
