/*
 * Suspends the calling coroutine for 2400 milliseconds through kotlinx delay.
 */
package com.daltanor.audiocompanion.ui.tutorial

import kotlinx.coroutines.delay

internal suspend fun tripleTapHoldDelay2400()  = delay(2400)
