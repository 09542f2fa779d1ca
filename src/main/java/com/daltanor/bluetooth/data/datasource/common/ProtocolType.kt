/*
 * A closed set of four constants naming Razer protocol variants.
 */
package com.daltanor.bluetooth.data.datasource.common

enum class ProtocolType {
    RAZER_V1,
    RAZER_V3,
    RAZER_V4,
    RAZER_V4_OTA
}
