/*
 * Display data for one selectable output; only analyticsName has no default and must be passed.
 */
package com.daltanor.common.domain.model

data class OutputSource(
    val id: Int = -1,
    val iconResId: Int = -1,
    val titleText: String = "",
    val descriptionText: String = "",
    val selected: Boolean = false,
    val analyticsName:String
)
