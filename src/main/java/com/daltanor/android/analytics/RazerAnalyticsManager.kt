package com.daltanor.android.analytics

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.daltanor.android.analytics.db.RazerAnalyticsDatabase
import com.daltanor.android.analytics.db.RazerEventDao
import com.daltanor.android.analytics.model.RazerEventBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Locale
import java.util.TimeZone

/**
 * Singleton that initialises the database and exposes an API for
 * logging Razer analytics events. Every new session gets a new
 * session ID and records basic device information as an analytics
 * event.
 */
object RazerAnalyticsManager {

    private lateinit var applicationContext: Context
    internal var sessionId: String? = null
    internal lateinit var razerEventDao: RazerEventDao
    private lateinit var database: RazerAnalyticsDatabase
    /**
     * Coroutine job used by this manager to supervise all coroutines
     * launched in its scope. Having an explicit job allows cancelling
     * everything at once when the manager is closed.
     */
    private val job: Job = SupervisorJob()

    /**
     * Coroutine scope used by this manager to launch all database
     * operations. It uses the [job] defined above as its parent job.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + job)

    /**
     * An empty string means not yet set; the isNullOrEmpty checks below treat it as missing.
     */
    private var jwtToken: String = ""

    private var razerUUID: String = ""

    private var tokenURL: String = ""

    private var apiKey: String = ""

    private var streamName: String = ""

    /**
     * The ID is the wall clock time in milliseconds, so two sessions started in the same
     * millisecond share an ID.
     */
    private fun generateSessionId(): String {
        return System.currentTimeMillis().toString()
    }

    private fun getAppVersion(): String {
        var version = ""
        try {

            val packageManager = applicationContext.packageManager
            val packageName = applicationContext.packageName
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            // versionName can be null; it and any lookup failure both give an empty string.
            version = packageInfo.versionName ?: ""
        } catch (e: Exception) {
            Log.d("RazerAnalyticsManager", "Unable to get app version, exception ${e.message}")
        }
        return version
    }

    private fun getDeviceInfo(): JSONObject {
        val deviceInfo = JSONObject()
        deviceInfo.put("os_version", "Android ${Build.VERSION.RELEASE}")
        deviceInfo.put("sdk_int", Build.VERSION.SDK_INT.toString())
        deviceInfo.put("app_version", getAppVersion())
        // SOC fields exist only from API 31, so older devices omit these keys entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            deviceInfo.put("soc_manufacturer", Build.SOC_MANUFACTURER)
            deviceInfo.put("soc_model", Build.SOC_MODEL)
        }
        deviceInfo.put("build_product", Build.PRODUCT)
        deviceInfo.put("brand", Build.BRAND)
        deviceInfo.put("phone_model", Build.MODEL)
        deviceInfo.put("manufacturer", Build.MANUFACTURER)
        deviceInfo.put("os_build", Build.ID)
        deviceInfo.put("language", Locale.getDefault().language)
        deviceInfo.put("time_zone", TimeZone.getDefault().id)
        // The first entry is the device's preferred ABI.
        deviceInfo.put("processor_architecture", Build.SUPPORTED_ABIS[0])

