/*
 * One tutorial entry; id and heroResId default to -1, and text fields to empty.
 */
package com.daltanor.device.model

data class V2TutorialContentItem(
    val id: Int = -1,
    val title: String = "",
    val supportText: String = "",
    val description: String = "",
    val heroResId: Int = -1,
)
