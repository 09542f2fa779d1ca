/*
 * Shows the launch screen, then sends the user to one destination screen and closes itself. On
 * creation it logs an analytics event, builds a SplashPresenter with this activity as its view,
 * and writes display size and signing-certificate hashes to the log. The SplashView overrides are
 * the destinations; each starts its target activity and then calls finish, so Back does not return
 * to the splash.
 */
package com.daltanor.audiocompanion.ui.splash

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.util.Base64
import android.util.DisplayMetrics
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.model.ui.ViewModelConnectivity
import com.daltanor.audiocompanion.presenters.SplashPresenter
import com.daltanor.audiocompanion.ui.device_selection.DeviceSelectionActivity
import com.daltanor.audiocompanion.ui.help.NoInternetActivity
import com.daltanor.audiocompanion.ui.main_landing.MainLandingActivity
import com.daltanor.audiocompanion.ui.scan_connect_pair.ReconnectActivity
import com.daltanor.audiocompanion.utils.AnalyticsHelper
import com.daltanor.audiocompanion.utils.C
import com.daltanor.commonbluetooth.base.BaseActivity
import com.daltanor.commonbluetooth.base.BasePresenter
import com.daltanor.commonbluetooth.base.BaseView
import com.tallavik.android.ui.activity.ActivityForceUpdate
import java.security.MessageDigest
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

/**
 * SplashPresenter is given this activity as its view, and the navigation overrides below are the
 * only exits from the splash.
 */
class SplashActivity : BaseActivity(), SplashView {

    private lateinit var presenter: SplashPresenter

    override fun getPresenters(): List<BasePresenter<out BaseView>> = listOf(presenter)


    override fun getContext(): Context = this

    /**
     * Android calls this two-argument overload instead of the one-argument one only for activities
     * declared with a persistable mode.
     */
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        C.logAllBluetoothDevices(applicationContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        AnalyticsHelper.logAnalyticsEvent("Navigation", "Navigation", label = "SplashScreen")
        presenter = SplashPresenter(this)
        // The androidx splash library requires installSplashScreen to run before super.onCreate,
        // so this order must stay.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)

        // Keeps the splash screen shown for as long as the condition returns true
        splashScreen.setKeepOnScreenCondition { true }
        val connectivityViewModel =
            ViewModelProvider(this)[ViewModelConnectivity::class.java]
        val metrics: DisplayMetrics = context.resources.displayMetrics
        // Pixels divided by density give dp; for example, 2400 px at density 3.0 is 800 dp.
        val dpHeight = metrics.heightPixels / metrics.density
        val dpWidth = metrics.widthPixels / metrics.density
        // The two values are joined with no separator, so 800.0 and 360.0 log as "800.0360.0".
        Log.e("displayMetrics", "" + dpHeight + dpWidth)

        try {
            // Any failure here is printed and ignored, including a null signatures array, which
            // makes the for loop throw. Startup then goes on.
            val info = packageManager.getPackageInfo(
                packageName, PackageManager.GET_SIGNATURES
            )
            for (signature in info.signatures) {
                // A new digest is made for each signature so that each logged hash covers only
                // that one certificate. The "SHA" algorithm name gives SHA-1.
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                Log.e(
                    "signature_hash",
                    Base64.encodeToString(md.digest(), Base64.DEFAULT)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showMainLanding(showAddDevice: Boolean) {
        val intent = Intent(
            this,
            MainLandingActivity::class.java
        )
        // The destination reads this Boolean under the key "argShowAddDevice", so both sides must
        // use the same key.
        intent.putExtra(
            "argShowAddDevice",
            showAddDevice
        )
        startActivity(intent)
        finish()
    }

    override fun gotoDeviceSelection() {
        val intent = Intent(this, DeviceSelectionActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun gotoReconnect(reconnectingDevice: ArrayList<AudioDevice?>) {
        val intent = Intent(this, ReconnectActivity::class.java)
        // putParcelableArrayListExtra needs AudioDevice to be Parcelable. The list is stored under
        // the key "data".
        intent.putParcelableArrayListExtra("data", reconnectingDevice)
        startActivity(intent)
        finish()
    }

    override fun gotoNoInternet(showRetry: Boolean) {
        val intent = Intent(this, NoInternetActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun showForceUpdate(header: String, message: String) {
        // The app name from resources is passed as the title, along with the header and message
        // the caller gives.
        startActivity(ActivityForceUpdate.createIntent(this, getString(R.string.appName), header, message))
        finish()
    }
}
