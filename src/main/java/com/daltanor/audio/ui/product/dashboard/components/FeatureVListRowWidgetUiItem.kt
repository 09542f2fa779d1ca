/*
 * Describes the trailing widget of a dashboard feature row as one of three closed shapes, switch,
 * button or icon, that share the same action, state flags and text fields, so a when over the
 * sealed type can cover each case.
 */
package com.daltanor.audio.ui.product.dashboard.components

import com.daltanor.audio.ui.product.dashboard.DashboardUiAction
import androidx.compose.ui.graphics.vector.ImageVector

sealed class FeatureVListRowWidgetUiItem {
    /**
     * Nullable and null by default in every subtype, so a widget can be built without any action
     * attached.
     */
    abstract val action: DashboardUiAction?
    abstract val clickable: Boolean
    abstract val enabled: Boolean
    abstract val hidden: Boolean
    abstract val contentDescription: String
    abstract val eventNote: String

    /**
     * stateOn has no default, so each switch must be given its current state, while both notes
     * default to empty.
     */
    data class Switch(
        override val action: DashboardUiAction? = null,
        override val clickable: Boolean = true,
        override val enabled: Boolean = true,
        override val hidden: Boolean = false,
        override val contentDescription: String = "",
        override val eventNote: String = "",
        val stateOn: Boolean,
        val stateOnNote: String = "",
        val stateOffNote: String = "",
    ) : FeatureVListRowWidgetUiItem()

    data class Button(
        override val action: DashboardUiAction? = null,
        override val clickable: Boolean = true,
        override val enabled: Boolean = true,
        override val hidden: Boolean = false,
        override val contentDescription: String = "",
        override val eventNote: String = "",
        val text: String = "",
    ) : FeatureVListRowWidgetUiItem()

    /**
     * Neither icon field is required: iconResId defaults to -1 and iconVector to null.
     */
    data class Icon(
        override val action: DashboardUiAction? = null,
        override val clickable: Boolean = true,
        override val enabled: Boolean = true,
        override val hidden: Boolean = false,
        override val contentDescription: String = "",
        override val eventNote: String = "",
        val iconResId: Int = -1,
        val iconVector: ImageVector? = null,
    ) : FeatureVListRowWidgetUiItem()
}
