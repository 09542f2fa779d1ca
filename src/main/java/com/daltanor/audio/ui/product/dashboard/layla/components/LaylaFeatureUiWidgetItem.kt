/*
 * Models three kinds of dashboard widget control: an icon, an on/off switch and a text button.
 * Each carries an optional dashboard action, clickable and enabled flags and a note string through
 * the sealed base, so a when over the cases can be exhaustive.
 */
package com.daltanor.audio.ui.product.dashboard.layla.components

import androidx.compose.ui.graphics.vector.ImageVector
import com.daltanor.audio.ui.product.dashboard.layla.LaylaDashboardUiAction

sealed class LaylaFeatureUiWidgetItem {
    abstract val clickable: Boolean
    /**
     * Null means no action is attached; every subtype defaults to null.
     */
    abstract val action: LaylaDashboardUiAction?
    abstract val eventNote: String
    abstract val enabled: Boolean

    /**
     * A default Icon has neither a resource (-1) nor a vector (null).
     */
    data class Icon(
        override val action: LaylaDashboardUiAction? = null,
        override val clickable: Boolean = true,
        override val enabled: Boolean = true,
        override val eventNote: String = "",
        val iconResId: Int = -1,
        val iconVector: ImageVector? = null
    ) : LaylaFeatureUiWidgetItem()

    /**
     * stateOn has no default, so every Switch must set it.
     */
    data class Switch(
        override val action: LaylaDashboardUiAction? = null,
        override val clickable: Boolean = true,
        override val enabled: Boolean = true,
        override val eventNote: String = "",
        val stateOn: Boolean,
        val stateOnNote: String = "",
        val stateOffNote: String = "",
    ) : LaylaFeatureUiWidgetItem()

    data class Button(
        override val action: LaylaDashboardUiAction? = null,
        override val clickable: Boolean = true,
        override val enabled: Boolean = true,
        override val eventNote: String = "",
        val text: String = ""
    ) : LaylaFeatureUiWidgetItem()
}
