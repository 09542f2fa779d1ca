/*
 * Holds link text, a data string and a callback that takes a string.
 */
package com.daltanor.audio.ui.components

data class TextLinkItem(val text: String, val data: String, val onClick: (String) -> Unit)
