/*
 * A sealed header title type whose only variant holds plain text.
 */
package com.daltanor.device.model

sealed class HeaderTitle {
    data class TextTitle(val uiText: String) : HeaderTitle()
}
