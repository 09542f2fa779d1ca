package com.daltanor.audio.jobs

import com.daltanor.audio.AppUnderTest

/** The user leaves the app (every test that starts it ends so: the later tests' compose rules await an idle app). */
fun KnownHeadset.leave() {
    close()
    AppUnderTest.clearAnalytics()
}
