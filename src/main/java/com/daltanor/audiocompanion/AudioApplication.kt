/*
 * Sets up process-wide services when the app starts and ties the app's foreground state to its
 * Bluetooth audio connections. onCreate loads the config, initializes auth, local storage, the
 * device manifest, the device manager and analytics, then starts background work on the shared
 * companion scope. Process lifecycle events schedule or cancel a delayed disconnect of all devices
 * and open a new analytics session after a long absence, while activity callbacks keep the
 * timestamps that isAppOnForeGround reads. The companion also runs firmware updates on one worker
 * thread, and it refreshes the controller config from the network, or from a preference cache,
 * into the database.
 */
package com.daltanor.audiocompanion

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.daltanor.android.analytics.RazerAnalyticsManager
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.ConfigDB
import com.daltanor.audiocompanion.model.LaylaAction
import com.daltanor.audiocompanion.model.LaylaEvent
import com.daltanor.audiocompanion.model.LaylaSupportedDevice
import com.daltanor.audiocompanion.model.LaylaSupportedDeviceDeserializer
import com.daltanor.audiocompanion.model.ObjectBox
import com.daltanor.audiocompanion.services.RazerDfuService
import com.daltanor.audiocompanion.utils.C
import com.daltanor.cloudmanifest.DevicesManifestI
import com.daltanor.cloudmanifest.RazerManifest
import com.daltanor.commonbluetooth.base.LogsHelper
import com.daltanor.di.NetworkModule
import com.tallavik.android.auth.AuthCore
import com.tallavik.android.auth.base.BaseAuthConfig
import com.tallavik.android.auth.certificate.CertAuthenticationModel
import com.tallavik.android.ui.UiCore
import configsdk.ConfigLoader
import configmodel.ConfigStore
import com.google.gson.GsonBuilder
import androidx.preference.PreferenceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import no.nordicsemi.android.dfu.DfuServiceController
import no.nordicsemi.android.dfu.DfuServiceInitiator
import java.io.File
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.Random
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * The instance is both the process lifecycle observer and its own activity lifecycle callback;
 * onCreate registers it for both, so none of the callbacks below fire before onCreate runs.
 */
