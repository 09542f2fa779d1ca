package com.daltanor.audio.jobs

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import com.daltanor.audio.AppUnderTest
import com.daltanor.audio.ui.MainActivity
import com.daltanor.audio.ui.splash.SplashActivity
import com.daltanor.common.domain.model.DeviceManagerKey
import com.daltanor.common.domain.model.DeviceType
import com.daltanor.data.room.entity.RoomKnownDeviceEntity
import com.daltanor.di.NetworkModule
import com.daltanor.di.RoomModule
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudServer

/**
 * The known-headset harness's start for another family: the app started with [key]'s device (catalogue
 * [cloudKey], at [address], a pair of earbuds when [tws]) stored as the selected known device, then the user taps
 * it on the known-devices screen ([name]) and waits for its dashboard (past the onboarding screen of a first
 * connection, which the user leaves with "Get Started").
 */
fun KnownHeadset.dashboardOf(key: DeviceManagerKey, cloudKey: String, address: String, tws: Boolean, name: String, dashboard: (List<String>) -> Boolean = ::isDashboard) {
    KnownDeviceStart.cloud
    RuntimeEnvironment.setQualifiers("+h2000dp")
    val database = RoomModule.provideAudioAppDatabase(app)
    runBlocking {
        database.knownDeviceDao().insert(
            RoomKnownDeviceEntity(
                deviceManagerKey = key.type, deviceKey = cloudKey,
                deviceType = (if (tws) DeviceType.TWS else DeviceType.Single).type, productType = 0, productId = 0, editionId = 0,
                bleDeviceAddress = address.takeUnless { tws }, primaryDeviceAddress = address.takeIf { tws },
                isSelected = true, lastConnectedTimeStamp = 1L,
            )
        )
    }
    database.close()
    shadowOf(app).grantPermissions(
        Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION
    )
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
    val next: Intent = until(advance = false) { shadowOf(splash.get()).nextStartedActivity }
    main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
    click(name)
    if ("Get Started" in until { texts().takeIf { "Get Started" in it || dashboard(it) } }) click("Get Started")
    until { texts().takeIf(dashboard) }
}

/** The dashboard: its product image, back and settings, with no connection in progress. */
fun isDashboard(texts: List<String>) = texts.containsAll(listOf("Back", "Settings")) && "Cancel" !in texts && "Get Started" !in texts

/** From the dashboard into the device settings. */
fun KnownHeadset.openSettings() {
    click("Settings")
    waitFor("DEVICE SETTINGS")
}

/** The user leaves the app (every test that starts it ends so: the later tests' compose rules await an idle app). */
fun KnownHeadset.leave() {
    close()
    AppUnderTest.clearAnalytics()
}

object KnownDeviceStart {
    /** One cloud stand-in for these tests, the app's base URL setting pointing at it. */
    private val server: CloudServer by lazy { CloudServer().start() }
    val cloud: CloudServer get() = server.also { System.setProperty(NetworkModule.CLOUD_BASE_URL_PROPERTY, it.baseUrl) }
}
