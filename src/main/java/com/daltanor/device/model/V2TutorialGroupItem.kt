/*
 * A titled tutorial group holding its items; id defaults to -1 and items to empty.
 */
package com.daltanor.device.model

data class V2TutorialGroupItem(
    val id: Int = -1,
    val title: String = "",
    val items: List<V2TutorialItem> = listOf(),
)
