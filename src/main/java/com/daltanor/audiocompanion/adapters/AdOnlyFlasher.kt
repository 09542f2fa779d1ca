/*
 * Drives a firmware update of one primary audio device over BLE, all through calls on the OTA
 * helper. preChecks and startUpdate each launch their own coroutine on the IO dispatcher and
 * report back only through the TotalProgress listener. startUpdate picks the files to send and
 * checks the battery. It then enters OTA mode and pushes each file through otaSendFile, in the
 * order erase, load info, data, CRC and flash. After that it reboots the device, closes
 * connections and polls for a reconnect. updateJob is the state shared between startUpdate and
 * cancel, so cancel must only be called after startUpdate has assigned it.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Class that abstracts the updating of an Ad device
 * @param razerBleAdapter adapter
 * @param files array of firmware files to update
 * @param primary primary device
 * @param listener listen to updates
 */
class AdOnlyFlasher(val razerBleAdapter: RazerBleAdapter, val files: Array<FirmwareFile?>
                    , val primary: AudioDevice
                    , var listener: TotalProgress?) {

    private fun log(str: String) {

        // Every message is written at error level under a single fixed tag, so the whole update
        // trace can be filtered from logcat.
        Log.e("amalia_update", str)




    }

    /**
     * The sendToObservers flag is ignored, so this overload behaves exactly like log(str).
     */
    private fun log(str: String,sendToObservers: Boolean) {
        log(str)
    }

    /**
     * Returns false only when the erase or the CRC check fails; the load-info, data transfer and
     * flash steps have no result checked here.
     */
    private fun otaSendFile(file: FirmwareFile, listener: OTA.FileTransferProgressListener): Boolean {
        val side = file.type.name + " "
        val primarySide = primary.isLeft
        val startUpdateTime = System.currentTimeMillis()
        log(side + "updating:" + file.type.name)
        log(side + "erasing primary load region")
        val erase: Boolean = OTA.eraseRegion(primary.address, razerBleAdapter)
        if (!erase) {
            log(side + "failed to erase OTA primary. stopping here", true)
            return false
        }
        val fileData = file.data
        val fileSize = fileData.size
        // The device is told the full byte count of the file before any data is streamed.
        OTA.setLoadInformation(primary.address, razerBleAdapter, fileSize)
        log(side + "sending data to primary", true)
        OTA.otaLoadDataMore(primary.address, razerBleAdapter, fileData, listener, side)
        log(side + "calculate crc primary")
        // The CRC check runs after the whole file has been sent and before flash. A mismatch
        // therefore leaves the device unflashed.
        val isGood: Boolean = OTA.otaCalculateCrc(primary.address, razerBleAdapter, fileData)
        if (!isGood) {
            log(side + "crc not matching CRC.stopping", true)
            return false
        }
        val primaryUploadTime = System.currentTimeMillis() - startUpdateTime
        log(side + "upload time for primary:" + primaryUploadTime + "ms", true)
        OTA.flash(primary.address, razerBleAdapter)
        // The duration is measured from startUpdateTime, so it includes the upload time logged
        // above, not just the flash step.
        val primaryFileFlashDuration = System.currentTimeMillis() - startUpdateTime
        log(side + "file flash time:" + primaryFileFlashDuration + "ms", true)
        return true
    }

    fun sendObserversOverallUpdatePercentage(percentage: Float) {
        listener?.onTotalProgress(percentage)
    }

    /**
     * This is assigned only in startUpdate; calling cancel before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var updateJob: Job

    fun cancel()
    {
        updateJob.cancel("wer");
    }

    /**
     * Implementations receive some callbacks from the IO dispatcher (onError, onBatteryLow in
     * startUpdate) and others wrapped in Dispatchers.Main.
     */
    interface TotalProgress
    {
        fun onTotalProgress(percentage:Float);
        fun onError(e: Exception)
        fun reconRequest() :Boolean
        fun onSuccess()
        fun onBatteryLow(leftBattery: Int, rightBattery: Int)
        fun onFailedToRecon()
        fun onSignalLow()
    }

    /**
     * A battery level below 75 on either side fails the checks; 75 itself passes.
     */
    val MIN_ACCEPTABLE_BATTERY = 75;
    val MIN_ACCEPTABLE_RSSI = -70;
    /**
     * Only failures reach the listener; when both checks pass, no callback fires. Exceptions go to
     * onError on the IO dispatcher.
     */
    fun preChecks()
    {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // The battery check runs before the RSSI read, so a low battery returns early and
                // no signal check is made.
                val batteryHealth = Battery.getBatteryLevels(primary.address, razerBleAdapter)
                if (batteryHealth.leftBattery < MIN_ACCEPTABLE_BATTERY || batteryHealth.rightBattery < MIN_ACCEPTABLE_BATTERY)
                {log("battery low. doesnt not meet the requirements", true)
                    withContext(Dispatchers.Main) {  listener?.onBatteryLow(batteryHealth.leftBattery,batteryHealth.rightBattery);}

                return@launch}
                val rssi = RSSI.getRssi(primary.address, razerBleAdapter);
                // The primary's RSSI check fails when a reading is below MIN_ACCEPTABLE_RSSI;
                // indexes 2 and 3 are read only when more than two values come back, so a
                // three-element array would throw here.
                if (rssi[0] < MIN_ACCEPTABLE_RSSI || rssi[1] < MIN_ACCEPTABLE_RSSI || rssi.size>2 && (rssi[2] < MIN_ACCEPTABLE_RSSI|| rssi[3] < MIN_ACCEPTABLE_RSSI))
                {
                    log("RSSI low. doesnt not meet the requirements", true)
                    withContext(Dispatchers.Main) {  listener?.onSignalLow();}

                    return@launch
                }

            }catch (e:Exception)
            {
               listener?.onError(e);
            }



        }


    }

    fun startUpdate(languageChange: Boolean) {


        updateJob = GlobalScope.launch(Dispatchers.IO) {
        try {


        val timestamp = System.currentTimeMillis()

        sendObserversOverallUpdatePercentage(0.0f)


        var dataSizeToTransfer = 0
        var currentTransfer = 0f
        val updateList = ArrayList<FirmwareFile>()

        for (i in files.indices) {
            val file = files[i]
            if (file != null) {
                val version = file.version

                log(files[i].toString());

                // files other than AD and CT are skipped on a language change
                val updateRequired = !(languageChange && files[i]!!.type != Firmware.TYPE.AD && files[i]!!.type != Firmware.TYPE.CT && (languageChange || version == primary.getFirmwareVersionPadded(i)))

                // When languageChange is false, the expression reduces to true, so every non-null
                // file is queued whatever its version. When it is true, only AD and CT files are
                // queued. Each queued file's byte size is added to dataSizeToTransfer for progress
                // scaling.
                if (updateRequired) {
                    log("update required " + files[i]!!.type.name + " head:" + primary.getFirmwareVersionPadded(i) + " vs file:" + files[i]!!.version)
                    val fileSize = files[i]!!.data.size
                    dataSizeToTransfer += fileSize
                    updateList.add(files[i]!!)
                } else
                    log("update not required " + files[i]!!.type.name + " head:" + primary.getFirmwareVersionPadded(i) + " vs file:" + files[i]!!.version)
                log("\n\n\\")

            }
        }

        // currentTransfer and dataSizeToTransfer are captured from the coroutine, so progress from
        // every file accumulates into one running total.
        val fileProgress =  object : OTA.FileTransferProgressListener {
            override fun onProgress(currentProgressInPercentage: Long) {

                // The reported value is summed as-is, and the total is divided by the byte sum
                // below. For example, dataSizeToTransfer 1000 and a running total of 250 gives
                // 0.25.
                currentTransfer+=currentProgressInPercentage


                launch(
                    Dispatchers.Main
                )
                {
                    sendObserversOverallUpdatePercentage(currentTransfer / dataSizeToTransfer.toFloat());
                }
            }


            override fun onFileTransferCompleted(size: Long) {
            }

        }

        sendObserversOverallUpdatePercentage(0.0f)

        // An empty list does not stop the flow: the device is still put into OTA mode and
        // rebooted, with no file sent.
        if (updateList.isEmpty())
        log("no update required but will overwrite anyway(for testing)",true)

        // This checks only primary.battery, and the listener gets 0 as the right-side value.
        primary.updateBatteries(razerBleAdapter)
        if(primary.battery < MIN_ACCEPTABLE_BATTERY) {
            log("battery low. doesnt not meet the requirements",true)

            listener?.onBatteryLow(primary.battery,0)


            return@launch}

        sendObserversOverallUpdatePercentage(0.0f)

        log("entering ota mode...", true)
        // Entering OTA mode must succeed before any file is erased or sent; on failure the update
        // ends with onError.
        val enterOta = OTA.enterOta(primary.address, razerBleAdapter)
        if (!enterOta) {
            log("failed to enter ota mode. stopping here")
            listener?.onError(Exception("failed to enter ota mode"))

            return@launch
        }

            sendObserversOverallUpdatePercentage(0.0f)

        // Files are sent in the order they appear in files. The first failure stops the loop, and
        // the remaining files are left unsent.
        for (file in updateList) {
            val otaSendFile = otaSendFile(file, fileProgress)
            if (!otaSendFile) {listener?.onError(Exception("CRC Failure"));



                return@launch

            }
            val fileSize = file.data.size
        }
        log("total bytes transfered:" + 0.0, true)

        log("reboot", true)

        val totalUpdateTime = System.currentTimeMillis() - timestamp
        log("total update time:" + totalUpdateTime + "ms", true)
        OTA.reboot(primary.address, razerBleAdapter)
        log("sleeping for 23sec")

        // The wait before the first reconnect request is 12000 ms on the VOG-L29 model and 10000
        // ms on all others.
        val delay = if (android.os.Build.MODEL == "VOG-L29") {
            10000L+2000

        }
        else
            10000L



        sendObserversOverallUpdatePercentage(1.0f)

        // Progress is set to 1.0 before the reconnection phase, so full progress does not imply a
        // successful reconnect.
        razerBleAdapter.closeConnections()
        delay(delay)

        // If listener is null, the !! throws a NullPointerException, which the outer catch
        // handles. The returned Boolean itself is not used.
        listener?.reconRequest()!!
        delay(10000)

        // Connection is checked up to three times: 10000 ms after the first request, then 2000 ms
        // after each of two more. onFailedToRecon fires only when all three checks fail.
        val leftConnected = razerBleAdapter.isConnected(primary.address)
        Log.e("reconupdated", "leftConnected" + leftConnected);
        if (leftConnected)
            listener?.onSuccess()
        else {

            listener?.reconRequest()!!
            delay(2000)

            val leftConnected = razerBleAdapter.isConnected(primary.address)

            Log.e("reconupdated", "leftConnected" + leftConnected);

            if (leftConnected)
                listener?.onSuccess()
            else
            {

                listener?.reconRequest()!!
                delay(2000)

                val leftConnected = razerBleAdapter.isConnected(primary.address)

                Log.e("reconupdated", "leftConnected" + leftConnected);

                if (leftConnected)
                    listener?.onSuccess()
                else

              listener?.onFailedToRecon()
            }
       }
    }catch (e:Exception)
        {
            // Any exception in the flow, including a cancellation raised inside delay, ends here
            // and is passed to onError on the IO dispatcher.
            e.printStackTrace()

            listener?.onError(e)
        }

    }
}
}
