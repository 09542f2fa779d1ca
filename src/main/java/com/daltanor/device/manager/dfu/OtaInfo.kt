package com.daltanor.device.manager.dfu

/**
 * @param ackEnabled raw packet receipt notification (frame)
 * @param otaUnit persist unit, value 0: page - 1K bytes, 1: sector - 4K bytes
 * @param restartTimeout time before trying to retrieve the services again,
 * this timeout only effective when error occurs, for example, connected state changed to disconnect state.
 * @param waitTimeout time to wait for GATT operation completed after write completion. Negative for waiting for write
 * completion then wait for response, positive for writing then waiting for response (in milliseconds).
 * @param interval delay interval between 2 OTA steps (in milliseconds)
 */
data class OtaInfo(val ackEnabled: Boolean = false,
                   val otaUnit: Int = 0,
                   val restartTimeout: Int = 0,
                   val waitTimeout: Int = 0,
                   val interval: Int = 0,
                   val fileSize: Int = 0,
                   val totalBlock: Int = 0,
                   val curTransferSize: Int = 0,
                   val sizeLimit: Int = 0,
                   val isCRC32Support: Boolean = false)
