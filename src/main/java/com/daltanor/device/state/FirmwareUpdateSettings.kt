/*
 * Pairs a firmware update state, NotAvailable by default, with an optional pre-update warning
 * item.
 */
package com.daltanor.device.state

data class FirmwareUpdateSettings(
  val state: FirmwareUpdateState = FirmwareUpdateState.NotAvailable,
  val preUpdateWarning: ItemComponent? = null,
)
