/*
 * Models a feature entry as one of three immutable variants (Button, Switch and Icon) that share
 * the same state flags and two note strings, with each variant adding its own payload. Because the
 * class is sealed, a `when` over FeatureItemWidget can cover all variants without an else branch.
 */
package com.daltanor.common.domain.model

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Contains information to allow a custom and on demand Feature button/item/entry to show in any view.
 */
sealed class FeatureItemWidget {
    /**
     * Every variant defaults id to -1, so widgets built without an id share that value, and as
     * data classes they compare equal when all other fields also match.
     */
    abstract val id: Int
    abstract val enabled: Boolean
    abstract val clickable: Boolean
    abstract val blocked: Boolean
    abstract val hidden: Boolean
    abstract val enabledNote: String
    abstract val disabledNote: String

    data class Button (
        override val id: Int = -1,
        override val enabled: Boolean = true,
        override val clickable: Boolean = true,
        override val blocked: Boolean = false,
        override val hidden: Boolean = false,
        override val enabledNote: String = "",
        override val disabledNote: String = "",
        val text: String = "",
    ) : FeatureItemWidget()

    /**
     * stateOn is stored separately from enabled and clickable, so a switch can be on while
     * disabled.
     */
    data class Switch (
        override val id: Int = -1,
        override val enabled: Boolean = true,
        override val clickable: Boolean = true,
        override val blocked: Boolean = false,
        override val hidden: Boolean = false,
        override val enabledNote: String = "",
        override val disabledNote: String = "",
        val stateOn: Boolean = false,
    ) : FeatureItemWidget()

    /**
     * The resource id, vector and URL are independent optional sources that default to -1, null
     * and empty; nothing here chooses between them.
     */
    data class Icon (
        override val id: Int = -1,
        override val enabled: Boolean = true,
        override val clickable: Boolean = true,
        override val blocked: Boolean = false,
        override val hidden: Boolean = false,
        override val enabledNote: String = "",
        override val disabledNote: String = "",
        val iconResId: Int = -1,
        val iconVector: ImageVector? = null,
        val iconUrl: String = "",
    ) : FeatureItemWidget()
}
