package com.daltanor.device.manager.dfu

/**
 * One frame from the headset's firmware-transfer channel: its command class and id, and the value
 * bytes its length field covers.
 */
class ActionDfuDataItem(val data: ByteArray, val itemClass: Int, val itemId: Int)
