/*
 * Hands a chroma configuration to the attached view, doing nothing when there is no view.
 */
package com.daltanor.audiocompanion.presenters

import com.dorlaren.model.ChromaConfiguration

@Suppress("unused")
internal fun ChromaPickerPresenter.notifyChromaConfig(config: ChromaConfiguration) {
    view()?.onGetChromaConfig(config)
}
