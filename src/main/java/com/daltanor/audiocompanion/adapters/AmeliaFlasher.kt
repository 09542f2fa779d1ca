/*
 * Runs a two-device BLE firmware update, with every OTA command addressed either to the primary or
 * to the secondary device. startUpdate picks which image pairs to send and checks both batteries.
 * It then switches the primary into OTA mode and, for each pair, otaSendFile erases, loads and
 * CRC-checks one image on each device before flashing the primary. Afterwards it reboots, closes
 * connections, waits, and asks the listener to reconnect up to three times. Progress is the shared
 * byte counter divided by the queued total. preChecks is a separate battery and RSSI check that
 * reports only failures.
 */
package com.daltanor.audiocompanion.adapters

import android.os.Build
import android.util.Log
import com.daltanor.audiocompanion.model.Battery
import com.daltanor.audiocompanion.model.Firmware
import com.daltanor.audiocompanion.model.FirmwareFile
import com.daltanor.audiocompanion.model.OTA
import com.daltanor.audiocompanion.model.RSSI
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.commonbluetooth.base.ble.BleDeviceTimeoutException
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each entry of files is a pair of images for one firmware type; only indices 0 and 1 of each pair
 * are read.
 */
class AmeliaFlasher
constructor(val razerBleAdapter: RazerBleAdapter, val files: Array<Array<FirmwareFile>>, val primary: AudioDevice, val secondary: AudioDevice, private var listener: TotalProgress?) {
    // Assigned only by startUpdate, so calling cancel before startUpdate throws
    // UninitializedPropertyAccessException.
    private lateinit var updateJob: Job


    private fun log(msg: String) {
        Log.e("amalia_update", msg)
    }

    // Returns false at the first failed erase or CRC check, leaving later steps undone; the flash
    // result is not checked, so reaching the end returns true.
    @Throws(BleDeviceTimeoutException::class, InterruptedException::class)
    private fun otaSendFile(files: Array<FirmwareFile>, fileTransferProgressListeners: OTA.FileTransferProgressListener): Boolean {
        var logMark = "${files[0].type.name} "
        // Chooses which image of the pair goes to the primary: if primary.isLeft, the primary gets
        // index 0 and the secondary gets 0 xor 1 = 1; otherwise the primary gets 1 and the
        // secondary gets 0.
        var secondaryNeedsToBeFirstLoaded = if (primary.isLeft) 0 else 1


        var now = System.currentTimeMillis()

        log("$logMark" + "updating:${files[0].type.name}")
        log("$logMark" + "erasing primary load region")

        if (!OTA.eraseRegion(primary.address, razerBleAdapter)) {
            log("$logMark" + "failed to erase OTA primary. stopping here")
            return false
        }

        // The load size is sent before the data, and it matches the image that is loaded next.
        OTA.setLoadInformation(primary.address, razerBleAdapter, files[secondaryNeedsToBeFirstLoaded].data.size)

        log("$logMark" + "sending data to primary")
        // Hands over the listener built in startUpdate, whose onProgress feeds the overall
        // percentage.
        OTA.otaLoadDataMore(primary.address, razerBleAdapter, files[secondaryNeedsToBeFirstLoaded].data, fileTransferProgressListeners, logMark)

        log("$logMark" + "calculate crc primary")
        if (!OTA.otaCalculateCrc(primary.address, razerBleAdapter, files[secondaryNeedsToBeFirstLoaded].data)) {
            log("$logMark" + "crc not matching CRC.stopping")
            return false
        }

        log("$logMark" + "upload time for primary:${System.currentTimeMillis() - now}ms")

        val secondaryNow = System.currentTimeMillis()
        log("$logMark" + "erasing secondary load region")

        // The secondary is only touched after the primary's image passed its CRC check.
        if (!OTA.eraseRegion(secondary.address, razerBleAdapter)) {
            log("$logMark" + "failed to erase OTA secondary. stopping here")
            return false
        }


        OTA.setLoadInformation(secondary.address, razerBleAdapter, files[secondaryNeedsToBeFirstLoaded xor 1].data.size)

        log("$logMark" + "sending data to secondary")
        OTA.otaLoadDataMore(secondary.address, razerBleAdapter, files[secondaryNeedsToBeFirstLoaded xor 1].data, fileTransferProgressListeners, logMark)

        if (!OTA.otaCalculateCrc(secondary.address, razerBleAdapter, files[secondaryNeedsToBeFirstLoaded xor 1].data)) {
            log("$logMark" + "crc not matching CRC.stopping")
            return false
        }

        log("$logMark" + "upload time for secondary:${System.currentTimeMillis() - secondaryNow}ms")

        log("$logMark" + "flash primary")
        // Only the primary receives the flash command.
        OTA.flash(primary.address, razerBleAdapter)

        // Measured from the start of the method, so it covers both uploads and the flash.
        log("$logMark" + "file flash time:${System.currentTimeMillis() - now}ms")
        return true

    }

    // startUpdate ignores the Boolean returned by reconRequest and decides by checking connection
    // state itself.
    interface TotalProgress {
        fun onError(e: Exception)
        fun onTotalProgress(progress: Float)
        fun onSuccess()
        fun onSignalLow()
        fun onBatteryLow(leftBattery: Int, rightBattery: Int)
        fun onFailedToRecon()
        fun reconRequest(): Boolean
    }


    private fun sendObserversOverallUpdatePercentage(filePercentage: Float) {
        listener?.onTotalProgress(filePercentage)
    }

    companion object {
        /**
         * Compared with <, so -70 passes and -71 fails.
         */
        private const val MIN_ACCEPTABLE_RSSI: Int = -70
        private const val MIN_ACCEPTABLE_BATTERY: Int = 50
    }


    // Coroutine cancellation is cooperative, so it takes effect at the delay calls rather than
    // during Thread.sleep or blocking OTA calls.
    fun cancel() {
        updateJob.cancel("wer")
    }

    // Runs on GlobalScope's default dispatcher; a passing check produces no callback at all.
    fun preChecks() {
        GlobalScope.launch {

            try {

                // Both sides' levels are read through the primary's address; for example, left 80
                // and right 45 fails because 45 < 50.
                val batteryLevels = Battery.getBatteryLevels(primary.address, razerBleAdapter)
                if (batteryLevels.leftBattery < MIN_ACCEPTABLE_BATTERY || batteryLevels.rightBattery < MIN_ACCEPTABLE_BATTERY) {   // battery below 50 is bad to upgrade
                    log("battery low. doesnt not meet the requirements")
                    withContext(Dispatchers.Main) { //main thread to send progresses
                        listener?.onBatteryLow(batteryLevels.leftBattery, batteryLevels.rightBattery)
                    }
                    return@launch
                }

                val rssi = RSSI.getRssi(primary.address, razerBleAdapter)

                // The first two readings are always checked, and indices 2 and 3 are checked only
                // when more than two are returned; for example, [-60, -75] fails on the second
                // value.
                if (rssi[0] < MIN_ACCEPTABLE_RSSI || rssi[1] < MIN_ACCEPTABLE_RSSI || (rssi.size > 2 && (rssi[2] < MIN_ACCEPTABLE_RSSI || rssi[3] < MIN_ACCEPTABLE_RSSI))) {
                    log("RSSI low. doesnt not meet the requirements")
                    withContext(Dispatchers.Main) { //main thread to send progresses
                        listener?.onSignalLow()
                    }
                    return@launch
                }


            } catch (e: Exception) {
                // Unlike the low-battery and low-signal callbacks, the error is delivered on the
                // background thread.
                listener?.onError(e)
            }
        }
    }


    fun startUpdate(languageChange: Boolean) {
        OTA.lastOtaCommand = System.currentTimeMillis()
        updateJob = GlobalScope.launch {

            try {


                var files = files
                OTA.lastOtaCommand = System.currentTimeMillis()
                var now = System.currentTimeMillis()

                sendObserversOverallUpdatePercentage(0.0f)

                val updateToRun = ArrayList<Array<FirmwareFile>>()
                var totaltodo = 0
                // Pairs that are not queued add nothing to totaltodo, so progress reflects only
                // the pairs actually sent.
                files.forEachIndexed { index, firmwareFile ->
                    val version = files[index][0].version

                    log(firmwareFile[0].toString())
                    // With languageChange false a file is queued only when its version differs
                    // from the one on the buds. With it true, only AD-type files are queued.
                    if ((languageChange && firmwareFile[0].type != Firmware.TYPE.AD) || (!languageChange && version == primary.getFirmwareVersionPadded(index))) {
                        log("update not required ${files[index][0].type.name} head:${primary.getFirmwareVersionPadded(index)} vs file:${files[index][0].version}")
                    } else {
                        log("update required ${files[index][0].type.name} head:${primary.getFirmwareVersionPadded(index)} vs file:${files[index][0].version}")

                        updateToRun.add(files[index])
                        // totaltodo is the progress denominator; for example, queued pairs of
                        // 100000 and 120000 bytes give 220000, and 55000 reported bytes show 0.25.
                        totaltodo += files[index][0].data.size
                        totaltodo += files[index][1].data.size
                    }

                    log("\n\n\\")
                }

                var totalprogress = 0.0f
                val fileProgress = object : OTA.FileTransferProgressListener {
                    override fun onFileTransferCompleted(bytesTransfered: Long) {
                    }

                    override fun onProgress(bytesTransfered: Long) {
                        // Each reported value is added to the running total, so the listener's
                        // values are treated as increments.
                        totalprogress += bytesTransfered
                        // Each progress call starts a child coroutine on Main, so the callback
                        // reaches the listener on the main thread.
                        launch(Dispatchers.Main) { //main thread to send progresses
                            sendObserversOverallUpdatePercentage(totalprogress / totaltodo)
                        }
                    }
                }

                sendObserversOverallUpdatePercentage(0.0f)
                // An empty queue still continues into OTA mode and the reboot, with no file sent.
                if (updateToRun.isEmpty()) {
                    log("no update required but will overwrite anyway(for testing)")
                }

                // Battery values are refreshed on both devices here instead of reusing preChecks;
                // this low-battery callback runs on the background thread.
                primary.updateBatteries(razerBleAdapter)
                secondary.updateBatteries(razerBleAdapter)

                if (primary.battery < MIN_ACCEPTABLE_BATTERY || secondary.battery < MIN_ACCEPTABLE_BATTERY) {   // battery below 50 is bad to upgrade
                    log("battery low. doesnt not meet the requirements")
                    listener?.onBatteryLow(primary.battery, secondary.battery)
                    return@launch

                }


                /**
                 * Switch all pf them into ota mode
                 */

                Thread.sleep(1000)
                sendObserversOverallUpdatePercentage(0.0f)
                log("entering ota mode...")
                // Only the primary is told to enter OTA mode.
                if (!OTA.enterOta(primary.address, razerBleAdapter)) {

                    log("failed to enter ota mode. stopping here")
                    listener?.onError(java.lang.Exception("Failed to enter OTA mode"))
                    return@launch
                }

                sendObserversOverallUpdatePercentage(0.0f)


                // now update the files
                var statistics = 0.0
                // Pairs are sent in queue order; the first failure ends the update without a
                // reboot.
                for (file in updateToRun) {

                    val success = otaSendFile(file, fileProgress)
                    if (!success) {
                        // Any false from otaSendFile is reported as a CRC failure, including a
                        // failed erase.
                        listener?.onError(java.lang.Exception("CRC Failure"))
                        return@launch
                    }
                    // Used only for the byte-count log line below.
                    statistics += file[0].data.size + file[1].data.size


                }


                log("total bytes transfered:$statistics")

                log("reboot")

                log("total update time:${(System.currentTimeMillis() - now)}ms")
                OTA.reboot(primary.address, razerBleAdapter)

                log("sleeping for 23sec")
                // The wait before reconnecting is 10000 ms, or 12000 ms when Build.MODEL equals
                // the string checked below.
                val delaylollipop = 2000L
                var sleepDelay: Long = 10000
                if (Build.MODEL.equals("VOG-L29")) {
                    sleepDelay = delaylollipop + sleepDelay

                }

                // Full progress is reported before the reconnect phase, which can still end in
                // onFailedToRecon.
                sendObserversOverallUpdatePercentage(1f)

                razerBleAdapter.closeConnections()

                kotlinx.coroutines.delay(sleepDelay)


                // Up to three reconnect requests are made: the first is followed by a 10 s wait
                // and each later one by 2 s, and success needs both devices connected. A null
                // listener throws here and is caught below.
                listener!!.reconRequest()
                kotlinx.coroutines.delay(10000)

                var lefCOnnected = razerBleAdapter.isConnected(primary.address)
                var rightCOnnected = razerBleAdapter.isConnected(secondary.address)
                android.util.Log.e("reconupdated", "leftConnected$lefCOnnected righCOnnected$rightCOnnected")

                if (!lefCOnnected || !rightCOnnected) {
                    listener!!.reconRequest()

                    kotlinx.coroutines.delay(2000)
                    lefCOnnected = razerBleAdapter.isConnected(primary.address)
                    rightCOnnected = razerBleAdapter.isConnected(secondary.address)
                    android.util.Log.e("reconupdated", "leftConnected$lefCOnnected righCOnnected$rightCOnnected")


                    if (!lefCOnnected || !rightCOnnected) {
                        listener!!.reconRequest()
                        kotlinx.coroutines.delay(2000)
                        lefCOnnected = razerBleAdapter.isConnected(primary.address)
                        rightCOnnected = razerBleAdapter.isConnected(secondary.address)
                        android.util.Log.e("startUpdate", "left connected $lefCOnnected | right connected $rightCOnnected")


                        if (!lefCOnnected || !rightCOnnected) {

                            // Reached only after the third check still finds a device
                            // disconnected.
                            listener?.onFailedToRecon()
                            return@launch
                        }
                    }
                }
                listener?.onSuccess()


            } catch (e: Exception) {
                // CancellationException is an Exception, so a cancelled update is also reported
                // through onError.
                e.printStackTrace()
                listener?.onError(e)
            }
        }
    }
}
