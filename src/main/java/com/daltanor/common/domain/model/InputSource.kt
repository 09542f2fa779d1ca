/*
 * Immutable input source entry; unlike the other fields, analyticsName has no default and must
 * always be passed.
 */
package com.daltanor.common.domain.model

data class InputSource(
        val id: Int = -1,
        val iconResId: Int = -1,
        val titleText: String = "",
        val selected: Boolean = false,
        val selectedIconResId: Int = -1,
        val confirmSelect: Boolean = false,
        val analyticsName: String
)
