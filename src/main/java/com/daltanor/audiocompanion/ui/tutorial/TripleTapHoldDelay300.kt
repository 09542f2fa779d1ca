/*
 * Suspends the calling coroutine for 300 milliseconds through kotlinx delay.
 */
package com.daltanor.audiocompanion.ui.tutorial

import kotlinx.coroutines.delay

internal suspend fun tripleTapHoldDelay300()  = delay(300)
