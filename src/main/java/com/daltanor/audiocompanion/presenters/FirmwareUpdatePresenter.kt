/*
 * Runs a firmware or voice-prompt update screen. It takes the first connected audio device's
 * firmware update adapter, registers itself as that adapter's listener, and turns adapter
 * callbacks into view calls on the main thread plus analytics events. On resume it asks the
 * primary device whether an update is needed, then resumes an interrupted non-blocking transfer,
 * offers to start one, or reports the firmware ready to install. startTransfer puts in a separate
 * listener that only tracks upload progress, while start() triggers the flash itself. Progress and
 * run state live in fields both listeners write, and isRunning is shared by every instance.
 */
package com.daltanor.audiocompanion.presenters

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.daltanor.audiocompanion.adapters.interfaces.IFirmwareUpdateAdapter
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.OTA
import com.daltanor.audiocompanion.ui.dashboard.FirmwareUpdateView
import com.daltanor.audiocompanion.ui.dfu.DfuActivity
import com.daltanor.audiocompanion.utils.AnalyticsHelper
import kotlinx.coroutines.*
import java.util.Random

class FirmwareUpdatePresenter(view: FirmwareUpdateView, private val languageChangeOnly:Boolean = false) :
    AudioBasePresenter<FirmwareUpdateView>(view),
    IFirmwareUpdateAdapter.UpdateListener {

    //region Private members
    @Volatile
    var iFirmwareUpdateAdapter: IFirmwareUpdateAdapter? = null
    /**
     * Cleared to empty before each reload, so a failed load leaves no stale notes for the progress
     * and ready-to-install calls.
     */
    var lastReleaseNotes: String = ""

    private var transferJob: Job? = null
    var progress = 0f

    /**
     * Last whole percent sent to the view; for example 0.423 and 0.427 both give 42, so only the
     * first of them reaches the view.
     */
    private var lastProgress = 0 // to prevent continuous UI call for 1 percent

    /**
     * checkIfNeedTransferResume returns early while this is true, so a second resume is not
     * launched during an upload.
     */
    private var uploading = false

    /**
     * True once progress reaches 1.0, or when the adapter reports on resume that the upload
     * already finished.
     */
    var isFinishedUploading = false

    /**
     * Set by onSuccess; after that start() refuses to flash again.
     */
    private var finishedUpdate = false
    //endregion

    //region Life cycle methods

    init {
        // Runs at construction, so the adapter and listener are wired before any lifecycle
        // callback arrives.
        initAdapter()
    }

    private fun checkIfNeedTransferResume() {
        if (uploading) return
        isRunning = true
        // The adapter query runs on the scope's dispatcher; only the final view call is switched
        // to Dispatchers.Main.
        scope.launch {
            val adapter = RazerDeviceManager.getInstance().adapterByActiveAudioDevice
            val isNeedResume = iFirmwareUpdateAdapter?.hasInterruptedTransfer(
                view()?.context,
                adapter,
                RazerDeviceManager.getInstance().audioDevices
            )!!
            // A resume calls startTransfer(true), which skips resetting the view's progress to
            // zero.
            if (isNeedResume) {
                startTransfer(true)
            } else {
                // If loading the notes throws, they stay empty and the start prompt is still
                // shown.
                var notes = ""
                try {
                    notes = iFirmwareUpdateAdapter!!.getNewFwReleaseNotes(view()!!.context)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                withContext(Dispatchers.Main) {
                    view()?.onShowStartTransfer(notes)
                }
            }

        }

    }

    /**
     * To handle init Adapter
     *
     */
    private fun initAdapter() {
        // With no connected audio device the adapter stays null and no listener is registered.
        if(RazerDeviceManager.getInstance().audioDevices.isEmpty())return

        iFirmwareUpdateAdapter = RazerDeviceManager.getInstance().audioDevices.first().firmwareUpdateAdapter

        iFirmwareUpdateAdapter?.setListener(this)
    }

    /**
     * Reads the first device's adapter directly rather than the cached field; any exception, such
     * as first() on an empty list, counts as blocking.
     */
    internal fun isBlockingType(): Boolean {
        return try {
            RazerDeviceManager.getInstance().audioDevices.first().firmwareUpdateAdapter.isBlocking
        } catch (e: Exception) {
            true
        }
    }

    fun changeLanguage(contex:Context, lang: String) {
        if (iFirmwareUpdateAdapter == null) return
        scope.launch {
            // Loading uses the presenter's own context; the contex parameter is only used to start
            // DfuActivity with the languageChange extra.
            iFirmwareUpdateAdapter?.loadToMemory(this@FirmwareUpdatePresenter.context,lang)
            withContext(Dispatchers.Main){
                contex.startActivity(Intent(contex, DfuActivity::class.java).apply {
                    putExtra("languageChange",true)
                })
                view()?.languageChangeRedirected()

                firebaseEvent(
                    "change_language",
                    Bundle().apply { putString("language", lang) })
            }
        }
    }

    fun getFirmwareInMemory(): String {

        // Returns an empty string when there is no device or loaded version, or when the adapter
        // throws.
        return    try {
            RazerDeviceManager.getInstance().audioDevices.first().firmwareUpdateAdapter.getLoadedVersion(view()?.context)!!
        } catch (e:Exception){
            ""
        }

    }


    /**
     * The two battery levels are not passed on; the view only learns that the battery is low.
     */
    override fun onBatteryLow(batteryA: Int, batteryB: Int) {
        isRunning = false
        scope.launch(Dispatchers.Main) {
            view()?.onBatteryLow()
        }
    }

    override fun onCorrupted() {
        scope.launch(Dispatchers.Main) {
            view()?.onCorrupted()
        }
    }

    /**
     * Disposes the adapter, then clears its listener, before the base teardown.
     */
    override fun onDestroy() {
        iFirmwareUpdateAdapter?.dispose()
        iFirmwareUpdateAdapter?.setListener(null)
        super.onDestroy()
    }

    override fun onError(e: Exception?) {
        e?.printStackTrace()
        isRunning = false
        scope.launch(Dispatchers.Main) {
            view()?.onfirmwareUpdateError()
            // The error message, which may be null, goes into the analytics bundle under "reason".
            firebaseEvent("firmware_update_error", Bundle().apply {
                putString(
                    "reason", e?.message
                )
            })
        }
    }

    override fun onFailedToRecon() {
        isRunning = false
        scope.launch(Dispatchers.Main) {
            view()?.onFailedToRecon()
        }
    }


    /**
     * Release notes are loaded on the calling thread here, and the view receives them only when it
     * is not in a language change.
     */
    override fun onInit(data: Intent?) {
        super.onInit(data)
        initAdapter()
        println()
        lastReleaseNotes = ""
        try {
            lastReleaseNotes = iFirmwareUpdateAdapter!!.getNewFwReleaseNotes(view()!!.context)
            if(!view()!!.isLanguageChange()) {
               view()?.onReleaseNotes(lastReleaseNotes)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Any exception while resuming the connection is reported back to the adapter as a failed
     * reconnect.
     */
    override fun onReconRequest(): Boolean {
        return try {
            return RazerDeviceManager.getInstance().resumeConnection()
        } catch (e: Exception) {
            false
        }
    }


    override fun onResume() {
        super.onResume()
        if (iFirmwareUpdateAdapter == null) return
        // The view can cancel the whole resume check by returning false.
        if(view()!!.checkOnResume()==false){
            return
        }
        if (OTA.isRecentOta())
            return
        scope.launch {
            try{
                // Same recent-OTA check as above, repeated right before the work starts inside the
                // coroutine.
                if (OTA.isRecentOta())
                    return@launch

                delay(100)

                // After a 100 ms pause, refreshes the primary device's stored firmware version
                // from the active adapter before asking whether an update is needed.
                RazerDeviceManager.getInstance().getPrimary().updateFirmwareVersion(RazerDeviceManager.getInstance().adapterByActiveAudioDevice)

        // checking if primary device still in memory have new audio firmware update available

                val needFirmwareUpdate = RazerDeviceManager.getInstance().primary.needFirmwareUpdate(view()!!.context)

                lastReleaseNotes = ""
                try {
                    lastReleaseNotes = iFirmwareUpdateAdapter!!.getNewFwReleaseNotes(view()!!.context)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Three outcomes: no update needed calls noFirmwareUpdate; an unfinished upload on
                // a non-blocking adapter checks for a resumable transfer; a finished upload or a
                // blocking adapter tells the view the firmware is ready after 500 ms.
                if (needFirmwareUpdate) {
                    val adapter = RazerDeviceManager.getInstance().adapterByActiveAudioDevice
                    this@FirmwareUpdatePresenter.isFinishedUploading =
                        iFirmwareUpdateAdapter!!.isFinishedUpload(view()?.context,
                            adapter,
                            RazerDeviceManager.getInstance().audioDevices
                        )

                    if (!this@FirmwareUpdatePresenter.isFinishedUploading && !isBlockingType()) {
                        checkIfNeedTransferResume()
                    } else {
                        delay(500)
                        withContext(Dispatchers.Main) {
                            view()?.onFirmwareReadyToInstall(isBlockingType(), lastReleaseNotes)
                        }
                    }

                } else {
                    withContext(Dispatchers.Main) {
                        view()?.noFirmwareUpdate()
                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
            }

        }

    }

    /**
     * A low signal uses the same error view as onError but leaves isRunning unchanged.
     */
    override fun onSignalLow() {
        scope.launch(Dispatchers.Main) {
            view()?.onfirmwareUpdateError()
        }
    }

    override fun onSuccess() {
        isRunning = false
        finishedUpdate = true
        scope.launch(Dispatchers.Main) {
            view()?.onFirmwareSuccess()
            firebaseEvent(
                "firmware_update_success",
                Bundle().apply {
                    // languageChangeOnly picks the analytics reason, and the extra analytics
                    // helper event is logged only for full firmware installs.
                    if(languageChangeOnly){
                        putString(
                            "reason", "voice_prompt_updated"
                        )
                    } else {
                        putString(
                            "reason", "firmware_installed"
                        )
                        AnalyticsHelper.logAnalyticsEvent("Common", "FirmwareUpdate", 0, "Success",null)
                    }
                }
            )
        }
    }

    private var random = Random()
    override fun onTotalProgress(totalProgress: Float) {

        // Progress is a fraction, so 1.0 or more means the upload is finished and uploading is
        // cleared.
        isFinishedUploading = totalProgress >= 1

        uploading = !isFinishedUploading

        // Both values are truncated to whole percent, so view updates and broadcasts happen at
        // most once per percent change.
        if (lastProgress != (totalProgress * 100).toInt()) {
            lastProgress = (totalProgress * 100).toInt()


            scope.launch(Dispatchers.Main) {
                view()?.onProgress(totalProgress, lastReleaseNotes)
            }

            // At each percent change a coin flip decides whether the updating broadcast is sent,
            // so about half of the changes send one.
            if (random.nextBoolean()){
                scope.launch{
                    try {
                        view()!!.context.sendBroadcast(Intent("com.daltanor.audio.updating"))
                        Log.e("broadcast_update","send broadcast")
                    } catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            }
        }

    }

    /**
     * The adapter's start-transfer request is shown to the user through the error view.
     */
    override fun showStartTransfer() {
        scope.launch(Dispatchers.Main) {
            view()?.onfirmwareUpdateError()
        }
    }

    //endregion

    //region Methods

    /**
     * To handle start flash on device by adapter
     *
     */
    fun start() {
        // Returns without action when no adapter was found or when an update already succeeded on
        // this presenter.
        if (iFirmwareUpdateAdapter == null) return

        if(finishedUpdate){
            Log.e("debug","already finished transfer")
            return
        }

        // Set before the coroutine starts, so it is already true while the start UI is shown.
        isRunning = true

        scope.launch {
            // The view and analytics are updated on the main thread first; startFlash runs
            // afterwards on the scope's own dispatcher.
            withContext(Dispatchers.Main){
                view()?.onFirmwareUpdateStart()
                firebaseEvent("show_firmware_update", Bundle().apply {
                    if(languageChangeOnly) {
                        putString(
                            "reason", "installing_voice_prompt"
                        )
                    } else {
                        putString(
                            "reason", "installing_firmware"
                        )
                    }
                })
            }

            val adapter = RazerDeviceManager.getInstance().adapterByActiveAudioDevice

            if(iFirmwareUpdateAdapter == null){
                initAdapter()
            }

            iFirmwareUpdateAdapter?.startFlash(
                view()?.context,
                adapter,
                RazerDeviceManager.getInstance().audioDevices,
                languageChangeOnly
            )

        }

    }




    /**
     * isResume true skips the reset of the view's progress to zero; it is used when resuming an
     * interrupted transfer.
     */
    fun startTransfer(isResume: Boolean = false) {
        uploading = true

        if (!isResume) {
            scope.launch(Dispatchers.Main) {
                view()?.onProgress(0f, lastReleaseNotes)
            }
        }

        // After 500 ms the presenter is replaced as the adapter's listener by an object that
        // handles only progress and the start-transfer prompt; the other callbacks do nothing, and
        // onCorrupted detaches it.
        transferJob = scope.launch {
            delay(500)
            iFirmwareUpdateAdapter?.setListener(object : IFirmwareUpdateAdapter.UpdateListener {
                override fun onBatteryLow(batteryA: Int, batteryB: Int) {
                }

                override fun onCorrupted() {
                    iFirmwareUpdateAdapter?.setListener(null)
                }

                override fun onError(e: Exception?) {
                }

                override fun onFailedToRecon() {
                }

                override fun onReconRequest(): Boolean {
                    return false
                }

                override fun onSignalLow() {
                }

                override fun onSuccess() {
                }

                override fun showStartTransfer() {
                    scope.launch(Dispatchers.Main) {
                        view()?.onShowStartTransfer("")
                    }
                }

                override fun onTotalProgress(totalProgress: Float) {
                    // Unlike the presenter's own onTotalProgress, this one forwards every value to
                    // the view without the per-percent filter, and it also clears isRunning at
                    // completion.
                    this@FirmwareUpdatePresenter.isFinishedUploading = totalProgress>= 1
                    uploading = totalProgress < 1
                    isRunning = totalProgress < 1
                    scope.launch(Dispatchers.Main) {
                        view()?.onProgress(
                            totalProgress,
                            lastReleaseNotes
                        )
                    }

                }

            })
           // If startTransfer throws, the listener is detached, uploading is cleared and the error
           // goes through the presenter's onError, which updates the view and analytics.
           try {
               iFirmwareUpdateAdapter?.startTransfer(
                   view()?.context,
                   RazerDeviceManager.getInstance().adapterByActiveAudioDevice,
                   RazerDeviceManager.getInstance().audioDevices
               )
           } catch (e :Exception){
               iFirmwareUpdateAdapter?.setListener(null)
               uploading = false
               this@FirmwareUpdatePresenter.onError(e)
           }

        }
    }

    companion object {
        /**
         * Lives in the companion object, so every presenter instance shares it; set true by start
         * and the resume check, set false on success, errors, low battery, failed reconnect and
         * finished transfer progress.
         */
        var isRunning = false
    }

//endregion
}
