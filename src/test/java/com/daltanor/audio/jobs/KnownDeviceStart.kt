package com.daltanor.audio.jobs

import com.daltanor.audio.AppUnderTest
import com.daltanor.common.domain.model.DeviceManagerKey

/** The app started with [key]'s device stored as the selected known device, then its dashboard ([KnownHeadset.start], [KnownHeadset.open]). */
fun KnownHeadset.dashboardOf(key: DeviceManagerKey, cloudKey: String, address: String, tws: Boolean, name: String, dashboard: (List<String>) -> Boolean = ::isDashboard) {
    start(key, cloudKey, address, tws).open(name, dashboard)
}

/** The user leaves the app (every test that starts it ends so: the later tests' compose rules await an idle app). */
fun KnownHeadset.leave() {
    close()
    AppUnderTest.clearAnalytics()
}
