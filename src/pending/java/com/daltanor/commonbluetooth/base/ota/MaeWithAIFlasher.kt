/*
 * Runs an over-the-air firmware update of one BLE device, identified by `address`, through the OTA
 * helper calls. loadVersion must run first: it unzips a firmware archive into the cache directory
 * and fills `files`. startUpdate then chooses which of those files to send and runs the whole
 * sequence in a GlobalScope coroutine on the IO dispatcher. For each file, otaSendFile erases the
 * region, sends the length, streams the data, checks the CRC and flashes, using the AI variants
 * for AI-type files. Progress, errors, success and reconnection requests reach the caller through
 * the nullable FlashListener.
 */
package com.daltanor.commonbluetooth.base.ota

import android.content.Context
import android.os.Build
import android.util.Log
import com.daltanor.commonbluetooth.base.ble.BleDeviceTimeoutException
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException

class MaeWithAIFlasher(
    val razerBleAdapter: RazerBleAdapter,
    val address: String,
    private var listener: FlashListener?,
) {

    /**
     * The `urgent` flag is ignored, so every message goes to Log.e under the "mae_update" tag.
     */
    private fun log(s: String, urgent: Boolean = false) {
        Log.e("mae_update", s);
    }

    /**
     * Stays null until loadVersion runs; getLoadedVersion and startUpdate throw a RuntimeException
     * while it is null.
     */
    var files: Array<FirmwareFile>? = null
    private var updateJob: Job? = null
    /**
     * Set to the folder of the most recent unzip.
     */
    var lastExtractedPath: File? = null

    /**
     * Returns false if the erase fails, or if the CRC does not match for a non-AI file; an AI file
     * goes on to flashAI even when its CRC does not match. Timeout and interrupt exceptions
     * propagate to the catch block in startUpdate.
     */
    @Throws(BleDeviceTimeoutException::class, InterruptedException::class)
    private fun otaSendFile(file: FirmwareFile, listener: OTA.FileTransferProgressListener): Boolean {
         val tag = "${file.type.name} ";
         val time = System.currentTimeMillis();
         log("${tag}updating:${file.type.name}")
         val isAi = file.type == Firmware.TYPE.AI;
         if (isAi) {
             log("${tag}erasing primary load region AI")
             val v = OTA.eraseRegionAI(address, razerBleAdapter);
             if (!v) {
                 log("${tag}failed to erase AI OTA primary. stopping here", true);
                 return false;
             }
         } else {
             log("${tag}erasing primary load region")
             val v = OTA.eraseRegion(address, razerBleAdapter);
             if (!v) {
                 log("${tag}failed to erase OTA primary. stopping here", true);
                 return false;
             }
         }
         val length = file.data.size;
         // The result of the load-information call is not checked.
         if (isAi)
             OTA.setLoadInformationAI(address, razerBleAdapter, length);
         else
             OTA.setLoadInformation(address, razerBleAdapter, length);
         // This blocking sleep holds the IO thread for one second between sending the length and
         // streaming the data.
         Thread.sleep(1000);

         log("${tag}sending data to primary", true);
         OTA.otaLoadDataMore(
             address,
             razerBleAdapter,
             file.data,
             listener,
             file.type
         );

         log("${tag}calculate crc primary");
         val crcMatch = OTA.otaCalculateCrc(address, razerBleAdapter, file.data);
         if (!crcMatch) {
             log("${tag}crc not matching CRC.stopping", true);
             if (file.type != Firmware.TYPE.AI) {
                 return false;
             }
         }
         // Both timings start at the top of this call, so the flash time also includes the upload
         // time.
         log("${tag}upload time for primary:${System.currentTimeMillis() - time}ms", true);
         if (isAi) {
             OTA.flashAI(address, razerBleAdapter);
         }  else {
             OTA.flash(address, razerBleAdapter);
         }
         log("${tag}file flash time:${System.currentTimeMillis() - time}ms", true);
         return true;
     }

    /**
     * The value is a fraction from 0 to 1, as startUpdate passes 0.0f up to 1.00f; nothing is
     * reported while the listener is null.
     */
    internal fun sendObserversOverallUpdatePercentage(
        percentageNum: Float
    ) {
         listener?.onTotalProgress(percentageNum);
     }

     /**
      * The `return` inside forEach returns from the whole function with the first AI file's
      * version; the result is null if `files` is unloaded or holds no AI file.
      */
     fun getLoadedAIVersion(): String? {
         files?.forEach {
             if (it.type == Firmware.TYPE.AI) return it.version;
         };
         return null;
     }

    /**
     * If no CT file is present, the `!!` on ctFile throws a NullPointerException.
     */
    fun getLoadedVersion(): String {
         if (files == null) {
             throw RuntimeException("Load the files first");
         }
         val ctFile = files!!.firstOrNull { it.type == Firmware.TYPE.CT };
         return ctFile!!.version;
     }

     @Throws(IOException::class)
     fun loadVersion(context: Context,
                     zipBinary: ByteArray,
                     languageCode: String = "en") {
         // Naming the folder after the current milliseconds gives each call a new folder;
         // lastExtractedPath is set before unzipping, so it points to the folder even if unzip
         // throws.
         val pathFolder = System.currentTimeMillis().toString();
         val extractedFolder = File(context.cacheDir, pathFolder);
         this.lastExtractedPath = extractedFolder;
         FirmwareFile.unzip(
             zipBinary,
             extractedFolder
         );
         // Only the folder name is passed here, not the full File.
         this.files = FirmwareFile.getFirmwareFilesOneSide(
             context,
             languageCode,
             pathFolder,
             true
         );
     }

    /**
     * With languageOnly set, only the first AD file is sent and the other two flags are ignored.
     * Otherwise flashBluetooth adds every non-AI file in its order and flashAI puts the first AI
     * file at index 0. Example: files [CT, AD, AI] with both flags set give [AI, CT, AD]. If
     * nothing is selected and flashAI is false, the loop does nothing and the device still reboots
     * when restartAfter is true.
     */
    fun startUpdate(languageOnly: Boolean = false, flashAI: Boolean = false, flashBluetooth: Boolean = false,
                    restartAfter: Boolean = true) {
         // This check runs before the launch, so it throws on the caller's thread.
         if (files == null) {
             throw RuntimeException("Load the files first");
         }
         updateJob = GlobalScope.launch(Dispatchers.IO) {
             try {
                 val startTime = System.currentTimeMillis();
                 sendObserversOverallUpdatePercentage(0.0f);

                 val updateable = arrayListOf<FirmwareFile>();
                 var dataSizeToTransfer = 0;
                 if (languageOnly) {
                     val langFile = files!!.firstOrNull {
                         it.type == Firmware.TYPE.AD;
                     };
                     if (langFile != null) {
                         updateable.add(langFile);
                         dataSizeToTransfer += langFile.data.size;
                     }
                 } else {
                     if (flashBluetooth) {
                         for (i in files!!.indices) {
                             val tag = files!![i].toString();
                             log("$tag")
                             log("update required ${files!![i].type.name} file:${files!![i].version}")
                             if (files!![i].type != Firmware.TYPE.AI) {
                                 updateable.add(files!![i]);
                                 dataSizeToTransfer += files!![i].data.size;
                             }
                             log("\n\n\\")
                         }
                     }
                     if (flashAI) {
                         val aiFile = files!!.firstOrNull {
                             it.type == Firmware.TYPE.AI;
                         };
                         if (aiFile != null) {
                             updateable.add(0, aiFile);//always first
                             dataSizeToTransfer += aiFile.data.size;
                         }
                     }
                 }
                 // Progress is the running byte total divided by the total selected size. Example:
                 // with files of 300 and 700 bytes, reports adding up to 500 bytes give 0.5.
                 var dataSent: Float = 0.0f;
                 val fileProgress = object: OTA.FileTransferProgressListener {
                     override fun onProgress(bytesCopied: Long) {
                         dataSent += bytesCopied;
                         // Each progress report is posted as a child coroutine on the main
                         // dispatcher.
                         launch(Dispatchers.Main) {
                             sendObserversOverallUpdatePercentage(dataSent / dataSizeToTransfer.toFloat());
                         }
                     }
                     override fun onFileTransferCompleted(totalBytesCopied: Long) {
                     }
                 };
                 sendObserversOverallUpdatePercentage(0.00f);
                 if (updateable.isEmpty()) {
                     log("no update required but will overwrite anyway(for testing)", true);
                 }
                 sendObserversOverallUpdatePercentage(0.00f);

                 log("entering ota mode...", true);
                 // AI OTA mode is entered once, before any file is sent, whenever flashAI is set,
                 // even if no AI file was found.
                 if (flashAI) {
                     val entered = OTA.enterOtaAI(address, razerBleAdapter);
                     if (!entered) {
                         listener?.onError(Exception("failed to enter AI ota mode. stopping here"));
                         log("failed to enter AI ota mode. stopping here");
                         return@launch;
                     }
                 }

                 sendObserversOverallUpdatePercentage(0.00f);
                 // enterOta runs at most once, just before the first non-AI file, so it comes
                 // after any AI file at the head of the list.
                 var otaEntered = false;
                 updateable.forEach {
                     if (it.type != Firmware.TYPE.AI) {
                         if (!otaEntered) {
                             val entered = OTA.enterOta(address, razerBleAdapter);
                             if (!entered) {
                                 log("failed to enter ota mode. stopping here");
                                 listener?.onError(Exception("failed to enter ota mode. stopping here"));
                                 return@launch;
                             }
                             otaEntered = true;
                         }
                     }
                     // Any false result stops the remaining files and reports "CRC Failure",
                     // including when an erase failed.
                     val r = otaSendFile(it, fileProgress);
                     if (!r) {
                         listener?.onError(Exception("CRC Failure"));
                         return@launch;
                     }
                 }
                 log("total bytes transferred:${0.0}", true);
                 log("total update time:${(System.currentTimeMillis() - startTime)}ms", true);
                 // When restartAfter is false, success is reported without rebooting.
                 if (!restartAfter) {
                     listener?.onSuccess()
                     return@launch;
                 }
                 log("reboot", true);
                 OTA.reboot(address, razerBleAdapter);
                 log("sleeping for 23sec");
                 // The wait is 10 seconds, or 12 seconds when Build.MODEL is "VOG-L29".
                 var sleep = 10_000L;
                 if (Build.MODEL == "VOG-L29") {
                     sleep += 2_000;
                 }
                 // Progress is set to 1.0 before the connections are closed.
                 sendObserversOverallUpdatePercentage(1.00f);
                 razerBleAdapter.closeConnections(5);
                 delay(sleep);
                 // If the listener is null, the `!!` throws a NullPointerException, which the
                 // catch below handles.
                 listener?.reconnectionRequest()!!;
                 // The connection is checked up to three times, after 10, 2 and 2 more seconds;
                 // the first connected result reports success, and three failures call
                 // onFailedToRecon.
                 delay(10_000L)
                 val leftConnected = razerBleAdapter.isConnected(address);
                 Log.e("reconupdated", "leftConnected$leftConnected")
                 if(leftConnected) {
                     listener?.onSuccess()
                     return@launch;
                 }
                 listener?.reconnectionRequest()!!;
                 delay(2_000L)
                 val leftConnectedSecond = razerBleAdapter.isConnected(address);
                 Log.e("reconupdated", "leftConnected$leftConnectedSecond")
                 if(leftConnectedSecond) {
                     listener?.onSuccess()
                     return@launch;
                 }
                 listener?.reconnectionRequest()!!;
                 delay(2_000L)
                 val leftConnectedLast = razerBleAdapter.isConnected(address);
                 Log.e("reconupdated", "leftConnected$leftConnectedLast")
                 if(leftConnectedLast) {
                     listener?.onSuccess()
                     return@launch;
                 } else {
                     listener?.onFailedToRecon()
                 }
             } catch (e: Exception) {
                 // Any exception, including a BLE timeout from otaSendFile, is printed and passed
                 // to onError, and the coroutine ends.
                 e.printStackTrace();
                 listener?.onError(e)
             }
         };
     }
 }
