/*
 * One selectable auto standby option; analyticsName is the only required argument.
 */
package com.daltanor.common.domain.model

data class AutoStandBy(
    val id: Int = -1,
    val titleText: String = "",
    val selected: Boolean = false,
    val analyticsName: String
)
