/*
 * Exposes the activity's cancelReset as a String-taking callback through a function reference.
 */
package com.daltanor.audiocompanion.ui.layla

fun LaylaMappingActivity.cancelResetListener(): (String) -> Unit {
    return ::cancelReset
}
