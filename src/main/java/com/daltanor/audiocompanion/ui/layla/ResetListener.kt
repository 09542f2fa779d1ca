/*
 * Exposes the activity's reset as a String-taking callback through a function reference.
 */
package com.daltanor.audiocompanion.ui.layla

fun LaylaMappingActivity.resetListener(): (String) -> Unit {
    return ::reset
}
