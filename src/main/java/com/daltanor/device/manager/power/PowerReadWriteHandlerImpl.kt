package com.daltanor.device.manager.power

import com.daltanor.bluetooth.data.datasource.common.BleProvider

class PowerReadWriteHandlerImpl(
    private val powerReader: PowerReader = PowerReaderImpl(),
    private val powerWriter: PowerWriter = PowerWriterImpl()
) : PowerReadWriteHandler {

    override val power: PowerEnum
        get() = powerReader.power

    override fun updatePower(
        value: PowerEnum
    ) {

        powerReader.updatePower(
            value = value
        )

    }

    override suspend fun setPower(bleProvider: BleProvider, id: Int): Boolean {

        val written = powerWriter.setPower(
            bleProvider = bleProvider,
            id = id
        )
        if (!written) return false

        // The cache is updated only after the device answered the write, so a failed or throwing
        // write leaves the old value; an id with no entry makes fromInt throw.
        updatePower(
            value = PowerEnum.fromInt(id)
        )
        return true

    }

    override suspend fun readPower(bleProvider: BleProvider) {

        powerReader.readPower(
            bleProvider = bleProvider
        )

    }

    override fun parsePower(bytes: ByteArray) {

        powerReader.parsePower(
            bytes = bytes
        )

    }

}
