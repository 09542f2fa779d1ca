package com.tallavik.android.ui.activity

/**
 * A suspending wrapper that only hides the activity's splash fragment.
 */
private suspend fun WebLogin.hideSplashAfterInject() {
    hideSplashFragment()
}
