/*
 * Runs an over-the-air firmware update of one BLE device, at a fixed address, through the OTA
 * helper and a RazerBleAdapter. loadVersion must be called first: it unzips a firmware archive
 * into a timestamped cache folder and fills the firmware file list that getLoadedVersion and
 * startUpdate read. startUpdate starts a background coroutine that picks the files to send and
 * enters OTA mode. It then passes each file through otaSendFile (erase, set length, send data, CRC
 * check, flash), reboots the device and polls the connection. Progress and the outcome are
 * reported through the FlashListener.
 */
package com.daltanor.commonbluetooth.base.ota

import android.content.Context
import android.os.Build
import android.util.Log
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OneSidedDeviceFlasher(val razerBleAdapter: RazerBleAdapter, val address: String, private var listener: FlashListener?) {


    /**
     * Holds the coroutine started by startUpdate; nothing in this class reads or cancels it.
     */
    private var updateJob: Job? = null
    /**
     * Both log overloads write at error level under the same tag, and the forPhoneBuild flag has
     * no effect on the output.
     */
    private fun log(s: String, forPhoneBuild: Boolean) {
        Log.e("amalia_update", s)
    }

    private fun log(s: String) {
        Log.e("amalia_update", s)
    }


    /**
     * Runs the per-file steps in a fixed order and returns false only when the erase or the CRC
     * check fails; the results of setLoadInformation, otaLoadDataMore and flash are not checked.
     */
    private fun otaSendFile(
        file: FirmwareFile,
        listener: OTA.FileTransferProgressListener
    ): Boolean {
        val logPrefix = file.type.name + " "

        val initTime = System.currentTimeMillis()
        log(logPrefix + "updating:" + file.type.name)

        log(logPrefix + "erasing primary load region")
        if (!OTA.eraseRegion(address, razerBleAdapter)) {
            log(logPrefix + "failed to erase OTA primary. stopping here", true)
            return false
        }
        val dataLen = file.data.size

        OTA.setLoadInformation(
            address,
            razerBleAdapter,
            dataLen
        )
        log(logPrefix + "sending data to primary", true)
        OTA.otaLoadDataMore(
            address,
            razerBleAdapter,
            file.data,
            listener,
            file.type
        )


        log(logPrefix + "calculate crc primary")
        if (!OTA.otaCalculateCrc(
                address,
                razerBleAdapter,
                file.data
            )
        ) {
            log(logPrefix + "crc not matching CRC.stopping", true)
            return false
        }
        // Both durations are measured from initTime, so the flash time includes the upload: an
        // upload of 4000 ms followed by a 500 ms flash logs 4000 and then 4500.
        val primaryTime = System.currentTimeMillis() - initTime
        log(logPrefix + "upload time for primary:" + primaryTime + "ms", true)

        OTA.flash(address, razerBleAdapter)
        val flashTime = System.currentTimeMillis() - initTime
        log(logPrefix + "file flash time:" + flashTime + "ms", true)
        return true
    }

    var files: Array<FirmwareFile>? = null
    var lastExtractedPath: File? = null

    /**
     * Each call makes a new folder named after the current millisecond and passes that same
     * timestamp to getFirmwareFilesOneSide. A repeat call replaces files and lastExtractedPath but
     * leaves earlier folders in the cache.
     */
    fun loadVersion(context: Context, zipBinary: ByteArray, languageCode: String = "en") {
        val ts = System.currentTimeMillis().toString()
        lastExtractedPath = File(context.cacheDir, ts)
        FirmwareFile.unzip(zipBinary, lastExtractedPath!!)
        files = FirmwareFile.getFirmwareFilesOneSide(context, languageCode, ts)
    }

    /**
     * Throws if loadVersion has not run, and the !! throws a NullPointerException when no CT file
     * is present.
     */
    public fun getLoadedVersion():String{
        if (files == null) {
            throw RuntimeException("Load the files first")
        }
        return files!!.find { firmwareFile -> firmwareFile.type == Firmware.TYPE.CT}!!.version
    }
    /**
     * Only the missing-files check throws to the caller. Everything else runs in GlobalScope on
     * the IO dispatcher, so the call returns at once and failures arrive through the listener.
     */
    fun startUpdate(languageOnly: Boolean = false) {
        if (files == null) {
            throw RuntimeException("Load the files first")
        }
        updateJob = GlobalScope.launch(Dispatchers.IO) {
            try {
                val initTime = System.currentTimeMillis()
                sendObserversOverallUpdatePercentage(0.0f)
                var totalDataTransferred = 0.0f

                val list =
                    arrayListOf<FirmwareFile>()

                var dataToTransfer = 0
                files!!.forEachIndexed { index, it ->
                    var updateFile = false
                    log(files!![index].toString())
                    // in language-only mode only the AD file is sent
                    if ((languageOnly && files!![index].type == Firmware.TYPE.AD) || !languageOnly) {
                        updateFile = true
                    }
                    if (updateFile) {
                        log("update required " + files!![index].type.name + " file:" + files!![index].version)
                        list.add(files!![index])
                        // Sum of the selected files' sizes, used as the denominator of the overall
                        // progress fraction.
                        dataToTransfer += files!![index].data.size
                    } else {
                        log("update not required " + files!![index].type.name + " file:" + files!![index].version)
                    }
                    log("\n\n\\")
                }

                val progressListener = object : OTA.FileTransferProgressListener {
                    override fun onFileTransferCompleted(deviceDataCount:Long) {

                    }

                    override fun onProgress(deviceDataCount:Long) {
                        // Progress is a running byte total divided by dataToTransfer. For example,
                        // 25,000 of 100,000 bytes reports 0.25.
                        totalDataTransferred += deviceDataCount
                        // report the overall progress on the main thread
                        launch(Dispatchers.Main) {
                            val overalPercentage =
                                totalDataTransferred / dataToTransfer
                            sendObserversOverallUpdatePercentage(overalPercentage)
                        }
                    }

                }
                sendObserversOverallUpdatePercentage(0.0f)


                // An empty selection is only logged; OTA mode, reboot and reconnection still run.
                if (list.isEmpty()) {
                    log("no update required but will overwrite anyway(for testing)", true)
                }

                sendObserversOverallUpdatePercentage(0.0f)
                log("entering ota mode...", true)
                // If entering OTA mode fails, the coroutine ends without calling any listener
                // method.
                if (!OTA.enterOta(address, razerBleAdapter)) {
                    log("failed to enter ota mode. stopping here")
                    return@launch
                }
                sendObserversOverallUpdatePercentage(0.0f)
                // Files are sent in the order of the files array. The first false result stops the
                // update and is reported as "CRC Failure" even when the erase step was what
                // failed.
                list.forEach {file->
                    if (!otaSendFile(file, progressListener)) {
                        listener?.onError(java.lang.Exception("CRC Failure"))
                        return@launch
                    }
                    file.data.size
                }



                log("total bytes transferred:" + 0.0, true)
                log("reboot", true)

                log(
                    "total update time:" + (System.currentTimeMillis() - initTime) + "ms", true
                )

                OTA.reboot(address, razerBleAdapter)


                log("sleeping for 23sec")
                // Waits 10,000 ms before reconnecting, or 12,000 ms on model VOG-L29.
                var awakeTime = 10000L
                if (Build.MODEL.equals("VOG-L29")) {
                    awakeTime += 2000L
                }

                // Full progress is reported once the reboot is sent, before any reconnection is
                // confirmed.
                sendObserversOverallUpdatePercentage(1.0f)
                razerBleAdapter.closeConnections(5)
                delay(awakeTime)



                listener?.reconnectionRequest()!!

                delay(10000L)


                // Connection is checked up to three times: 10 s after the first reconnection
                // request, then 2 s and 2 s later. Any successful check calls onSuccess, and three
                // misses call onFailedToRecon.
                var leftConnected = razerBleAdapter.isConnected(address)
                Log.e("reconupdated", "leftConnected" + leftConnected)

                if (leftConnected) {
                    listener?.onSuccess()
                    return@launch
                }
                if (!leftConnected) {
                    listener?.reconnectionRequest()!!
                }


                delay(2000)
                leftConnected = razerBleAdapter.isConnected(address)
                Log.e("reconupdated", "leftConnected" + leftConnected)

                if (leftConnected) {
                    listener?.onSuccess()
                    return@launch
                }
                if (!leftConnected) {
                    listener?.reconnectionRequest()!!
                }


                delay(2000)
                leftConnected = razerBleAdapter.isConnected(address)
                Log.e("reconupdated", "leftConnected" + leftConnected)

                if (leftConnected) {
                    listener?.onSuccess()
                    return@launch
                }
                listener?.onFailedToRecon()

            } catch (ex: Exception) {
                // Any exception thrown in the update block is printed and forwarded to onError.
                ex.printStackTrace()

                listener?.onError(ex)
                return@launch
            }

        }
    }


    /**
     * Forwards the 0 to 1 fraction to the listener. It is called from both the IO coroutine and
     * the main-thread launches.
     */
    open fun sendObserversOverallUpdatePercentage(f: Float) {
        listener?.onTotalProgress(f)
    }
}
