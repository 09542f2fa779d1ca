/*
 * Logs every activity lifecycle event for the whole app through Timber. Each line is the
 * activity's simple class name with an "RZR_" prefix, followed by the event name, such as
 * "RZR_MainActivity resumed". The class keeps no state and changes nothing, so registering it
 * affects only the debug log output.
 */
package com.daltanor.audio.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import timber.log.Timber

class AudioAppActivityCallbacks: Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Timber.d("RZR_${activity::class.java.simpleName} created")
    }

    override fun onActivityDestroyed(activity: Activity) {
        Timber.d("RZR_${activity::class.java.simpleName} destroyed")
    }

    override fun onActivityPaused(activity: Activity) {
        Timber.d("RZR_${activity::class.java.simpleName} paused")
    }

    override fun onActivityResumed(activity: Activity) {
        Timber.d("RZR_${activity::class.java.simpleName} resumed")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Timber.d("RZR_${activity::class.java.simpleName} saveInstanceState")
    }

    override fun onActivityStarted(activity: Activity) {
        Timber.d("RZR_${activity::class.java.simpleName} started")
    }

    override fun onActivityStopped(activity: Activity) {
        Timber.d("RZR_${activity::class.java.simpleName} stopped")
    }
}
