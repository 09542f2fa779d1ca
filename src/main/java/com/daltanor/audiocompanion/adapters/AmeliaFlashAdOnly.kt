/*
 * Updates only the AD firmware set on a pair of audio devices over BLE and reports progress and
 * outcome through the TotalProgress listener. startUpdate launches a background coroutine that
 * checks both batteries, enters OTA mode through the primary, then calls otaSendFile, which
 * erases, loads and CRC-checks one image on the primary and the other on the secondary before
 * flashing through the primary. After a reboot it closes the connections and asks the listener up
 * to three times to reconnect, reporting success once both addresses show as connected. preChecks
 * is a separate battery and signal check, and cancel works only after startUpdate has run.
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
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter

import kotlinx.coroutines.*

class AmeliaFlashAdOnly(
    val razerBleAdapter: RazerBleAdapter,
    val files: Array<Array<FirmwareFile>>,
    val primary: AudioDevice, val secondary: AudioDevice,
    var listener: TotalProgress?,
) {

    // Callbacks for the update; percentages sent to onTotalProgress run from 0f to 1f, not 0 to
    // 100.
    interface TotalProgress {
        fun onTotalProgress(percentage:Float)
        fun onBatteryLow(left:Int,right:Int)
        fun onSignalLow()
        fun onSuccess()
        fun onFailedToRecon()
        fun onError(e:Exception)
        fun reconRequest():Boolean
    }

    // Set only by startUpdate, so calling cancel before any startUpdate reads an uninitialized
    // lateinit and throws.
    private lateinit var updateJob: Job
    // Battery floor used by both checks: a side at 49 fails and a side at 50 passes.
    val MIN_ACCEPTABLE_BATTERY = 50
    // Signal floor compared against each RSSI reading: -71 counts as low and -70 passes.
    val MIN_ACCEPTABLE_RSSI = -70

    // Every message goes to error level under the one tag.
    private fun log(s: String, forced: Boolean = false) {
        Log.e("amalia_update", s)
    }

    // Transfers one firmware pair and verifies each device by CRC, but sends the flash command
    // only to the primary; returns false at the first failed erase or CRC check, so later steps
    // never run.
    private fun otaSendFile(
        files: Array<FirmwareFile>,
        listener: OTA.FileTransferProgressListener
    ): Boolean {
        var tag = "${files[0].type.name} "
        // With primary left, index becomes 1, so the primary takes files[0] and the secondary
        // files[1]; with primary right, index stays 0, so the primary takes files[1] and the
        // secondary files[0].
        var index = 0
        if (primary.isLeft) {
            index = 1
        }
        val start = System.currentTimeMillis()
        log("${tag}updating:${files[0].type.name}")
        log("${tag}erasing primary load region")
        val isEraseOk = OTA.eraseRegion(primary.address, razerBleAdapter)
        if (!isEraseOk) {
            log("${tag}failed to erase OTA primary. stopping here", true)
            return false
        }
        var finalhex = files[index xor 1].data
        // The byte count is set before loading, and the same array is then checked by CRC.
        OTA.setLoadInformation(primary.address, razerBleAdapter, finalhex.size)
        log("${tag}sending data to primary", true)
        OTA.otaLoadDataMore(primary.address, razerBleAdapter, finalhex, listener, tag)
        log("${tag}calculate crc primary")
        val isCrcEqualprimary = OTA.otaCalculateCrc(primary.address, razerBleAdapter, finalhex)
        if (!isCrcEqualprimary) {
            log("${tag}crc not matching CRC.stopping", true)
            return false
        }
        log("${tag}upload time for primary:${System.currentTimeMillis() - start}ms", true)
        val times = System.currentTimeMillis()
        log("${tag}erasing secondary load region", true)
        ///////secondary
        val erasehresult = OTA.eraseRegion(secondary.address, razerBleAdapter)
        if (!erasehresult) {
            log("${tag}failed to erase OTA secondary. stopping here", true)
            return false
        }
        finalhex = files[index].data
        OTA.setLoadInformation(secondary.address, razerBleAdapter, finalhex.size)
        log("${tag}sending data to secondary", true)
        OTA.otaLoadDataMore(secondary.address, razerBleAdapter, finalhex, listener, tag)
        val isCrcEqualSecondary= OTA.otaCalculateCrc(secondary.address, razerBleAdapter, finalhex)
        if (!isCrcEqualSecondary) {
            log("${tag}crc not matching CRC.stopping", true)
            return false
        }
        log("${tag}upload time for secondary:${System.currentTimeMillis() - times}ms")
        log("${tag}flash primary", true)
        // Reached only when both CRC checks have matched.
        OTA.flash(primary.address, razerBleAdapter)
        log("${tag}file flash time:${System.currentTimeMillis() - start}ms", true)
        return true
    }

    internal fun sendObserversOverallUpdatePercentage(percentage: Float) {
        listener?.onTotalProgress(percentage)
    }

    fun cancel() {
        // A CancellationException thrown at a delay is an Exception, so the catch in startUpdate
        // passes it to onError; a blocking Thread.sleep does not respond to cancellation.
        updateJob.cancel("wer")
    }

    fun preChecks() {
        // Runs on IO and posts low-battery or low-signal results to Main; when every check passes,
        // no callback fires.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val batteryLevels = Battery.getBatteryLevels(primary.address, razerBleAdapter)
                if (batteryLevels.leftBattery < MIN_ACCEPTABLE_BATTERY || batteryLevels.rightBattery < MIN_ACCEPTABLE_BATTERY) {
                    log("battery low. doesnt not meet the requirements",true)
                    withContext(Dispatchers.Main) {
                        listener?.onBatteryLow(batteryLevels.leftBattery, batteryLevels.rightBattery)
                    }
                } else {
                    // RSSI is read only when both battery levels pass.
                    val rssiarry = RSSI.getRssi(primary.address, razerBleAdapter)
                    // The check fires when a reading is below the limit, and a third and fourth
                    // value are read only when the array holds more than two entries.
                    if (rssiarry[0] < MIN_ACCEPTABLE_RSSI || rssiarry[1] < MIN_ACCEPTABLE_RSSI
                        || (rssiarry.size > 2 && (rssiarry[2] < MIN_ACCEPTABLE_RSSI || rssiarry[3] < MIN_ACCEPTABLE_RSSI))
                    ) {
                        log("RSSI low. doesnt not meet the requirements",true)
                        withContext(Dispatchers.Main) {
                            listener?.onSignalLow()
                        }
                    }
                }
            } catch (e: Exception) {
                // Errors reach onError from the IO thread, unlike the other two callbacks here.
                listener?.onError(e)
            }
        }
    }


    fun startUpdate(forceupdate: Boolean) {
        // The timestamp is set before the coroutine launches and again once it runs on IO.
        OTA.lastOtaCommand = System.currentTimeMillis()
        updateJob = GlobalScope.launch(Dispatchers.IO) {
            try {
                OTA.lastOtaCommand = System.currentTimeMillis()
                val hex = files
                val startTimeMillis = System.currentTimeMillis()
                sendObserversOverallUpdatePercentage(0f)
                val list = ArrayList<Array<FirmwareFile>>()
                var dataSizeToTransfer = 0L

                // Only the AD set is queued, so the transfer loop below runs once.
                list.add(hex[Firmware.TYPE.AD.ordinal])
                // The denominator covers both images, for example 100,000 + 120,000 = 220,000
                // bytes.
                dataSizeToTransfer += (hex[Firmware.TYPE.AD.ordinal][0].data.size + hex[Firmware.TYPE.AD.ordinal][1].data.size)

                var currentTransfer = 0f
                val fileProgress = object : OTA.FileTransferProgressListener {
                    override fun onProgress(bytesRead: Long) {
                        // Each reported count is added as an increment; with the totals above,
                        // 55,000 accumulated bytes give 0.25.
                        currentTransfer += bytesRead
                        // Progress is posted to Main as a child of the update job, while the other
                        // callbacks in this job run on IO.
                        this@launch.launch(Dispatchers.Main) {
                            sendObserversOverallUpdatePercentage(
                                currentTransfer / dataSizeToTransfer
                            )
                        }
                    }

                    override fun onFileTransferCompleted(size: Long) {}
                }
                sendObserversOverallUpdatePercentage(0f)

                if (list.isEmpty()) {
                    log("no update required but will overwrite anyway(for testing)",true)
                }

                // Both devices are refreshed so each side's own battery is checked, not only the
                // primary's.
                primary.updateBatteries(razerBleAdapter)
                secondary.updateBatteries(razerBleAdapter)

                if (primary.battery < MIN_ACCEPTABLE_BATTERY
                    || secondary.battery < MIN_ACCEPTABLE_BATTERY
                ) {
                    log("battery low. doesnt not meet the requirements",true)
                    listener?.onBatteryLow(primary.battery, secondary.battery)
                    return@launch
                }
                // Blocks the IO thread for one second before OTA mode is entered.
                Thread.sleep(1000)
                sendObserversOverallUpdatePercentage(0f)
                log("entering ota mode...",true)
                // If OTA mode cannot be entered the job reports an error and ends.
                val oesuccess = OTA.enterOta(primary.address, razerBleAdapter)
                if (!oesuccess) {
                    log("failed to enter ota mode. stopping here")
                    listener?.onError(Exception("failed to enter ota mode"))
                    return@launch
                }
                sendObserversOverallUpdatePercentage(0f)
                for (set in list) {
                    if (!otaSendFile(set, fileProgress)) {
                        listener?.onError(Exception("CRC Failure"))
                        return@launch
                    }
                }
                val totalTimeSpentMillis = (System.currentTimeMillis() - startTimeMillis)
                val totalBytesTranspassed = 0
                log("total bytes transfered:${totalBytesTranspassed / 1024f}",true)
                log("reboot",true)
                log("total update time:${totalTimeSpentMillis}ms",true)
                OTA.reboot(primary.address, razerBleAdapter)
                log("sleeping for 23sec")
                // One device model gets 12 seconds before the first reconnect request; every other
                // model gets 10.
                val rec = if (Build.MODEL.equals("VOG-L29")) 12000L else 10000L
                sendObserversOverallUpdatePercentage(1f)
                // Connections are closed after the reboot command, so the reconnect steps below
                // start from a disconnected state.
                razerBleAdapter.closeConnections()
                delay(rec)
                // The first status check comes 10 seconds after this request; later attempts wait
                // only 2 seconds.
                listener?.reconRequest()!!
                delay(10_000)
                val leftConnected = razerBleAdapter.isConnected(primary.address)
                val righCOnnected = razerBleAdapter.isConnected(secondary.address)
                Log.e("reconupdated","leftConnected$leftConnected righCOnnected$righCOnnected")

                // Success needs both addresses connected; after the third attempt fails,
                // onFailedToRecon fires instead.
                if(leftConnected && righCOnnected)
                {
                    listener?.onSuccess()
                    return@launch
                } else {
                    listener?.reconRequest()!!
                    delay(2000)
                    val leftConnected2 = razerBleAdapter.isConnected(primary.address)
                    val righCOnnected2 = razerBleAdapter.isConnected(secondary.address)
                    Log.e("reconupdated","leftConnected$leftConnected2 righCOnnected$righCOnnected2")
                    if(leftConnected2 && righCOnnected2)
                    {
                        listener?.onSuccess()
                        return@launch
                    } else {
                        listener?.reconRequest()!!
                        delay(2000)
                        val leftConnected3 = razerBleAdapter.isConnected(primary.address)
                        val righCOnnected3 = razerBleAdapter.isConnected(secondary.address)
                        Log.e("reconupdated","leftConnected$leftConnected3 righCOnnected$righCOnnected3")
                        if(leftConnected3 && righCOnnected3)
                        {
                            listener?.onSuccess()
                            return@launch
                        } else {
                            listener?.onFailedToRecon()
                        }
                    }
                }
            } catch (e: Exception) {
                // Catches transfer failures and also cancellation from cancel, both of which end
                // in onError.
                e.printStackTrace()
                listener?.onError(e)
            }
        }
    }


}
