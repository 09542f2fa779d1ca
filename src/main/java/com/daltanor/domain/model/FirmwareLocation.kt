/*
 * Names the target a firmware file belongs to; FirmwareFile equality includes it.
 */
package com.daltanor.domain.model

enum class FirmwareLocation {
    TWS_LEFT,
    TWS_RIGHT,
    SINGLE
}