        return deviceInfo
    }

    /**
     * Enqueue a one‑time worker to upload the session data. This worker will
     * wait for an unmetered network before running.
     */
    private fun scheduleAnalyticsWorker(
        sessionId: String,
        jwtToken: String,
        razerUUID: String,
        tokenURL: String,
        apiKey: String,
        streamName: String
    ) {
        try {
            // Upload runs only on an unmetered network, so it may wait indefinitely on cellular
            // only devices.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.UNMETERED)
                .build()

            val workRequest = OneTimeWorkRequestBuilder<RazerAnalyticsWorker>()
                .setConstraints(constraints)
                .setInputData(
                    workDataOf(
                        "sessionId" to sessionId,
                        "jwtToken" to jwtToken,
                        "razerUUID" to razerUUID,
                        "tokenURL" to tokenURL,
                        "apiKey" to apiKey,
                        "streamName" to streamName
                    )
                )
                .build()

            WorkManager.getInstance(applicationContext)
                .enqueueUniqueWork("RazerAnalyticsUpload", ExistingWorkPolicy.REPLACE, workRequest)

        } catch (e: Exception) {
            Log.d("RazerAnalyticsManager", "Unable to launch analytics worked, exception ${e.message}")
        }
    }

    /**
     * Record app and device information as an analytics event.
     */
    private fun setAppInformation(deviceInfo: JSONObject) {
        logEvent("App") {
            eventAction("AppInformation")
            eventDimensions(deviceInfo)
        }
    }

    /**
     * Update the current session ID and log device information.
     *
     * @param newSessionId session identifier to be used for future events
     * @param deviceInfo JSON representation of device characteristics
     */
    private fun setSessionId(newSessionId: String, deviceInfo: JSONObject) {
        // Set before the info event is logged so that event is stamped with the new session rather
        // than the old one.
        sessionId = newSessionId
        Log.d("RazerAnalyticsManager", "New analytics session id = $newSessionId")
        setAppInformation(deviceInfo)
    }

    /**
     * Cancel any ongoing coroutines. After calling this method no new
     * events can be logged from this manager.
     */
    fun close() {
        // The scope's parent job is cancelled, so coroutines launched afterwards never run,
        // including logEvent and deleteAllEvents. There is no way to restart it.
        job.cancel(null)
    }

    fun deleteAllEvents() {
        scope.launch {
            try {
                razerEventDao.deleteAllEvents()
                Log.d("RazerAnalyticsManager", "All analytics events deleted")
            } catch (e: Exception) {
                Log.d("RazerAnalyticsManager", "Unable to delete all events exception = ${e.message}")
            }
        }
    }

    /**
     * Initialise the Razer analytics SDK. This must be called once from
     * the host application before logging any events.
     *
     * @param context Application context used to build the database
     */
    fun init(context: Context, tokenURL: String, apiKey: String, streamName: String) {
        // Order matters. The context and DAO must be set before the session starts, because the
        // device info reads the context and the session logs an event through the DAO.
        applicationContext = context.applicationContext
        this.tokenURL = tokenURL
        this.apiKey = apiKey
        this.streamName = streamName
        database = RazerAnalyticsDatabase.getDatabase(applicationContext)
        razerEventDao = database.razerEventDao()
        startNewAnalyticsSession()
    }



    /**
     * Insert an event into the database unless an event with the same
     * action and label has been recorded within the last 500 ms.
     *
     * @param eventCategory the event category (e.g. "App")
     * @param buildEvent DSL lambda to populate the event builder
     */
    fun logEvent(eventCategory: String, buildEvent: (RazerEventBuilder.() -> Unit)) {
        scope.launch {
            // Read once so the whole event carries one session ID, even if a new session starts
            // while the coroutine runs.
            val currentSessionId = sessionId
            // Null until init has started the first session; events logged before that are
            // discarded, not queued.
            if (currentSessionId == null) {
                Log.e("RazerAnalyticsManager", "Session ID must be set before logging events.")
                return@launch
            }

            val builder = RazerEventBuilder().apply {
                sessionId(currentSessionId)
                apply(buildEvent)
            }
            val event = builder.build(eventCategory)

            // Determine whether to persist this event based on debounce window
            val key = Pair(event.eventAction, event.eventLabel)
            val now = System.currentTimeMillis()
            val lastTime = lastEventTimes[key] ?: 0L
            // Debounce per action and label pair. A key never seen reads as 0, so its first event
            // always passes. Example: an event stored at 1000 ms, a repeat at 1400 ms is dropped
            // (400 ≤ 500), and one at 1501 ms is kept. Dropped events do not refresh the time, so
            // the window counts from the last stored event.
            if (now - lastTime <= 500L) {
                Log.d("RazerAnalyticsManager", "Event skipped (too soon after previous event): $event")
                return@launch
            }

            try {
                // Insert event into the database
                razerEventDao.insertEvent(event)
                Log.d("RazerAnalyticsManager", "Event logged successfully: $event")
                // The time is recorded only after a successful insert, so a failed insert does not
                // suppress the next attempt.
                lastEventTimes[key] = now

            } catch (e: Exception) {
                Log.e("RazerAnalyticsManager", "Error logging event: ${e.message}")
            }
        }
    }

    fun setMKitCredentials(jwtToken: String, razerUUID: String) {
        this.jwtToken = jwtToken
        this.razerUUID = razerUUID
        // Upload is scheduled by whichever comes last, credentials or session. Both calls check
        // the same conditions, so either order ends with one worker enqueued for the current
        // session.
        if (!jwtToken.isNullOrEmpty() && !razerUUID.isNullOrEmpty() && !sessionId.isNullOrEmpty()) {
            scheduleAnalyticsWorker(sessionId!!, jwtToken, razerUUID, tokenURL, apiKey, streamName)
        }
    }

    fun startNewAnalyticsSession()  {
        val generatedSessionId = generateSessionId()
        val deviceInfo = getDeviceInfo()
        setSessionId(generatedSessionId, deviceInfo)
        // Each new session enqueues its own worker once credentials are known, replacing any
        // upload request that is still pending.
        if (!jwtToken.isNullOrEmpty() && !razerUUID.isNullOrEmpty()) {
            scheduleAnalyticsWorker(generatedSessionId, jwtToken, razerUUID, tokenURL, apiKey, streamName)
        }
    }

    /** Last recorded timestamp (ms) of each event, keyed by its action and label. */
    private val lastEventTimes = mutableMapOf<Pair<String?, String?>, Long>()    

}
