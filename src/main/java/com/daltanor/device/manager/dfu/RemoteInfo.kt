/*
 * Mutable holder for remote device details such as version, board, revision and feature flags; the
 * defaults let it start empty and be filled in field by field.
 */
package com.daltanor.device.manager.dfu

data class RemoteInfo(var versionName: String = "",
                      var boardName: String = "",
                      var hardwareRev: String = "",
                      var batteryThreshold: Int = 75,
                      var versionCode: Int = 0,
                      var featureSupport: Int = 0,
                      var isCrcSupport: Boolean = false,
                      var errorCode: Int = 0,
                      var dataLength: Int = 0,
                      var isFeatureSupported: Boolean = false)
