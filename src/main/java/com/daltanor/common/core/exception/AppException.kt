package com.daltanor.common.core.exception

/**
 * The failures the app reports to its screens.
 */
sealed class AppException : Exception() {
    object NetworkConnectionException : AppException()
    object ServerResponseException : AppException()
    object DeviceNotConnectedException : AppException()
    object BluetoothAdapterIsNullException : AppException()
}
