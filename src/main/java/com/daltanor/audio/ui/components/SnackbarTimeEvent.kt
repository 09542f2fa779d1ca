package com.daltanor.audio.ui.components

/**
 * A snackbar request stamped with the time it was made: screens key their snackbar effect on it,
 * so the same message asked for twice still shows twice.
 */
data class SnackbarTimeEvent(val time: Long = System.currentTimeMillis())
