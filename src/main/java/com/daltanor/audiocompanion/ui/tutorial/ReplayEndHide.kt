package com.daltanor.audiocompanion.ui.tutorial

/**
 * Body of the coroutine launched from [TutorialFragment.onReplayEnd]:
 * calls `onHideReplayBtn(false)` once the replay has ended.
 */
internal fun TutorialFragment.hideReplayAfterEnd() {
    // Runs only once the launched coroutine starts, not synchronously inside onReplayEnd.
    onHideReplayBtn(false)
}
