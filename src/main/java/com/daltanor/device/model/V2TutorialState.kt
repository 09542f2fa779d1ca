/*
 * Holds the ordered list of tutorial items, empty by default.
 */
package com.daltanor.device.model

data class V2TutorialState(
    val items: List<V2TutorialItem> = emptyList()
)
