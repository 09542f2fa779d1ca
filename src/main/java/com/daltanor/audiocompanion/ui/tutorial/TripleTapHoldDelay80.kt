/*
 * Suspends the calling coroutine for 80 milliseconds through kotlinx delay.
 */
package com.daltanor.audiocompanion.ui.tutorial

import kotlinx.coroutines.delay

internal suspend fun tripleTapHoldDelay80()  = delay(80)
