/*
 * Six firmware kinds; FirmwareFile equality and hashing both include the type.
 */
package com.daltanor.domain.model

enum class FirmwareType {
    MC,
    DC,
    D2,
    DP,
    CT,
    AD
}
