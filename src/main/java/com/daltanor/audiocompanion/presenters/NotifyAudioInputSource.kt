/*
 * Asks the attached view, if present, to set its audio input source.
 */
package com.daltanor.audiocompanion.presenters

@Suppress("unused")
internal fun ChromaPickerPresenter.notifyAudioInputSource() {
    view()?.onSetAudioInputSource()
}
