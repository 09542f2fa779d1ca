/*
 * Display data for one scanned device row; the error title and description are optional alongside
 * hasError.
 */
package com.daltanor.audio.ui.product.scan.list

data class ScanListDeviceItem(
    val id: Int,
    val key: String,
    val name: String,
    val edition: String,
    val hasError: Boolean = false,
    val errorTitle: String? = null,
    val errorDescription: String? = null,
    val address: String,
)
