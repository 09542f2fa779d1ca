/*
 * A short-lived screen that reads the name, mac and device extras from its launching intent and
 * passes them to QuickConnectIntentService as a started service. It then closes itself and its
 * task affinity after a brief pause. While it is open it draws edge-to-edge behind a transparent
 * status bar.
 */
package com.daltanor.audiocompanion.quickconnect

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.tallavik.android.ui.activity.UpgradeScreenActivity
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QuickConnectLauncher : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets the content lay out behind the status bar with stable insets, which the transparent
        // status bar colour below relies on.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        UpgradeScreenActivity.setWindowFlag(
            this,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
            false
        )
        window.statusBarColor = Color.TRANSPARENT

        println("")
        startService(
            QuickConnectIntentService.createIntent(
                this,
                intent.getStringExtra("name"),
                intent.getStringExtra("mac"),
                intent.getStringExtra("device")
            )
        )

        // Close this launcher shortly after the service has been started
        lifecycleScope.launch(Dispatchers.IO) {
            // The 100 ms wait runs off the main thread, but finish() and finishAffinity() must run
            // back on Main because they act on the activity. finishAffinity() also closes the
            // activities beneath this one that share its affinity.
            delay(100)
            withContext(Dispatchers.Main) {
                finish()
                finishAffinity()
            }
        }
    }

}
