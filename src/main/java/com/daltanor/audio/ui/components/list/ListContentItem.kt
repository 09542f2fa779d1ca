/*
 * List entry built from optional composable header, content and footer slots, any of which may be
 * null; selectable defaults to true.
 */
package com.daltanor.audio.ui.components.list

import androidx.compose.runtime.Composable

data class ListContentItem(
    val header: (@Composable () -> Unit)? = null,
    val footer: (@Composable () -> Unit)? = null,
    val content: (@Composable (() -> Unit))? = null,
    val selectable: Boolean = true,
)
