/*
 * Pairs an image resource id and an action-name resource id with a mutable selection flag.
 */
package com.daltanor.audiocompanion.model

data class RemapItem(
    val imageId: Int,
    val actionName: Int,
    var isSelected: Boolean = false
) {
    /**
     * The output matches the default format of a data class.
     */
    override fun toString(): String {
        return "RemapItem(imageId=$imageId, actionName=$actionName, isSelected=$isSelected)"
    }
}
