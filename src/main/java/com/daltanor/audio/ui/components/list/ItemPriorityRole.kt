/*
 * Closed set of three priority levels, so a when over it can be exhaustive.
 */
package com.daltanor.audio.ui.components.list

sealed class ItemPriorityRole {
    data object Default : ItemPriorityRole()
    data object High : ItemPriorityRole()
    data object Normal : ItemPriorityRole()
}
