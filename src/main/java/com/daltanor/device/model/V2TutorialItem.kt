/*
 * Immutable tutorial entry holding display text, resource ids, selection flags and optional
 * content and group items.
 */
package com.daltanor.device.model

/**
 * Int fields default to -1 and Strings to empty.
 */
data class V2TutorialItem(
    val id: Int = -1,
    val fid:Int = -1,
    val gid:Int = -1,
    val title: String = "",
    val subTitle: String = "",
    val description: String = "",
    val iconResId: Int = -1,
    val selected: Boolean = false,
    val heroResId: Int = -1,
    val contentDescription: String = "",
    val isInHideActionList: Boolean = false,
    val contentItem: V2TutorialContentItem? = null,
    val contentGroupItems: List<V2TutorialGroupItem> = emptyList()
)
