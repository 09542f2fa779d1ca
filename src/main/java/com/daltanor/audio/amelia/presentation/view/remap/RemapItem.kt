/*
 * Pairs an image id and action name with a mutable selection flag.
 */
package com.daltanor.audio.amelia.presentation.view.remap

data class RemapItem(val imageId: Int, val actionName: String, var isSelected: Boolean=false)