class AudioApplication: Application(),
    LifecycleObserver,
    Application.ActivityLifecycleCallbacks {
    /**
     * Used only to draw the four digits of the log key generated in onCreate.
     */
    private val random = Random()

    /**
     * Runs on process-level ON_STOP, when the app as a whole leaves the foreground, not when a
     * single activity stops.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground() {
        Log.e("chroma_process", "background")
        // Removing first keeps at most one pending disconnect, so repeated background events
        // restart the 7000 ms countdown instead of stacking runnables.
        handler.removeCallbacks(disconnectAllDevices)
        handler.postDelayed(disconnectAllDevices, 7000)
        // Read by onForeground to measure how long the user was away.
        wentToBackgroundTime = System.currentTimeMillis()
    }

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Runs on the main looper 7000 ms after backgrounding unless onForeground cancels it first; a
     * return within 7 s leaves every connection open.
     */
    private val disconnectAllDevices =  Runnable {
        Log.e("chroma_process", "check if can close the connection")
        // A running firmware update is never interrupted by a background disconnect.
        if (!RazerDeviceManager.getInstance().isFirmwareUpdateRunning){
            val audioDevices = RazerDeviceManager.getInstance().audioDevices
            // Only the first audio device's disconnectOnBackground setting decides whether all
            // connections are closed.
            if(audioDevices.isNotEmpty() && RazerDeviceManager.getInstance().audioDevices.first().disconnectOnBackground){
                RazerDeviceManager.getInstance().closeAllConnections()
            }
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() {
        // Cancels the disconnect scheduled by onBackground.
        handler.removeCallbacks(disconnectAllDevices)
        Log.e("chroma_process", "foreground")
        // With away time t, a new session starts only if t exceeds 600000 ms; for example,
        // backgrounded at 1000000 and foregrounded at 1650000 gives 650000 and a new session. The
        // 0L check skips the very first start, when the app was never backgrounded.
        var isUserAwayForMoreThan10Mins =
            wentToBackgroundTime != 0L && System.currentTimeMillis() - wentToBackgroundTime > TimeUnit.MINUTES.toMillis(
                10L
            )
        if (isUserAwayForMoreThan10Mins) {
            RazerAnalyticsManager.startNewAnalyticsSession()
        }
    }

    private var wentToBackgroundTime = 0L
    var showCommandModeDialog = true

    override fun onCreate() {
        super.onCreate()
        Log.e("task", "application on create")
        var start = System.currentTimeMillis()

        try {
            ConfigLoader.appContext = this
            ConfigLoader.configFile = File(ConfigLoader.appContext?.filesDir, "config.json")
            // a non-empty config.json in the files dir takes precedence over the bundled raw config
            if (ConfigLoader.configFile!!.isFile && ConfigLoader.configFile!!.length() > 0L) {
                ConfigLoader.loadConfig(ConfigLoader.configFile!!.readText())
            } else {
                val json = ConfigLoader.appContext!!.resources.openRawResource(R.raw.config)
                    .bufferedReader()
                    .use { it.readText() }
                ConfigLoader.loadConfig(json)
            }
            // The API key, session and store are all assigned before start() is called.
            ConfigLoader.apiKey = "YOUR_API_KEY"
            ConfigLoader.session = null
            ConfigLoader.store = ConfigStore()
            ConfigLoader.start()
        } catch (t: Throwable) {
            // config loading failures are ignored
        }

        LogsHelper.initialize(this)
        // Makes onBackground and onForeground receive process-wide ON_STOP and ON_START events.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        registerActivityLifecycleCallbacks(this)
        ObjectBox.init(this)
        // This single read of the staging preference drives every environment choice below except
        // the layla config URL.
        val isStaging = PreferenceManager.getDefaultSharedPreferences(applicationContext)
            .getBoolean("staging", C.isStagingDefault)

        // The staging preference picks the asset host, the auth environment, the analytics
        // credentials and the layla config URL. All of them are read once, here at startup, except
        // the layla config URL, which is read again on every updateLayConfig call.
        // The cloud.base.url setting, when set, points the asset host at the machine that serves the cloud.
        val baseURL = System.getProperty(NetworkModule.CLOUD_BASE_URL_PROPERTY)?.trimEnd('/') ?: if (isStaging) {
            "https://mobileapp-assets-staging.tallavik.com"
        } else {
            "https://mobileapp-assets.tallavik.com"
        }
        // The auth environment follows the same staging flag as the asset host.
        val baseAuthConfig = BaseAuthConfig.Builder()
            .setIsStaging(isStaging)
            .build()
        AuthCore.init(this, baseAuthConfig)
        // Reads the token once on a background thread; any failure is only printed, and startup
        // continues.
        scope.launch(Dispatchers.Default) {
            try {
                CertAuthenticationModel.getInstance().loggedInJWTToken
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        UiCore.init(this, null, null)
        ConfigDB.init(this)
        // The DFU notification channel is created once at startup, ahead of any firmware update.
        DfuServiceInitiator.createDfuNotificationChannel(applicationContext)

        // baseURL has had its trailing slash trimmed, so this path joins it with exactly one
        // slash.
        val audioManifestURL = "$baseURL/audio_companion/supported_devices/devices.json"
        Log.d("manifest", "url:" + audioManifestURL)
        // The manifest is initialized with this URL and the local file name "devices.json"; the
        // device manager is created only after this.
        RazerManifest.initialize(this, audioManifestURL, "devices.json", 19)
        RazerDeviceManager.createInstance(applicationContext)


        // updateLayConfig launches its own coroutine and returns at once, so the "launchtime"
        // logged here covers key generation and the launch, not the config load.
        scope.launch {
            var start = System.currentTimeMillis()
            // A log key is generated only when none is stored; each digit comes from nextInt(9),
            // so it ranges over 0 to 8, giving keys such as "3071".
            if (TextUtils.isEmpty(LogsHelper.getInstance().stringKey)) {
                var config =
                    "" + random.nextInt(9) + "" + random.nextInt(9) + "" + random.nextInt(9) + "" + random.nextInt(
                        9
                    )
                LogsHelper.getInstance().setKey(config)
            }
            updateLayConfig(applicationContext)
            Log.e("AudioApplication", "launchtime = ${(System.currentTimeMillis() - start)}")
        }

        // Unlike baseURL, the property value is not trimmed here: "analytics/token" is appended
        // directly, so the property needs a trailing slash to form a separate path segment.
        val tokenURL = System.getProperty(NetworkModule.CLOUD_BASE_URL_PROPERTY)?.let { it + "analytics/token" } ?: getString(
            if (isStaging) {
                R.string.razer_analytics_token_url_staging
            } else {
                R.string.razer_analytics_token_url_prod
            }
        )
        // The API key and the stream name always come from the staging or production string
        // resources, even when the cloud property overrides the token URL.
        val apiKey = getString(
            if (isStaging) {
                R.string.razer_analytics_api_key_staging
            } else {
                R.string.razer_analytics_api_key_prod
            }
        )
        val streamName = getString(
            if (isStaging) {
                R.string.razer_analytics_stream_name_staging
            } else {
                R.string.razer_analytics_stream_name_prod
            }
        )
        RazerAnalyticsManager.init(applicationContext, tokenURL, apiKey, streamName)

        // Analytics credentials fall back to empty strings when the token or uuid is null; a
        // thrown exception is logged, and analytics keeps its init-time setup.
        scope.launch(Dispatchers.Default) {
            try {
                RazerAnalyticsManager.setMKitCredentials(
                    CertAuthenticationModel.getInstance().loggedInJWTToken
                        ?: "", CertAuthenticationModel.getInstance().loggedInUUid ?: ""
                )
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("RazerAnalyticsWorker", "Failed to retrieve jwtToken or uuid: $e")
            }

        }

        Log.e("AudioApplication", "initTime = ${(System.currentTimeMillis() - start)}")

    }

    override fun onActivityPaused(activity: Activity) {
        Log.d(
            "RazerAudioActivityLifeCycle",
            "onActivityPaused():" + activity.javaClass.simpleName
        );
    }

    /**
     * Both timestamps are refreshed on every resume: lastScreenUpTime feeds isAppOnForeGround and
     * lastResume gates the save-state reset below.
     */
    override fun onActivityResumed(activity: Activity) {
        lastScreenUpTime = System.currentTimeMillis()
        lastResume = System.currentTimeMillis()
        Log.d(
            "RazerAudioActivityLifeCycle",
            "onActivityResumed():" + activity.javaClass.simpleName
        );
    }

    override fun onActivityStarted(activity: Activity) {
        Log.d(
            "RazerAudioActivityLifeCycle",
            "onActivityStarted():" + activity.javaClass.simpleName
        );
    }

    override fun onActivityDestroyed(activity: Activity) {
        Log.d(
            "RazerAudioActivityLifeCycle",
            "onActivityDestroyed():" + activity.javaClass.simpleName
        );
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Log.d(
            "RazerAudioActivityLifeCycle",
            "onActivitySaveInstanceState():" + activity.javaClass.simpleName
        );
        // A save that lands within 1000 ms of the latest resume is treated as part of an activity
        // switch and leaves the flag alone; otherwise lastScreenUpTime becomes 0, and
        // isAppOnForeGround returns false until the next resume.
        if (System.currentTimeMillis() - lastResume < 1000) {
            Log.e(
                "RazerAudioActivityLifeCycle",
                "onActivitySaveInstanceState():isRecentlySwitched activity ignoring this event"
            );
        } else {
            lastScreenUpTime = 0
        }
    }

    override fun onActivityStopped(activity: Activity) {
        Log.d(
            "RazerAudioActivityLifeCycle",
            "onActivityStopped():" + activity.javaClass.simpleName
        );
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Log.d(
            "RazerAudioActivityLifeCycle",
            "onActivityCreated():" + activity.javaClass.simpleName
        )
    }

    companion object {

        /**
         * Shared by all background work here; it uses a plain Job rather than a supervisor job.
         */
        val scope = CoroutineScope(Dispatchers.Default + Job())
        private var lastScreenUpTime = 0L
        private var lastResume = 0L

        /**
         * Holds the controller returned by the most recent DFU start; it is replaced on each
         * update.
         */
        internal var dfuController: DfuServiceController? = null

        /**
         * Preference key under which the controller config JSON is cached.
         */
        private var controllerConfigCache = "laylaconfig2";

        /**
         * Firmware updates run on this single thread, and their blocking sleeps occupy it, so a
         * second update call waits in line instead of overlapping the first.
         */
        private val singleThread = Executors.newSingleThreadExecutor()

        /**
         * Written by the update worker thread and read and cleared from the scan callback, hence
         * volatile.
         */
        @Volatile
        private var scanLatch: CountDownLatch? = null

        /**
         * No scan filter is passed, so a result from any advertising device counts. Only the first
         * result while a latch exists counts it down; nulling the latch makes later results
         * no-ops.
         */
        private val scanCallback: ScanCallback = object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                super.onScanResult(callbackType, result)
                Log.e("dfu", "dfu scan result:" + result.device)
                if (scanLatch != null) {
                    Log.e("dfu", "releasing latch:" + result.device)
                    scanLatch!!.countDown()
                    scanLatch = null
                }
            }

            override fun onBatchScanResults(results: MutableList<ScanResult>?) {
                super.onBatchScanResults(results)
            }

            override fun onScanFailed(errorCode: Int) {
                super.onScanFailed(errorCode)
            }
        }

         /**
          * True only within 60000 ms of the latest resume; for example, a resume at 100000 gives
          * true at 130000 and false at 161000.
          */
         fun isAppOnForeGround(): Boolean {
             Log.e("audioshare", "current time:${System.currentTimeMillis()} las resume:${lastScreenUpTime}")
             return (System.currentTimeMillis() - lastScreenUpTime) < 60 * 1000
        }

        @SuppressLint("MissingPermission")
        fun startFirmwareUpdate(context: Context, mac: String, firmwareFilePath: String) {
            Log.e("dfu", "mac:" + mac)
            // The bond with the device is kept, and the service runs without foreground status or
            // a progress notification.
            val starter = DfuServiceInitiator(mac).setKeepBond(true)
            starter.setForeground(false)
            starter.setDisableNotification(true)
            scope.launch(singleThread.asCoroutineDispatcher()) {
                try {
                    // sleep 5 sec before calling prepare object
                    Thread.sleep(5000)
                    // scan for the peripheral's advertisement before starting the update
                    Log.e("dfu", "prep scan")
                    Log.e("dfu", "delaying for 2sec")
                    Log.e("dfu", "end delay 2sec")
                    val bluetoothAdapter =
                        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
                    val bluetoothLeScanner = bluetoothAdapter.bluetoothLeScanner
                    val scanSettings = ScanSettings.Builder()
                        .setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
                        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                        .build()
                    Log.e("dfu", "before start scan")
                    bluetoothLeScanner.startScan(null, scanSettings, scanCallback)
                    Log.e("dfu", "scan started")
                    scanLatch = CountDownLatch(1);
                    Log.e("dfu", "latch created")
                    // Waits at most 5000 ms for the first scan result from the callback.
                    var scanReleased = scanLatch!!.await(5000, TimeUnit.MILLISECONDS)
                    if (scanReleased) {
                        Log.e("dfu", "scan released successfully. wiating for 3sec more")
                        // After a result, scanning continues for 4000 ms more before it is
                        // stopped.
                        Thread.sleep(4000)
                        Log.e("dfu", "end wait 3sec")
                        Log.e("dfu", "stopping scan")
                        bluetoothLeScanner.stopScan(scanCallback)
                        Log.e("dfu", "1st scan stopped")
                    } else {
                        Log.e("dfu", "8sec latch reached timeout!!!!!!!!!")
                        Log.e("dfu", "stopping scan")
                        bluetoothLeScanner.stopScan(scanCallback)
                        Log.e("dfu", "1st scan stopped")
                        Log.e("dfu", "retrying scan")
                        bluetoothLeScanner.startScan(null, scanSettings, this@Companion.scanCallback)
                        Thread.sleep(5000)
                        Log.e("dfu", "stopping scan")
                        bluetoothLeScanner.stopScan(this@Companion.scanCallback)
                        Log.e("dfu", "2nd scan stopped")
                    }
                } catch (e: Exception) {
                    e.printStackTrace();
                    Log.d("dfu", "error scan:" + e.message)
                }
                Log.e("dfu", " delaying 1sec")
                Thread.sleep(1000)
                Log.e("dfu", " 1sec delay ended")
                // Sets an 800 ms delay before the prepare-data-object step, then points the
                // initiator at the zip path and starts the DFU service.
                starter.setPrepareDataObjectDelay(800)
                starter.setZip(firmwareFilePath)
                dfuController = starter.start(context.applicationContext, RazerDfuService::class.java)
                println("")
            }

        }

        /**
         * Loads the controller config into the database on the shared scope and returns at once.
         * The staging preference is read on each call, so a change applies on the next refresh.
         */
        fun updateLayConfig(context: Context) {
            scope.launch {
                var start = System.currentTimeMillis()
                try {
                    var preferences = PreferenceManager.getDefaultSharedPreferences(context)
                    // Seeds the cache from the bundled asset only on first run, when the key is
                    // absent; after that, the cache holds the last fetched config.
                    if (!preferences.contains(controllerConfigCache)) {
                        var assetStream = context.assets.open("controllerconfig/laylaconfig.json")
                        var result =
                            assetStream.reader(Charset.defaultCharset()).readText()
                        Log.e("config", result)
                        if (!TextUtils.isEmpty(result)) {
                            preferences
                                .edit()
                                .putString(
                                    controllerConfigCache,
                                    result
                                )
                                .commit()
                        }

                    }
                    var configAsString: String?
                    var config: JSONObject = try {
                        var configURL = context.getString(
                            R.string.layla_config_prod
                        )
                        if (PreferenceManager.getDefaultSharedPreferences(context)
                                .getBoolean("staging", C.isStagingDefault)
                        ) {
                            configURL = context.getString(
                                R.string.layla_config_staging
                            )
                        }
                        configAsString =
                            String((RazerManifest.getInstance() as DevicesManifestI).getApi(configURL), Charsets.UTF_8)
                        preferences
                            .edit()
                            .putString(controllerConfigCache, configAsString)
                            .commit()
                        JSONObject(configAsString)
                    } catch (e: Exception) {
                        // When nothing is cached this yields "", which JSONObject rejects; the
                        // outer catch then ends the refresh with nothing saved.
                        configAsString = preferences.getString(controllerConfigCache, "")
                        val cachedConfig = JSONObject(configAsString)
                        println("")
                        cachedConfig
                    }
                    // All three arrays are read before any parsing, so a config missing any of
                    // these keys saves nothing.
                    var events = config.getJSONArray("events")
                    var actions = config.getJSONArray("actions")
                    var layla_t3_supported = config.getJSONArray("layla_t3_supported")
                    var gson =
                        GsonBuilder().apply { registerTypeAdapter(LaylaSupportedDevice::class.java, LaylaSupportedDeviceDeserializer()) }
                            .create()
                    // The three lists are parsed and saved by parallel child coroutines, and
                    // joinAll waits for all of them before the load time is printed.
                    joinAll(launch {
                        val configArray = ArrayList<LaylaEvent>()
                        val ln = events.length()
                        Log.e("config", "len events:" + ln)
                        for (i in 0 until ln) {
                            // Each event is parsed under its own try, so a malformed entry is
                            // skipped and the rest are still saved.
                            try {
                                val laylaEventJson = events.getJSONObject(i)
                                Log.e("json", "parsing index:" + i)
                                Log.e("json", "parsing:" + laylaEventJson)
                                val event = gson.fromJson(laylaEventJson.toString(), LaylaEvent::class.java)
                                val hexStringmData = laylaEventJson.getJSONArray("command")
                                val hexByteData = laylaEventJson.getJSONArray("command")
                                // The command array is applied after Gson mapping, through
                                // initCommandsByHexArray.
                                event.initCommandsByHexArray(hexByteData)
                                configArray.add(event)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        ConfigDB.getDatabase().laylaEventDao().saveAll(configArray)
                    }, launch {
                        val configArray = ArrayList<LaylaAction>()

                        val ln = actions.length()
                        // Actions and supported devices have no per-entry catch: one malformed
                        // entry throws before saveAll, so none of that list is saved.
                        for (i in 0 until ln) {
                            val laylaEventJson = actions.getJSONObject(i).toString()
                            configArray.add(
                                gson.fromJson(laylaEventJson, LaylaAction::class.java)
                            )
                        }
                        ConfigDB.getDatabase().layActionDao().saveAll(configArray)
                    }, launch {
                        val configArray = ArrayList<LaylaSupportedDevice>()

                        val ln = layla_t3_supported.length()
                        for (i in 0 until ln) {
                            val laylaEventJson = layla_t3_supported.getJSONObject(i).toString()
                            configArray.add(
                                gson.fromJson(laylaEventJson, LaylaSupportedDevice::class.java)
                            )
                        }
                        ConfigDB.getDatabase().laylaSupportedDeviceDao().saveAll(configArray)
                    }

                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    println()
                }
                var end = System.currentTimeMillis()
                println("laylaConfigLoadTime = " + (end - start))
            }

        }
    }
}
