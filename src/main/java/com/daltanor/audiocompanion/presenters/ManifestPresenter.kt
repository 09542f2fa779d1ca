/*
 * Asks the cloud manifest to update from the server on an IO coroutine and reports success or
 * error to the view on the main thread after a 500 ms pause. The view is told that loading has
 * started during construction. A new request cancels the previous one first.
 */
package com.daltanor.audiocompanion.presenters

import com.daltanor.audiocompanion.AudioApplication
import com.daltanor.audiocompanion.ui.view.ManifestView
import com.daltanor.cloudmanifest.RazerManifest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class ManifestPresenter(view: ManifestView) : AudioBasePresenter<ManifestView>(view), CoroutineScope {
    private var getManifestUpdateJob: Job? = null

    /**
     * Each read builds a new SupervisorJob, so launched jobs share no parent and are cancelled
     * only through getManifestUpdateJob.
     */
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.IO

    fun getManifestUpdate() {
        // Cancelling the earlier job means a stale request no longer delivers its result.
        if (getManifestUpdateJob != null)
            getManifestUpdateJob?.cancel()

        getManifestUpdateJob = launch {
            // Throws if the view is already gone, which ends this job before any result is
            // reported.
            AudioApplication.updateLayConfig(view()!!.context)
            val isSuccess = RazerManifest.getInstance().updateFromServer()
            delay(500)
            withContext(Dispatchers.Main) {
                if (isSuccess) {
                    view()?.onGetManifestUpdateSuccess()
                } else {
                    view()?.onGetManifestUpdateError()
                }
            }
        }
    }

    init {
        view()?.onGetManifestUpdateInit()
    }
}
