/*
 * An abstract activity base that keeps rating-prompt counters in the default shared preferences,
 * reads an optional parcelable device list from its launching intent, and listens for locale
 * changes. useFeature and launchIncrement raise the counters. checkIfCanAskForRating checks them
 * against connection state, then requests and launches a review flow whose completion stores
 * beenAsked and a timestamp. firmwareUpdateSuccess clears beenAsked so the prompt can return.
 * onCreate must run first, since every preference method reads the lateinit sharedPref.
 * gotoMainLanding closes all connections and restarts the main landing screen in a fresh task.
 */
package com.daltanor.audiocompanion.ui.base

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.gms.tasks.Task
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.devices.AudioController
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.ui.main_landing.MainLandingActivity
import androidx.preference.PreferenceManager

@Suppress("LateinitIsPreferred", "CheckResult")
abstract class BaseConnectivityActivity : SharedResourceBaseActivity() {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var sharedPref: SharedPreferences
    /**
     * Assigned only when the launching intent carries "data"; otherwise it stays uninitialized and
     * any read throws.
     */
    lateinit var devices: ArrayList<AudioDevice>
    /**
     * Kept so onDestroy unregisters the very instance that was registered; null until
     * setupLanguageReceiver runs.
     */
    private var langBroadcastReceiver: BroadcastReceiver? = null

