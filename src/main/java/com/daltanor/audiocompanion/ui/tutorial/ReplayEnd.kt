/*
 * Builds a coroutine block that, once run, calls the fragment's onHideReplayBtn with false.
 */
package com.daltanor.audiocompanion.ui.tutorial

import kotlinx.coroutines.CoroutineScope

internal fun T1TutorialFragment.hideReplayBtnOnReplayEnd(): suspend CoroutineScope.() -> Unit = {
    onHideReplayBtn(false)
}
