/*
 * Extends BleProvider with one Boolean query, isLeft.
 */
package com.daltanor.bluetooth.data.datasource.common

interface TWSBleProvider : BleProvider {
    fun isLeft(): Boolean
}
