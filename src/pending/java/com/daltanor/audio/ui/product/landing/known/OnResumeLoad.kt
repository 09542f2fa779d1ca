/*
 * On resume, hands the loading to loadDevicesWithProgress.
 */
package com.daltanor.audio.ui.product.landing.known

internal suspend fun KnownDevicesViewModel.onResumeLoad() {
    loadDevicesWithProgress()
}
