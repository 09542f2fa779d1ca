/*
 * Starts the landing page with the guest-user extra set to true, or finishes the activity when
 * IntentFactory returns no intent.
 */
package com.tallavik.android.ui.activity

import com.tallavik.android.ui.base.IntentFactory

internal suspend fun openLandingPage(activity: StartActivityV4) {
    val landingPageIntent = IntentFactory.getLandingPageIntent(activity)
    if (landingPageIntent != null) {
        landingPageIntent.putExtra("com.tallavik.cux.base.IntentFactory.IS_GUEST_USER", true)
        activity.startActivity(landingPageIntent)
    } else {
        activity.finish()
    }
}
