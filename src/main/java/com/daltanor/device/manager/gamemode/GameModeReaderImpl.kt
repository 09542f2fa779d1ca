/*
 * Queries a device for its game mode and caches the result. readGameMode sets up a characteristic
 * writer with the given BLE provider and the query command, then executes it. On success, the
 * reply bytes go to parseGameMode, which maps them into the cached field through the injected
 * mapper. On error, the failure is only logged and the cache is left unchanged. updateGameMode
 * overwrites the cache directly, without a device round trip.
 */
package com.daltanor.device.manager.gamemode

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString
import timber.log.Timber

abstract class GameModeReaderImpl(
    // Default command used to query the current game mode
    private val command: WriteCommand = V3CommonWriteBytesCommand(
        data = byteArrayOf(
            0x14.toByte(),
            0x00.toByte(),
            0x00.toByte(),
        ),
    ),
    private val gameModeMapper: OneWayMapper<ByteArray, GameModeEnum>,
) : GameModeReader {
    private val bleCharacteristicWriter: BleCharacteristicWriter = BleCharacteristicWriter()
    /**
     * Reads as DISABLED until a successful read or an update replaces it.
     */
    private var _gameMode: GameModeEnum = GameModeEnum.DISABLED

    override fun getGameMode(): GameModeEnum = _gameMode
    override suspend fun readGameMode(bleProvider: BleProvider) {
        this.apply {
            bleCharacteristicWriter.apply {
                setBleManager(bleProvider)
                setCommand(this@GameModeReaderImpl.command)
            }
        }
        Timber.d("[readGameMode] command: ${command.command.toHexString()}")
        // A Left carries the response bytes and a Right carries an error, as the branches below
        // handle them.
        val rslt = bleCharacteristicWriter.executeCommand()

        when (rslt) {
            is Either.Left -> {
                Timber.d("[readGameMode] response: ${rslt.a.toHexString()}")
                parseGameMode(rslt.a)
            }

            is Either.Right -> {
                // The cached game mode keeps its previous value here.
                Timber.e("[readGameMode] error: ${rslt.b}")
            }
        }
    }

    override fun updateGameMode(gameMode: GameModeEnum) {
        this._gameMode = gameMode
    }

    override fun parseGameMode(gameModeBytes: ByteArray) {
        _gameMode = gameModeMapper.mapFromEntity(gameModeBytes)
    }
}
