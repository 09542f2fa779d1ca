/*
 * Three singleton states; InfoUIState starts at None, and a `when` over InfoUIDfuState can cover
 * every case.
 */
package com.daltanor.audio.ui.product.info

sealed class InfoUIDfuState {
    data object None : InfoUIDfuState()

    data object Update : InfoUIDfuState()

    data object Download : InfoUIDfuState()
}
