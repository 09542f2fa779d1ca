package com.daltanor.device.manager.impl.common.dfu

/**
 * Error message used when the BLE provider is not the Razer implementation.
 */
private const val ERROR_BLE_PROVIDER_NOT_RAZER = "BLE provider is not RazerBleProviderImpl"
