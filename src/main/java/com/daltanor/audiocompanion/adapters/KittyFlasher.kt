/*
 * KittyFlasher runs an over-the-air firmware update of a Bluetooth LE audio device through the
 * OTA, Battery and RSSI helpers, and reports results to a TotalProgress listener. preChecks tests
 * battery levels and then signal strength, and calls back only when a value is too low or an
 * exception occurs. startUpdate chooses which files to send and checks the battery. It then enters
 * OTA mode and passes each file through otaSendFile, which erases, loads, checks the CRC and
 * flashes it. Finally it reboots the device and polls for a reconnection. updateJob is assigned
 * only by startUpdate, so cancel must not be called before startUpdate.
 */
package com.daltanor.audiocompanion.adapters

import android.os.Build
import android.util.Log
import com.daltanor.audiocompanion.model.Battery
import com.daltanor.audiocompanion.model.Firmware
import com.daltanor.audiocompanion.model.FirmwareFile
import com.daltanor.audiocompanion.model.OTA
import com.daltanor.audiocompanion.model.OTA.FileTransferProgressListener
import com.daltanor.audiocompanion.model.RSSI
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.commonbluetooth.base.ble.BleDeviceTimeoutException
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class KittyFlasher (val razerBleAdapter: RazerBleAdapter, val files:Array<FirmwareFile>, val primary:AudioDevice, var listener: TotalProgress?) {

    /**
     * Reading this before startUpdate has assigned it throws UninitializedPropertyAccessException.
     */
    private lateinit var updateJob: Job

    val MIN_ACCEPTABLE_BATTERY = 75
    /**
     * Any RSSI reading below this value fails preChecks; for example, -71 fails and -70 passes.
     */
    val MIN_ACCEPTABLE_RSSI = -70

    private fun log(string: String) {
        log(string, true)
    }

    /**
     * isDone is ignored, so every message is logged at error level under the same tag.
     */
    private fun log(string: String, isDone: Boolean) {
        Log.e("amalia_update", string)
    }



    @Throws(BleDeviceTimeoutException::class, InterruptedException::class)
    private fun otaSendFile(file: FirmwareFile, listener: FileTransferProgressListener): Boolean {

        val code = "${file.type.name} "
        val isLeft = primary.isLeft

        val timeStart = System.currentTimeMillis()

        log("${code}updating:${file.type.name}")

        log("${code}erasing primary load region")

        val eraseOtaPrimary = OTA.eraseRegion(primary.address, razerBleAdapter)
        if (!eraseOtaPrimary) {
            log("${code}failed to erase OTA primary. stopping here", true)
            return false
        }

        val sizePrimary = file.data.size

        // The size is the full byte count of file.data, which is the same array that the load and
        // CRC steps use.
        OTA.setLoadInformation(primary.address, razerBleAdapter, sizePrimary)

        log("${code}sending data to primary", true)

        OTA.otaLoadDataMore(primary.address, razerBleAdapter, file.data, listener, code)

        log("${code}calculate crc primary")

        val otaCalculateCrc = OTA.otaCalculateCrc(primary.address, razerBleAdapter, file.data)

        if (!otaCalculateCrc) {
            log("${code}crc not matching CRC.stopping", true)
            return false
        }

        val totalTimeUpload = System.currentTimeMillis() - timeStart




        log("${code}upload time for primary:${totalTimeUpload}ms", true)

        OTA.flash(primary.address, razerBleAdapter)

        // measured from the start of the whole file transfer
        val timeFlash = System.currentTimeMillis() - timeStart

        log("${code}file flash time:${timeFlash}ms", true)
        return true;
    }



    /**
     * Called from the IO coroutine and from Main-thread child coroutines. It does nothing while
     * listener is null.
     */
    fun sendObserversOverallUpdatePercentage(progress: Float) {
        listener?.onTotalProgress(progress)
    }

    fun cancel() {
        updateJob.cancel("wer")
    }

    /**
     * The RSSI is read only when both battery levels pass. Low-value callbacks switch to Main, but
     * onError is called on the IO thread.
     */
    fun preChecks() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val batteryHealth = Battery.getBatteryLevels(primary.address, razerBleAdapter)
                // Either side below 75 fails. For example, left 80 and right 74 calls
                // onBatteryLow(80, 74).
                if (batteryHealth.leftBattery < MIN_ACCEPTABLE_BATTERY || batteryHealth.rightBattery < MIN_ACCEPTABLE_BATTERY) {
                    log("battery low. doesnt not meet the requirements", true)

                    withContext(Dispatchers.Main) {
                        listener?.onBatteryLow(batteryHealth.leftBattery, batteryHealth.rightBattery)
                    }

                    return@launch
                } else {

                    val rssi = RSSI.getRssi(primary.address, razerBleAdapter)

                    // Passes only when every reading is at or above MIN_ACCEPTABLE_RSSI, whatever
                    // the number of readings.
                    if (rssi.any { it < MIN_ACCEPTABLE_RSSI }) {

                        log("RSSI low. doesnt not meet the requirements", true)
                        withContext(Dispatchers.Main) {
                            listener?.onSignalLow()
                        }
                        return@launch

                    }


                }
            }catch (e:Exception){
                listener?.onError(e)
            }

        }
    }

    /**
     * Any exception inside this coroutine, including the CancellationException raised when
     * cancel() interrupts a delay, reaches the outer catch and is reported through onError.
     */
    fun startUpdate(languageChange: Boolean) {
        updateJob = GlobalScope.launch(Dispatchers.IO) {

            try {

            val files = this@KittyFlasher.files


            val startUpdate = System.currentTimeMillis()

            sendObserversOverallUpdatePercentage(0f)

            val requiredFiles = ArrayList<FirmwareFile>()
            var dataSizeToTransfer = 0L

            for (i in files.indices) {
                val fileVersion_freeversion = files[i].version

                log(files[i].toString())
                //check if updating required
                if (files[i].type != Firmware.TYPE.AD && files[i].type != Firmware.TYPE.CT && (languageChange || fileVersion_freeversion == primary.getFirmwareVersionPadded(i)))
                {
                    log("update not required ${files[i].type.name} head:${primary.getFirmwareVersionPadded(i)} vs file:${files[i].version}")
                } else {
                    log("update required ${files[i].type.name} head:${primary.getFirmwareVersionPadded(i)} vs file:${files[i].version}")
                    requiredFiles.add(files[i])
                    // The total is summed as a Long and becomes the denominator for overall
                    // progress.
                    dataSizeToTransfer += files[i].data.size.toLong()
                }
                log("\n\n\\")
            }

            var totalBytesTransfered = 0f


            val fileProgressListener = object : FileTransferProgressListener {
                // transfered is added to a running total, so each call must report only the newly
                // sent bytes. For example, 50000 sent of 200000 gives 0.25.
                override fun onProgress(transfered: Long) {
                    totalBytesTransfered += transfered.toFloat()
                    this@KittyFlasher.apply {
                        // Inside apply, launch resolves to the update coroutine's scope, so these
                        // Main-thread progress posts are children of updateJob.
                        launch(Dispatchers.Main) {
                            sendObserversOverallUpdatePercentage(totalBytesTransfered/dataSizeToTransfer)
                        }
                    }

                }

                override fun onFileTransferCompleted(fileType: Long) {

                }

            }


            sendObserversOverallUpdatePercentage(0f)


            // With an empty list the send loop does nothing, but the device still enters OTA mode
            // and reboots.
            if (requiredFiles.isEmpty()) log("no update required but will overwrite anyway(for testing)", true)


            // This refreshes primary.battery before the threshold test. Only the head level is
            // reported, and 0 is passed for the case level.
            primary.updateBatteries(razerBleAdapter)

            //check battery

            if (primary.battery < MIN_ACCEPTABLE_BATTERY ) {
                log("battery low. doesnt not meet the requirements", true)
                listener?.onBatteryLow(primary.battery, 0)
                return@launch
            } else {
                sendObserversOverallUpdatePercentage(0f)
                log("entering ota mode...", true)


                // Nothing has been erased or sent before this point, so a failure to enter OTA
                // mode leaves the device untouched. That path reports an error to the
                // listener and returns.
                if (!OTA.enterOta(primary.address, razerBleAdapter)) {

                    log("failed to enter ota mode. stopping here")
                    listener?.onError(Exception("Failed to enter OTA mode"))
                    return@launch
                }
                sendObserversOverallUpdatePercentage(0f)


                // Files are sent in list order, and the first false result stops the rest. Both
                // erase and CRC failures are reported as "CRC Failure".
                for (file in requiredFiles) {
                    val otaSendFile = otaSendFile(file, fileProgressListener)
                    if (!otaSendFile) {
                        listener?.onError(Exception("CRC Failure"))
                        return@launch
                    }
                    val fileSize = file.data.size


                }

                log("total bytes transfered:0.0", true)


                log("reboot", true)

                val totalTimeUpload = System.currentTimeMillis() - startUpdate
                log("total update time:${totalTimeUpload}ms", true)
                OTA.reboot(primary.address, razerBleAdapter)
                log("sleeping for 23sec")
                // The wait is 10000 ms, or 12000 ms when Build.MODEL is VOG-L29.
                var SLEEPING_TIME = 10000L
                // this model needs longer before reconnecting
                if (Build.MODEL == "VOG-L29"){
                    SLEEPING_TIME += 2000
                }
                sendObserversOverallUpdatePercentage(1f)
                // Connections are closed before the wait, and the listener is asked to reconnect
                // only after it.
                razerBleAdapter.closeConnections()
                delay(SLEEPING_TIME)

                // The Boolean result is discarded. If listener is null, !! throws
                // NullPointerException, and the catch then finds no listener to notify.
                listener?.reconRequest()!!
                delay(10000)

                    // This is the first of three checks, made after waits of 10, 2 and 2 seconds.
                    // The first connected result calls onSuccess, and if all three fail,
                    // onFailedToRecon is called.
                    var leftConnected = razerBleAdapter.isConnected(primary.address)
                    Log.e("reconupdated", "leftConnected${leftConnected}")
                    if (leftConnected) {
                        listener?.onSuccess()
                        return@launch
                    }
                    listener?.reconRequest()!!
                    delay(2000)

                        leftConnected = razerBleAdapter.isConnected(primary.address)
                    Log.e("reconupdated", "leftConnected${leftConnected}")
                    if (leftConnected) {
                        listener?.onSuccess()
                        return@launch
                    }
                    listener?.reconRequest()!!
                    delay(2000)

                        leftConnected = razerBleAdapter.isConnected(primary.address)
                    Log.e("reconupdated", "leftConnected${leftConnected}")
                    if (leftConnected) {
                        listener?.onSuccess()
                        return@launch
                    }
                    listener?.onFailedToRecon()
                    return@launch
            }
            }catch (e:java.lang.Exception){e.printStackTrace()
            listener?.onError(e)}

        }
    }


    /**
     * Only reconRequest's nullness matters to startUpdate, because its true or false value is
     * never read.
     */
    interface TotalProgress {
        fun reconRequest(): Boolean
        fun onSignalLow()
        fun onFailedToRecon()
        fun onSuccess()
        fun onBatteryLow(headBattery: Int, caseBattery: Int)
        fun onTotalProgress(progress: Float)
        fun onError(e: Exception)

    }



}
