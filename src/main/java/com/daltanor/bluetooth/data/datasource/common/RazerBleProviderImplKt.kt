/*
 * Private message strings for BLE GATT connection failures; four cite a numeric status, and the
 * last is a generic fallback.
 */
package com.daltanor.bluetooth.data.datasource.common

/**
 * BLE connection status error
 */
private const val ERROR_GATT_WRITE_NOT_PERMIT = "GATT WRITE NOT PERMIT (status 3)"
private const val ERROR_GATT_INVALID_ATTR_LEN = "GATT INVALID ATTR LEN (status 13)"
private const val ERROR_GATT_ERROR = "GATT ERROR (status 133)"
private const val ERROR_CONNECTION_TERMINATED_LOCALLY = "Connection terminated locally (status 147)"

/**
 * Fallback text with no status number.
 */
private const val ERROR_GATT_UNKNOWN = "GATT ERROR"
