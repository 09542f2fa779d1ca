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

    override suspend fun setPower(bleProvider: BleProvider, id: Int) {

        powerWriter.setPower(
            bleProvider = bleProvider,
            id = id
        )

        // The cache is updated only after the write returns, so a throwing write leaves the old
        // value; an id with no entry makes fromInt throw.
        updatePower(
            value = PowerEnum.fromInt(id)
        )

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
