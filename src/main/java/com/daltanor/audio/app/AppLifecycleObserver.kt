package com.daltanor.audio.app

import com.daltanor.android.analytics.RazerAnalyticsManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AppLifecycleObserver: DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
        // A zero timestamp means onStop has not run yet, so the first start never opens a new
        // session.
        if (wentToBackgroundTime != 0L && System.currentTimeMillis() - wentToBackgroundTime > 600000L) {
            // Start a new analytics session once the app has been in the background for more than 10 minutes.
            RazerAnalyticsManager.startNewAnalyticsSession()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // Recorded on every stop so onStart can measure time spent in the background.
        wentToBackgroundTime = System.currentTimeMillis()
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }
}
