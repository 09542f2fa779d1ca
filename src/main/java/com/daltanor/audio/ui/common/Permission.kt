/*
 * Lists five constants, with ALL_GRANTED beside four individual permission names.
 */
package com.daltanor.audio.ui.common

enum class Permission {
    BLUETOOTH,
    BLUETOOTH_CONNECT,
    APP_LOCATION,
    GPS_LOCATION,
    ALL_GRANTED
}
