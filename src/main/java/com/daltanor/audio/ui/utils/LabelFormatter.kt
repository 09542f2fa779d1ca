package com.daltanor.audio.ui.utils

/**
 * Builds accessibility labels from parts: blank parts are dropped and the rest joined with one
 * space ("Custom" + "Bass boost" → "Custom Bass boost").
 */
object LabelFormatter {
    fun combine(vararg parts: String?): String =
        parts.filterNotNull().filter { it.isNotBlank() }.joinToString(" ")
}
