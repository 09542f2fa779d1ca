/*
 * Named group of tutorial items, defaulting to an untitled empty list.
 */
package com.daltanor.audio.ui.product.tutorial.v2

data class V2TutorialGroupItem(
    val id : Int = -1,
    val title: String = "",
    val items: List<V2TutorialItem> = listOf()
)
