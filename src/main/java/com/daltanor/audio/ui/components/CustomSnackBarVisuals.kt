/*
 * Describes one snackbar for Material3's SnackbarHostState, adding icon, content-description and
 * action-payload fields to the standard message, duration, action label and dismiss flag.
 */
package com.daltanor.audio.ui.components

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * As a data class, two visuals with equal fields compare equal, and every field has a default.
 */
data class CustomSnackBarVisuals(
    override val message: String = "",
    override val duration: SnackbarDuration = SnackbarDuration.Short,
    override val actionLabel: String? = null,
    override val withDismissAction: Boolean = false,
    val actionIconResId: Int = -1,
    val actionIconVector: ImageVector? = null,
    val actionIconContentDescription: String? = null,
    val actionPerformed: Any? = null,
) : SnackbarVisuals