    @SuppressLint("ApplySharedPref")
    fun checkIfCanAskForRating() {
        // Example: featureUseCount 2, launchCount 2, hasRated false, beenAsked false, lastAsked
        // over a day ago, and a connected primary that is not an AudioController passes the gate.
        // A featureUseCount of 1 fails it because both counts must be strictly greater than 1.
        val featureUsed = sharedPref.getInt("featureUseCount", 0)
        val launchCount = sharedPref.getInt("launchCount", 0)
        val hasRated = sharedPref.getBoolean("hasRated", false)

        //showing pop up
        //at least 2 launches with 2 features in total used
        //must never being asked recently or an update has just been installed
        if (!hasRated &&
            featureUsed > 1 &&
            launchCount > 1 &&
            neverBeenAskedRecentlyOrRecentFirmwareUpdate() &&
            RazerDeviceManager.getInstance().isConnected &&
            RazerDeviceManager.getInstance().primary !is AudioController
        ) {
            try {
                //ask for rating
                val applicationContext = applicationContext ?: this
                // Creating the manager and requesting the flow sit inside try, so an exception
                // thrown here is printed and the prompt is skipped; the request result arrives
                // later in handleReviewRequest.
                val manager = ReviewManagerFactory.create(applicationContext)

                manager.requestReviewFlow().also { request ->
                    request.addOnCompleteListener { completed ->
                        handleReviewRequest(manager, this@BaseConnectivityActivity, completed)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reading request.result only after isSuccessful matters, because Task.getResult throws on a
     * failed task. On success, the launched flow's completion listener is what records that the
     * user was asked.
     */
    private fun handleReviewRequest(manager: ReviewManager, activity: BaseConnectivityActivity, request: Task<ReviewInfo>) {
        try {
            if (!request.isSuccessful) {
                println("")
                Log.e("App Review", "[checkIfCanAskForRating] request not successful")
                return
            }

            Log.e("review_audio", "request.isSuccessful")
            val reviewInfo = request.result
            manager.launchReviewFlow(activity, reviewInfo).apply {
                addOnSuccessListener { Log.e("App Review", "[checkIfCanAskForRating] flow.OnSuccessListener") }
                addOnCompleteListener { obj -> onReviewFlowComplete(activity, obj) }
                addOnFailureListener { e -> onReviewFlowFailure(e) }
            }
            println("")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onReviewFlowComplete(activity: BaseConnectivityActivity, @Suppress("UNUSED_PARAMETER") obj: Any?) {
        Log.e("App Review", "[checkIfCanAskForRating] flow.addOnCompleteListener:beenAsked true")
        // Runs on completion whether or not a review was left. beenAsked true blocks later prompts
        // until firmwareUpdateSuccess resets it, and lastAsked still enforces the one-day spacing
        // after that.
        activity.sharedPref.edit().putBoolean("beenAsked", true).apply()
        activity.sharedPref.edit().putLong("lastAsked", System.currentTimeMillis()).apply()
    }

    private fun onReviewFlowFailure(e: Exception) {
        Log.e("App Review", "[checkIfCanAskForRating] flow.OnFailureListener: $e")
        println("")
    }

    private fun neverBeenAskedRecentlyOrRecentFirmwareUpdate(): Boolean {
        val beenAsked = sharedPref.getBoolean("beenAsked", false)
        val lastAsked = sharedPref.getLong("lastAsked", 0L)
        // 86400000 ms is 24 hours. Example: never asked gives lastAsked 0, so the difference is
        // large and the result is true. If beenAsked was cleared but lastAsked was 10 hours ago,
        // the result stays false.
        return !beenAsked && System.currentTimeMillis() - lastAsked > 86400000L
    }

    @SuppressLint("ApplySharedPref")
    fun useFeature() {
        val count = sharedPref.getInt("featureUseCount", 0) + 1
        // commit writes synchronously, so the incremented count is on disk before this returns.
        sharedPref.edit().putInt("featureUseCount", count).commit()
    }

    @SuppressLint("ApplySharedPref")
    fun launchIncrement() {
        val count = sharedPref.getInt("launchCount", 0) + 1
        sharedPref.edit().putInt("launchCount", count).commit()
    }

    @SuppressLint("ApplySharedPref")
    fun firmwareUpdateSuccess() {
        // lastAsked is left untouched, so a prompt after a firmware update still waits a full day
        // from the previous one.
        sharedPref.edit().putBoolean("beenAsked", false).commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this)
        if (intent.hasExtra("data")) {
            // The !! throws if the extra is present but yields no list.
            devices = intent.getParcelableArrayListExtra("data")!!
        }
        setupLanguageReceiver()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here pairs with the single registration in setupLanguageReceiver.
        langBroadcastReceiver?.also { unregisterReceiver(it) }
    }

    /**
     * The null check limits registration to once per activity instance. A locale change triggers
     * cleanup(true) on the device manager.
     */
    private fun setupLanguageReceiver(): BroadcastReceiver? {
        if (langBroadcastReceiver == null) {
            langBroadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    Log.e("BaseConnectivityActivity", "[setupLangReceiver] LANGUAGE CHANGED")
                    RazerDeviceManager.getInstance().cleanup(true)
                }
            }
            val intentFilter = IntentFilter(Intent.ACTION_LOCALE_CHANGED)
            registerReceiver(langBroadcastReceiver, intentFilter)
        }

        return langBroadcastReceiver
    }

    fun checkActiveAndGoMainLanding() {

        if (RazerDeviceManager.getInstance().hasActiveEarbuds()) {
            // Navigation happens only with active earbuds, when this activity is not flagged
            // imDead and no switch just occurred; otherwise the event is only logged.
            if (imDead || RazerDeviceManager.getInstance().isRecentlySwitched) {
                Log.d("LifeCycle", "im dead ignoring reconnect event:" + localClassName)
            } else {
                gotoMainLanding()
            }
        }

    }

    fun gotoMainLanding() {
        //close existing connection first
        RazerDeviceManager.getInstance().closeAllConnections()
        RazerDeviceManager.getInstance().prepareForAddingNewDevice()
        sendBroadcast(Intent("com.daltanor.audio.killdashaboard"))
        val nonActiveDevicesPair = RazerDeviceManager.getInstance().nonActiveDevicesPair
        val mainIntent = Intent(this, MainLandingActivity::class.java)

        // The add-device screen is requested exactly when no non-active device pairs remain.
        mainIntent.putExtra("argShowAddDevice", nonActiveDevicesPair.isEmpty())
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // CLEAR_TASK with NEW_TASK makes main landing the root of a new task and drops the current
        // back stack; finish also ends this activity.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
        startActivity(mainIntent)
        finish()
    }
}
